/*
 * Only selectedBroker outlives an instance, since it points at the file-level holder; topics,
 * topicsLiveData and isConnected start empty or null in every new instance, and topics notifies no
 * one, unlike topicsLiveData.
 */
package client.app.core.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.selvolor.mqtizermqtt_client.model.broker.Broker
import com.selvolor.mqtizermqtt_client.model.broker.TopicInApp

/** Shared by every instance: set by whoever opens the broker screen. */
private val selected = MutableLiveData<Broker>()

class PahoMqttViewModel : ViewModel() {
    val selectedBroker: MutableLiveData<Broker> = selected
    val topics = mutableListOf<TopicInApp>()
    val topicsLiveData = MutableLiveData<List<TopicInApp>>()
    val isConnected = MutableLiveData<Boolean>()
}
