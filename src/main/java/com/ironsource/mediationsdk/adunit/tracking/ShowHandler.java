package com.ironsource.mediationsdk.adunit.tracking;

/**
 * Holds the tracker through which the show events of its ad unit are reported.
 */
public final class ShowHandler {
    public final AdUnitEventTracker tracker;

    public ShowHandler(AdUnitEventTracker tracker) {
        this.tracker = tracker;
    }
}
