// Stand-in for the ad SDK's request (the ad service is not rebuilt): ad id, listener and where a
// feed or splash ad goes.
package unnamed;

public class AdRequest {
    public String adId;
    public AdListener listener;
    public FeedAdContainer container;

    public static class Builder {
        private final AdRequest request = new AdRequest();

        public Builder setAdId(String adId) {
            request.adId = adId;
            return this;
        }

        public Builder setListener(AdListener listener) {
            request.listener = listener;
            return this;
        }

        public Builder setContainer(FeedAdContainer container) {
            request.container = container;
            return this;
        }

        public Builder setSplashLoader(SplashAdLoader loader) {
            return setContainer(loader);
        }

        public AdRequest build() {
            return request;
        }
    }
}
