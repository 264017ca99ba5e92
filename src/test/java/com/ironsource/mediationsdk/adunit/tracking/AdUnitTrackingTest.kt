/*
 * Tests the ad unit event tracker by reporting events and reading the singleton event managers'
 * logged events. They check which manager receives an event, which numeric id follows from the ad
 * unit and event source, and how the provider's extra params merge with the caller's. They also
 * check that events with no id are neither logged nor passed to the provider. The logs are shared
 * singletons, so they are cleared before each test.
 */
package com.ironsource.mediationsdk.adunit.tracking

import com.ironsource.mediationsdk.IronSource.AD_UNIT
import com.ironsource.mediationsdk.adunit.tracking.AdUnitEventTracker.EventSource
import com.ironsource.mediationsdk.events.InterstitialEventsManager
import com.ironsource.mediationsdk.events.RewardedVideoEventsManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class AdUnitTrackingTest {

    private val interstitialLog = InterstitialEventsManager.getInstance().loggedEvents
    private val rewardedLog = RewardedVideoEventsManager.getInstance().loggedEvents
    /**
     * Records each event the provider is asked about, so a test can show that unlogged events
     * never reach the provider.
     */
    private val asked = mutableListOf<AdUnitEvent>()
    private val provider = ExtraParamsProvider { event ->
        asked += event
        mapOf("sessionDepth" to 1, "reason" to "provider")
    }

    @Before
    fun clearLogs() {
        interstitialLog.clear()
        rewardedLog.clear()
    }

    @Test
    fun reportLogsOneEventWithTheTablesIdAndMergedParams() {
        val tracker = AdUnitEventTracker(AD_UNIT.INTERSTITIAL, EventSource.MEDIATION, provider)
        // Both maps set "reason". The assertions expect the caller's value to win, while
        // sessionDepth comes only from the provider.
        tracker.reportEvent(AdUnitEvent.LOAD_AD, hashMapOf<String, Any>("reason" to "caller"), 1234L)

        val event = interstitialLog.single()
        assertEquals(2001, event.eventId)
        assertEquals(1234L, event.timestamp)
        assertEquals(1, event.additionalData.getInt("sessionDepth"))
        assertEquals("caller", event.additionalData.getString("reason"))
    }

    @Test
    fun idFollowsSourceAndUnitPicksTheManager() {
        // With the provider source, rewarded video load is id 1001 and banner load is id 3002.
        // Banner events land in the interstitial manager's log, not a separate one.
        AdUnitEventTracker(AD_UNIT.REWARDED_VIDEO, EventSource.PROVIDER, null).reportEvent(AdUnitEvent.LOAD_AD, null, 1L)
        AdUnitEventTracker(AD_UNIT.BANNER, EventSource.PROVIDER, null).reportEvent(AdUnitEvent.LOAD_AD, null, 2L)

        assertEquals(listOf(1001), rewardedLog.map { it.eventId })
        assertEquals(listOf(3002), interstitialLog.map { it.eventId })
    }

    @Test
    fun eventsWithoutAnIdAreNotLogged() {
        // not in the banner table; -1 for this source; offerwall has no table
        AdUnitEventTracker(AD_UNIT.BANNER, EventSource.MEDIATION, provider).reportEvent(AdUnitEvent.SESSION_CAPPED, null, 1L)
        AdUnitEventTracker(AD_UNIT.INTERSTITIAL, EventSource.PROVIDER, provider).reportEvent(AdUnitEvent.INIT_STARTED, null, 1L)
        AdUnitEventTracker(AD_UNIT.OFFERWALL, EventSource.MEDIATION, provider).reportEvent(AdUnitEvent.LOAD_AD, null, 1L)

        assertTrue(interstitialLog.isEmpty() && rewardedLog.isEmpty() && asked.isEmpty())
    }
}
