/*
 * Wraps the JSON "plans" array as a list of ListRepeatablePlansResponsePlan.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

data class ListRepeatablePlansResponse(@Json(name = "plans") val plans: List<ListRepeatablePlansResponsePlan>)
