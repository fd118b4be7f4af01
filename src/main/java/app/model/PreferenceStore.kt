/*
 * Opens the SharedPreferences file named after the package plus "_preferences", with mode 0
 * (private).
 */
package app.model

import android.content.Context
import android.content.SharedPreferences

class PreferenceStore(context: Context) {
    val preferences: SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", 0)
}
