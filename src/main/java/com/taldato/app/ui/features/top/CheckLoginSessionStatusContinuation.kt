/*
 * Asks the top view model's member repository to reset its state.
 */
package com.taldato.app.ui.features.top

class CheckLoginSessionStatusContinuation(
    private val model: TopViewModel
) {
    suspend fun run() {
        model.memberRepository.resetState()
    }
}
