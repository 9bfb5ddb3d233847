package com.calvevan.major;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;
import com.alibaba.android.arouter.launcher.ARouter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void appStarts() {
        assertEquals(MajorApplication.class, RuntimeEnvironment.getApplication().getClass());
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        assertEquals("Cleaner", a.getString(R.string.app_name));
        Object o = ARouter.getInstance().build("/x/y").navigation();
        System.out.println("NAV=" + o);
    }
}
