/*
 * Holds one book chapter, with its body as a list of Paragraph values.
 */
package com.selvolor.mqtizermqtt_client.model.learning

import androidx.annotation.Keep

@Keep
data class Chapter(
    val id: Int?,
    val book: String,
    val chapterNumber: Int,
    val subTitle: String,
    val title: String,
    val description: String,
    val featuredImage: String,
    val content: List<Paragraph> = listOf()
)
