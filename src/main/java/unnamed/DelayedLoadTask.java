/*
 * Retry step for loading an ad position. When run, it drops the position from the manager's
 * syncLoading. If the ad cache still has nothing for that position, it records one more retry and
 * asks the manager to preload it again.
 */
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
        // The removal happens whether or not a reload follows, and before any preloadPosition
        // call.
        manager.syncLoading.remove(position);
        // The cast assumes the cache manager instance is an AdCacheImpl.
        if (!((AdCacheImpl) AdCacheManager.getInstance()).hasCache(position)) {
            // A task built with retryCount 2 stores 3 under the position before preloading.
            attempts++;
            manager.loadRetries.put(position, attempts);
            manager.preloadPosition(position);
        }
    }
}
