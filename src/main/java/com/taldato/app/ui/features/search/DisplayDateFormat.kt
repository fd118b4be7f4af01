package com.taldato.app.ui.features.search

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Full date and time for display, e.g. 2024-03-31T23:59:59 gives "2024年3月31日 23:59" (used by the
 * point expiry on My page).
 */
fun LocalDateTime.getDisplayFullDateFormat(): String =
    format(DateTimeFormatter.ofPattern("yyyy年M月d日 HH:mm"))
