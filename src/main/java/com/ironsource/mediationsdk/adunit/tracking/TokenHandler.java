package com.ironsource.mediationsdk.adunit.tracking;

/**
 * Holds the tracker through which the token collection events of its ad unit are reported.
 */
public final class TokenHandler {
    public final AdUnitEventTracker tracker;

    public TokenHandler(AdUnitEventTracker tracker) {
        this.tracker = tracker;
    }
}
