/*
 * Stand-in for the ad SDK's rewarded-video (and offerwall) events manager (see EventsManager.java).
 */
package com.ironsource.mediationsdk.events;

public final class RewardedVideoEventsManager extends EventsManager {
    private static final RewardedVideoEventsManager INSTANCE = new RewardedVideoEventsManager();

    private RewardedVideoEventsManager() {
    }

    public static RewardedVideoEventsManager getInstance() {
        return INSTANCE;
    }
}
