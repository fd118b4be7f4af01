/*
 * Rewrites a URI so that it points at a configured endpoint, and, through the g_2 method c, passes
 * that same endpoint to FirebaseMessaging.c.
 */
package braze.log;

import app.topics.c0_2;
import android.net.Uri;

import com.google.firebase.messaging.FirebaseMessaging;

import kotlin.text.StringsKt;
import o9.g_2;
import o9.h_2;

public final class EndpointUriResolver implements g_2 {
    public final String endpoint;

    public EndpointUriResolver(String str) {
        this.endpoint = str;
    }

    @Override // o9.g_2
    public final h_2 c(Object topicsSubscriberContainer) {
        return FirebaseMessaging.c(endpoint, (c0_2) topicsSubscriberContainer);
    }

    /**
     * Path, query and fragment of the input are kept and only scheme and authority change; e.g. an
     * endpoint with scheme https and authority a.b turns an input with scheme http and authority
     * c.d into https with a.b.
     */
    public final Uri resolveUri(Uri uri) {
        String str = this.endpoint;
        Uri parsedEndpoint = Uri.parse(str);
        String scheme = parsedEndpoint.getScheme();
        String encodedAuthority = parsedEndpoint.getEncodedAuthority();
        Uri.Builder buildUpon = uri.buildUpon();
        // Without both a scheme and an authority, the whole endpoint is used as the authority
        if (scheme == null || StringsKt.isBlank(scheme) || encodedAuthority == null || StringsKt.isBlank(encodedAuthority)) {
            // The input's own scheme is left unchanged in this branch.
            return buildUpon.encodedAuthority(str).build();
        }
        buildUpon.encodedAuthority(encodedAuthority);
        buildUpon.scheme(scheme);
        return buildUpon.build();
    }
}
