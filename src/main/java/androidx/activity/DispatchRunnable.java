/*
 * A Runnable that dispatches by kind to one of several deferred jobs on its target. The jobs are:
 * invalidating an activity's menu, replaying a stored hover-exit event on a compose view, folding
 * and applying queued text-input commands, invoking a function, calling into
 * androidx.profileinstaller with a Context, or logging and finishing a service task that ran too
 * long. ActionRunnable kind 5 creates the kind-5 instance on a background executor. Each case
 * casts the target, so the target's type must match the kind.
 */
package androidx.activity;

import app.topics.ServiceWatchdog;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;

import androidx.compose.ui.platform.AndroidComposeView;

import java.util.Objects;

import ec.i_2;
import y1.k0_2;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        int which = this.kind;
        boolean hoverExit = true;
        switch (which) {
            case 0: {
                ((ComponentActivity) this.target).invalidateMenu();
                return;
            }
            case 2: {
                AndroidComposeView androidComposeView = (AndroidComposeView) this.target;
                AndroidComposeView.a_2 companion = AndroidComposeView.O0;
                i_2.e(androidComposeView, "this$0");
                androidComposeView.I0 = false;
                MotionEvent motionEvent = androidComposeView.C0;
                i_2.b(motionEvent);
                // The stored event must have masked action 10, MotionEvent.ACTION_HOVER_EXIT; any
                // other action throws IllegalStateException before the event is replayed.
                if (motionEvent.getActionMasked() != 10) {
                    hoverExit = false;
                }
                if (!hoverExit) {
                    throw new IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.".toString());
                }
                androidComposeView.P(motionEvent);
                return;
            }
            case 3: {
                k0_2 service = (k0_2) this.target;
                i_2.e(service, "this$0");
                Boolean startInput = null;
                service.m = null;
                // When service.a reports no focus, only service.l.f() runs; no start, stop or
                // keyboard change is applied.
                if (!service.a.isFocused()) {
                    service.l.f();
                } else {
                    i0.e_2 commands = service.l;
                    int size = commands.d;
                    Boolean showKeyboard;
                    if (size > 0) {
                        Object[] items = commands.b;
                        showKeyboard = null;
                        int index = 0;
                        // Fold the queued commands into the last start/stop request and keyboard visibility.
                        do {
                            k0_2.a_2 command = (k0_2.a_2) items[index];
                            int ordinal = command.ordinal();
                            // Ordinal 0 sets both results to TRUE and ordinal 1 sets both to
                            // FALSE, so the last start or stop in the queue wins.
                            if (ordinal == 0) {
                                startInput = Boolean.TRUE;
                                showKeyboard = startInput;
                            } else if (ordinal == 1) {
                                startInput = Boolean.FALSE;
                                showKeyboard = startInput;
                            } else if ((ordinal == 2 || ordinal == 3) && !i_2.a(startInput, Boolean.FALSE)) {
                                // After an ordinal 1 command, later ordinal 2 or 3 commands are
                                // ignored. For example, [1, ShowKeyboard] leaves showKeyboard
                                // FALSE, while [0, ShowKeyboard] gives TRUE for both.
                                showKeyboard = command == k0_2.a_2.ShowKeyboard;
                            }
                            index++;
                        } while (index < size);
                    } else {
                        showKeyboard = null;
                    }
                    commands.f();
                    // g() runs before the keyboard change when the net request is a start and
                    // after it when the net request is a stop; with neither, g() does not run.
                    if (i_2.a(startInput, Boolean.TRUE)) {
                        service.g();
                    }
                    if (showKeyboard != null) {
                        if (showKeyboard.booleanValue()) {
                            service.b_4.d();
                        } else {
                            service.b_4.e();
                        }
                    }
                    if (i_2.a(startInput, Boolean.FALSE)) {
                        service.g();
                    }
                }
                return;
            }
            case 4: {
                dc.a_2 function = (dc.a_2) this.target;
                i_2.e(function, "$tmp0");
                function.invoke();
                return;
            }
            case 5: {
                Context context = (Context) this.target;
                androidx.profileinstaller.c_2.c(context, r3.c_2.d, androidx.profileinstaller.c_2.a, false);
                return;
            }
            case 6: {
                y7.n_2 source = (y7.n_2) this.target;
                source.d.a(new y0.p_2(source, 8));
                return;
            }
            default: {
                ServiceWatchdog.ServiceTimeoutTask serviceTimeoutTask = (ServiceWatchdog.ServiceTimeoutTask) this.target;
                // A null target throws NullPointerException here, before the warning is logged.
                Objects.requireNonNull(serviceTimeoutTask);
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + serviceTimeoutTask.intent.getAction() + " App may get closed.");
                serviceTimeoutTask.finish();
            }
        }
    }

    public DispatchRunnable(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }
}
