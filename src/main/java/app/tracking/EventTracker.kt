package app.tracking

import android.content.Context
import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties
import org.json.JSONObject

/** The parameters of one screen event, e.g. {"name": "mypage"}. */
class ScreenEvent(val params: Map<String, String>)

/**
 * Sends custom events to Braze, the way the Top screen logs "app_screen" with its screen's
 * properties.
 */
class EventTracker private constructor(private val braze: Braze) {

    fun track(eventName: String, event: ScreenEvent) {
        braze.logCustomEvent(eventName, BrazeProperties(JSONObject(event.params)))
    }

    companion object {
        fun getInstance(context: Context): EventTracker = EventTracker(Braze.getInstance(context))
    }
}
