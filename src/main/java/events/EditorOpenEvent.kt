package events

import android.os.Bundle
import analytics.AnalyticsTracker
import views.ViewHelper

/** The editor screen was opened. */
class EditorOpenEvent private constructor(private val tracking: ViewHelper) {

    fun log() {
        AnalyticsTracker.analytics().recorder.logEvent(null, "TEMPLATE_EDITOR_OPEN", Bundle(), false)
    }

    companion object {
        fun create(tracking: ViewHelper) = EditorOpenEvent(tracking)
    }
}
