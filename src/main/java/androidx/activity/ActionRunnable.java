/*
 * A Runnable that chooses one action by the integer kind fixed at construction, then casts its
 * single target object to the type that action needs. Kind 3 shows the soft keyboard for a View.
 * Kind 5 hands a Context to a DispatchRunnable of kind 5 on a background executor. Any kind not
 * listed, such as the 7 that TopicOperationQueue passes, saves that queue's pending items to
 * SharedPreferences. A target whose type does not match its kind fails with ClassCastException.
 */
package androidx.activity;

import app.topics.TopicOperationQueue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ActionRunnable implements Runnable {

    public final int kind;
    public final Object target;
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                k_2.a((k_2) this.target);
                return;
            case 1:
                g0.o_2.a((g0.o_2) this.target);
                return;
            case 3:
                View view = (View) this.target;
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                return;
            case 4:
                ((androidx.emoji2.text.l_2.b_2) this.target).c();
                return;
            case 5:
                Context context = (Context) this.target;
                // With core size 0, max 1 and keep-alive 0 ms, the pool starts one thread for this
                // task and lets it end once the queue is empty.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new DispatchRunnable(context, 5));
                return;
            case 6:
                FirebaseMessaging.f((FirebaseMessaging) this.target);
                return;
            default:
                TopicOperationQueue queue = (TopicOperationQueue) this.target;
                // Holding the pending deque's lock, the same lock enqueue and load take, keeps the
                // snapshot consistent while other threads add items.
                synchronized(queue.pending) {
                    SharedPreferences.Editor editor = queue.preferences.edit();
                    String key = queue.queueKey;
                    StringBuilder queueStringBuilder = new StringBuilder();

                    for(String item : queue.pending) {
                        // Every item is followed by the separator, so ["a","b"] is stored as
                        // "a,b,"; load splits on the separator and drops the empty tail.
                        queueStringBuilder.append(item).append(queue.separator);
                    }

                    // commit() writes synchronously on the executor thread that runs this task.
                    editor.putString(key, queueStringBuilder.toString()).commit();
                }
        }
    }

    public ActionRunnable(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }
}
