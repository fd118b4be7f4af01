package locale

/**
 * The entries LocaleCache built from one LocaleList, in the list's order.
 */
class LocaleSnapshot(val entries: List<LocaleEntry>)
