/*
 * Formats plan prices with grouping separators; a null regular price gives empty text.
 */
@file:JvmName("PlanKt")

package com.taldato.app.model

fun Plan.sellingPriceText(): String = "%,d".format(sellingPrice)

fun Plan.regularPriceText(): String = regularPrice?.let { "%,d".format(it) } ?: ""
