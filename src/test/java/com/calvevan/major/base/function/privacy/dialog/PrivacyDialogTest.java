/*
 * Drives the privacy dialogs as fragments inside a plain AppCompatActivity under Robolectric. show
 * attaches a listener that stores the choice in reported, runs the main looper so the dialog
 * exists, and returns it. first and consentText find views by trying several ids and accept
 * whichever one a skin's layout has. Each test then clicks or sends keys, idles the looper, and
 * checks visibility, the reported value, the started intents or the window attributes.
 */
package com.calvevan.major.base.function.privacy.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.calvevan.base.R;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyDialogTest {
    private AppCompatActivity activity;
    /**
     * Stays null until a listener call, so a dialog that reports nothing fails an equality check
     * against TRUE or FALSE.
     */
    private Boolean reported;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private Dialog show(BasePrivacyDialog<?> dialog) {
        dialog.setListener(agree -> reported = agree);
        dialog.show(activity.getSupportFragmentManager(), "privacy");
        // DialogFragment.show only commits a transaction; idling the main looper runs it, so that
        // requireDialog has a dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.requireDialog();
    }

    private static View first(Dialog d, int... ids) {
        for (int id : ids) {
            View v = d.findViewById(id);
            if (v != null) return v;
        }
        throw new AssertionError("no such view");
    }

    /** The consent text view: the one whose text carries the link spans. */
    private static TextView consentText(Dialog d) {
        for (int id : new int[] {R.id.privacy_text, R.id.tv_privacy, R.id.content_text}) {
            TextView v = d.findViewById(id);
            // The Spanned check picks the view that carries the link spans, even when another
            // candidate id holds plain text.
            if (v != null && v.getText() instanceof Spanned) return v;
        }
        throw new AssertionError("no consent text");
    }

    private static ClickableSpan[] links(TextView v) {
        Spanned text = (Spanned) v.getText();
        return text.getSpans(0, text.length(), ClickableSpan.class);
    }

    private void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void agreeDismissesAndReportsTrue() {
        Dialog d = show(new BodianPrivacyDialog());
        TextView text = consentText(d);
        assertTrue(text.getText().toString().contains(activity.getString(R.string.app_name)));
        // There are two spans, one for each page; the next test checks where they lead.
        assertEquals(2, links(text).length);

        click(first(d, R.id.agree_button));

        assertFalse(d.isShowing());
        assertEquals(Boolean.TRUE, reported);
    }

    @Test
    public void eachOtherSkinOpensBothPagesAndDisagreeReportsFalse() {
        BasePrivacyDialog<?>[] skins = {new HaiyuanyuPrivacyDialog(), new HeyuPrivacyDialog(),
                new HezexinPrivacyDialog(), new LonglongPrivacyDialog(), new ShuhongPrivacyDialog(),
                new TanfengPrivacyDialog(), new XinglijuPrivacyDialog(), new YouhaoPrivacyDialog(),
                new ZhenzhenPrivacyDialog()};
        Set<String> pages = new HashSet<>(Arrays.asList(
                activity.getString(R.string.agreement_page_url), activity.getString(R.string.policy_page_url)));
        for (BasePrivacyDialog<?> skin : skins) {
            String name = skin.getClass().getSimpleName();
            // Reset for each skin, so a value left by the previous dialog cannot pass the check.
            reported = null;
            Dialog d = show(skin);
            TextView text = consentText(d);
            assertTrue(name, text.getText().toString().contains(activity.getString(R.string.app_name)));
            Set<String> opened = new HashSet<>();
            for (ClickableSpan link : links(text)) {
                // Calling onClick directly starts the span's activity at once, and
                // getNextStartedActivity then takes exactly that intent.
                link.onClick(text);
                Intent intent = shadowOf(activity).getNextStartedActivity();
                assertEquals(name, Intent.ACTION_VIEW, intent.getAction());
                opened.add(intent.getDataString());
            }
            // Set equality requires both page addresses, in any order, and no other address.
            assertEquals(name, pages, opened);

            // The skins name their disagree button differently, so three ids are tried.
            click(first(d, R.id.disagree_button, R.id.disagree_btn, R.id.btn_disagree));

            assertFalse(name, d.isShowing());
            assertEquals(name, Boolean.FALSE, reported);
        }
    }

    @Test
    public void skinSizesReachTheWindow() {
        // Dimension resources give pixel sizes at the test density, so every comparison below is
        // in pixels.
        int dp28 = activity.getResources().getDimensionPixelOffset(R.dimen.base_dp_28);
        // Each check shows one skin and reads one value it applies: bottom gravity, a 42dp minimum
        // height on the button's parent, 28dp left and 40dp top padding on the decor view, and a
        // 28dp corner radius.
        assertEquals(Gravity.BOTTOM, show(new HaiyuanyuPrivacyDialog()).getWindow().getAttributes().gravity);
        assertEquals(activity.getResources().getDimensionPixelOffset(R.dimen.base_dp_42),
                ((View) show(new ZhenzhenPrivacyDialog()).findViewById(R.id.btn_agree).getParent()).getMinimumHeight());
        assertEquals(dp28, show(new XinglijuPrivacyDialog()).getWindow().getDecorView().getPaddingLeft());
        assertEquals(activity.getResources().getDimensionPixelOffset(R.dimen.base_dp_40),
                show(new ShuhongPrivacyDialog()).getWindow().getDecorView().getPaddingTop());
        View tanfengRoot = (View) show(new TanfengPrivacyDialog()).findViewById(R.id.agree_button).getParent();
        GradientDrawable background = (GradientDrawable) tanfengRoot.getBackground();
        // A delta of 0 requires an exact float match.
        assertEquals(dp28, background.getCornerRadius(), 0f);
    }

    private static void pressBack(Dialog d) {
        // Both down and up are sent, because a dialog acts on back when the key comes up.
        d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cancelRules() {
        Dialog hezexin = show(new HezexinPrivacyDialog());
        // One skin cannot be cancelled at all, and the next allows back but not touches outside.
        assertFalse(shadowOf(hezexin).isCancelable());

        Dialog youhao = show(new YouhaoPrivacyDialog());
        assertTrue(shadowOf(youhao).isCancelable());
        assertFalse(shadowOf(youhao).isCancelableOnTouchOutside());

        Dialog longlong = show(new LonglongPrivacyDialog());
        // Back leaves this skin showing, while the one below closes on back.
        pressBack(longlong);
        assertTrue(longlong.isShowing());

        Dialog bodian = show(new BodianPrivacyDialog());
        pressBack(bodian);
        assertFalse(bodian.isShowing());
    }
}
