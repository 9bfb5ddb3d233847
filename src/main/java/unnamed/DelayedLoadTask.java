package unnamed;

/**
 * 广告位重新加载任务
 */
public final class DelayedLoadTask
        implements Runnable {

    public final HighEcpmPositionManager manager;
    public final String position;
    public final int retryCount;

    public DelayedLoadTask(HighEcpmPositionManager manager, String position, int retryCount) {
        this.manager = manager;
        this.position = position;
        this.retryCount = retryCount;
    }

    @Override
    public final void run() {
        int attempts = retryCount;
        manager.syncLoading.remove(position);
        if (((AdCacheImpl) AdCacheManager.getInstance()).hasCache(position)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            attempts++;
            manager.loadRetries.put(position, attempts);
            int i = 0;
            for (int j = 0; j < 10; j++) {}
            manager.preloadPosition(position);
            for (; i < 10; i++) {}
        }
    }
}
