/*
 * Runs the broker screen against any broker named by system properties and reports what happened
 * as text, with no assertions, so a person reads the outcome.
 */
package com.selvolor.mqtizermqtt_client

import client.app.core.view.pager.tabs.MessagesFragment
import client.app.core.view.pager.tabs.TopicsFragment
import com.google.android.material.appbar.MaterialToolbar
import com.selvolor.mqtizermqtt_client.model.broker.Broker
import com.selvolor.mqtizermqtt_client.model.broker.Topic
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/**
 * The start (not run by `mvn test`): opens the broker screen for the broker given by -D properties, runs it
 * for -Dseconds, then prints what it shows. See the README.
 */
@RunWith(RobolectricTestRunner::class)
class BrokerMqttStart {

    @Test
    fun start() {
        // Every setting has a default, so with no properties it aims at localhost port 1883 with
        // an empty client ID and the topic test.
        fun property(name: String, default: String) = System.getProperty("broker.$name", default)
        val activity = launchBrokerScreen(Broker(
            property("nickName", "broker"), property("url", "tcp://localhost:1883"), property("clientID", ""),
            true, property("username", ""), property("password", ""),
            property("topics", "test").split(',').filter { it.isNotBlank() }.map(::Topic)))
        // The condition is never true, so the looper runs the whole time; a seconds value that is
        // not a number throws here.
        runUntil(System.getProperty("seconds", "15").toLong()) { false }

        println("Title: " + activity.findViewById<MaterialToolbar>(R.id.broker_chat_top_app_bar).title)
        println("Tabs: " + activity.tabTitles())
        println("Topics: " + activity.listed(TopicsFragment::class.java))
        println("Messages: " + activity.listed(MessagesFragment::class.java))
        // Alert and toast lines print only if one was shown.
        ShadowAlertDialog.getLatestAlertDialog()?.let { println("Alert: " + shadowOf(it).title + " / " + shadowOf(it).message) }
        ShadowToast.getTextOfLatestToast()?.let { println("Toast: $it") }
        println("Closed: " + activity.isFinishing)
    }
}
