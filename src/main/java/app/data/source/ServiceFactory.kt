package app.data.source

import android.content.Context
import android.content.SharedPreferences

class ServiceFactory(context: Context) {
    /**
     * Opened once when the factory is built and shared through this property.
     */
    val preferences: SharedPreferences =
        PreferencesUtils.openPreferences(context, StringBuilder(), "_preferences", 0)
    val onboardingAdapter: db.q_2<Onboarding> = db.a0_2(
        db.a0_2.a_2().apply { c(fb.b_2()) }
    ).a(Onboarding::class.java)
}
