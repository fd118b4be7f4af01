/*
 * Holds one page of plans together with the token for requesting the next page.
 */
package com.taldato.app.model

data class Wakuwari(
    val plans: List<WakuwariPlan>,
    val nextPageToken: String?,
)
