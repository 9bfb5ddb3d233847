/*
 * Abstract ad position that pairs a loader built from a strategy with the position's config. The
 * constructor stores the config, sets the position tag on the ad listener and builds a config
 * holder, and the config alone decides whether the position counts as empty.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

public abstract class AdPositionBase extends AdLoader {

    /**
     * 广告位配置
     */
    public PositionConfigBean config;

    /**
     * Instance initializers run after the superclass constructor returns, so positionId is the
     * value that constructor left, and the key is never rebuilt afterwards.
     */
    public final String positionKey = StringPool.get("") + positionId;

    public AdPositionBase(AdStrategy strategy, PositionConfigBean config) {
        super(strategy);
        this.config = config;
        // The same value goes into positionTag and onto the listener; the cast throws
        // ClassCastException if adListener is not an AdListenerWrapper.
        String tag = positionTag = StringPool.get("");
        ((AdListenerWrapper) adListener).setTag(tag);
        // This runs after config is assigned, so the holder receives this position's config.
        positionConfigHolder = new PositionConfigHolder(this, config, strategy, getLoadParams());
    }

    @Override
    public boolean isConfigEmpty() {
        // A null config counts as empty, so callers need no null check of their own.
        return config == null || config.isEmpty();
    }

    @Override
    public String getPositionKey() {
        return positionKey;
    }

    @Override
    public void destroy() {
        super.destroy();
    }

}
