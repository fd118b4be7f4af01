/*
 * Compose view shown when a search returns nothing. It is a column padded by 24dp, with a 22sp
 * heading and a 13sp explanation separated by bottom padding of 24dp and 48dp. A third 22sp prompt
 * appears only when isBlinking is true. Its modifier is fixed, so callers cannot change the
 * padding or size.
 */
package app.search.result

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun SearchResultEmptyState(
    isBlinking: Boolean,
) {
    Column(
        modifier = Modifier.padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        Text(
            text = "検索結果はありません",
            modifier = Modifier.padding(bottom = 24.dp),
            fontSize = 22.sp,
        )

        Text(
            text = "検索条件に一致するものは見つかりませんでした。" +
                    " 他のキーワードで検索してみてください。",
            modifier = Modifier.padding(bottom = 48.dp),
            fontSize = 13.sp,
        )

        if (isBlinking) {
            Text(
                text = "どこであそびますか？",
                fontSize = 22.sp,
            )
        }
    }
}
