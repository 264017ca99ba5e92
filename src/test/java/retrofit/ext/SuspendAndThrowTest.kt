/*
 * Checks that suspendAndThrow rethrows its receiver only after suspending: a coroutine launched
 * earlier on runBlocking's single thread has already run by the time the catch sees the error.
 */
package retrofit.ext

import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

class SuspendAndThrowTest {

    @Test
    fun rethrowsInTheCallerOnlyAfterSuspending() {
        val error = IllegalStateException("lookup failed")
        var otherCoroutineRan = false
        runBlocking {
            // On runBlocking's single thread this runs only once the caller below suspends.
            launch { otherCoroutineRan = true }
            try {
                error.suspendAndThrow()
                fail("suspendAndThrow returned normally")
            } catch (e: IllegalStateException) {
                // It is the same instance, not a wrapper.
                assertSame(error, e)
                assertTrue(otherCoroutineRan)
            }
        }
    }
}
