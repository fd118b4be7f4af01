/*
 * Describes one menu row: label, icon, badge count defaulting to zero, click action.
 */
package app.mypage

data class MenuItem(
    val text: String,
    val icon: Int,
    val badgeCount: Long = 0,
    val onClick: () -> Unit
)
