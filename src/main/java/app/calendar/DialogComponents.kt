package app.calendar

import androidx.compose.runtime.Composable
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton

/**
 * アラートダイアログを表示する関数
 * @param title ダイアログのタイトルテキスト
 * @param text ダイアログの本文テキスト
 * @param confirmText 確認ボタンのテキスト（デフォルトは "OK"）
 * @param onClick 確認ボタンクリック時の処理
 * @param dismissAction 閉じるボタンの処理（オプション）
 */
@Composable
fun showAlertDialog(
    title: String,
    text: String,
    confirmText: String = "OK",
    onClick: () -> Unit,
    dismissAction: (() -> Unit)? = null
) {
    // Outside taps and back presses do nothing, so the dialog stays on screen while this function
    // is composed. onClick or dismissAction has to make the caller stop calling it.
    AlertDialog(
        onDismissRequest = {}, // ダイアログ外からの閉じる要求は無視する
        confirmButton = {
            TextButton(onClick = onClick) {
                Text(confirmText) // 確認ボタンのテキスト
            }
        },
        dismissButton = {
            // dismissActionが指定されていれば、閉じるボタンを表示
            if (dismissAction != null) {
                showDismissButton(dismissAction)
            }
        },
        title = { Text(title) }, // ダイアログタイトル
        text = { Text(text) } // ダイアログ本文
    )
}

/**
 * ダイアログの閉じるボタン
 * @param onClick 閉じるボタンクリック時の処理
 */
@Composable
fun showDismissButton(onClick: () -> Unit) {
    TextButton(onClick = onClick) {}
}
