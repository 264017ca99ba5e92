/*
 * Stand-in for the ad SDK's interstitial (and banner) events manager (see EventsManager.java).
 */
package com.ironsource.mediationsdk.events;

public final class InterstitialEventsManager extends EventsManager {
    private static final InterstitialEventsManager INSTANCE = new InterstitialEventsManager();

    private InterstitialEventsManager() {
    }

    public static InterstitialEventsManager getInstance() {
        return INSTANCE;
    }
}
