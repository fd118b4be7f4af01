/*
 * Picks a rounding step from the size of a sold count, then cuts the count down to a multiple of
 * that step.
 */
package com.taldato.app.model

// 販売数を、その規模に応じた単位で切り捨てる
sealed class UnitForRoundingSpecialDiscountSoldCount(val unit: Int) {

  object Zero : UnitForRoundingSpecialDiscountSoldCount(
    0
  )

  object Ten : UnitForRoundingSpecialDiscountSoldCount(
    10
  )

  object Fifty : UnitForRoundingSpecialDiscountSoldCount(
    50
  )

  object OneHundred : UnitForRoundingSpecialDiscountSoldCount(
    100
  )

  fun rounded(soldCount: Long): Long =
    when (this) {
      /**
       * Returning the count unchanged also avoids dividing by this unit of 0.
       */
      Zero -> soldCount
      /**
       * Integer division drops the remainder: 273 under Fifty gives 273 / 50 * 50 = 250.
       */
      Ten, Fifty, OneHundred -> soldCount / this.unit * this.unit
    }

  companion object {
    /**
     * Counts 0 to 10 stay exact; 57 maps to Ten, while 1234 and any negative count map to
     * OneHundred.
     */
    fun createWithSoldCount(soldCount: Long): UnitForRoundingSpecialDiscountSoldCount =
      when (soldCount) {
        in 0L..10L -> Zero
        in 11L..100L -> Ten
        in 101L..1000L -> Fifty
        else -> OneHundred
      }
  }
}
