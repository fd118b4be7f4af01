package app.data.source

import android.content.Context
import android.content.SharedPreferences
import java.time.format.DateTimeFormatter

/**
 * アプリの設定を格納するクラス
 */
class AppPreferences(context: Context) {

    /**
     * The file name follows the runtime class of the application context, so an Activity and the
     * Application share one file. Mode 0 is private.
     */
    private val preferences: SharedPreferences = context.getSharedPreferences(
        "${context.applicationContext::class.java.simpleName}_preferences",
        0,
    )

    companion object {
        // Eight-digit year, month, day with no separators.
        val DATE_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMdd")
    }
}
