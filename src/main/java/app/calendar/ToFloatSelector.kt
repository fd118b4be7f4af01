/*
 * Scroll handler that returns every delta unchanged, consuming it fully.
 */
package app.calendar

internal val ToFloatSelector: (Float) -> Float = { delta -> delta }
