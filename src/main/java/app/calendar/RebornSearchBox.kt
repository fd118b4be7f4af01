/*
 * Renders a pill-shaped search field that reports typed text to the caller after a 300 ms pause,
 * and submits trimmed, non-blank text from either the keyboard search action or the search button.
 * The text lives in local remembered state that is seeded once from searchText. Each edit cancels
 * the previous pending Job and starts a new one on the composition's coroutine scope. A clear
 * button appears while the text is non-empty and reports the empty string at once. The
 * caller-owned focusRequester is attached to the field and asked for focus when the box enters
 * composition.
 */
package app.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.taldato.app.R
import theme.BackgroundColors
import theme.BrandColors
import theme.IconColors
import theme.NeutralColors

/**
 * The two callbacks receive different strings: onChangeInputText gets the raw text including
 * surrounding spaces, while onClickSearch only ever gets a trimmed, non-blank value.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun RebornSearchBox(
    searchText: String? = null,
    focusRequester: FocusRequester,
    onClickSearch: (String) -> Unit,
    onChangeInputText: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    var textState by remember {
        // This state is remembered without a key, so searchText only seeds the field on first
        // composition and later values passed by the caller do not replace the text. The cursor
        // starts after the last character, so "tea" puts it at offset 3.
        mutableStateOf(TextFieldValue(searchText ?: "", selection = TextRange((searchText ?: "").length)))
    }
    val keyboardController = LocalSoftwareKeyboardController.current
    val scope = rememberCoroutineScope()
    // Holds the single pending debounce coroutine so that the next edit can cancel it before
    // scheduling its own.
    var job by remember { mutableStateOf<Job?>(null) }

    Box(
        modifier = modifier
            .clip(CircleShape)
            .border(1.dp, BrandColors.primary, CircleShape)
            .background(BackgroundColors.base)
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            RebornTextField(
                value = textState,
                onValueChange = { new ->
                    textState = new
                    // Debounce input changes by 300 ms
                    job?.cancel()
                    job = scope.launch {
                        delay(300L)
                        // Reads the state when the delay ends rather than the captured edit. With
                        // edits "a" at 0 ms and "ab" at 100 ms, the first job is cancelled and the
                        // caller gets "ab" once, at about 400 ms.
                        onChangeInputText(textState.text)
                    }
                },
                modifier = Modifier
                    .defaultMinSize(minHeight = 40.dp)
                    .weight(1f)
                    .focusRequester(focusRequester),
                textStyle = androidx.compose.ui.text.TextStyle(
                    color = NeutralColors.strong,
                    fontSize = 13.sp,
                ),
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Search,
                ),
                keyboardActions = KeyboardActions(
                    onSearch = {
                        if (textState.text.isNotBlank()) {
                            keyboardController?.hide()
                            // Blank input is ignored, and "  tea " is submitted as "tea". Hiding
                            // the keyboard is skipped when no controller is available.
                            onClickSearch(textState.text.trim())
                        }
                    }
                ),
                singleLine = true,
                colors = TextFieldDefaults.textFieldColors(
                    cursorColor = BrandColors.primary,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                ),
                horizontalPadding = 0.dp,
            )
            Spacer(Modifier.width(12.dp))

            // Clear button, shown only while there is input
            if (textState.text.isNotEmpty()) {
                Box(
                    modifier = Modifier
                        .clip(CircleShape)
                        .padding(4.dp)
                        .size(16.dp)
                        .background(NeutralColors.subtle, CircleShape)
                        .clickable {
                            textState = textState.copy(text = "")
                            // Reports the empty string immediately instead of waiting for the
                            // debounce. A job still pending from the last edit then reads the
                            // now-empty state and reports the empty string again.
                            onChangeInputText("")
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_outline_multiply_normal),
                        contentDescription = null,
                        modifier = Modifier.size(6.dp),
                        tint = IconColors.primary
                    )
                }
                Spacer(Modifier.width(8.dp))
            }

            // Search button
            IconButton(
                onClick = {
                    if (textState.text.isNotBlank()) {
                        keyboardController?.hide()
                        // Same rule as the keyboard search action: only non-blank text is passed
                        // on, and it is trimmed first.
                        onClickSearch(textState.text.trim())
                    }
                },
                modifier = Modifier
                    .clip(CircleShape)
                    .size(28.dp)
                    .background(BrandColors.primary)
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_outline_search_normal),
                    contentDescription = null,
                    tint = IconColors.primary
                )
            }
        }
    }

    // Auto-focus on first composition
    LaunchedEffect(Unit) {
        // Keyed on Unit, so focus is requested once when the box enters composition, not on each
        // recomposition.
        focusRequester.requestFocus()
    }
}
