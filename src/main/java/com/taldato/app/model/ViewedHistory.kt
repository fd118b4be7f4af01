/*
 * Records one viewed plan as its code and a date string.
 */
package com.taldato.app.model

import androidx.annotation.Keep

@Keep
data class ViewedHistory(val planCode: String, val date: String)
