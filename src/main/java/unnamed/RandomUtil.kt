package unnamed

import kotlin.random.Random
import kotlin.ranges.random

object RandomUtil {
    /** A number from the range, both ends included (Kotlin's own `random`). */
    @JvmStatic
    fun randomInRange(range: NumberRange, random: Random): Int = range.random(random)
}
