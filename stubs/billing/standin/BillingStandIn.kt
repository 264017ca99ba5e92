/*
 * Stand-in for the app-store billing service (billing is not rebuilt; see the README). It answers
 * unpaid: no active subscription, and no purchase ever succeeds. Only a test's own call to
 * setPremium changes the answer.
 */
package billing.standin

import android.app.Activity

class BillingStandIn {

    @Volatile
    private var premium = false

    /** For tests only: the answer that [activeSubscriptions] gives from now on. */
    fun setPremium(premium: Boolean) {
        this.premium = premium
    }

    suspend fun activeSubscriptions(): List<String> = if (premium) listOf(PREMIUM) else emptyList()

    /** A purchase of the plan at [planIndex]: it never succeeds here. */
    suspend fun purchase(activity: Activity, planIndex: Int): Boolean = false

    companion object {
        const val PREMIUM = "premium"
    }
}
