/*
 * Marks a plan type as carrying a discount-coupon flag.
 */
package com.taldato.app.model

interface PlanDiscountCoupon {
    val discountCoupon: Boolean
}
