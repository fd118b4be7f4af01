package app.ui.section

/**
 * Suspends, so callers launch it in a coroutine; the second argument is always 0f.
 */
internal suspend fun SearchPersonaTabScrollCoroutine(
    scrollState: i7.j_2,
    index: Int
) {
    scrollState.o(index, 0f)
}
