/*
 * Robolectric tests of the application's start-up. Start-up looks up the device's country at the
 * api_base_url address, keeps it under COUNTRY_CODE in the snap_edit preferences, and connects to
 * the store's install-referrer service. The first test answers the look-up from a local
 * IpInfoServer; the second starts none, so a country saved beforehand must survive. Both tests
 * wait in awaitReferrerConnection, which makes the referrer service resolvable and then idles the
 * main looper.
 */
package ixvelio.app.magiccut

import android.content.ComponentName
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import ipinfo.IpInfoServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.nio.file.Paths

@RunWith(RobolectricTestRunner::class)
class StartupLookupTest {

    private val app = RuntimeEnvironment.getApplication() as IxveLioApplication
    private val prefs = app.getSharedPreferences("snap_edit", Context.MODE_PRIVATE)

    @Test
    fun startUpStoresTheCountryTheServerGivesAndConnectsTheReferrer() {
        val port = Uri.parse(app.getString(R.string.api_base_url)).port
        // DEFAULT_TABLE is a relative path, so these tests must run from the project root.
        val server = IpInfoServer.start(port, Paths.get(IpInfoServer.DEFAULT_TABLE))
        try {
            awaitReferrerConnection()
        } finally {
            // Stopped even when the wait fails, so the port is free for the next test.
            server.stop(0)
        }
        // 127.0.0.1 falls in the table's loopback range
        assertEquals("ZZ", prefs.getString("COUNTRY_CODE", null))
    }

    @Test
    fun failedLookUpKeepsTheEarlierCountryAndStillConnectsTheReferrer() {
        // commit writes synchronously, so the value is stored before the looper is idled.
        prefs.edit().putString("COUNTRY_CODE", "DE").commit()
        awaitReferrerConnection()
        assertEquals("DE", prefs.getString("COUNTRY_CODE", null))
    }

    /** Idles the main looper, where the start-up runs, until it has asked for the referrer service. */
    private fun awaitReferrerConnection() {
        val store = "com.android.vending"
        val service = ComponentName(store, "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        val packageManager = shadowOf(app.packageManager)
        packageManager.installPackage(PackageInfo().apply { packageName = store; @Suppress("DEPRECATION") run { versionCode = 80837300 } })
        packageManager.addServiceIfNotPresent(service)
        packageManager.addIntentFilterForService(service, IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"))
        val shadowApp = shadowOf(app)
        val deadline = System.currentTimeMillis() + 10_000
        // unboundServiceConnections fills only when the app unbinds a connection, so the loop ends
        // once the referrer client is done or ten seconds pass; the sleep gives other threads time
        // to post to the looper.
        while (shadowApp.unboundServiceConnections.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(shadowApp.unboundServiceConnections.isNotEmpty())
    }
}
