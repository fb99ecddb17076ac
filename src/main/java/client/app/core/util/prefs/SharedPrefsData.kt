/*
 * Every instance reads the same default preferences file, so a value saved through one is seen by
 * all.
 */
package client.app.core.util.prefs

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/** The app's settings. */
class SharedPrefsData(context: Context) {
    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
}
