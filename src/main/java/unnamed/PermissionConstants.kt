/*
 * Holds a shared array naming the camera and storage-write Android permissions.
 */
package unnamed

object PermissionConstants {
    /**
     * Java code reads this as a static field, not through a getter.
     */
    @JvmField
    val permissions = arrayOf(
        "android.permission.CAMERA",
        "android.permission.WRITE_EXTERNAL_STORAGE"
    )
}
