/*
 * The token and any exception are dropped, so the callbacks learn only which way the action ended,
 * not why it failed.
 */
package client.app.core.util

import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken

/** Runs onSuccess or onFailure when an MQTT action completes. */
class ConnectionActionListener(private val onSuccess: () -> Unit, private val onFailure: () -> Unit) : IMqttActionListener {

    override fun onSuccess(asyncActionToken: IMqttToken?) = onSuccess.invoke()

    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) = onFailure.invoke()
}
