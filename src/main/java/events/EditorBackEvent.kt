package events

import android.os.Bundle
import analytics.AnalyticsTracker
import views.ViewHelper

/** Back was pressed on the editor screen. */
class EditorBackEvent private constructor(private val tracking: ViewHelper) {

    fun log() {
        AnalyticsTracker.analytics().recorder.logEvent(null, "TEMPLATE_EDITOR_CLICK_BACK", Bundle(), false)
    }

    companion object {
        fun create(tracking: ViewHelper) = EditorBackEvent(tracking)
    }
}
