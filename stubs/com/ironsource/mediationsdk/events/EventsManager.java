/*
 * Stand-in for the ad SDK's events manager (see IronSource.java in this folder and the README):
 * it sends nothing anywhere and keeps every logged event, in order, for its callers to read.
 */
package com.ironsource.mediationsdk.events;

import java.util.ArrayList;
import java.util.List;

public abstract class EventsManager {
    private final List<EventData> loggedEvents = new ArrayList<>();

    public synchronized void log(EventData eventData) {
        loggedEvents.add(eventData);
    }

    /** The events logged so far, oldest first; clearing the list forgets them. */
    public synchronized List<EventData> getLoggedEvents() {
        return loggedEvents;
    }
}
