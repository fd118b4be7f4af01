/*
 * Lists the app's routes by URL path, and gives each one a deep-link regex made by prefixing its
 * path.
 */
package app.ui.navigation

enum class Route(val path: String) {
    Top("/"),
    Search("/search/"),
    WishList("/wishlist"),
    BookingHistory("/booking"),
    Campaign("/campaign"),
    MyPage("/mypage");

    val pattern: String = "leisureapp://.*www.leisure.example" + path
}
