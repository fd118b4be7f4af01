/*
 * Holds a search condition with optional destination and leisure names, and turns empty names into
 * null when built, so only null marks a missing name.
 */
package com.taldato.app.model

/**
 * 検索時の条件
 */
data class SearchedCondition(
    val searchCondition: SearchCondition,
    var destinationName: String?,
    var leisureName: String?
) {

    // 空文字はnullとして扱う
    init {
        if (destinationName?.isEmpty() == true) {
            destinationName = null
        }
        if (leisureName?.isEmpty() == true) {
            leisureName = null
        }
    }
}
