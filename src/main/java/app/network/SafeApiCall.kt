package app.network

import ixvelio.app.magiccut.network.model.CustomResult
import kotlinx.coroutines.CancellationException

/** Runs a network call and turns its failure into [CustomResult.Error]. */
suspend fun <T> safeApiCall(call: suspend () -> T): CustomResult<T> =
    try {
        CustomResult.Success(call())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        CustomResult.Error(e)
    }
