/*
 * Logs the member out through the repository; no UI state is changed here.
 */
package app.mypage

import com.taldato.app.ui.features.mypage.MyPageViewModel

suspend fun MyPageViewModel.logoutContinuation() {
    memberRepository.logout()
}
