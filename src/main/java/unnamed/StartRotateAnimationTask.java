/*
 * Task that loads the rotate animation for a ScanAdTipView and starts it on the view's cached
 * image view with id iv. The animation is stored on the view, and a linear interpolator keeps the
 * speed constant.
 */
package unnamed;

import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.image.scanner.R$anim;
import com.image.scanner.R$id;
import com.image.scanner.view.ScanAdTipView;

public final class StartRotateAnimationTask
        implements Runnable {

    public final ScanAdTipView tipView;


    public StartRotateAnimationTask(ScanAdTipView view) {
        this.tipView = view;
    }

    @Override
    public final void run() {
        ScanAdTipView scanAdTipView = this.tipView;
        // Throws if the view reference is null.
        Intrinsics.checkNotNullParameter(scanAdTipView, "this$0");

        // The cast throws ClassCastException if the loaded animation's root is not a rotate
        // animation.
        scanAdTipView.rotateAnimation = (RotateAnimation) AnimationUtils.loadAnimation(scanAdTipView.getContext(), R$anim.rotate_anim);

        LinearInterpolator linearInterpolator = new LinearInterpolator();
        RotateAnimation rotateAnimation = scanAdTipView.rotateAnimation;
        if (rotateAnimation != null) {
            rotateAnimation.setInterpolator(linearInterpolator);
        }
        // Both branches look up the same cached iv image view and start the stored animation on
        // it.
        if (scanAdTipView.rotateAnimation != null) {
            ((ImageView) scanAdTipView.findCachedViewById(R$id.iv)).startAnimation(scanAdTipView.rotateAnimation);
        } else {
            ((ImageView) scanAdTipView.findCachedViewById(R$id.iv)).setAnimation(scanAdTipView.rotateAnimation);
            ((ImageView) scanAdTipView.findCachedViewById(R$id.iv)).startAnimation(scanAdTipView.rotateAnimation);
        }
    }
}
