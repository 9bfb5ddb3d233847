/*
 * As a fun interface, it can be given as a Kotlin lambda over onResult.
 */
package unnamed

/**
 * The user's choice in a privacy consent dialog: true when agreed, false when not.
 */
fun interface PrivacyCallback {
    fun onResult(agree: Boolean)
}
