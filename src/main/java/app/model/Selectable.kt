/*
 * Contract for a type that reports whether it is currently selected.
 */
package app.model

interface Selectable {
    val isSelected: Boolean
}
