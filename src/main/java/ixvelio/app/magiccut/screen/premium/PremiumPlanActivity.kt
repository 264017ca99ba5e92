/*
 * The plans screen builds its layout in code: a title, a buy button and a close button. Buy starts
 * a coroutine that asks the injected SubscriptionRepository to purchase plan DEFAULT_INDEX. If
 * that returns true, the screen sets RESULT_OK and finishes; if false, it shows a toast and stays
 * open. Close finishes without setting a result, so the caller sees a cancel.
 */
package ixvelio.app.magiccut.screen.premium

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.repository.SubscriptionRepository
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * The plans screen: buying goes through the billing service and, only when the purchase went
 * through, the screen finishes with RESULT_OK.
 */
class PremiumPlanActivity : AppCompatActivity() {

    /**
     * Injected by Koin on first use.
     */
    private val subscriptionRepository: SubscriptionRepository by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Converts 16 dp to pixels; at a density of 2.75 this gives 44.
        val padding = (16 * resources.displayMetrics.density).toInt()
        val layout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        layout.addView(TextView(this).apply { setText(R.string.premium_title) })
        layout.addView(Button(this).apply {
            id = R.id.premium_buy
            setText(R.string.premium_buy)
            setOnClickListener { buy() }
        })
        layout.addView(Button(this).apply {
            id = R.id.premium_close
            setText(R.string.premium_close)
            // No setResult here, so the default RESULT_CANCELED goes back to the caller.
            setOnClickListener { finish() }
        })
        setContentView(layout)
    }

    private fun buy() {
        // lifecycleScope cancels the coroutine when the activity is destroyed, so a late answer
        // does not touch a finished screen.
        lifecycleScope.launch {
            if (subscriptionRepository.purchase(this@PremiumPlanActivity, DEFAULT_INDEX)) {
                setResult(RESULT_OK)
                finish()
            } else {
                Toast.makeText(this@PremiumPlanActivity, R.string.premium_purchase_failed, Toast.LENGTH_SHORT).show()
            }
        }
    }

    object IntentBuilder {
        /** [from] names the place that opens the plans. */
        @JvmStatic
        fun build(context: Context, from: String): Intent =
            Intent(context, PremiumPlanActivity::class.java).putExtra(EXTRA_FROM, from)
    }

    companion object {
        /** The plan bought by default. */
        const val DEFAULT_INDEX = 0
        /**
         * Written by IntentBuilder; this class does not read it.
         */
        const val EXTRA_FROM = "from"
    }
}
