package com.ironsource.mediationsdk.adunit.tracking;

/**
 * Holds the tracker through which the placement capping events of its ad unit are reported.
 */
public final class PlacementHandler {
    public final AdUnitEventTracker tracker;

    public PlacementHandler(AdUnitEventTracker tracker) {
        this.tracker = tracker;
    }
}
