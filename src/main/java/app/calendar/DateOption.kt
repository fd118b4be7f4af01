/*
 * Three fixed date choices, each holding the string resource id shown as its label.
 */
package app.calendar

import com.taldato.app.R

enum class DateOption(val labelRes: Int) {
    TODAY(R.string.date_selection_today),
    TOMORROW(R.string.date_selection_tomorrow),
    WEEKEND(R.string.date_selection_weekend)
}
