package com.ironsource.mediationsdk.adunit.tracking;

/**
 * Holds the tracker through which the load events of its ad unit are reported.
 */
public final class LoadHandler {
    public final AdUnitEventTracker tracker;

    public LoadHandler(AdUnitEventTracker tracker) {
        this.tracker = tracker;
    }
}
