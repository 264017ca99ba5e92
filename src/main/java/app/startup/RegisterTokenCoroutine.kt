/*
 * Looks up IP info through the app's repository and, on success, saves its country in the
 * "snap_edit" preferences under COUNTRY_CODE. It then starts the referrer client connection
 * whether or not the lookup succeeded.
 */
package app.startup

import android.content.Context
import app.network.safeApiCall
import ixvelio.app.magiccut.IxveLioApplication
import ixvelio.app.magiccut.network.model.CustomResult

suspend fun checkInfoAndRegisterToken(app: IxveLioApplication) {
    val result = safeApiCall { app.repository.getIpInfo() }
    if (result is CustomResult.Success) {
        IxveLioApplication
            .getInstance()
            .getSharedPreferences(
                "snap_edit",
                Context.MODE_PRIVATE
            )
            .edit()
            .putString("COUNTRY_CODE", result.data.country)
            .apply()
    }
    app.referrerClient.startConnection(
        ReferrerListener(app)
    )
}
