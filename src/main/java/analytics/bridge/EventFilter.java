/*
 * Holds the bridge and the allowed event names that EventForwarder checks. The set starts empty,
 * so no event is forwarded until names are added.
 */
package analytics.bridge;

import java.util.HashSet;

import connector.AnalyticsLink;
import measurement.MeasurementEvents;

public final class EventFilter {

    public final AnalyticsLink.Listener bridge;
    public final HashSet allowedEvents;

    public EventFilter(MeasurementEvents analyticsEventRegistrar, AnalyticsLink.Listener bridgeCommunicator) {
        this.bridge = bridgeCommunicator;
        analyticsEventRegistrar.addListener(new EventForwarder(this));
        this.allowedEvents = new HashSet();
    }
}
