/*
 * Passes the login activity result to memberRepository.
 */
package com.taldato.app.ui.features.top

import androidx.activity.result.ActivityResult

private suspend fun TopViewModel.loginActivityResultCoroutine(result: ActivityResult) {
    memberRepository.onActivityResult(result)
}
