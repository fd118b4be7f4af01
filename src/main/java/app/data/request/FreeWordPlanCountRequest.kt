package app.data.request

/**
 * The conditions of one free-word plan search; fields names the parts of the answer wanted.
 */
data class FreeWordPlanCountRequest(
    val keyword: String,
    val page: Int,
    val areaIds: List<String>,
    val categoryIds: List<String>,
    val genreIds: List<String>,
    val date: String?,
    val time: String?,
    val sort: String?,
    val fields: String,
)
