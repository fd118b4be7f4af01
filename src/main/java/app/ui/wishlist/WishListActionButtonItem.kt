/*
 * Renders a lazy-list row as a login-style button with the given label and click action.
 */
package app.ui.wishlist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.login.loginButton

@Composable
private fun LazyItemScope.WishListActionButtonItem(title: String, onClick: () -> Unit) {
    // The 24dp side and 12dp top padding inset the button from the list edges; no bottom padding
    // is added.
    loginButton(
        label = title,
        onClickLogin = onClick,
        modifier = Modifier.padding(start = 24.dp, top = 12.dp, end = 24.dp)
    )
}
