/*
 * Lazy-list item that shows the campaign's notice as a message card with a warning icon.
 */
package app.invitation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.calendar.MessageCard
import app.calendar.VectorIcon

class NoticeItemLambda(private val uiState: EnterInvitationCodeUiState) :
    @Composable (LazyItemScope) -> Unit {
    @Composable
    override operator fun invoke(scope: LazyItemScope) {
        // Nothing is emitted when the campaign is not loaded or has no notice.
        uiState.invitationCampaign?.notice?.let {
            MessageCard(
                modifier = Modifier.fillMaxWidth(),
                title = "注意事項",
                description = it,
                icon = VectorIcon.WarningIcon,
            )
        }
    }
}
