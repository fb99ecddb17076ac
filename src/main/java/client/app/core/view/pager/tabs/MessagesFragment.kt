/*
 * Nothing is stored: the adapter belongs to the view, so each new view starts empty and subscribes
 * afresh. Only the view model's plain topics list is read, not its LiveData, so it must be filled
 * first; each message is added as topic, colon, space and payload, for example home/a: second.
 */
package client.app.core.view.pager.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import client.app.core.util.MqttClientHolder
import client.app.core.viewmodel.PahoMqttViewModel

/** While connected, subscribes to each of the broker's topics and lists every message that arrives, newest last. */
class MessagesFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val messages = ArrayAdapter<String>(requireContext(), android.R.layout.simple_list_item_1)
        val list = ListView(requireContext()).apply { adapter = messages }
        val viewModel = ViewModelProvider(requireActivity()).get(PahoMqttViewModel::class.java)
        // isConnected is read once, and null counts as not connected, so a connection made after
        // the view exists subscribes nothing.
        if (viewModel.isConnected.value == true) viewModel.topics.forEach {
            // Messages arrive on the client's thread; the list is changed on the main thread.
            MqttClientHolder.mqttClient.subscribe(it.name, 0) { topic, message -> list.post { messages.add("$topic: $message") } }
        }
        return list
    }
}
