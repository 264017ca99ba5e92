package app.repository

import api.ApiCall
import ixvelio.app.magiccut.network.model.IpInfo

/** The app's data from the network. */
class AppRepository(private val apiCall: ApiCall) {

    suspend fun getIpInfo(): IpInfo = apiCall.getIpInfo()
}
