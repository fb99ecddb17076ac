/*
 * Builds and shows a two-button dialog in one call and returns nothing, so callers act only
 * through the two handlers.
 */
package client.shared.core.ui.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/** What a button handler of showAlert sees: the shown dialog. */
class AlertScope(val dialog: DialogInterface)

fun showAlert(
    context: Context,
    title: String,
    message: String,
    positiveButtonText: String,
    negativeButtonText: String,
    onPositiveButtonPressed: AlertScope.() -> Unit,
    onNegativeButtonPressed: AlertScope.() -> Unit
) {
    /**
     * AlertDialog closes itself after either button's handler returns, so the handlers need not
     * dismiss it.
     */
    AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positiveButtonText) { dialog, _ -> AlertScope(dialog).onPositiveButtonPressed() }
        .setNegativeButton(negativeButtonText) { dialog, _ -> AlertScope(dialog).onNegativeButtonPressed() }
        .show()
}
