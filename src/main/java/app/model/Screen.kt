/*
 * Navigation targets, each with a fixed route; AppScreen carries a ScreenDestination that flattens
 * into string parameters.
 */
package app.model

sealed class Screen(val route: String) {
    data class AppScreen(val screen: ScreenDestination) : Screen("app_screen")
    object NotificationPermissionScreen : Screen("notification_permission_message")

    sealed class ScreenDestination(val name: String) {
        object TopPage : ScreenDestination("top")
        object MyPage : ScreenDestination("mypage")
        data class CampaignWebPage(
            val url: String,
        ) : ScreenDestination("campaign_web_page")

        /**
         * Every map carries name, and only CampaignWebPage adds url, giving for example
         * name=campaign_web_page plus its url. The when is exhaustive over the sealed class, so
         * any new destination needs its own branch here.
         */
        fun toParams(): Map<String, String> =
            when (this) {
                is TopPage, is MyPage ->
                    mapOf(
                        "name" to name,
                    )

                is CampaignWebPage ->
                    mapOf(
                        "name" to name,
                        "url" to url,
                    )
            }
    }
}
