/*
 * Provides a circular search button that shows a search icon and calls the caller's callback on
 * click. A second, fixed sample variant shows a cross icon on the preview background colour.
 */
package app.calendar

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.SearchButtonColors
import com.taldato.app.R

@Composable
fun SearchBar(
	onClickSearch: () -> Unit,
	modifier: Modifier = Modifier
) {
	// The caller's modifier is applied as given, so sizing and placement are left to the caller.
	Button(
		onClick = onClickSearch,
		modifier = modifier,
		shape = CircleShape,
		colors = ButtonDefaults.buttonColors(
			backgroundColor = SearchButtonColors.background
		)
	) {
		Icon(
			painter = painterResource(id = R.drawable.ic_search),
			contentDescription = "検索ボタン"
		)
	}
}

/**
 * Has no parameters and ignores clicks, so it only shows how the button looks with a close icon.
 */
@Composable
fun SearchBarPreview() {
	Button(
		onClick = { },
		modifier = a0.f1_2.n(
			Modifier
				.fillMaxWidth()
				.padding(24.dp)
		),
		shape = CircleShape,
		colors = ButtonDefaults.buttonColors(
			backgroundColor = SearchButtonColors.previewBackground
		)
	) {
		Icon(
			painter = painterResource(id = R.drawable.ic_cross),
			contentDescription = "閉じるボタン"
		)
	}
}
