/*
 * Returns, on invoke, a fixed text announcing that a new user dependency manager is starting; it
 * has no state, so one INSTANCE serves.
 */
package braze.log;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NewUserDependencyManagerMessage extends Lambda implements Function0 {
    public static final NewUserDependencyManagerMessage INSTANCE = new NewUserDependencyManagerMessage();

    public NewUserDependencyManagerMessage() {
        super(0);
    }

    @Override // Function0
    public final Object invoke() {
        return "Starting up a new user dependency manager";
    }
}
