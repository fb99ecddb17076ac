package com.selvolor.mqtizermqtt_client.model.learning

import androidx.annotation.Keep

/** One paragraph of a chapter's content. */
@Keep
data class Paragraph(val text: String)
