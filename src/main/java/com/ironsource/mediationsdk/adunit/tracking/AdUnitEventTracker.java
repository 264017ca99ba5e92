/*
 * Turns ad-unit lifecycle events into numeric event ids and logs them, with merged parameters,
 * through an events manager picked by the ad unit type. The constructor fills three lookup tables
 * (interstitial, rewarded, banner) that map each AdUnitEvent to an EventIdPair, then builds six
 * handler objects that each receive this tracker. reportEvent picks the table for adUnit and takes
 * the mediation or provider column according to the tracker's fixed source. It drops the event
 * when no id results; otherwise it builds a JSONObject from provider extras overlaid with
 * call-site params and passes it to the sender.
 */
package com.ironsource.mediationsdk.adunit.tracking;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.events.EventData;
import com.ironsource.mediationsdk.events.EventsManager;
import com.ironsource.mediationsdk.events.InterstitialEventsManager;
import com.ironsource.mediationsdk.events.RewardedVideoEventsManager;

import java.util.HashMap;

import org.json.JSONObject;

public final class AdUnitEventTracker {

    /**
     * Decides both the sender and which table reportEvent consults; reportEvent only looks up
     * INTERSTITIAL, REWARDED_VIDEO and BANNER, so for any other unit, OFFERWALL included, the id
     * stays -1 and nothing is logged.
     */
    public final IronSource.AD_UNIT adUnit;
    /**
     * Chosen once in the constructor from adUnit and never replaced, so every event of this
     * tracker goes to the same manager.
     */
    public final EventsManager eventSender;
    /**
     * Fixed per tracker and passed to EventIdPair.selectId on every report, so one tracker only
     * ever emits ids from one column of its table.
     */
    public final EventSource source;

    /**
     * Not final and may be null; when set, its map for the reported event is the base layer of the
     * event's parameters, and call-site params override any key it also supplies.
     */
    public ExtraParamsProvider extraParamsProvider;

    /**
     * Filled once in the constructor; a key missing from a table, or -1 in the column selected by
     * source, both mean the event is not logged for that unit and source.
     */
    public final HashMap<AdUnitEvent, EventIdPair> interstitialEventIds;
    public final HashMap<AdUnitEvent, EventIdPair> rewardedEventIds;
    public final HashMap<AdUnitEvent, EventIdPair> bannerEventIds;

    /**
     * Created at the end of the constructor with a reference to this tracker; the fields are
     * public and not final, so they can be swapped after construction.
     */
    public PlacementHandler placementHandler;
    public ShowHandler showHandler;
    public LoadHandler loadHandler;
    public AuctionHandler auctionHandler;
    public SessionHandler sessionHandler;
    public TokenHandler tokenHandler;

    public AdUnitEventTracker(IronSource.AD_UNIT adUnit,
                              EventSource source,
                              ExtraParamsProvider extraParamsProvider) {
        this.adUnit = adUnit;
        this.source = source;
        this.extraParamsProvider = extraParamsProvider;

        // REWARDED_VIDEO and OFFERWALL use the rewarded manager; every other unit, including
        // INTERSTITIAL and BANNER, uses the interstitial manager. adUnit.equals is called on the
        // argument, so a null adUnit throws here.
        this.eventSender = adUnit.equals(IronSource.AD_UNIT.REWARDED_VIDEO) || adUnit.equals(
                IronSource.AD_UNIT.OFFERWALL) ? RewardedVideoEventsManager.getInstance() : InterstitialEventsManager.getInstance();

        // Worked example: LOAD_AD maps to (2001, 2002), so a MEDIATION tracker logs 2001 and a
        // PROVIDER tracker logs 2002. Entries such as INIT_SUCCESS with (-1, -1) are present but
        // dropped for both sources, while troubleshoot entries repeat one id in both columns so
        // they are logged whatever the source.
        interstitialEventIds = new HashMap<>();
        interstitialEventIds.put(AdUnitEvent.INIT_STARTED, new EventIdPair(82312, -1));
        interstitialEventIds.put(AdUnitEvent.INIT_ENDED, new EventIdPair(82313, -1));
        // Only the provider column is set here, so a MEDIATION tracker drops SESSION_CAPPED while
        // a PROVIDER tracker logs 2401; PLACEMENT_CAPPED on the next line is the reverse.
        interstitialEventIds.put(AdUnitEvent.SESSION_CAPPED, new EventIdPair(-1, 2401));
        interstitialEventIds.put(AdUnitEvent.PLACEMENT_CAPPED, new EventIdPair(2400, -1));
        interstitialEventIds.put(AdUnitEvent.AUCTION_REQUEST, new EventIdPair(2000, -1));
        interstitialEventIds.put(AdUnitEvent.AUCTION_SUCCESS, new EventIdPair(2301, -1));
        interstitialEventIds.put(AdUnitEvent.AUCTION_FAILED, new EventIdPair(2300, -1));
        interstitialEventIds.put(AdUnitEvent.AUCTION_REQUEST_WATERFALL, new EventIdPair(2310, -1));
        interstitialEventIds.put(AdUnitEvent.AUCTION_RESULT_WATERFALL, new EventIdPair(2311, -1));
        interstitialEventIds.put(AdUnitEvent.INIT_SUCCESS, new EventIdPair(-1, -1));
        interstitialEventIds.put(AdUnitEvent.INIT_FAILED, new EventIdPair(-1, -1));
        interstitialEventIds.put(AdUnitEvent.SHOW_AD_SUCCESS, new EventIdPair(-1, 2202));
        interstitialEventIds.put(AdUnitEvent.AD_OPENED, new EventIdPair(-1, 2005));
        interstitialEventIds.put(AdUnitEvent.AD_CLOSED, new EventIdPair(-1, 2204));
        interstitialEventIds.put(AdUnitEvent.AD_CLICKED, new EventIdPair(-1, 2006));
        interstitialEventIds.put(AdUnitEvent.LOAD_AD, new EventIdPair(2001, 2002));
        interstitialEventIds.put(AdUnitEvent.LOAD_AD_SUCCESS, new EventIdPair(2004, 2003));
        interstitialEventIds.put(AdUnitEvent.LOAD_AD_FAILED_WITH_REASON, new EventIdPair(2110, 2200));
        interstitialEventIds.put(AdUnitEvent.LOAD_AD_NO_FILL, new EventIdPair(-1, 2213));
        interstitialEventIds.put(AdUnitEvent.SHOW_AD, new EventIdPair(2100, 2201));
        interstitialEventIds.put(AdUnitEvent.SHOW_AD_FAILED, new EventIdPair(2111, 2203));
        interstitialEventIds.put(AdUnitEvent.AD_UNIT_CAPPED, new EventIdPair(2303, -1));
        interstitialEventIds.put(AdUnitEvent.COLLECT_TOKEN, new EventIdPair(2320, -1));
        interstitialEventIds.put(AdUnitEvent.COLLECT_TOKENS_COMPLETED, new EventIdPair(2321, -1));
        interstitialEventIds.put(AdUnitEvent.COLLECT_TOKENS_FAILED, new EventIdPair(2322, -1));
        interstitialEventIds.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN, new EventIdPair(2020, -1));
        interstitialEventIds.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN_SUCCESS, new EventIdPair(2021, -1));
        interstitialEventIds.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN_FAILED, new EventIdPair(2022, -1));
        interstitialEventIds.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN_TIMED_OUT, new EventIdPair(2023, -1));
        interstitialEventIds.put(AdUnitEvent.TROUBLESHOOT_PROVIDER_SETTINGS_MISSING, new EventIdPair(82040, 82040));
        interstitialEventIds.put(AdUnitEvent.TROUBLESHOOT_BIDDING_DATA_MISSING, new EventIdPair(82041, 82041));
        interstitialEventIds.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_INIT_SUCCESS, new EventIdPair(82050, 82050));
        interstitialEventIds.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_INIT_FAILED, new EventIdPair(82051, 82051));
        interstitialEventIds.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_AUCTION_SUCCESS, new EventIdPair(82060, 82060));
        interstitialEventIds.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_AUCTION_FAILED, new EventIdPair(82061, 82061));
        interstitialEventIds.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_LOAD_SUCCESS, new EventIdPair(82070, 82070));
        interstitialEventIds.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_LOAD_FAILED, new EventIdPair(82071, 82071));
        interstitialEventIds.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_SHOW_FAILED, new EventIdPair(82074, 82074));
        interstitialEventIds.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_CLOSED, new EventIdPair(82075, 82075));
        interstitialEventIds.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_TIMEOUT, new EventIdPair(82073, 82073));
        interstitialEventIds.put(AdUnitEvent.TROUBLESHOOT_INTERNAL_ERROR, new EventIdPair(82072, 82072));
        interstitialEventIds.put(AdUnitEvent.TROUBLESHOOT_ADAPTER_REPOSITORY_INTERNAL_ERROR, new EventIdPair(88001, 88001));
        interstitialEventIds.put(AdUnitEvent.TROUBLESHOOT_AUCTION_SUCCESSFUL_RECOVERY_ERROR, new EventIdPair(88002, 88002));
        // Provider column is -1, so unlike the other troubleshoot entries this one is logged only
        // by a MEDIATION tracker.
        interstitialEventIds.put(AdUnitEvent.TROUBLESHOOT_NOTIFICATION_ERROR, new EventIdPair(82317, -1));

        // Holds keys the other tables lack, such as AD_REWARDED, AD_VISIBLE, SHOW_AD_CHANCE and
        // the availability-change pair, and lacks keys they have, such as RELOAD_AD or
        // TROUBLESHOOT_AUCTION_SUCCESSFUL_RECOVERY_ERROR, which a rewarded tracker therefore
        // drops.
        rewardedEventIds = new HashMap<>();
        rewardedEventIds.put(AdUnitEvent.INIT_STARTED, new EventIdPair(81312, -1));
        rewardedEventIds.put(AdUnitEvent.INIT_ENDED, new EventIdPair(81313, -1));
        rewardedEventIds.put(AdUnitEvent.SESSION_CAPPED, new EventIdPair(-1, 1401));
        rewardedEventIds.put(AdUnitEvent.PLACEMENT_CAPPED, new EventIdPair(1400, -1));
        rewardedEventIds.put(AdUnitEvent.AUCTION_REQUEST, new EventIdPair(1300, -1));
        rewardedEventIds.put(AdUnitEvent.AUCTION_SUCCESS, new EventIdPair(1302, -1));
        rewardedEventIds.put(AdUnitEvent.AUCTION_FAILED, new EventIdPair(1301, -1));
        rewardedEventIds.put(AdUnitEvent.AUCTION_REQUEST_WATERFALL, new EventIdPair(1310, -1));
        rewardedEventIds.put(AdUnitEvent.AUCTION_RESULT_WATERFALL, new EventIdPair(1311, -1));
        rewardedEventIds.put(AdUnitEvent.INIT_SUCCESS, new EventIdPair(-1, -1));
        rewardedEventIds.put(AdUnitEvent.INIT_FAILED, new EventIdPair(-1, -1));
        rewardedEventIds.put(AdUnitEvent.AD_VISIBLE, new EventIdPair(-1, 1206));
        rewardedEventIds.put(AdUnitEvent.AD_OPENED, new EventIdPair(-1, 1005));
        rewardedEventIds.put(AdUnitEvent.AD_CLOSED, new EventIdPair(-1, 1203));
        rewardedEventIds.put(AdUnitEvent.AD_STARTED, new EventIdPair(-1, 1204));
        rewardedEventIds.put(AdUnitEvent.AD_ENDED, new EventIdPair(-1, 1205));
        rewardedEventIds.put(AdUnitEvent.AD_CLICKED, new EventIdPair(-1, 1006));
        rewardedEventIds.put(AdUnitEvent.AD_REWARDED, new EventIdPair(-1, 1010));
        // Both columns are set, so availability changes are logged by mediation and provider
        // trackers alike: true gives 1111 or 1207, false gives 1112 or 1208.
        rewardedEventIds.put(AdUnitEvent.AD_AVAILABILITY_CHANGED_TRUE, new EventIdPair(1111, 1207));
        rewardedEventIds.put(AdUnitEvent.AD_AVAILABILITY_CHANGED_FALSE, new EventIdPair(1112, 1208));
        rewardedEventIds.put(AdUnitEvent.LOAD_AD, new EventIdPair(1000, 1001));
        rewardedEventIds.put(AdUnitEvent.LOAD_AD_SUCCESS, new EventIdPair(1003, 1002));
        rewardedEventIds.put(AdUnitEvent.LOAD_AD_FAILED, new EventIdPair(-1, 1200));
        rewardedEventIds.put(AdUnitEvent.LOAD_AD_FAILED_WITH_REASON, new EventIdPair(1220, 1212));
        rewardedEventIds.put(AdUnitEvent.LOAD_AD_NO_FILL, new EventIdPair(-1, 1213));
        rewardedEventIds.put(AdUnitEvent.SHOW_AD, new EventIdPair(1100, 1201));
        rewardedEventIds.put(AdUnitEvent.SHOW_AD_CHANCE, new EventIdPair(-1, 1209));
        rewardedEventIds.put(AdUnitEvent.SHOW_AD_FAILED, new EventIdPair(1113, 1202));
        rewardedEventIds.put(AdUnitEvent.AD_UNIT_CAPPED, new EventIdPair(1303, -1));
        rewardedEventIds.put(AdUnitEvent.COLLECT_TOKEN, new EventIdPair(1320, -1));
        rewardedEventIds.put(AdUnitEvent.COLLECT_TOKENS_COMPLETED, new EventIdPair(1321, -1));
        rewardedEventIds.put(AdUnitEvent.COLLECT_TOKENS_FAILED, new EventIdPair(1322, -1));
        rewardedEventIds.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN, new EventIdPair(1020, -1));
        // Unlike the interstitial table, instance token success, failure and timeout carry the
        // same id in both columns here, so a PROVIDER tracker logs them too.
        rewardedEventIds.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN_SUCCESS, new EventIdPair(1021, 1021));
        rewardedEventIds.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN_FAILED, new EventIdPair(1022, 1022));
        rewardedEventIds.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN_TIMED_OUT, new EventIdPair(1023, 1023));
        rewardedEventIds.put(AdUnitEvent.TROUBLESHOOT_PROVIDER_SETTINGS_MISSING, new EventIdPair(81040, 81040));
        rewardedEventIds.put(AdUnitEvent.TROUBLESHOOT_BIDDING_DATA_MISSING, new EventIdPair(81041, 81041));
        rewardedEventIds.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_INIT_SUCCESS, new EventIdPair(81050, 81050));
        rewardedEventIds.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_INIT_FAILED, new EventIdPair(81051, 81051));
        rewardedEventIds.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_AUCTION_SUCCESS, new EventIdPair(81060, 81060));
        rewardedEventIds.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_AUCTION_FAILED, new EventIdPair(81061, 81061));
        rewardedEventIds.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_LOAD_SUCCESS, new EventIdPair(81070, 81070));
        rewardedEventIds.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_LOAD_FAILED, new EventIdPair(81071, 81071));
        rewardedEventIds.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_SHOW_FAILED, new EventIdPair(81074, 81074));
        rewardedEventIds.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_CLOSED, new EventIdPair(81075, 81075));
        rewardedEventIds.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_TIMEOUT, new EventIdPair(81073, 81073));
        rewardedEventIds.put(AdUnitEvent.TROUBLESHOOT_LOAD_FAILED, new EventIdPair(81001, 81001));
        rewardedEventIds.put(AdUnitEvent.TROUBLESHOOT_INTERNAL_ERROR, new EventIdPair(81072, 81072));
        // 88001 appears with the same value in all three tables, so for this event the id alone
        // does not tell which ad unit reported it.
        rewardedEventIds.put(AdUnitEvent.TROUBLESHOOT_ADAPTER_REPOSITORY_INTERNAL_ERROR, new EventIdPair(88001, 88001));
        rewardedEventIds.put(AdUnitEvent.TROUBLESHOOTING_WATERFALL_OVERHEAD, new EventIdPair(81318, 81318));
        rewardedEventIds.put(AdUnitEvent.TROUBLESHOOT_NOTIFICATION_ERROR, new EventIdPair(81317, -1));
        rewardedEventIds.put(AdUnitEvent.TROUBLESHOOT_AD_EXPIRED, new EventIdPair(81323, 81323));

        // Has no SESSION_CAPPED key, so that event is dropped for banners; it adds reload,
        // destroy, skip-reload and screen events. Example: RELOAD_AD_NO_FILL is (-1, 3307), so a
        // MEDIATION tracker drops it and a PROVIDER tracker logs 3307.
        bannerEventIds = new HashMap<>();
        bannerEventIds.put(AdUnitEvent.INIT_STARTED, new EventIdPair(83312, -1));
        bannerEventIds.put(AdUnitEvent.INIT_ENDED, new EventIdPair(83313, -1));
        bannerEventIds.put(AdUnitEvent.PLACEMENT_CAPPED, new EventIdPair(3400, -1));
        bannerEventIds.put(AdUnitEvent.AUCTION_REQUEST, new EventIdPair(3500, -1));
        bannerEventIds.put(AdUnitEvent.AUCTION_SUCCESS, new EventIdPair(3502, -1));
        bannerEventIds.put(AdUnitEvent.AUCTION_FAILED, new EventIdPair(3501, -1));
        bannerEventIds.put(AdUnitEvent.AUCTION_REQUEST_WATERFALL, new EventIdPair(3510, -1));
        bannerEventIds.put(AdUnitEvent.AUCTION_RESULT_WATERFALL, new EventIdPair(3511, -1));
        bannerEventIds.put(AdUnitEvent.INIT_SUCCESS, new EventIdPair(-1, -1));
        bannerEventIds.put(AdUnitEvent.INIT_FAILED, new EventIdPair(-1, -1));
        bannerEventIds.put(AdUnitEvent.AD_OPENED, new EventIdPair(3119, 3009));
        bannerEventIds.put(AdUnitEvent.AD_CLICKED, new EventIdPair(3112, 3008));
        bannerEventIds.put(AdUnitEvent.LOAD_AD, new EventIdPair(3001, 3002));
        bannerEventIds.put(AdUnitEvent.RELOAD_AD, new EventIdPair(3011, 3012));
        bannerEventIds.put(AdUnitEvent.LOAD_AD_SUCCESS, new EventIdPair(3110, 3005));
        bannerEventIds.put(AdUnitEvent.RELOAD_AD_SUCCESS, new EventIdPair(3116, 3015));
        bannerEventIds.put(AdUnitEvent.LOAD_AD_FAILED_WITH_REASON, new EventIdPair(3111, 3300));
        bannerEventIds.put(AdUnitEvent.RELOAD_AD_FAILED_WITH_REASON, new EventIdPair(3201, 3301));
        bannerEventIds.put(AdUnitEvent.LOAD_AD_NO_FILL, new EventIdPair(-1, 3306));
        bannerEventIds.put(AdUnitEvent.RELOAD_AD_NO_FILL, new EventIdPair(-1, 3307));
        bannerEventIds.put(AdUnitEvent.AD_UNIT_CAPPED, new EventIdPair(3506, -1));
        bannerEventIds.put(AdUnitEvent.COLLECT_TOKEN, new EventIdPair(3520, -1));
        bannerEventIds.put(AdUnitEvent.COLLECT_TOKENS_COMPLETED, new EventIdPair(3521, -1));
        bannerEventIds.put(AdUnitEvent.COLLECT_TOKENS_FAILED, new EventIdPair(3522, -1));
        bannerEventIds.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN, new EventIdPair(3020, -1));
        bannerEventIds.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN_SUCCESS, new EventIdPair(3021, 3021));
        bannerEventIds.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN_FAILED, new EventIdPair(3022, 3022));
        bannerEventIds.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN_TIMED_OUT, new EventIdPair(3023, 3023));
        bannerEventIds.put(AdUnitEvent.DESTROY_AD, new EventIdPair(3100, 3305));
        bannerEventIds.put(AdUnitEvent.SKIP_RELOAD_AD, new EventIdPair(3200, -1));
        bannerEventIds.put(AdUnitEvent.AD_LEFT_APPLICATION, new EventIdPair(3115, 3304));
        bannerEventIds.put(AdUnitEvent.AD_PRESENT_SCREEN, new EventIdPair(3113, 3302));
        bannerEventIds.put(AdUnitEvent.AD_DISMISS_SCREEN, new EventIdPair(3114, 3303));
        bannerEventIds.put(AdUnitEvent.TROUBLESHOOT_PROVIDER_SETTINGS_MISSING, new EventIdPair(83040, 83040));
        bannerEventIds.put(AdUnitEvent.TROUBLESHOOT_BIDDING_DATA_MISSING, new EventIdPair(83041, 83041));
        bannerEventIds.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_INIT_SUCCESS, new EventIdPair(83050, 83050));
        bannerEventIds.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_INIT_FAILED, new EventIdPair(83051, 83051));
        bannerEventIds.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_AUCTION_SUCCESS, new EventIdPair(83060, 83060));
        bannerEventIds.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_AUCTION_FAILED, new EventIdPair(83061, 83061));
        bannerEventIds.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_LOAD_SUCCESS, new EventIdPair(83070, 83070));
        bannerEventIds.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_LOAD_FAILED, new EventIdPair(83071, 83071));
        bannerEventIds.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_RELOAD_SUCCESS, new EventIdPair(83074, 83074));
        bannerEventIds.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_RELOAD_FAILED, new EventIdPair(83075, 83075));
        bannerEventIds.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_TIMEOUT, new EventIdPair(83073, 83073));
        bannerEventIds.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_OPENED, new EventIdPair(83076, 83076));
        bannerEventIds.put(AdUnitEvent.TROUBLESHOOT_INTERNAL_ERROR, new EventIdPair(83072, 83072));
        bannerEventIds.put(AdUnitEvent.TROUBLESHOOT_ADAPTER_REPOSITORY_INTERNAL_ERROR, new EventIdPair(88001, 88001));
        bannerEventIds.put(AdUnitEvent.TROUBLESHOOT_AUCTION_SUCCESSFUL_RECOVERY_ERROR, new EventIdPair(88002, 88002));
        bannerEventIds.put(AdUnitEvent.TROUBLESHOOT_NOTIFICATION_ERROR, new EventIdPair(83317, -1));

        // Runs after every field above is assigned, so each handler receives a tracker whose
        // sender, source and tables are already in place.
        sessionHandler = new SessionHandler(this);
        placementHandler = new PlacementHandler(this);
        auctionHandler = new AuctionHandler(this);
        loadHandler = new LoadHandler(this);
        showHandler = new ShowHandler(this);
        tokenHandler = new TokenHandler(this);
    }

    /**
     * Resolves the id from the table for adUnit and the column for source, then merges extras and
     * logs one EventData carrying the given timestamp unchanged; params may be null or empty.
     */
    public final void reportEvent(AdUnitEvent event, HashMap<String, Object> params, long timestamp) {
        // Starts at -1 so that a missing table entry, a -1 column, or an exception during lookup
        // all end in the same early return.
        int eventId = -1;
        try {
            EventIdPair eventIdPair = null;
            // Only the branch whose unit equals adUnit can succeed; when that table lacks the
            // event, the later branches test other units, which cannot match, so the pair stays
            // null.
            if (IronSource.AD_UNIT.INTERSTITIAL.equals(adUnit) && interstitialEventIds.containsKey(event)) {
                eventIdPair = interstitialEventIds.get(event);
            } else if (IronSource.AD_UNIT.REWARDED_VIDEO.equals(adUnit) && rewardedEventIds.containsKey(event)) {
                eventIdPair = rewardedEventIds.get(event);
            } else if (IronSource.AD_UNIT.BANNER.equals(adUnit) && bannerEventIds.containsKey(event)) {
                eventIdPair = bannerEventIds.get(event);
            }
            // A null pair leaves eventId at -1; a found pair can still yield -1 when the selected
            // column holds it.
            if(eventIdPair != null) {
                eventId = eventIdPair.selectId(source);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        // -1 covers both an unmapped event and a mapped one with no id for this source.
        if (-1 == eventId) {
            return; // no event found
        }
        // A new map is built per call, so merging never writes into the provider's map or the
        // caller's params.
        HashMap<String, Object> extraParams = new HashMap<String, Object>();
        if (extraParamsProvider != null) {
            // Provider extras go in first and params second, so on a shared key the caller wins.
            // Example: provider gives {"reason": "a"} and params give {"reason": "b"}, so the JSON
            // holds "b".
            extraParams.putAll(extraParamsProvider.getExtraParams(event));
        }
        // Null or empty params add nothing, leaving only the provider extras, or an empty object
        // when no provider is set.
        if (params != null && !params.isEmpty()) {
            extraParams.putAll(params);
        }
        // The merged map becomes the JSON payload; the id is the one chosen above and the
        // timestamp is passed through as received.
        EventData eventData = new EventData(eventId, timestamp, new JSONObject(extraParams));
        eventSender.log(eventData);
    }

    /**
     * Pairs the id used when the tracker reports as mediation with the id used when it reports as
     * provider; -1 in either slot marks that source as having no event.
     */
    public static final class EventIdPair {
        public final int mediationId;
        public final int providerId;

        public EventIdPair(int mediationId, int providerId) {
            this.mediationId = mediationId;
            this.providerId = providerId;
        }

        /**
         * Compares from the constant side, so only MEDIATION yields mediationId; PROVIDER and a
         * null source both yield providerId.
         */
        public final int selectId(EventSource source) {
            return EventSource.MEDIATION.equals(source) ? mediationId : providerId;
        }
    }

    /**
     * Picks the column of EventIdPair used for every event of a tracker; it is set once through
     * the constructor and the field holding it is final.
     */
    public enum EventSource {
        MEDIATION,
        PROVIDER
    }
}
