package app.data.query

/**
 * The conditions of one faceted-navigation request; readMask names the lists wanted.
 */
data class FacetedNavigationQuery(
    val keyword: String?,
    val sectionId: Int?,
    val persona: Int?,
    val areaIds: List<String>?,
    val categoryIds: List<String>?,
    val date: String?,
    val latitude: Double?,
    val longitude: Double?,
    val readMask: String?,
)
