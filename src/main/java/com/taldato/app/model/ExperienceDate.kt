/*
 * Turns each date choice into a concrete day counted from today in the Asia/Tokyo zone, or null
 * when no day applies.
 */
package com.taldato.app.model

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime

enum class ExperienceDate(
    val title: String
) {

    ANYTIME("いつでも"),
    TODAY("今日"),
    TOMORROW("明日"),
    WEEKEND("週末");

    fun date(
        today: LocalDate = ZonedDateTime.now(ZoneId.of("Asia/Tokyo")).toLocalDate()
    ): LocalDate? {
        return when (this) {
            ANYTIME -> null
            TODAY -> today
            TOMORROW -> today.plusDays(1)
            // with() stays inside the ISO Monday-to-Sunday week, so Wednesday the 3rd gives
            // Saturday the 6th and Friday gives the Sunday two days on, while Saturday and Sunday
            // both jump to the next Saturday.
            WEEKEND -> when (today.dayOfWeek) {
                DayOfWeek.FRIDAY -> today.with(DayOfWeek.SUNDAY)
                DayOfWeek.SATURDAY -> today.plusWeeks(1)
                DayOfWeek.SUNDAY -> today.plusDays(6)
                else -> today.with(DayOfWeek.SATURDAY)
            }
        }
    }
}
