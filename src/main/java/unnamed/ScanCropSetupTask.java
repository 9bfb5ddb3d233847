/*
 * Switches ScanCameraActivity from its camera layout to its crop layout. It then loads the
 * captured bitmap into the crop view with a starting crop rectangle inset 85 dp on every side.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.base.image_crop.view.ImageCropView;
import com.blankj.utilcode.util.SizeUtils;
import com.image.scanner.ScanCameraActivity;
import com.image.scanner.databinding.ActivityScanCameraBinding;

public final class ScanCropSetupTask
        implements Runnable {
    public final ScanCameraActivity activity;
    public final Bitmap bitmap;


    public ScanCropSetupTask(ScanCameraActivity scanCameraActivity, Bitmap bitmap) {
        this.activity = scanCameraActivity;
        this.bitmap = bitmap;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ScanCameraActivity scanCameraActivity = this.activity;
        Bitmap bitmap = this.bitmap;


        ((ActivityScanCameraBinding) scanCameraActivity.binding).cropLayout.setVisibility(0);
        ((ActivityScanCameraBinding) scanCameraActivity.binding).cameraLayout.setVisibility(8);
        // The pixel count depends on screen density; at density 3, 85 dp becomes 255 px.
        int dp2px = SizeUtils.dp2px(85.0f);

        // The inset is measured in screen pixels but applied in bitmap coordinates; a 1080×1440
        // bitmap with 255 px gives Rect(255, 255, 825, 1185), and a bitmap narrower than twice the
        // inset gives right less than left.
        Rect rect = new Rect(dp2px, dp2px, bitmap.getWidth() - dp2px, bitmap.getHeight() - dp2px);
        ImageCropView imageCropView = ((ActivityScanCameraBinding) scanCameraActivity.binding).icvCrop;

        // Each check throws if its value is null, before the crop view is touched.
        Intrinsics.checkNotNullExpressionValue(imageCropView, "binding.icvCrop");
        Intrinsics.checkNotNullParameter(scanCameraActivity, "context");
        Intrinsics.checkNotNullParameter(bitmap, "currentBitmap");
        Intrinsics.checkNotNullParameter(rect, "rect");
        Intrinsics.checkNotNullParameter(imageCropView, "cropView");

        imageCropView.setImageDrawable(new BitmapDrawable(scanCameraActivity.getResources(), bitmap));
        imageCropView.setMaskColor(null);
        // The image is set first, then the null mask colour, then the starting rectangle.
        imageCropView.setInitRect(rect);

    }
}
