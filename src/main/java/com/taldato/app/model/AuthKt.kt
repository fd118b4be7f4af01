/*
 * Exposes the parsed ID token's subject as the member number, or null.
 */
package com.taldato.app.model

import net.openid.appauth.AuthState

val AuthState.memberNumber
    get() = parsedIdToken
        ?.subject
