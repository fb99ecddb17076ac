/*
 * Plain value classes whose equality covers every field; a saved Topic becomes the screen's
 * TopicInApp through toTopicInApp, keeping only its name.
 */
package com.selvolor.mqtizermqtt_client.model.broker

/** A saved MQTT broker. */
data class Broker(
    val nickName: String,
    val totalUrl: String,
    val clientID: String?,
    val cleanSession: Boolean,
    val username: String,
    val password: String,
    val topics: List<Topic>
)

/** A topic saved with a broker. */
data class Topic(val name: String) {
    fun toTopicInApp() = TopicInApp(name)
}

/** A topic as the broker screen shows it. */
data class TopicInApp(val name: String)
