/*
 * Taking the Random as a parameter lets a caller pass a seeded one for repeatable picks.
 */
package unnamed

import kotlin.random.Random

object RandomUtil {
    /** A number from the range, both ends included (Kotlin's own `random`). */
    @JvmStatic
    fun randomInRange(range: IntRange, random: Random): Int = range.random(random)
}
