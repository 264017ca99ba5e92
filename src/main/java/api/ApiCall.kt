package api

import ixvelio.app.magiccut.network.model.IpInfo
import retrofit2.http.GET

/** The app's web API (Retrofit); its base URL is the `api_base_url` setting. */
interface ApiCall {

    /** Where the caller's address is: answered by the IP-information service. */
    @GET("json")
    suspend fun getIpInfo(): IpInfo
}
