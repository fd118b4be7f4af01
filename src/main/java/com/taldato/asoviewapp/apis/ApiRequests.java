/*
 * Links callbacks between c and locationResponse, then returns what locationResponse.v() yields.
 */
package com.taldato.asoviewapp.apis;

import com.taldato.asoviewapp.infrastructure.ApiClient$request$response$1$1;
import com.taldato.asoviewapp.infrastructure.ApiClient$request$response$1$2;

import we.j_2;

public final class ApiRequests {
    public static Object awaitResponse(mf.e_2 c, j_2 locationResponse, j_2 errorResponse) {
        locationResponse.f(new ApiClient$request$response$1$1(c));
        // Both callbacks are registered before v() is read.
        c.u(new ApiClient$request$response$1$2(errorResponse));
        return locationResponse.v();
    }
}
