/*
 * One calendar cell, whose date is null when the cell lies outside a shown range.
 */
package app.model

import java.time.LocalDate

data class Day(
    val date: LocalDate?,
)
