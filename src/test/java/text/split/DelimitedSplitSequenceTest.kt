/*
 * Tests DelimitedSplitSequence with a finder that returns the next delimiter's start and length,
 * or null; the pieces are ranges cut from the input.
 */
package text.split

import org.junit.Assert.assertEquals
import org.junit.Test

class DelimitedSplitSequenceTest {

    private fun commas(input: String, limit: Int = 0) =
        DelimitedSplitSequence(input, 0, limit) { s, from ->
            s.indexOf(',', from).takeIf { it >= 0 }?.let { it to 1 }
        }.map { input.substring(it) }.toList()

    @Test
    fun splitsBetweenDelimitersAndStopsAtTheLimit() {
        assertEquals(listOf("a", "b", "", "c"), commas("a,b,,c"))
        // A limit of 2 leaves the rest, delimiters included, in the last piece; 0 means no limit.
        assertEquals(listOf("a", "b,,c"), commas("a,b,,c", limit = 2))
        assertEquals(listOf("abc"), commas("abc"))
    }

    @Test
    fun emptyMatchesMoveOnInsteadOfRepeating() {
        val input = "ab"
        val ranges = DelimitedSplitSequence(input, 0, 0) { s, from ->
            if (from <= s.length) from to 0 else null
        }.map { input.substring(it) }.toList()
        assertEquals(listOf("", "a", "b", ""), ranges)
    }
}
