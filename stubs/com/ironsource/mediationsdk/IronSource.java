/*
 * Stand-in for the ad SDK (not served by any registry, and an ad service is not rebuilt): only
 * what AdUnitEventTracker calls. See the README.
 */
package com.ironsource.mediationsdk;

public final class IronSource {
    private IronSource() {
    }

    public enum AD_UNIT {
        REWARDED_VIDEO,
        INTERSTITIAL,
        OFFERWALL,
        BANNER
    }
}
