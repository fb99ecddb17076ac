/*
 * Fills a plain list from topicsLiveData of the activity-scoped view model, the one the screen and
 * MessagesFragment also get.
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
import client.app.core.viewmodel.PahoMqttViewModel

/** Lists the selected broker's topics by name. */
class TopicsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val topics = ArrayAdapter<String>(requireContext(), android.R.layout.simple_list_item_1)
        // Tied to the view's lifecycle, so updates stop when the view goes, and a value already
        // set is delivered as soon as it starts.
        ViewModelProvider(requireActivity()).get(PahoMqttViewModel::class.java).topicsLiveData.observe(viewLifecycleOwner) {
            // Clearing first makes each value replace the list rather than add to it.
            topics.clear()
            topics.addAll(it.map { topic -> topic.name })
        }
        return ListView(requireContext()).apply { adapter = topics }
    }
}
