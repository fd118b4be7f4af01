/*
 * Identifies one page of results by tag id and page index.
 */
package com.taldato.app.model

data class Page(
    val tagId: TagId,
    val pageIndex: Int
)
