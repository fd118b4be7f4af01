/*
 * Builds, on invoke, a failure text for setting a date of birth, with year, month and day joined
 * by hyphens.
 */
package braze.log;

import app.data.source.AppHelpers;
import com.appboy.enums.Month;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InvalidDateOfBirthMessage extends Lambda implements Function0 {
    public final int day;
    public final Month month;
    public final int year;

    public InvalidDateOfBirthMessage(int year, Month month, int day) {
        super(0);
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override // Function0
    public final Object invoke() {
        // Each number is appended as a plain int with no padding, so year Y, a month whose
        // getValue is M and day D give Y-M-D, and a day of 7 stays 7, not 07.
        StringBuilder builder = AppHelpers.newStringBuilder("Failed to set date of birth to: ");
        builder.append(this.year);
        builder.append('-');
        builder.append(this.month.getValue());
        builder.append('-');
        builder.append(this.day);
        return builder.toString();
    }
}
