/*
 * Loader points a LottieAnimationView at an animation asset by file name, and play does the same
 * before starting playback on that view. Both classes hold only static methods behind private
 * constructors.
 */
package unnamed;

import com.airbnb.lottie.LottieAnimationView;

/** Loads the app's Lottie animations from its assets. */
public final class RippleAnimations {
    private RippleAnimations() {
    }

    public static final class Loader {
        private Loader() {
        }

        public static void load(LottieAnimationView view, String assetName) {
            view.setAnimation(assetName);
        }

        public static void play(LottieAnimationView view, String assetName) {
            load(view, assetName);
            view.playAnimation();
        }
    }
}
