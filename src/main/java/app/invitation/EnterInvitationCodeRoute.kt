/*
 * Wires the invitation-code screen to EnterInvitationCodeViewModel: it collects uiState, refreshes
 * the member number once, and draws the notice and code items, the bottom close bar and whichever
 * dialogs the state calls for. submitInvitationCode reads and writes the view model's
 * mutableUiState directly and needs a loaded member number before it posts. A success sets
 * postSuccessful, which opens the success dialog, and a failed post or refresh sets an error that
 * opens a retry dialog.
 */
package app.invitation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.AlertDialog
import androidx.compose.material.Card
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import app.calendar.OutlinedTextButton
import app.calendar.UiState
import com.taldato.app.ui.features.invitationcampaign.EnterInvitationCodeViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import state.LoadState

/**
 * The invitation-code screen: the campaign notice, the code field with its submit button, a close
 * button, and the dialogs for a posted code and for failed requests. The member number is loaded
 * when the screen opens.
 */
@Composable
fun EnterInvitationCodeRoute(
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    viewModel: EnterInvitationCodeViewModel = hiltViewModel(),
) {
    val uiState by viewModel.uiState.collectAsState()
    val focusManager = LocalFocusManager.current
    // Keyed on the view model, so the refresh runs once per view model and not on each
    // recomposition.
    LaunchedEffect(viewModel) { viewModel.refresh() }
    Scaffold(
        modifier = modifier,
        topBar = { TopAppBar(title = EnterInvitationCodeComposables.titleContent, navigationIcon = TopBarLambda(onBack)) },
        bottomBar = BottomBarLambda(onBack),
    ) { padding ->
        LazyColumn(
            modifier = Modifier.padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            item(content = NoticeItemLambda(uiState))
            item(content = InvitationCodeItemLambda(uiState, InputTextAdapter(viewModel), SubmitDismissLambda(focusManager, viewModel)))
        }
    }
    // The dialogs come after the Scaffold, so they draw over it; each stays on screen while its
    // flag or error state holds, so its close callback has to clear that state.
    if (uiState.postSuccessful) {
        Dialog(onDismissRequest = CloseSuccessfulDialogRef(viewModel), content = CallbackContentLambda(CloseSuccessfulDialogRef(viewModel)))
    }
    // Both error dialogs can show at once when both states are errors; retrying here posts the
    // code again, and retrying below refreshes the member number.
    if (uiState.validity is LoadState.Error) {
        RetryDialog("招待コードを送信できませんでした", onRetry = PostInvitationCodeRef(viewModel), onClose = CloseSubmitErrorDialogRef(viewModel))
    }
    if (uiState.memberNumber is LoadState.Error) {
        RetryDialog("会員情報を取得できませんでした", onRetry = RefreshRef(viewModel), onClose = CloseMemberNumberErrorDialogRef(viewModel))
    }
}

/**
 * A plain alert with the given message, a retry button and a close button; a tap outside it counts
 * as close.
 */
@Composable
private fun RetryDialog(message: String, onRetry: () -> Unit, onClose: () -> Unit) {
    AlertDialog(
        onDismissRequest = onClose,
        text = { Text(message) },
        confirmButton = { TextButton(onClick = onRetry) { Text("再試行") } },
        dismissButton = { TextButton(onClick = onClose) { Text("閉じる") } },
    )
}

/** The bottom bar's close button. */
@Composable
internal fun CloseButton(onBack: () -> Unit) {
    OutlinedButton(onClick = onBack, modifier = Modifier.fillMaxWidth().padding(16.dp), content = EnterInvitationCodeComposables.closeButtonContent)
}

/** The body of the dialog shown once a code is accepted. */
@Composable
internal fun SuccessContent(onDismiss: () -> Unit) {
    Card {
        Column(modifier = Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Text("招待コードを登録しました")
            OutlinedTextButton(text = "閉じる", onClick = onDismiss)
        }
    }
}

/**
 * Posts the entered code with the loaded member number. No reason in the answer means the code
 * was accepted; a reason marks the field invalid; a failed request becomes LoadState.Error.
 */
internal suspend fun submitInvitationCode(viewModel: EnterInvitationCodeViewModel) {
    // The state is read once here, so the code that is posted is the one in this snapshot, even if
    // the field changes while the request runs.
    val state = viewModel.mutableUiState.value
    // When memberNumber or its valueOrNull is null, the call ends here without posting and without
    // touching the state.
    val memberNumber = state.memberNumber?.valueOrNull ?: return
    // validity becomes Loading before the request starts and stays so until the flow emits a value
    // or fails.
    viewModel.mutableUiState.update { it.copy(validity = LoadState.Loading) }
    viewModel.invitationCampaignRepository.postInvitationCode(state.invitationCode, memberNumber)
        .catch { e -> viewModel.mutableUiState.update { it.copy(validity = LoadState.Error(e)) } }
        .collect { invalidReason ->
            viewModel.mutableUiState.update {
                // Each emitted value updates the state: null sets postSuccessful and Loaded(null),
                // while any reason becomes Loaded(Invalid(reason)) and leaves postSuccessful as it
                // was.
                if (invalidReason == null) it.copy(postSuccessful = true, validity = LoadState.Loaded(null))
                else it.copy(validity = LoadState.Loaded(UiState.Invalid(invalidReason)))
            }
        }
}
