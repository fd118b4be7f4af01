/*
 * One row of Day cells; dates outside a range are represented by null.
 */
package app.model

data class Week(
    val days: List<Day>,
)
