package app.startup

import com.android.installreferrer.api.InstallReferrerStateListener
import ixvelio.app.magiccut.IxveLioApplication

/** The install-referrer connection's answer: the start-up needs nothing more, so it is closed. */
class ReferrerListener(private val app: IxveLioApplication) : InstallReferrerStateListener {

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        app.referrerClient.endConnection()
    }

    override fun onInstallReferrerServiceDisconnected() {
    }
}
