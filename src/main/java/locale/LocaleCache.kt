/*
 * Builds a LocaleSnapshot of the default locale list and caches it, rebuilding only when
 * LocaleList.getDefault() returns a different instance; getLocales reads and writes both cache
 * fields under lock.
 */
package locale

import android.os.LocaleList

class LocaleCache {

    var lastLocaleList: LocaleList? = null

    var cachedLocales: LocaleSnapshot? = null

    val lock = Any()

    fun getLocales(): LocaleSnapshot {
        // This is read outside the lock, and the identity check below decides reuse, so an equal
        // but newly created LocaleList still forces a rebuild.
        val localeList = LocaleList.getDefault()
        return synchronized(lock) {
            val cached = cachedLocales
            // LocaleListが同じインスタンスの場合のみキャッシュを返す
            if (cached != null && localeList === lastLocaleList) {
                return cached
            } else {
                val size = localeList.size()
                val entries = ArrayList<LocaleEntry>(size)
                for (i in 0..<size) {
                    val locale = localeList.get(i)
                    val wrapper = LocaleWrapper(locale)
                    val entry = LocaleEntry(wrapper)
                    entries.add(entry)
                }
                val snapshot = LocaleSnapshot(entries)
                lastLocaleList = localeList
                cachedLocales = snapshot
                return snapshot
            }
        }
    }
}
