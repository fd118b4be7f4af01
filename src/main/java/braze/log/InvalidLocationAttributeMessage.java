/*
 * Builds, on invoke, a failure text for a custom location attribute, with the key, latitude and
 * longitude each shown in single quotes.
 */
package braze.log;

import app.data.source.AppHelpers;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InvalidLocationAttributeMessage extends Lambda implements Function0 {
    public final String key;
    public final double latitude;
    public final double longitude;

    public InvalidLocationAttributeMessage(String str, double latitude, double longitude) {
        super(0);
        this.key = str;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override // Function0
    public final Object invoke() {
        StringBuilder builder = AppHelpers.newStringBuilder("Failed to set custom location attribute with key '");
        builder.append(this.key);
        builder.append("' and latitude '");
        // Doubles go through StringBuilder.append(double), so 12.5 appears as 12.5 and a whole
        // value such as 3 appears as 3.0.
        builder.append(this.latitude);
        builder.append("' and longitude '");
        builder.append(this.longitude);
        builder.append('\'');
        return builder.toString();
    }
}
