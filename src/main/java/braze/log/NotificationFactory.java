/*
 * Contract for turning a push payload into an Android Notification.
 */
package braze.log;

import android.app.Notification;

import com.appboy.models.push.BrazeNotificationPayload;

public interface NotificationFactory {
    Notification createNotification(BrazeNotificationPayload brazeNotificationPayload);
}
