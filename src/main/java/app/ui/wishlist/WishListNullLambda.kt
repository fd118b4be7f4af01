/*
 * Holds a shared lambda that ignores its argument and always returns null.
 */
package app.ui.wishlist

private val WishListNullLambda = { _: Any? -> null }
