/*
 * Calls the load callback with the current page index and that tag's next page token, both read at
 * call time, and throws if the token is null then.
 */
package com.taldato.app.ui.features.top

import com.taldato.app.model.LocationTag
import com.taldato.app.model.Page

class NextPageRequest(
    private val loadNextLocationPlans: (Int, String) -> Unit,
    private val page: Page,
    private val locationTags: List<LocationTag>
) : () -> Unit {
    override fun invoke() = loadNextLocationPlans(
        page.pageIndex,
        locationTags[page.pageIndex].nextPageToken!!
    )
}
