/*
 * Lists the two kinds a SuggestKeyword can be.
 */
package com.taldato.app.model

enum class SuggestKeywordType { Destination, Leisure }
