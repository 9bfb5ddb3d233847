/*
 * Fetches a high-eCPM position config, flattens its success and error pool lists into one item
 * list, and drives ad loads for those items. fetchConfig reuses the stored config while it is
 * fresh, and refreshConfig always fetches; both fall back to the stored copy when a fetch fails.
 * loadBatch, loadItem and loadNext drain mRequestPhases one head at a time, and each load's
 * callbacks start the next load. loadedPhases, guarded by poolLock, holds position types marked
 * after a load starts, so repeat loads are skipped. requestPosition schedules delayed reloads, and
 * syncLoading blocks a second pending reload of the same type.
 */
package unnamed;

import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.ArrayList;
import java.util.List;

public final class HighEcpmPositionManager {

    public static final String TAG = StringDecoder.decode("");
    /**
     * Reset at the start of each config fetch and passed, with lastAttemptTime, into every ad
     * load.
     */
    public long requestStartTime;
    /**
     * Updated on every fetch outcome: success, failure, or reuse of the stored config.
     */
    public long lastAttemptTime;
    /**
     * Updated only after a successful remote fetch, and isCacheExpired measures its 12-hour window
     * from here; it starts at 0, so the first check always refetches.
     */
    public long lastLoadTime;
    /**
     * Queue of items still to load; loads take index 0, and each item is removed once its load is
     * started or skipped.
     */
    public List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> mRequestPhases = new ArrayList<>();
    /**
     * Position types marked by markReady after a load starts and cleared by markNotReady in
     * loadItem's callbacks.
     */
    public final java.util.Set<String> loadedPhases = new java.util.HashSet<>();
    /**
     * Per-type retry counts that requestPosition uses to size its delay; getRetryCount seeds
     * missing entries with 0.
     */
    public final java.util.Map<String, Integer> loadRetries = new java.util.HashMap<>();
    public final java.util.Set<String> syncLoading = java.util.Collections.synchronizedSet(new java.util.HashSet<>());

    public final java.util.concurrent.locks.ReadWriteLock poolLock = new java.util.concurrent.locks.ReentrantReadWriteLock();

    /**
     * The holder idiom creates INSTANCE on the first getInstance call, under the JVM's class
     * initialization lock.
     */
    public static class SingletonHolder {
        public static final HighEcpmPositionManager INSTANCE = new HighEcpmPositionManager();
    }
    public static HighEcpmPositionManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Returns the stored time so the assignment can be used as an expression.
     */
    public static long setLastAttemptTime(HighEcpmPositionManager manager, long time) {
        manager.lastAttemptTime = time;
        return time;
    }

    public static long setLastLoadTime(HighEcpmPositionManager manager, long time) {
        manager.lastLoadTime = time;
        return time;
    }

    /**
     * Always fetches remotely, unlike fetchConfig, which skips the fetch while the stored config
     * is fresh.
     */
    public void refreshConfig(final ResultCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> callback) {
        requestStartTime = System.currentTimeMillis();
        // Read before the fetch so the error path can fall back to it.
        final HighEcpmPositionConfigBean cached = ConfigStore.getConfig();
        ConfigFetcher.getInstance(AppContextProvider.getContext()).fetch(new ResultCallback<HighEcpmPositionConfigBean>() {
            @Override
            public void onSuccess(HighEcpmPositionConfigBean result) {
                handleConfig(result);
            }

            public void handleConfig(HighEcpmPositionConfigBean result) {
                lastLoadTime = System.currentTimeMillis();
                lastAttemptTime = System.currentTimeMillis();
                // The in-memory cache is updated first, then the caller gets the flattened items,
                // and only then is the config persisted for later fallbacks.
                ConfigCache.getInstance().put(result);
                callback.onSuccess(collectItems(result));
                ConfigStore.saveConfig(result);
            }

            @Override
            public void onError(String message) {
                // Only the attempt time moves on failure, so lastLoadTime still marks the last
                // good fetch and the config stays expired.
                lastAttemptTime = System.currentTimeMillis();
                ErrorInfo error = new ErrorInfo();
                error.tag = StringDecoder.decode("");
                error.message = message;
                ErrorReporter.report(error);
                // With a stored copy the caller still sees success, so callback.onError runs only
                // when no config was ever saved.
                if (cached != null) {
                    ConfigCache.getInstance().put(cached);
                    callback.onSuccess(collectItems(cached));
                } else {
                    callback.onError(message);
                }
            }
        });
    }

    /**
     * Loads the first config item whose position type, as a decimal string, equals phase; for
     * example, phase "3" matches an item whose getAdPositionType() is 3.
     */
    public void preloadPosition(String phase) {
        // Nothing is fetched or loaded while the refresh manager's enabled flag is false.
        boolean ready = AdRefreshManager.getInstance().enabled.get();
        if (!ready) {
            return;
        }
        fetchConfig(new ResultCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
                if (items == null || items.isEmpty()) {
                    AdLogger.logWarning("", "", "");
                    return;
                }
                for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : items) {
                    // Only the first match is loaded, and loadAdForItem skips it again if its type
                    // is already marked.
                    if (phase.equals(String.valueOf(item.getAdPositionType()))) {
                        loadAdForItem(HighEcpmPositionManager.this, item);
                        return;
                    }
                }
                AdLogger.logWarning("", "", "");
            }

            // Config errors end here, so a failed fetch with no stored copy loads nothing.
            @Override
            public void onError(String message) {
            }
        });
    }

    public final void fetchConfig(final ResultCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> callback) {
        requestStartTime = System.currentTimeMillis();
        final HighEcpmPositionConfigBean cached = ConfigStore.getConfig();
        // The remote fetch runs when no config is stored or the last good fetch is over 12 hours
        // old.
        if (isCacheExpired(cached)) {
            ConfigFetcher.getInstance(AppContextProvider.getContext()).fetch(new ResultCallback<HighEcpmPositionConfigBean>() {
                @Override
                public void onSuccess(HighEcpmPositionConfigBean result) {
                    lastLoadTime = System.currentTimeMillis();
                    lastAttemptTime = System.currentTimeMillis();
                    ConfigCache.getInstance().put(result);
                    callback.onSuccess(collectItems(result));
                    ConfigStore.saveConfig(result);
                }

                @Override
                public void onError(String message) {
                    lastAttemptTime = System.currentTimeMillis();
                    ErrorInfo error = new ErrorInfo();
                    error.tag = StringDecoder.decode("");
                    error.message = message;
                    ErrorReporter.report(error);
                    if (cached != null) {
                        ConfigCache.getInstance().put(cached);
                        callback.onSuccess(collectItems(cached));
                    } else {
                        callback.onError(message);
                    }
                }
            });
        } else {
            // This path does not touch lastLoadTime, so the 12-hour window still counts from the
            // last remote success.
            lastAttemptTime = System.currentTimeMillis();
            ConfigCache.getInstance().put(cached);
            callback.onSuccess(collectItems(cached));
        }
    }

    // The cached config is refetched after 12 hours or when none is stored.
    public boolean isCacheExpired(HighEcpmPositionConfigBean cached) {
        // 12 * 3600 * 1000L is 43,200,000 ms, and the L makes the product a long. A null config
        // returns true whatever the time.
        return System.currentTimeMillis() - lastLoadTime > 12 * 3600 * 1000L || cached == null;
    }

    /**
     * Success items come before error items, and null or empty lists add nothing; config itself
     * must be non-null because its fields are read directly. Two success items and one error item
     * give three items, success first.
     */
    public final List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> collectItems(HighEcpmPositionConfigBean config) {
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items = new ArrayList<>();
        List<HighEcpmPositionConfigBean.SuccessPositionConfigItem> success = config.poolConfigs;
        if (success != null && !success.isEmpty()) {
            items.addAll(success);
        }
        List<HighEcpmPositionConfigBean.ErrorPositionConfigItem> error = config.errorPoolConfigs;
        if (error != null && !error.isEmpty()) {
            items.addAll(error);
        }
        return items;
    }

    /**
     * Starts up to count loads from the head of mRequestPhases after dropping positions the config
     * source disables. An empty queue, before or after that filter, stops the refresh manager
     * instead.
     */
    public final void loadBatch(int count) {
        if (mRequestPhases == null || mRequestPhases.isEmpty()) {
            AdRefreshManager.getInstance().stop();
            return;
        }
        // Disabled items are collected first and removed afterwards; removing them inside the
        // for-each would throw ConcurrentModificationException.
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> blocked = new ArrayList<>();
        for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : mRequestPhases) {
            if (((ConfigSourceImpl) ConfigManager.getSource()).isPositionDisabled(String.valueOf(item.getAdPositionType()))) {
                blocked.add(item);
            }
        }
        mRequestPhases.removeAll(blocked);
        if (mRequestPhases.isEmpty()) {
            AdRefreshManager.getInstance().stop();
            return;
        }
        // For example, count 5 with 3 queued items gives 3 iterations.
        int toLoad = Math.min(count, mRequestPhases.size());
        for (int i = 0; i < toLoad; i++) {
            // One loadItem call can consume several items, because a skipped item calls loadNext,
            // which recurses into the new head; the break stops the loop once the queue is empty.
            if (mRequestPhases.isEmpty()) break;
            loadItem(mRequestPhases.get(0));
        }
    }

    public final void loadItem(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        // phaseType is the key used in loadedPhases, syncLoading and loadRetries.
        final String phaseType = String.valueOf(item.getAdPositionType());
        String poolId = item.getAdPoolId();

        // For a type that is already marked, its item is dropped from the queue and the next head
        // is tried instead.
        if (isPositionReady(phaseType)) {
            mRequestPhases.remove(item);
            loadNext();
            return;
        }

        XYAdRequest mAdRequest = new XYAdRequest(poolId);
        final XYAdHandler adHandler = new XYAdHandler(
                AppContextProvider.getContext(),
                mAdRequest,
                new AdStrategy(),
                null);
        // Both callbacks start the next queued load first, then clear this type's mark so it can
        // be loaded again.
        adHandler.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                AdLogger.logWarning("", "", "");
                loadNext();
                markNotReady(HighEcpmPositionManager.this, phaseType);
                // Only success notifies listeners; failure requests a reload only if the item has
                // at least one ad or bid config entry.
                notifyListeners(HighEcpmPositionManager.this, adHandler.getPositionType(), item.getAdPositionType());
                requestPosition(HighEcpmPositionManager.this, phaseType);
            }

            @Override
            public void onAdFailed(String msg) {
                AdLogger.logWarning("", "", "");
                loadNext();
                markNotReady(HighEcpmPositionManager.this, phaseType);
                ArrayList<PositionConfigBean.PositionConfigItem> sources = item.getAdConfig();
                ArrayList<PositionConfigBean.PositionConfigItem> bids = item.getBidConfigs();
                boolean hasSources = false;
                if (sources != null && !sources.isEmpty()) hasSources = true;
                if (bids != null && !bids.isEmpty()) hasSources = true;
                if (hasSources) {
                    requestPosition(HighEcpmPositionManager.this, phaseType);
                }
            }
        });

        adHandler.logMessage = AdLogger.buildMessage("", new StringBuilder(), poolId);
        adHandler.load(item, requestStartTime, lastAttemptTime);
        // The item leaves the queue only after its load has started, and the type is marked after
        // that.
        mRequestPhases.remove(item);
        markReady(phaseType);
    }

    /**
     * Each call starts one load, and the chain of callbacks ends when the queue is empty and the
     * refresh manager is stopped.
     */
    public final void loadNext() {
        if (!mRequestPhases.isEmpty()) {
            loadItem(mRequestPhases.get(0));
        } else {
            AdRefreshManager.getInstance().stop();
        }
    }

    /**
     * The read lock lets several checks run at once while shutting out markReady and markNotReady.
     */
    public final boolean isPositionReady(String type) {
        try {
            poolLock.readLock().lock();
            return loadedPhases.contains(type);
        } finally {
            poolLock.readLock().unlock();
        }
    }

    public final void markReady(String type) {
        poolLock.writeLock().lock();
        try {
            loadedPhases.add(type);
        } finally {
            poolLock.writeLock().unlock();
        }
    }

    /**
     * Static form called from the anonymous listener in loadItem; it takes the same write lock as
     * markReady.
     */
    public static void markNotReady(HighEcpmPositionManager manager, String type) {
        manager.poolLock.writeLock().lock();
        try {
            manager.loadedPhases.remove(type);
        } finally {
            manager.poolLock.writeLock().unlock();
        }
    }

    /**
     * Schedules one delayed reload of the type, unless the config source disables it or a reload
     * is already pending in syncLoading.
     */
    public static void requestPosition(HighEcpmPositionManager manager, final String type) {
        if (((ConfigSourceImpl) ConfigManager.getSource()).isPositionDisabled(type)) {
            return;
        }
        if (manager.syncLoading.contains(type)) {
            AdLogger.logInfo("", "");
            return;
        }
        int count = manager.getRetryCount(type);
        // Delay grows logarithmically with the retry count.
        int delay = (int) ((Math.log((count + 34) * 0.5615468709932208) * 71.45003445257866 - 179.9974132387273) * 1000.0);
        // With count 0: 34 × 0.56155 ≈ 19.09, ln ≈ 2.949, × 71.45 ≈ 210.73, minus 180.00 ≈ 30.73,
        // so about 30,730 ms.
        Scheduler.schedule(new DelayedLoadTask(manager, type, count), delay);
        // The type is added after scheduling, and later calls return early at the syncLoading
        // check while it stays there.
        manager.syncLoading.add(type);
    }


    /**
     * Loads one item without touching mRequestPhases, and passes null where loadItem passes an
     * AdStrategy. AdLoadCallback receives the pool id, type, handler and item.
     */
    public static void loadAdForItem(HighEcpmPositionManager manager, final HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        String phaseType = String.valueOf(item.getAdPositionType());
        String poolId = item.getAdPoolId();
        XYAdRequest mAdRequest = new XYAdRequest(poolId);
        // A marked type returns here before any handler is created.
        if (manager.isPositionReady(phaseType)) {
            return;
        }
        final XYAdHandler adHandler = new XYAdHandler(
                AppContextProvider.getContext(),
                mAdRequest,
                null,
                null
        );
        adHandler.setAdListener(new AdLoadCallback(manager, poolId, phaseType, adHandler, item));
        adHandler.load(item, manager.requestStartTime, manager.lastAttemptTime);
        manager.markReady(phaseType);
    }

    /**
     * Uses the first pool entry whose positionType equals config's type, and refuses poolId only
     * if that entry's excludedSources contains it; excludedSources ["p1"] gives false for "p1" and
     * true for "p2". A null config, a missing or empty pool list, or no matching entry all return
     * true.
     */
    public boolean isPoolAllowed(String poolId, PositionConfigBean config) {
        AdPoolConfig adConfig = ConfigStore.getAdPoolConfig();
        if (config == null || adConfig == null || adConfig.pools == null || adConfig.pools.size() == 0) {
            return true;
        }
        int type = config.getAdPositionType();
        for (AdPoolConfig.PoolConfigItem item : adConfig.pools) {
            if (type == item.positionType) {
                if (item.excludedSources != null && !item.excludedSources.isEmpty()) {
                    boolean allowed = !item.excludedSources.contains(poolId);
                    AdLogger.logWarning("", "", "");
                    return allowed;
                } else {
                    return true;
                }
            }
        }
        return true;
    }

    /**
     * Seeds 0 for an absent or null entry, so unboxing the return value cannot hit null.
     */
    public final int getRetryCount(String type) {
        if (loadRetries.containsKey(type) && loadRetries.get(type) != null) {
            // already exists
        } else {
            loadRetries.put(type, 0);
        }
        return loadRetries.get(type);
    }

    /**
     * Static wrapper that lets code holding a manager reference flatten a config.
     */
    public static List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> extractItems(HighEcpmPositionManager manager, HighEcpmPositionConfigBean config) {
        return manager.collectItems(config);
    }

    /**
     * Sends each listener a new ListenerEvent carrying the handler's position type, the code 2 and
     * the item's position type. listeners is a plain ArrayList, so adding to it during this loop
     * throws ConcurrentModificationException.
     */
    public static void notifyListeners(HighEcpmPositionManager manager, PositionType type, int phaseType) {
        for (Listener<ListenerEvent> l : manager.listeners) {
            l.onEvent(new ListenerEvent(type, 2, phaseType));
        }
    }

    public final java.util.List<Listener<ListenerEvent>> listeners = new java.util.ArrayList<>();

}
