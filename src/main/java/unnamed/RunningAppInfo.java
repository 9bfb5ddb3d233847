/*
 * Mutable holder for one app's package name, PackageInfo, selection flag, cache size in bytes and
 * status.
 */
package unnamed;

import android.content.pm.PackageInfo;

public class RunningAppInfo {
    /**
     * 包名
     **/
    public String packageName;
    /**
     * 包信息
     **/
    public PackageInfo packageInfo;
    /**
     * 是否选中
     **/
    public boolean selected;
    /**
     * 缓存字节数
     **/
    public long cacheSize;

    /**
     * There is no setter for status here, so it is written through the public field.
     */
    public int status;

    public long getCacheSize() {
        long cacheSize = this.cacheSize;
        return cacheSize;
    }

    public void setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
        // The formatted size is computed and not kept; only the byte count is stored.
        SizeFormatter.formatSize(cacheSize);
    }

    public int getStatus() {
        int status = this.status;
        return status;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
