package retrofit.ext

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException

suspend fun Exception.suspendAndThrow() {
    // Always suspends and never returns normally. The exception is rethrown in the caller only
    // when it resumes.
    suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
        Dispatchers.Default.dispatch(continuation.context) {
            // Resumes on Dispatchers.Default, then through the continuation's own dispatcher, so
            // the throw never happens synchronously inside this call.
            continuation.intercepted().resumeWithException(this@suspendAndThrow)
        }
        // Báo cho kotlinc biết rằng coroutine này KHÔNG BAO GIỜ hoàn tất trả về,
        // nó luôn dừng lại cho tới khi hàm resumeWithException được gọi.
        COROUTINE_SUSPENDED
    }
}
