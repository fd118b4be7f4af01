/*
 * Reads a minimum version on the IO dispatcher, using defaultVersion when the field is null or the
 * call throws. It then registers a callback on the update manager that starts the update flow only
 * when the checks below pass.
 */
package ui

import android.content.IntentSender
import android.util.Log
import androidx.activity.ComponentActivity
import af.o_2
import api.ApiClient
import com.google.android.play.core.appupdate.c_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun checkUpdateJob(
    activity: ComponentActivity,
    defaultVersion: Int,
) {

    val androidVersion = withContext(Dispatchers.IO) {
        try {
            ApiClient.appService.taldatoAppServiceGetVersion()
                .androidMinimumVersion?.toInt() ?: defaultVersion
        } catch (e: Exception) {
            Log.e("UpdateChecker", "Fetch min android version failed.", e)
            // A fetch that fails with defaultVersion 60 leaves androidVersion at 60, which then
            // fails the > 60 test below.
            defaultVersion
        }
    }

    // Google Playのアプリアップデート状況確認
    val manager = o_2.s(activity.applicationContext)

    manager.a().f { info ->
        // 利用可能なアプデが存在 　かつ　アップデートが許可されている　かつ　最低バージョンが60より大きい
        if (info.a == 2 && info.a(c_2.c()) != null && androidVersion > 60) {
            try {
                // アプリ内のアップデート画面を開始
                manager.b(info, activity)
            } catch (e: IntentSender.SendIntentException) {
                Log.e("UpdateChecker", "Update failed.", e)
            }
        }
    }
}
