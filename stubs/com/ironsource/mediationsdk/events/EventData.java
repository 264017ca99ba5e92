/*
 * Stand-in for the ad SDK's event record (see IronSource.java in this folder and the README).
 */
package com.ironsource.mediationsdk.events;

import org.json.JSONObject;

public final class EventData {
    private final int eventId;
    private final long timestamp;
    private final JSONObject additionalData;

    public EventData(int eventId, long timestamp, JSONObject additionalData) {
        this.eventId = eventId;
        this.timestamp = timestamp;
        this.additionalData = additionalData;
    }

    public int getEventId() {
        return eventId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public JSONObject getAdditionalData() {
        return additionalData;
    }
}
