package locale

/**
 * A locale as LocaleEntry reads it: only its language tag.
 */
interface LocaleTag {
    fun getLanguageTag(): String
}
