/*
 * Listens for measurement events and ignores their origin. For a name in the owning filter's
 * allowed set, it sends message code 2 whose "events" entry is the name mapped by EventNameMap.
 */
package analytics.bridge;

import android.os.Bundle;

import java.util.HashSet;

import measurement.MeasurementEvents;
import naming.EventNameMap;
import relay.MessageRelay;

public final class EventForwarder implements MeasurementEvents.EventListener {

    public final EventFilter owner;

    public EventForwarder(EventFilter eventFilter) {
        this.owner = eventFilter;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle bundle, long timestampMillis) {
        // Names outside the allowed set are dropped without building a bundle.
        if (owner.allowedEvents.contains(name)) {
            Bundle message = new Bundle();
            // Reads the internal event set, which loads its holder class.
            HashSet internalEvents = EventNames.internalEvents;
            String mappedName = EventNameMap.lookup(name);
            // When lookup returns null the raw name is sent, so an unmapped allowed event still
            // reaches the relay unchanged.
            if (mappedName == null) {
                mappedName = name;
            }
            message.putString("events", mappedName);
            ((MessageRelay) owner.bridge).onMessage(2, message);
        }
    }
}
