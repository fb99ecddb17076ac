/*
 * Drives the broker screen end to end under Robolectric against a real mosquitto process, started
 * once for the class on a free port. Each test launches the screen through ScreenHost, then steps
 * the main looper with runUntil until the client's callbacks have landed. The failure cases point
 * the screen at a second free port, where nothing listens, and check the offline alert, the toast
 * and whether the activity finishes.
 */
package com.selvolor.mqtizermqtt_client

import android.app.AlertDialog
import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import client.app.core.util.MqttClientHolder
import client.app.core.util.prefs.SharedPrefsData
import client.app.core.view.pager.tabs.MessagesFragment
import client.app.core.view.pager.tabs.TopicsFragment
import client.app.core.viewmodel.PahoMqttViewModel
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import com.selvolor.mqtizermqtt_client.model.broker.Broker
import com.selvolor.mqtizermqtt_client.model.broker.Topic
import com.selvolor.mqtizermqtt_client.view.pahoMqtt.BrokerMqttActivity
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.net.ServerSocket
import java.net.Socket

@RunWith(RobolectricTestRunner::class)
class BrokerMqttActivityTest {

    companion object {
        private val port = freePort()
        private lateinit var mosquitto: Process

        /**
         * Port 0 makes the system pick an unused port, and closing the socket frees it for
         * mosquitto or for a connection that should fail.
         */
        private fun freePort() = ServerSocket(0).use { it.localPort }

        @BeforeClass
        @JvmStatic
        fun startBroker() {
            // Output goes nowhere, so the broker never stalls on a full pipe, and merging stderr
            // first discards that too.
            mosquitto = ProcessBuilder("mosquitto", "-p", "$port").redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start()
            // Up to 100 tries 50 ms apart, about five seconds, until a TCP connect succeeds; if
            // none does, the tests go on and fail when connecting.
            for (i in 1..100) if (runCatching { Socket("127.0.0.1", port).close() }.isSuccess) return else Thread.sleep(50)
        }

        @AfterClass
        @JvmStatic
        fun stopBroker() = mosquitto.destroy()
    }

    private fun broker(port: Int = Companion.port) =
        Broker("home", "tcp://127.0.0.1:$port/", " ", true, "", "", listOf(Topic("home/a"), Topic("home/b")))

    /**
     * This is the activity-scoped view model, the same one the tabs get through requireActivity.
     */
    private fun BrokerMqttActivity.isConnected() = ViewModelProvider(this)[PahoMqttViewModel::class.java].isConnected.value

    private fun connected() = launchBrokerScreen(broker()).also { assertTrue(runUntil { it.isConnected() == true }) }

    /** Opens the screen for a port where no broker listens and waits for the alert. */
    private fun failed() = launchBrokerScreen(broker(freePort())).also {
        // Failure is reported through a callback, so the looper must run until the alert appears.
        assertTrue(runUntil { ShadowAlertDialog.getLatestAlertDialog() != null })
        assertEquals(false, it.isConnected())
    }

    private fun press(button: Int) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick()
        // A condition that never holds runs the looper for the whole second, long enough for the
        // pressed button's work to finish.
        runUntil(1) { false }
    }

    @Test
    fun connectsAndShowsTheTabs() {
        val activity = connected()
        assertEquals("home", activity.findViewById<MaterialToolbar>(R.id.broker_chat_top_app_bar).title)
        assertEquals("home", activity.supportActionBar?.title)
        assertEquals(listOf("Messages", "Topics"), activity.tabTitles())
        assertEquals(View.GONE, activity.findViewById<ProgressBar>(R.id.top_progress_bar_mqtt).visibility)
        assertTrue(MqttClientHolder.mqttClient.isConnected)
        assertEquals("tcp://127.0.0.1:$port", MqttClientHolder.mqttClient.serverURI)
        assertTrue(MqttClientHolder.mqttClient.clientId.startsWith("mqtizer"))
    }

    @Test
    fun topicsTabListsTheBrokersTopics() {
        val activity = connected()
        // Polled because the list fills from LiveData after the screen's setup.
        assertTrue(runUntil { activity.listed(TopicsFragment::class.java) == listOf("home/a", "home/b") })
    }

    @Test
    fun messagesTabListsWhatArrivesNewestLast() {
        val publisher = MqttClient("tcp://127.0.0.1:$port", "publisher", MemoryPersistence()).apply { connect() }
        // Retained, so it arrives once the last topic is subscribed.
        publisher.publish("home/b", "first".toByteArray(), 0, true)
        val activity = connected()
        // Waiting for the retained message before publishing the second one fixes the order:
        // first, then second.
        assertTrue(runUntil { activity.listed(MessagesFragment::class.java).isNotEmpty() })
        publisher.publish("home/a", "second".toByteArray(), 0, false)
        assertTrue(runUntil { activity.listed(MessagesFragment::class.java) == listOf("home/b: first", "home/a: second") })
        publisher.disconnect()
    }

    @Test
    fun failedConnectionAsksAndYesOpensTheTabsOffline() {
        val activity = failed()
        assertEquals("Broker offline", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        press(AlertDialog.BUTTON_POSITIVE)
        assertEquals(listOf("Messages", "Topics"), activity.tabTitles())
        // Offline, MessagesFragment subscribes to nothing, so its list stays empty.
        assertEquals(emptyList<String>(), activity.listed(MessagesFragment::class.java))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun failedConnectionAndNoClosesWithToast() {
        val activity = failed()
        press(AlertDialog.BUTTON_NEGATIVE)
        assertEquals("Unable to connect to the broker", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun failedConnectionWithoutOfflineChoiceClosesAtOnce() {
        // commit writes at once, so the screen reads false and skips the alert.
        SharedPrefsData(RuntimeEnvironment.getApplication()).preferences.edit().putBoolean("OfflineBroker", false).commit()
        val activity = launchBrokerScreen(broker(freePort()))
        assertTrue(runUntil { activity.isFinishing })
        assertEquals("Unable to connect to the broker", ShadowToast.getTextOfLatestToast())
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun withoutSelectedBrokerTheScreenCloses() {
        // setup has already run create, so the screen has finished before the call returns.
        assertTrue(launchBrokerScreen(null).isFinishing)
    }

    @Test
    fun backOnTopicsReturnsToMessagesThenLeaves() {
        val activity = connected()
        val tabs = activity.findViewById<TabLayout>(R.id.tabs)
        tabs.getTabAt(1)!!.select()
        // The first back goes from Topics to Messages, and only the second closes the screen.
        activity.onBackPressed()
        assertEquals(0, tabs.selectedTabPosition)
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
