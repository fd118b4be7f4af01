/*
 * Wraps a LocaleTag so that two entries compare equal, and hash alike, exactly when their language
 * tags match, for example two entries both tagged "en-US".
 */
package locale

class LocaleEntry(val locale: LocaleTag) {

    fun getLanguageTag(): String {
        return locale.getLanguageTag()
    }

    override fun equals(other: Any?): Boolean {
        return when {
            other == null -> false
            other !is LocaleEntry -> false
            this === other -> true
            else -> getLanguageTag() == other.getLanguageTag()
        }
    }

    override fun hashCode(): Int {
        return getLanguageTag().hashCode()
    }

    override fun toString(): String {
        return getLanguageTag()
    }
}
