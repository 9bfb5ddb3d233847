package unnamed

/** A closed range of whole numbers, as Kotlin's own. */
typealias NumberRange = IntRange
