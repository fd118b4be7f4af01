/*
 * A persona tab section supplies composable content and its analytics category name and id.
 */
package app.ui.section

import androidx.compose.runtime.Composable

sealed interface PersonaTabSection<T> {
    fun content(): @Composable () -> Unit
    fun categoryName(): String
    fun categoryId(): String
}
