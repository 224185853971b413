/*
 * Resolves this app's launcher entry through the package manager and checks that exactly one
 * activity answers it and that it is HomeActivity. It then starts that activity with the same
 * intent and checks that its root view and home menu are on screen.
 */
package com.zalmera.blendphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.zalmera.blendphoto.view.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Starts the app as the launcher does and checks that the home screen is up with its menu. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherStartsHomeWithMenu() throws Exception {
        // setPackage limits the query to this app, so launcher activities from other packages
        // never count toward the size check.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0);
        assertEquals(1, found.size());
        Class<? extends Activity> launcher =
                Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        assertEquals(HomeActivity.class, launcher);

        // setup() runs create, start, resume and visible. isShown stays false until the hierarchy
        // is attached to a window that is visible.
        HomeActivity home = (HomeActivity) Robolectric.buildActivity(launcher, launch).setup().get();

        assertTrue(home.binding.getRoot().isShown());
        assertEquals(View.VISIBLE, home.binding.hintLayout.layoutHomeMenu.getVisibility());
    }
}
