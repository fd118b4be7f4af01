/*
 * Pairs a TagId with a page index to identify one page.
 */
package app.model

data class Page(
    val tagId: TagId,
    val pageIndex: Int,
)
