/*
 * Connects to the MQTT broker held in the view model's selectedBroker and shows a progress bar
 * while it connects. Once connected, it shows two tabs, one for messages and one for topics.
 * onCreate loads the broker's topics into the view model and builds a client kept in
 * MqttClientHolder. It then connects with options taken from the broker and sets the token's
 * callback to a ConnectionActionListener built from two closures. On failure, a preference decides
 * whether the user may continue offline (tabs shown anyway) or the activity closes with a toast.
 */
package com.selvolor.mqtizermqtt_client.view.pahoMqtt

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import client.app.core.util.ConnectionActionListener
import client.app.core.util.MqttClientHolder
import client.app.core.util.common.ProgressObject
import client.app.core.util.common.StringsHelper
import client.app.core.util.prefs.SharedPrefsData
import client.app.core.view.pager.TabsPagerAdapter
import client.app.core.view.pager.tabs.MessagesFragment
import client.app.core.view.pager.tabs.TopicsFragment
import client.app.core.viewmodel.PahoMqttViewModel
import client.shared.core.ui.dialog.showAlert

import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import com.selvolor.mqtizermqtt_client.R

import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException

class BrokerMqttActivity : AppCompatActivity() {

    /**
     * Set in onCreate before any closure or method reads it, so every later use finds it
     * initialised.
     */
    private lateinit var pahoMqttViewModel: PahoMqttViewModel
    private lateinit var sharedPrefsData: SharedPrefsData

    //Info(PreRelease): Progress shown while connecting to the broker
    private var progressObject: ProgressObject = ProgressObject

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_broker_paho_mqtt)
        //Info(PreRelease): Setting Activity Toolbar
        setSupportActionBar(findViewById<MaterialToolbar>(R.id.broker_chat_top_app_bar))
        // Scoped to this activity, and its selectedBroker is read below. If that value is null,
        // the activity finishes without connecting.
        this.pahoMqttViewModel = ViewModelProvider(this).get(PahoMqttViewModel::class.java)
        this.sharedPrefsData = SharedPrefsData(this)

        //Info(PreRelease): Observers to detect if progress should be visible or not
        findViewById<ProgressBar>(R.id.top_progress_bar_mqtt).bringToFront()
        // Tied to this activity's lifecycle, so each show() or hide() call on progressObject
        // toggles the bar while the activity is active.
        progressObject.progressState.observe(this, Observer { state ->
            findViewById<ProgressBar>(R.id.top_progress_bar_mqtt).visibility = if (state) {
                View.VISIBLE
            } else {
                View.GONE
            }
        })

        //Info(PreRelease): Setting Mqtt
        val broker = pahoMqttViewModel.selectedBroker.value
        // The elvis branch at the end finishes the activity when there is no selected broker.
        broker?.also { data ->
            progressObject.show()
            supportActionBar?.title = data.nickName
            // The topics are appended to the view model list, and that same list is assigned to
            // topicsLiveData so observers receive it.
            data.topics.map { it.toTopicInApp() }.also {
                pahoMqttViewModel.topics.addAll(it)
                pahoMqttViewModel.topicsLiveData.value = pahoMqttViewModel.topics
            }

            // Sets the connected flag, then builds the tabs, which also hides the progress bar.
            val onConnected: () -> Unit = {
                //Info(PreRelease): Success closure
                //Info(PreRelease): Showing Tab view with messages and topic list
                pahoMqttViewModel.isConnected.value = true
                setupTabs()
            }
            // The preference defaults to true, so the offline dialog appears unless it was stored
            // as false. Yes shows the tabs while disconnected, and No closes the activity with a
            // toast.
            val onConnectionFailed: () -> Unit = {
                //Info(PreRelease): Failed closure
                //Info(PreRelease): Showing alert because connection failed
                pahoMqttViewModel.isConnected.value = false
                if (sharedPrefsData.preferences.getBoolean("OfflineBroker", true))
                    showAlert(
                        context = this,
                        title = StringsHelper.format(getString(R.string.broker_offline_title)),
                        message = StringsHelper.format(getString(R.string.broker_offline_message)),
                        positiveButtonText = getString(R.string.response_yes),
                        negativeButtonText = getString(R.string.response_no),
                        onPositiveButtonPressed = {
                            setupTabs()
                            dialog.dismiss()
                        },
                        onNegativeButtonPressed = {
                            onUnableToConnect()
                            dialog.dismiss()
                        })
                else onUnableToConnect()
            }

            //Info(PreRelease): Generating a client id when the broker has none
            val clientID = data.clientID.run { if (isNullOrBlank()) "mqtizer" + MqttClient.generateClientId().drop(4) else data.clientID }
            //Info(PreRelease): Removing a trailing slash from the server URL
            var serverURI = data.totalUrl
            if (serverURI.lastIndexOf("/") == serverURI.length - 1) serverURI = serverURI.dropLast(1)
            // Stored in the shared MqttClientHolder rather than a field of this activity.
            MqttClientHolder.mqttClient = MqttAndroidClient(applicationContext, serverURI, clientID)

            // Only an MqttException thrown by connect itself is caught here, and it takes the
            // failure path directly.
            try {
                val options = MqttConnectOptions().apply {
                    //Info(PreRelease): Setting CleanSession from broker
                    isCleanSession = data.cleanSession
                }.also {
                    //Info(PreRelease): If there are username or password, setting them
                    if (!(data.username.isBlank() && data.password.isBlank())) {
                        // Reached when either the username or the password is non-blank. When both
                        // are blank, no credentials are set on the options.
                        it.userName = data.username
                        it.password = data.password.toCharArray()
                    }
                }
                val token = MqttClientHolder.mqttClient.connect(options)
                // The two closures run only through this listener once the token completes.
                token.actionCallback = ConnectionActionListener(onConnected, onConnectionFailed)
            } catch (exception: MqttException) {
                //Info(PreRelease): If error found
                exception.printStackTrace()
                onConnectionFailed()
            }

        } ?: finish()

    }

    /**
     * Hides the progress bar, since no tabs will be built to hide it.
     */
    private fun onUnableToConnect() {
        progressObject.hide()
        Toast.makeText(this, StringsHelper.format(getString(R.string.unable_connect_message)), Toast.LENGTH_LONG).show()
        finish()
    }

    /**
     * Before setupTabs runs, the selected position is not 1, so back behaves normally.
     */
    override fun onBackPressed() {
        //Info(PreRelease): On back pressed, go to first tab if in second, otherwise, go back
        if (findViewById<TabLayout>(R.id.tabs).selectedTabPosition == 1)
            findViewById<TabLayout>(R.id.tabs).getTabAt(0)?.select()
        else super.onBackPressed()
    }

    /**
     * Fragments and titles are index-matched: position 0 is messages and position 1 is topics,
     * which is what onBackPressed relies on. This runs either after connecting or from the offline
     * dialog's Yes button.
     */
    private fun setupTabs() {
        val adapter = TabsPagerAdapter(supportFragmentManager)
        adapter.fragments.add(MessagesFragment())
        adapter.titles.add(StringsHelper.format(getString(R.string.messages_tab_title)))
        adapter.fragments.add(TopicsFragment())
        adapter.titles.add(StringsHelper.format(getString(R.string.topics_tab_title)))
        findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        findViewById<TabLayout>(R.id.tabs).setupWithViewPager(findViewById<ViewPager>(R.id.viewPager))
        progressObject.hide()
    }

}
