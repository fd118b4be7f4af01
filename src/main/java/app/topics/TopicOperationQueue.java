/*
 * Keeps pending topic operations in an in-memory deque that is mirrored to one SharedPreferences
 * string. load rebuilds the deque from that string. enqueue adds an operation and schedules an
 * ActionRunnable of kind 7 on the executor, which rewrites the whole string. load, enqueue and
 * that writer all lock on the pending deque.
 */
package app.topics;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import androidx.activity.ActionRunnable;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class TopicOperationQueue {
   public final SharedPreferences preferences;
   public final String queueKey = "topic_operation_queue";
   public final String separator = ",";
   public final Executor executor;
   public final ArrayDeque<String> pending = new ArrayDeque<>();

   public TopicOperationQueue(final SharedPreferences sp, final Executor executor) {
      this.preferences = sp;
      this.executor = executor;
   }

   public static TopicOperationQueue load(final SharedPreferences prefs, final Executor executor) {
      TopicOperationQueue queue = new TopicOperationQueue(prefs, executor);
      ArrayDeque<String> pending = queue.pending;
      synchronized(pending) {
         pending.clear();
         // The queue is stored as one string with every item followed by the separator.
         String requests = queue.preferences.getString(queue.queueKey, "");
         // A stored value without the separator, such as "a", loads as no items, because each
         // saved item ends with one.
         if(!TextUtils.isEmpty(requests) && requests.contains(queue.separator)) {
            // Limit -1 keeps trailing empty strings, so "a,b," splits into ["a","b",""] and the
            // empty entry is skipped below.
            String[] split = requests.split(queue.separator, -1);
            if(split.length == 0) {
               Log.e("FirebaseMessaging", "Corrupted queue. Please check the queue contents and item separator provided");
            }

            for(String item : split) {
               if(!TextUtils.isEmpty(item)) {
                  queue.pending.add(item);
               }
            }
         }

         return queue;
      }
   }

   public final boolean enqueue(String operation) {
      // Empty operations and ones containing the separator are rejected, since a separator inside
      // an item would split it into two items on reload.
      if(!TextUtils.isEmpty(operation) && !operation.contains(this.separator)) {
         ArrayDeque<String> lock = this.pending;
         synchronized(lock) {
            boolean added = this.pending.add(operation);
            // ArrayDeque.add returns true for any non-null item, so each accepted operation
            // schedules a full save of the queue.
            if(added) {
               this.executor.execute(new ActionRunnable(this, 7));
            }

            return added;
         }
      } else {
         return false;
      }
   }
}
