package ixvelio.app.magiccut.repository

import android.app.Activity
import billing.standin.BillingStandIn

/** The user's subscription, as the billing service tells it. */
class SubscriptionRepository(private val billing: BillingStandIn) {

    suspend fun isPremium(): Boolean = billing.activeSubscriptions().isNotEmpty()

    /** Buys the plan at [planIndex]; true only when the purchase went through. */
    suspend fun purchase(activity: Activity, planIndex: Int): Boolean = billing.purchase(activity, planIndex)
}
