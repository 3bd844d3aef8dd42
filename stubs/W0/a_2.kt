package W0

import android.icu.util.ULocale
import android.text.SegmentFinder
import android.text.WordSegmentFinder

/** Stands in for Compose text's word segment finder (R8 name W0.a_2): the word boundaries of the iterator's text. */
class a_2(iterator: Td.j0_2) : SegmentFinder() {
    private val words = WordSegmentFinder(iterator.b, ULocale.forLocale(iterator.c))

    override fun previousStartBoundary(offset: Int): Int = words.previousStartBoundary(offset)

    override fun previousEndBoundary(offset: Int): Int = words.previousEndBoundary(offset)

    override fun nextStartBoundary(offset: Int): Int = words.nextStartBoundary(offset)

    override fun nextEndBoundary(offset: Int): Int = words.nextEndBoundary(offset)
}
