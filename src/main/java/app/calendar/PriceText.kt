/*
 * Renders a price as a single Text built from three spans that share one colour but differ in
 * size: a currency symbol at 11sp, the grouped number and a trailing tilde at 15sp.
 */
package app.calendar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.taldato.app.R
import theme.AppColors

@Composable
fun priceText(
    price: Int,
    modifier: Modifier = Modifier,
) {
    Text(
        text = buildAnnotatedString {
            withStyle(style = SpanStyle(color = AppColors.textPrimary, fontSize = 11.sp)) {
                append(stringResource(R.string.yen))
            }
            withStyle(style = SpanStyle(color = AppColors.textPrimary, fontSize = 20.sp)) {
                // Grouped using the default locale's separator, so 1234567 becomes "1,234,567"
                // where comma grouping applies; at 20sp this is the largest span.
                append("%,d".format(price))
            }
            withStyle(style = SpanStyle(color = AppColors.textPrimary, fontSize = 15.sp)) {
                append(stringResource(R.string.tilde))
            }
        },
        modifier = modifier,
    )
}
