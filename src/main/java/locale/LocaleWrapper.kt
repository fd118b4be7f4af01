/*
 * Adapts java.util.Locale to LocaleTag through its BCP 47 language tag.
 */
package locale

import java.util.Locale

class LocaleWrapper(val locale: Locale) : LocaleTag {

    override fun getLanguageTag(): String {
        return locale.toLanguageTag()
    }
}
