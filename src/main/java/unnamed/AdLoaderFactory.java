/*
 * Creates ad loaders for one ad placement and links them into a chain of priority groups, with an
 * optional bidding group on top. createLoader makes one loader for a source: a direct loader for
 * one source type with ad type 1, otherwise a per-source LoaderFactory found by class name, and
 * FallbackAdLoader if that gives nothing. loadAd finds the AdSource for an item's platform, calls
 * createLoader and fills the loader with request, handler and session data. It returns null
 * instead of a fallback loader. loadSingle runs per-item checks before accepting a loader.
 * buildChain routes bid configs into one bid group and ad configs into a linked list of
 * PriorityGroup segments, then returns the bid group with the list attached or the list head
 * alone.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 广告加载器工厂
 */
public class AdLoaderFactory {

    /**
     * The result is never null: it is the direct loader, the factory-built loader or a
     * FallbackAdLoader. loadAd relies on this, testing for FallbackAdLoader with instanceof rather
     * than testing for null.
     */
    public static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem item, AdEventCallback adLoadInfo, AdStrategy adStrategy, String handlerKey) {
        // 1、优先尝试直接加载器
        String sourceType = adSource.getSourceType();
        int adType = item.getAdType();
        // 字符串switch编译后的哈希判断
        if (sourceType.hashCode() == -2123480495 && sourceType.equals(StringDecoder.decode("")) && adType == 1) {
            return new DirectAdLoader(context, adSource, item, adLoadInfo, adStrategy, handlerKey);
        }

        // 2、通过反射实例化对应厂商的加载器工厂
        String loaderSourceType = adSource.getSourceType();
        // The class name joins the package that LoaderClassNames gives for the source type, a
        // decoded separator, the source type itself and a decoded suffix.
        String factoryClassName = LoaderClassNames.INSTANCE.packageFor(loaderSourceType) + StringDecoder.decode("") + loaderSourceType
                + StringDecoder.decode("");
        AdLogger.log("", "", "");
        LoaderFactory loaderFactory;
        try {
            // Class.newInstance needs an accessible no-argument constructor. Any exception here,
            // including a missing class or a ClassCastException, leaves the factory null, which
            // leads to the fallback loader.
            loaderFactory = (LoaderFactory) Class.forName(factoryClassName).newInstance();
        } catch (Exception e) {
            loaderFactory = null;
        }

        AdLoader adLoader = null;
        if (loaderFactory != null) {
            adLoader = loaderFactory.createLoader(context, adSource, item, adLoadInfo, adStrategy, handlerKey);
        }
        // A factory that exists but returns null is handled the same way as a missing factory.
        if (adLoader != null) {
            // 返回实例化的可用加载器
            return adLoader;
        } else {
            // 兜底：未找到对应厂商，返回FallbackAdLoader。
            FallbackAdLoader fallbackAdLoader = new FallbackAdLoader(context, adSource, item, adLoadInfo, adStrategy, handlerKey);
            return fallbackAdLoader;
        }
    }

    /**
     * 加载单个广告配置项。
     */
    public static LoaderResult loadSingle(LoadParams params, PositionConfigBean.PositionConfigItem item, AdPoolConfig.PositionPool positionPoolConfig, @Nullable ItemFilter configFilter) {
        // There are three outcomes. If loader is set, the item is usable. If blocked is true, the
        // validator rejected the item and buildChain later shows a toast. Otherwise loader stays
        // null and message says which check stopped the item.
        LoaderResult loaderResult = new LoaderResult();

        String sessionId = params.sessionId;
        boolean
                bidAttempt = params.bidAttempt;
        Context
                context = params.context;
        PositionConfigBean
                config = params.config;
        XYAdHandler
                handler = params.handler;
        String
                handlerKey = handler.getHandlerKey();
        AdEventHead
                adLoadInfo = handler.getEventHead();
        AdStrategy
                adStrategy = handler.getAdStrategy();
        XYAdRequest
                xyAdRequest = params.request;
        long
                timeout = params.timeout;
        int
                positionPoolStrategy = positionPoolConfig.strategy;
        int
                positionPoolWeight = positionPoolConfig.weight;

        // The filter is cast to ConfigValidator, so callers must pass a ConfigValidator or null,
        // as buildChain does.
        if (configFilter != null && ((ConfigValidator) configFilter).isInvalid(item)) {
            loaderResult.blocked = true;
            loaderResult.message = StringDecoder.decode("");
            return loaderResult;
        }

        Double itemEcpm = item.getThirdEcpm();
        // This applies only in cache mode and only when both prices are present. The item is
        // skipped when the cached price is at least the item's eCPM. For example, cached 12.0
        // against item 10.0 returns with no loader, while an item at 15.0 goes on.
        if (handler.isCacheMode() && handler.getCachedEcpm() != null && itemEcpm != null) {
            double cachedPrice = handler.getCachedEcpm();
            if (cachedPrice >= itemEcpm) {
                loaderResult.message = StringDecoder.decode("") + item.getAdId()
                        + StringDecoder.decode("") + itemEcpm
                        + StringDecoder.decode("") + cachedPrice
                        + StringDecoder.decode("");
                return loaderResult;
            }
        }

        // loadAd returns null when no source is registered for the platform or only a fallback
        // loader could be built, so the message names the platform.
        AdLoader
                adLoader = loadAd(sessionId, context, item, adLoadInfo, adStrategy, xyAdRequest, timeout, handlerKey, handler, positionPoolStrategy);
        if (adLoader == null) {
            loaderResult.message = StringDecoder.decode("") + item.getAdPlatform();
            return loaderResult;
        }
        adLoader.setPositionConfig(config);

        // In bid-attempt mode, a loader that cannot take part in bid attempts is marked unusable
        // and reported with code 508, and no loader is returned. The empty branch lets supported
        // loaders continue.
        if (bidAttempt) {
            if (adLoader.isBidAttemptSupported()) {
                // 允许加载竞价策略
            } else {
                adLoader.setUsable(false);
                ErrorReporter.report(adLoader.getStatisticsAdBean(), 508, StringDecoder.decode(""));
                loaderResult.message = StringDecoder.decode("") + item.getAdPlatform();
                return loaderResult;
            }
        }

        // Each of these methods returns false and the results are not read. Their only effect is
        // trace logging in isBlocked and shouldSkip when the platform matches.
        ConfigFilter configCheck = new ConfigFilter();
        configCheck.isBlocked(item);
        configCheck.shouldSkip(item);
        configCheck.isDisabled();

        // This is cleared before the check below, so only loaders that reach the limit branch end
        // up with true.
        adLoader.showCountLimited = false;

        // Show-count limiting needs a record key, an ecpm limit other than Integer.MAX_VALUE and
        // an item eCPM at or above that limit. Example: limit 50, eCPM 60, max show count 3. A
        // stored count of 3 reports code 4 and returns no loader. A stored count of 2 returns the
        // loader with showCountLimited set.
        String recordShowCountKey = item.getRecordShowCountKey();
        if (recordShowCountKey != null) {
            int ecpmLimit = config.getEcpmLimit();

            if (ecpmLimit != Integer.MAX_VALUE && itemEcpm != null) {
                if (itemEcpm >= ecpmLimit) {
                    int adShowLimit = item.getMaxShowCount();
                    ShowCountStore.getInstance();
                    int cachedCount = ShowCountStore.Holder.INSTANCE.getShowCount(recordShowCountKey);
                    adLoader.showCountLimited = true;
                    if (cachedCount >= adShowLimit) {
                        ErrorReporter.reportCode(adLoader.getStatisticsAdBean(), 4);
                        loaderResult.message = StringDecoder.decode("");
                        return loaderResult;
                    }
                } else {
                    AdLogger.logDetail("",
                            "",
                            "",
                            "");
                }
            }
        }

        // Only loaders that pass every check get the pool weight on their statistics bean.
        adLoader.getStatisticsAdBean().setPoolWeight(positionPoolWeight);

        loaderResult.loader = adLoader;
        return loaderResult;
    }

    /**
     * 根据广告位配置构建加载器链。
     */
    public static LoaderGroup buildChain(LoadParams params) {
        // Ad slots are handled in two passes. The first pass puts bid configs into one bid group.
        // The second pass turns ad configs into ranked segments, and the bid group is registered
        // as an observer of each segment.
        String sessionId = params.sessionId;
        boolean
                bidAttempt = params.bidAttempt;
        Context
                context = params.context;
        PositionConfigBean
                config = params.config;
        XYAdHandler
                handler = params.handler;
        String
                handlerKey = handler.getHandlerKey();
        String
                scene = params.scene;
        AdEventHead
                adLoadInfo = handler.getEventHead();
        AdStrategy
                adStrategy = handler.getAdStrategy();
        XYAdRequest
                xyAdRequest = params.request;
        long
                timeout = params.timeout;
        int
                eventRule = config.getAutoStrategyType();
        boolean
                autoStrategy = config.isAutoStrategy();
        boolean
                bidSupport = config.isBidStrategy();
        // Server bidding counts as active only when bid strategy is on, the bid list is non-empty
        // and the config was not read from cache. A cached config with bid strategy on is
        // therefore ranked like a plain waterfall.
        boolean
                bidConfigPresent = bidSupport
                        && config.getBidConfigs() != null
                        && config.getBidConfigs().size() > 0
                        && !config.isConfigFromCache();
        // The missing bid configs are logged, in debug builds only, with a separate message for
        // cached configs.
        if (DebugFlags.isDebug() && bidSupport && !bidConfigPresent) {
            if (config.isConfigFromCache()) {
                AdLogger.log("",
                        "",
                        "");
            } else {
                AdLogger.log("",
                        "",
                        "");
            }
        }

        String
                strategyId = config.getAutoStrategyId();

        LoadTracker
                buildChainTracker = new LoadTracker(handlerKey);
        int
                positionType = config.getAdPositionType();
        // The pool strategy and weight looked up by position type are passed on to every loader
        // and group built below.
        AdPoolConfig.PositionPool
                positionPoolConfig = AdPoolManager.getInstance().getPositionPool(positionType);
        int
                positionPoolStrategy = positionPoolConfig.strategy;
        int
                positionPoolWeight = positionPoolConfig.weight;
        ArrayList<PositionConfigBean.PositionConfigItem> bidSlots = config.getBidConfigs();
        // A null bid list becomes empty, so the bid loop simply runs zero times.
        if (bidSlots == null) {
            bidSlots = new ArrayList<>();
        }
        ArrayList<PositionConfigBean.PositionConfigItem> adSlots = config.getAdConfig();

        // With server bidding, the ad list is replaced by one empty item. The second loop then
        // builds exactly one rank-1 segment with no loaders, because omniRank is true.
        if (bidConfigPresent) {
            adSlots = new ArrayList<>();
            PositionConfigBean.PositionConfigItem slot = new PositionConfigBean.PositionConfigItem();
            adSlots.add(slot);
        }
        ConfigValidator
                configFilter = null;
        // When config checking is off, no item is rejected and showBlocked can never become true.
        if (SdkContext.isConfigCheckEnabled()) {
            configFilter = new ConfigValidator();
        }
        // A single RequestInfo is shared by every ChainParams built in both loops, so all groups
        // see the same request and timeout.
        ChainParams.RequestInfo
                loaderListener = new ChainParams.RequestInfo();
        loaderListener.request = xyAdRequest;

        loaderListener.timeout = timeout;
        BidAttemptGroup
                bidCallback = null;
        boolean showBlocked = false;
        BidGroup
                livePriorityCallback = null;

        // Rejected items set showBlocked, and items whose loader cannot be built are skipped. Of
        // the rest, only loaders that report isBidding join a group, and the others are dropped.
        for (PositionConfigBean.PositionConfigItem item : bidSlots) {
            if (configFilter != null && configFilter.isInvalid(item)) {
                showBlocked = true;
                continue;
            }

            AdLoader baseLoader = loadAd(sessionId, context, item, adLoadInfo, adStrategy, xyAdRequest, timeout, handlerKey, handler, positionPoolStrategy);

            if (baseLoader == null) {
                continue;
            }

            baseLoader.setPositionConfig(config);

            ConfigFilter configCheck = new ConfigFilter();
            configCheck.isBlocked(item);
            configCheck.shouldSkip(item);
            configCheck.isDisabled();

            if (baseLoader.isBidding()) {
                ChainParams chainParams = new ChainParams();

                chainParams.setHandler(handler);
                chainParams.setPriority(0);
                chainParams.setHandlerKey(handlerKey);
                chainParams.setScene(scene);
                chainParams.setEventHead(adLoadInfo);

                chainParams.setContext(context);

                chainParams.setAdStrategy(adStrategy);

                chainParams.setStgId(config.getStgId());
                chainParams.setPositionType(positionType);
                chainParams.setSessionId(sessionId);
                chainParams.setRequestInfo(loaderListener);

                chainParams.autoStrategy = autoStrategy;

                chainParams.setAutoStrategyType(eventRule);
                chainParams.setAutoStrategyId(strategyId);

                chainParams.bidStrategy = bidSupport;

                // Only one group kind is filled per call, chosen by bidAttempt. The group is
                // created on the first eligible loader and gets the pool weight and a strategy
                // callback. Later loaders are added to that same group.
                if (bidAttempt) {
                    if (baseLoader.isBidAttemptSupported()) {
                        if (bidCallback == null) {
                            bidCallback = new BidAttemptGroup(chainParams);
                            bidCallback.weight = positionPoolWeight;
                            StrategyCallback bidStrategyCallback = createCallback(bidCallback, autoStrategy, bidConfigPresent);
                            bidCallback.setStrategyCallback(bidStrategyCallback);
                        }
                        bidCallback.addLoader(baseLoader);

                        // The statistics weight is copied from the group, which carries the pool
                        // weight.
                        baseLoader.getStatisticsAdBean().setPoolWeight(bidCallback.weight);
                    } else {
                        baseLoader.setUsable(false);
                        ErrorReporter.report(baseLoader.getStatisticsAdBean(), 508, StringDecoder.decode(""));
                    }
                } else {
                    if (livePriorityCallback == null) {
                        livePriorityCallback = new BidGroup(chainParams);
                        livePriorityCallback.weight = positionPoolWeight;
                        StrategyCallback strategyCallback = createCallback(
                                livePriorityCallback,
                                autoStrategy,
                                bidConfigPresent);
                        livePriorityCallback.setStrategyCallback(strategyCallback);
                    }
                    livePriorityCallback.addLoader(baseLoader);

                    baseLoader.getStatisticsAdBean().setPoolWeight(livePriorityCallback.weight);
                }
            }

        }

        // A new segment starts whenever an item's rank differs from the previous item's rank, so
        // input order matters. For example, ranks 1, 1, 2, 1 produce three segments (1, 2, 1), not
        // two.
        int previousRank = -1;
        PriorityGroup headNode = null;
        PriorityGroup tailNode = null;
        int rank;

        for (PositionConfigBean.PositionConfigItem item : adSlots) {
            // With automatic or server-bid ordering, every item falls into one rank-1 segment and
            // no loader is built in this loop. Otherwise each item goes through loadSingle.
            boolean omniRank = autoStrategy || bidConfigPresent;
            AdLoader loader = null;
            if (!omniRank) {
                LoaderResult loaderResult = loadSingle(
                        params,
                        item,
                        positionPoolConfig,
                        configFilter
                );
                // showBlocked collects rejections from both loops.
                showBlocked = showBlocked || loaderResult.blocked;
                if (loaderResult.loader == null) {
                    continue;
                }
                loader = loaderResult.loader;
                // The tracker only receives loaders built on the waterfall path.
                buildChainTracker.track(loader);
            }
            rank = item.getPriorityS();
            if (omniRank) {
                rank = 1;
            }


            if (previousRank != rank) {
                ChainParams chainParams = new ChainParams();
                chainParams.setHandler(handler);
                chainParams.setPriority(rank);
                chainParams.setHandlerKey(handlerKey);
                chainParams.setScene(scene);
                chainParams.setEventHead(adLoadInfo);

                chainParams.setContext(context);

                chainParams.setAdStrategy(adStrategy);

                chainParams.setStgId(config.getStgId());

                chainParams.setSessionId(sessionId);
                chainParams.setRequestInfo(loaderListener);
                chainParams.setPositionType(positionType);

                chainParams.autoStrategy = autoStrategy;
                chainParams.setAutoStrategyType(eventRule);
                chainParams.setAutoStrategyId(strategyId);
                chainParams.bidStrategy = bidSupport;

                PriorityGroup segmentHead = null;

                // The segment class follows autoStrategy first, then bidConfigPresent, then plain
                // waterfall, each in its attempt variant when bidAttempt is set.
                if (autoStrategy) {
                    if (bidAttempt) {
                        segmentHead = new AutoAttemptGroup(chainParams, config);
                    } else {
                        segmentHead = new AutoGroup(chainParams, config);
                    }
                } else if (bidConfigPresent) {
                    if (bidAttempt) {
                        segmentHead = new ServerBidAttemptGroup(chainParams, config);
                    } else {
                        segmentHead = new ServerBidGroup(chainParams, config);
                    }
                } else {
                    if (bidAttempt) {
                        segmentHead = new WaterfallAttemptGroup(chainParams);
                    } else {
                        segmentHead = new WaterfallGroup(chainParams);
                    }
                }

                // The bid group matching bidAttempt observes every segment, and the segment's
                // observable is created on first use.
                BaseBidGroup
                        currentCallback = bidAttempt ? bidCallback : livePriorityCallback;
                if (currentCallback != null) {
                    if (segmentHead.observable == null) {
                        segmentHead.observable = new GroupObservable();
                    }
                    segmentHead.observable.addObserver(currentCallback);

                }
                segmentHead.weight = positionPoolWeight;
                if (headNode == null) {
                    headNode = segmentHead;

                } else {
                    // tailNode is always set together with headNode. The class check can only fail
                    // when segment classes differ, and here they all come from flags that stay
                    // fixed for the whole call.
                    Objects.requireNonNull(tailNode);
                    if (segmentHead.getClass() == tailNode.getClass()) {
                        tailNode.next = segmentHead;
                    } else {
                        throw new IllegalArgumentException(StringDecoder.decode(""));
                    }

                }

                tailNode = segmentHead;
                previousRank = rank;
            }

            // The loader goes into the segment that holds its rank, which is the current tail.
            if (!omniRank && loader != null) {
                tailNode.addLoader(loader);
            }
        }

        // One toast is shown if the validator rejected any item in either loop.
        if (showBlocked) {
            Toast.makeText(SdkContext.getContext(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
        }
        BaseBidGroup
                selectedCallback = bidAttempt ? bidCallback : livePriorityCallback;
        // The tracker is finished only when automatic strategy is off, and the selected group may
        // be null at that point.
        if (!autoStrategy) {
            buildChainTracker.finish(selectedCallback, handlerKey);
        }
        // If a bid group exists, it is returned with the segment list as chainHead. Otherwise the
        // head segment is returned, which is null when no ad item produced a segment.
        if (selectedCallback != null) {
            if (headNode != null) {
                selectedCallback.chainHead = headNode;
            }
            return selectedCallback;
        } else {
            return headNode;
        }

    }

    /**
     * 加载广告，根据不同的加载器进行加载
     *
     * @param sessionId       缓存池key
     * @param context         上下文
     * @param item            默认广告配置
     * @param eventHead       事件head
     * @param adStrategy      规则
     * @param request         请求广告的obj
     * @param timeout         超时时间
     * @param handlerKey      requestId
     * @param poolStrategy    广告池填充策略
     * @return 加载器，无法创建时返回null
     */
    public static AdLoader loadAd(String sessionId, Context context, PositionConfigBean.PositionConfigItem item, AdEventHead eventHead, AdStrategy adStrategy, XYAdRequest request, long timeout, String
            handlerKey, XYAdHandler handler, int poolStrategy) {
        // When no source is registered, a fallback loader is built on a PlaceholderAdSource only
        // to report code 501 through its statistics bean, and the method returns null.
        String adPlatform = item.getAdPlatform();
        AdSource adSource = AdSourceRegistry.getInstance().getSource(adPlatform);
        if (adSource == null) {
            AdSource fallbackAdSource = new PlaceholderAdSource(adPlatform);
            FallbackAdLoader fallbackAdLoader = new FallbackAdLoader(context, fallbackAdSource, item, eventHead, adStrategy, handlerKey);
            ErrorReporter.report(fallbackAdLoader.getStatisticsAdBean(), 501, StringDecoder.decode(""));
            return null;
        }
        // createLoader never returns null, so its fields can be set without a check.
        AdLoader adLoader = AdLoaderFactory.createLoader(context, adSource, item, eventHead, adStrategy, handlerKey);

        adLoader.request = request;
        adLoader.handler = handler;
        // The load type is taken from the first handler mode that matches, in this order: cache,
        // cache bid, passive bid, direct bid, single, then the default.
        if (handler.isCacheMode()) {
            adLoader.loadRecord.setLoadType(StringDecoder.decode(""));
        } else if (adLoader.handler.isCacheBidMode()) {
            adLoader.loadRecord.setLoadType(StringDecoder.decode(""));
        } else if (adLoader.handler.isPassiveBidMode()) {
            adLoader.loadRecord.setLoadType(StringDecoder.decode(""));
        } else if (adLoader.handler.isDirectBidMode()) {
            adLoader.loadRecord.setLoadType(StringDecoder.decode(""));
        } else if (adLoader.handler.isSingleMode()) {
            adLoader.loadRecord.setLoadType(StringDecoder.decode(""));
        } else {
            adLoader.loadRecord.setLoadType(StringDecoder.decode(""));
        }

        // The load record keeps a copy, taken at creation time, of the handler hash, session tag,
        // whether the session pool has a cached ad, and the cached eCPM.
        adLoader.loadRecord.setHandlerHash(handler.hashCode());
        adLoader.loadRecord.sessionTag = adLoader.handler.getSessionTag();
        adLoader.loadRecord.poolHasCache = adLoader.handler.getPool(sessionId).hasCache();
        adLoader.loadRecord.cachedEcpm = adLoader.handler.getCachedEcpm();
        adLoader.sessionId = sessionId;
        adLoader.poolStrategy = poolStrategy;

        adLoader.getStatisticsAdBean().sessionId = sessionId;

        // A fallback loader is still filled in and reported with code 502, then dropped, so
        // callers receive either a real source loader or null.
        if (adLoader instanceof FallbackAdLoader) {
            ErrorReporter.report(adLoader.getStatisticsAdBean(), 502, StringDecoder.decode(""));
            return null;
        }
        return adLoader;
    }

    /**
     * Automatic strategy takes precedence over server strategy, and the default callback is used
     * when both are false. buildChain passes bidConfigPresent as serverStrategy.
     */
    public static StrategyCallback createCallback(BaseBidGroup callback, boolean autoStrategy,
                                                  boolean serverStrategy) {
        StrategyCallback strategyCallback;
        if (autoStrategy) {
            strategyCallback = new AutoStrategyCallback(callback);
        } else if (serverStrategy) {
            strategyCallback = new ServerStrategyCallback(callback);
        } else {
            strategyCallback = new DefaultStrategyCallback(callback);
        }
        return strategyCallback;
    }

    /**
     * Every check here returns false. The only side effect is trace logging when the item's
     * platform matches. Instances are created only inside AdLoaderFactory.
     */
    public static final class ConfigFilter {
        private ConfigFilter() {
        }

        public boolean isDisabled() {
            return false;
        }

        public boolean isBlocked(PositionConfigBean.PositionConfigItem item) {
            if (item.getAdPlatform().equals(StringDecoder.decode(""))) {
                AdLogger.trace("",
                        "");
            }
            return false;
        }

        public boolean shouldSkip(PositionConfigBean.PositionConfigItem item) {
            String adPlatform = item.getAdPlatform();
            if (adPlatform.equals(StringDecoder.decode(""))) {
                AdLogger.trace("",
                        "");
            }
            return false;
        }
    }

    /**
     * These are the inputs to loadSingle and buildChain. Both methods read handler and config at
     * once, so these fields must be set before either call.
     */
    public static final class LoadParams {
        public String sessionId;
        public boolean bidAttempt;
        public Context context;
        public PositionConfigBean config;
        public XYAdHandler handler;
        public String scene;
        public XYAdRequest request;
        public long timeout;
    }

    /**
     * loader is set only on success, and blocked only when the validator rejected the item.
     */
    public static final class LoaderResult {
        public AdLoader loader;
        public boolean blocked;
        public String message;
    }
}
