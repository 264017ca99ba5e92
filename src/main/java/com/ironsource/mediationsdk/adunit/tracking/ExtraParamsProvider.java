package com.ironsource.mediationsdk.adunit.tracking;

import java.util.Map;

/**
 * Supplies the parameters that every report of an event carries; the caller's own parameters
 * replace them key by key.
 */
public interface ExtraParamsProvider {
    Map<String, Object> getExtraParams(AdUnitEvent event);
}
