/*
 * One app-wide flag that starts false; show and hide use setValue, which LiveData allows only on
 * the main thread.
 */
package client.app.core.util.common

import androidx.lifecycle.MutableLiveData

/** Whether a progress indicator is to be shown. */
object ProgressObject {
    val progressState = MutableLiveData(false)

    fun show() {
        progressState.value = true
    }

    fun hide() {
        progressState.value = false
    }
}
