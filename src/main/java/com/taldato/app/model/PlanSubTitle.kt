/*
 * Marks a type as having a subtitle that may be null.
 */
package com.taldato.app.model

interface PlanSubTitle {
    val subTitle: String?
}
