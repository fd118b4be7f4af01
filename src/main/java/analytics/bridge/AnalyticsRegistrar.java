package analytics.bridge;

import connector.AnalyticsLink;
import measurement.MeasurementEvents;

/**
 * Registers a listener that forwards analytics events.
 */
public final class AnalyticsRegistrar {

    /**
     * Receives the forwarded events.
     */
    public final AnalyticsLink.Listener bridge;

    public AnalyticsRegistrar(MeasurementEvents analyticsEventRegistrar, AnalyticsLink.Listener listener) {
        bridge = listener;
        // bridge is assigned before the listener is registered, so the listener can use it from
        // the first event.
        analyticsEventRegistrar.addListener(new AnalyticsEventListener(this));
    }
}
