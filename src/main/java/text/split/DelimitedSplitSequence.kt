/*
 * A lazy sequence of the index ranges between delimiter matches, where the finder returns each
 * match's start and length from a search position. The iterator computes one range ahead on
 * demand, and state marks whether that range is pending, ready or finished. A positive limit caps
 * the number of ranges, with the last one covering the rest of the input. A zero-length match
 * moves the search on by one so that the same spot is not matched again.
 */
package text.split

import java.util.NoSuchElementException

class DelimitedSplitSequence(
    private val input: CharSequence,
    private val startIndex: Int,
    private val limit: Int,
    private val finder: (CharSequence, Int) -> Pair<Int, Int>?,
) : Sequence<IntRange> {

    override fun iterator(): Iterator<IntRange> = object : Iterator<IntRange> {

        var nextRange: IntRange? = null
            // -1 means unknown, 0 means done, 1 means next is available
        var state: Int = -1
        var matchCount = 0
        // Out-of-range start indexes are clamped, so -3 becomes 0.
        var currentIndex = startIndex.coerceIn(0, input.length)
        var searchFrom = currentIndex

        fun computeNext() {
            val searchFrom = searchFrom
            if (searchFrom < 0) {
                this.state = 0
                this.nextRange = null
                return
            }
            // With limit 2, the second call takes this branch and returns everything from
            // currentIndex to the end.
            if (limit > 0 && ++matchCount >= limit || searchFrom > input.length) {
                this.nextRange = currentIndex..input.lastIndex
                this.searchFrom = -1
                this.state = 1
                return
            }
            val (matchIndex, matchLength) = finder(input, searchFrom) ?: run {
                this.nextRange = currentIndex..input.lastIndex
                this.searchFrom = -1
                this.state = 1
                return
            }
            nextRange = currentIndex until matchIndex
            currentIndex = matchIndex + matchLength
            this.searchFrom = currentIndex + (if (matchLength == 0) 1 else 0)
            state = 1
        }

        override fun next(): IntRange {
            if (state == -1)
                computeNext()
            if (state == 0)
                throw NoSuchElementException()
            val result = nextRange!!
            nextRange = null
            state = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (state == -1)
                computeNext()
            return state == 1
        }
    }
}
