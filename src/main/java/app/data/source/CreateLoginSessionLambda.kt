/*
 * Sends a login-session request through the member repository's API service and returns the
 * service's response unchanged.
 */
package app.data.source

import com.taldato.asoviewapp.models.CreateLoginSessionRequest

internal suspend fun createLoginSession(
    classicMemberRepository: DefaultMemberRepository,
    request: CreateLoginSessionRequest,
) =
    classicMemberRepository.apiService.taldatoAppServiceCreateLoginSession(
        request,
    )
