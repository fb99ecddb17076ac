/*
 * Test helpers for the broker screen: launchBrokerScreen prepares what the screen needs before
 * building it, runUntil advances time, and tabTitles and listed read back what is on screen.
 */
package com.selvolor.mqtizermqtt_client

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.widget.ListView
import androidx.fragment.app.Fragment
import client.app.core.viewmodel.PahoMqttViewModel
import com.google.android.material.tabs.TabLayout
import com.selvolor.mqtizermqtt_client.model.broker.Broker
import com.selvolor.mqtizermqtt_client.view.pahoMqtt.BrokerMqttActivity
import org.eclipse.paho.android.service.MqttService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Does the host's part, as Android does on a phone: binds Paho's service, selects the broker, opens the screen. */
fun launchBrokerScreen(broker: Broker?): BrokerMqttActivity {
    val app = RuntimeEnvironment.getApplication()
    val service = Robolectric.buildService(MqttService::class.java).create().get()
    // Registers the created service's binder as what binding to MqttService yields, so Paho's
    // client gets a working service.
    shadowOf(app).setComponentNameAndServiceForBindService(
        ComponentName(app, MqttService::class.java), service.onBind(Intent(app, MqttService::class.java)))
    // Any instance writes to the shared holder, so this reaches the activity's own view model; it
    // must happen before setup.
    PahoMqttViewModel().selectedBroker.value = broker
    // setup takes the activity through create, start and resume.
    return Robolectric.buildActivity(BrokerMqttActivity::class.java).setup().get()
}

/** Runs the main looper until condition holds or the seconds run out; returns the condition. */
fun runUntil(seconds: Long = 10, condition: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + seconds * 1000
    while (!condition() && System.currentTimeMillis() < end) {
        // idleFor runs main-thread work due in the next 10 ms, and the sleep gives Paho's own
        // threads real time to deliver.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(10)
    }
    return condition()
}

fun BrokerMqttActivity.tabTitles() =
    findViewById<TabLayout>(R.id.tabs).run { (0 until tabCount).map { getTabAt(it)!!.text.toString() } }

/** The lines of the list that the tab's fragment shows. */
fun BrokerMqttActivity.listed(tab: Class<out Fragment>): List<String> =
    (supportFragmentManager.fragments.firstOrNull { tab.isInstance(it) }?.view as ListView?)?.adapter
        ?.run { (0 until count).map { getItem(it).toString() } } ?: emptyList()
