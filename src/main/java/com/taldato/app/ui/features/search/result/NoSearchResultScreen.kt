/*
 * Renders a fixed empty-result notice in Compose: a 22sp heading and a 13sp message stacked
 * top-left, followed by another 22sp heading only when the caller's flag is true.
 */
package com.taldato.app.ui.features.search.result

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
fun NoSearchResult(
    isLeisureDisplayed: Boolean
) {
    Column(modifier = Modifier.padding(24.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(text = "検索結果はありません", modifier = Modifier.padding(bottom = 24.dp), fontSize = 22.sp)
        Text(text = "検索条件に一致するものは見つかりませんでした。 他のキーワードで検索してみてください", modifier = Modifier.padding(bottom = 48.dp), fontSize = 13.sp)
        // When the flag is false nothing follows the message, but its 48dp bottom padding still
        // leaves blank space below it.
        if (isLeisureDisplayed) {
            Text(text = "どこであそびますか？", fontSize = 22.sp)
        }
    }
}
