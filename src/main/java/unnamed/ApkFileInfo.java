/*
 * Records the size in bytes of a package file.
 */
package unnamed;

import java.io.File;

/** An installation package found on the device. */
public class ApkFileInfo {
    private final long size;

    public ApkFileInfo(File file) {
        // Read once when the object is built; a missing file gives 0.
        this.size = file.length();
    }

    public long getSize() {
        return size;
    }
}
