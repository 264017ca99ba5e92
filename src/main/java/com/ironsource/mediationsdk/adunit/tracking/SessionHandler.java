package com.ironsource.mediationsdk.adunit.tracking;

/**
 * Holds the tracker through which the session capping events of its ad unit are reported.
 */
public final class SessionHandler {
    public final AdUnitEventTracker tracker;

    public SessionHandler(AdUnitEventTracker tracker) {
        this.tracker = tracker;
    }
}
