/*
 * Wraps a list of viewed plan records; @Keep retains it during code shrinking.
 */
package com.taldato.app.model

import androidx.annotation.Keep

@Keep
data class ViewedHistories(val viewedHistories: List<ViewedHistory>)
