/*
 * A plan pager tab's id as its own type, equal when the strings match.
 */
package com.taldato.app.model

data class TagId(val value: String)
