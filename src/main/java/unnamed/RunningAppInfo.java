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

    public int status;

    public long getCacheSize() {
        long cacheSize = this.cacheSize;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return cacheSize;
    }

    public void setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
        SizeFormatter.formatSize(cacheSize);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public int getStatus() {
        int status = this.status;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return status;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
