/*
 * On click, passes the experience date's LocalDate to the callback, and that value may be null.
 */
package com.taldato.app.ui.features.search

import com.taldato.app.model.ExperienceDate
import java.time.LocalDate

internal class SearchConditionDateClick(
    private val onClickExperienceDate: (LocalDate?) -> Unit,
    private val experienceDate: ExperienceDate,
) : Function0<Unit> {
    override fun invoke() {
        // date() is called at click time rather than when this handler is built.
        onClickExperienceDate.invoke(experienceDate.date())
    }
}
