package events

import android.os.Bundle
import analytics.AnalyticsTracker
import com.google.android.gms.internal.measurement.w2_2

/** Back was pressed on the editor screen. */
class EditorBackEvent private constructor(private val tracking: w2_2) {

    fun log() {
        AnalyticsTracker.analytics().a.b(null, "TEMPLATE_EDITOR_CLICK_BACK", Bundle(), false)
    }

    companion object {
        fun create(tracking: w2_2) = EditorBackEvent(tracking)
    }
}
