package ixvelio.app.magiccut.network.model

/** The outcome of a network call: its data, or the exception that stopped it. */
sealed class CustomResult<out T> {
    data class Success<out T>(val data: T) : CustomResult<T>()
    data class Error(val exception: Exception) : CustomResult<Nothing>()
}
