/*
 * Turns measurement events into message bundles for the owning registrar's bridge. An event is
 * dropped when its origin is null or "crash", or when its name is in the internal set. Any other
 * event is sent as message code 3 carrying its name, timestamp and parameter bundle.
 */
package analytics.bridge;

import android.os.Bundle;

import measurement.MeasurementEvents;
import relay.MessageRelay;

/**
 * Forwards analytics events that do not come from "crash" and are not internal events.
 */
public final class AnalyticsEventListener implements MeasurementEvents.EventListener {

    public final AnalyticsRegistrar owner;

    public AnalyticsEventListener(AnalyticsRegistrar analyticsRegistrar) {
        this.owner = analyticsRegistrar;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle bundle, long timestampMillis) {
        // A null origin is dropped here, before equals is called on it.
        if (origin == null) {
            return;
        }
        // The bridge must be a MessageRelay, since it is cast to one before sending.
        if (!origin.equals("crash") && !EventNames.internalEvents.contains(name)) {
            Bundle message = new Bundle();
            message.putString("name", name);
            message.putLong("timestampInMillis", timestampMillis);
            message.putBundle("params", bundle);
            ((MessageRelay) owner.bridge).onMessage(3, message);
        }
    }
}
