package com.taldato.asoviewapp.models

import db.Json

/**
 * Each entry under the JSON key plans becomes a ListRepeatablePlansResponsePlan.
 */
data class ListRepeatablePlansResponse(@Json(name = "plans") val plans: List<ListRepeatablePlansResponsePlan>)
