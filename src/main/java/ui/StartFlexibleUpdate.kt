/*
 * Callback usable wherever an (a_2) -> Unit is expected; it calls appUpdateManager.b for activity
 * and logs a SendIntentException instead of rethrowing it.
 */
package ui

import android.content.IntentSender
import android.util.Log
import androidx.activity.ComponentActivity
import com.google.android.play.core.appupdate.a_2
import com.google.android.play.core.appupdate.b_2

class StartFlexibleUpdate(
    private val appUpdateManager: b_2,
    private val activity: ComponentActivity,
) : (a_2) -> Unit {

    // アプリアップデートマネージャーから受け取った更新情報を処理
    override fun invoke(info: a_2) {
        // Any other info.a value is ignored silently.
        if (info.a == 3) {
            try {
                // アプリ内の更新画面を開始
                appUpdateManager.b(info, activity)
            } catch (e: IntentSender.SendIntentException) {
                Log.e("UpdateChecker", "Update failed.", e)
            }
        }
    }
}
