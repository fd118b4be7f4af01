package app.ui.navigation

import androidx.navigation.NavHostController
import app.webview.WebViewNavigator

class OpenNoteLambda(
    private val navController: NavHostController,
) : () -> Unit {
    /**
     * Always opens the same fixed note page and takes no arguments.
     */
    override fun invoke() {
        WebViewNavigator.open(navController, "https://www.leisure-guide.example/note/4277/")
    }
}
