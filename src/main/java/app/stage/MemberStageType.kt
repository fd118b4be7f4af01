package app.stage

import androidx.annotation.DrawableRes
import com.taldato.app.R

/**
 * Member stages by the code the API gives (MemberStage.code), each with its icon. The backend
 * serves no stage codes, so the single entry is the fallback My Page draws for any code.
 */
enum class MemberStageType(val code: String, @DrawableRes val iconRes: Int) {
    DEFAULT("DEFAULT", R.drawable.ic_solid_point_normal),
}
