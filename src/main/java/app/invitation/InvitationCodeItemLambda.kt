/*
 * Lazy-list item that shows the invitation-code field and its submit button. It reads everything
 * from one state snapshot and reports edits and taps through the given callbacks, so it holds no
 * state of its own.
 */
package app.invitation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.calendar.OutlinedTextButton
import app.calendar.PlanInputField
import app.calendar.UiState
import state.LoadState

class InvitationCodeItemLambda(
    private val uiState: EnterInvitationCodeUiState,
    private val onInputChange: (String) -> Unit,
    private val onSubmit: () -> Unit,
    ) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override operator fun invoke(scope: LazyItemScope) {
        Column(
            verticalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            // validationState falls back to UiState.Empty when validity is null or yields no
            // value, for example after InputTextAdapter stores Loaded(null) for empty text.
            PlanInputField(
                modifier = Modifier.fillMaxWidth(),
                value = uiState.invitationCode,
                labelTitle = "招待コードを入力してください",
                validationState = uiState.validity?.valueOrNull ?: UiState.Empty,
                onValueChange = onInputChange,
            )

            // The button is enabled only while a code is typed and no submission is loading: an
            // empty code disables it, Loading disables it, and typed text with a null or Loaded
            // validity enables it.
            OutlinedTextButton(
                text = "招待コードを送信する",
                enabled = uiState.invitationCode.isNotEmpty() && uiState.validity !is LoadState.Loading,
                onClick = onSubmit,
            )
        }
    }
}
