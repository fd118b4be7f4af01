/*
 * Suspend lambda that returns the object held in braze.e_4, and throws instead when that property
 * has not been set.
 */
package braze.log;

import braze.log.h_2;
import braze.log.i3_2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.braze.Braze$currentUser$2", f = "Braze.kt", l = {}, m = "invokeSuspend")
public final class CurrentUserSuspendFunction extends SuspendLambda implements Function2 {
    public final h_2 braze;

    public CurrentUserSuspendFunction(h_2 braze, Continuation<? super CurrentUserSuspendFunction> continuation) {
        // Arity 2 matches Function2, whose two arguments are the receiver value and the
        // continuation.
        super(2, (Continuation) continuation);
        this.braze = braze;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each call makes a fresh instance, so no coroutine state carries over between runs.
        return (Continuation<Unit>) (Continuation) new CurrentUserSuspendFunction(this.braze, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The first argument only goes to create; the body then starts with Unit as its resumed
        // result.
        return ((CurrentUserSuspendFunction) (Object) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resumed result is rethrown here, before the user object is read.
        ResultKt.throwOnFailure(obj);
        i3_2 brazeUser = this.braze.e_4;
        if (brazeUser != null) {
            return brazeUser;
        }
        // This call always throws UninitializedPropertyAccessException, so the throw null after it
        // is never reached; it only meets Java's rule that the method must return or throw.
        Intrinsics.throwUninitializedPropertyAccessException("brazeUser");
        throw null;
    }
}
