/*
 * Reading mqttClient before anything assigns it throws, as for any lateinit property.
 */
package client.app.core.util

import org.eclipse.paho.android.service.MqttAndroidClient

/** The MQTT client of the broker screen, shared with its tabs. */
object MqttClientHolder {
    lateinit var mqttClient: MqttAndroidClient
}
