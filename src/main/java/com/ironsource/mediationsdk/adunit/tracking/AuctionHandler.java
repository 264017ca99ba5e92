package com.ironsource.mediationsdk.adunit.tracking;

/**
 * Holds the tracker through which the auction events of its ad unit are reported.
 */
public final class AuctionHandler {
    public final AdUnitEventTracker tracker;

    public AuctionHandler(AdUnitEventTracker tracker) {
        this.tracker = tracker;
    }
}
