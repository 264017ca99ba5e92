package events

import android.os.Bundle
import analytics.AnalyticsTracker
import com.google.android.gms.internal.measurement.w2_2

/** The editor screen was opened. */
class EditorOpenEvent private constructor(private val tracking: w2_2) {

    fun log() {
        AnalyticsTracker.analytics().a.b(null, "TEMPLATE_EDITOR_OPEN", Bundle(), false)
    }

    companion object {
        fun create(tracking: w2_2) = EditorOpenEvent(tracking)
    }
}
