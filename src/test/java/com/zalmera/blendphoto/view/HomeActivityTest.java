/*
 * Drives the launcher home screen under Robolectric with native graphics. The tests cover the
 * permission dialog, the blend row that opens an image picker, decoding of the picked image, the
 * share, rate, developer and privacy rows, the two-press back exit and the feedback mail. Every
 * test builds a fresh activity through start and drains the main looper before asserting. Started
 * intents are read from the shadow's queue, which hands out each recorded intent once, so
 * consecutive clicks are checked in the order they were made.
 */
package com.zalmera.blendphoto.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.zalmera.blendphoto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;

import c.b.b.a.b.l.AppState;
import c.b.b.a.e.a.nk2;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeActivityTest {
    /**
     * The three permissions the screen requests, in the exact order the request must list them,
     * since assertArrayEquals also compares order.
     */
    private static final String[] PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Zero is PackageManager.PERMISSION_GRANTED, so passing this to onRequestPermissionsResult
     * reports all three permissions as granted.
     */
    private static final int[] GRANTED = {0, 0, 0};
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Permissions are granted before setup because the screen decides during startup whether to
     * show its dialog, as startWithPermissionsShowsNoDialog shows. Idling afterwards lets work
     * posted during create, such as that dialog, run before the caller asserts.
     */
    private HomeActivity start(boolean permitted) {
        if (permitted) shadowOf(app).grantPermissions(PERMISSIONS);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * performClick runs the handler synchronously, so the started intent is already queued; this
     * returns null if the click started nothing.
     */
    private static Intent clicked(HomeActivity home, View row) {
        row.performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void startShowsMenuAndPermissionDialog() {
        HomeActivity home = start(false);
        assertTrue(home.binding.hintLayout.layoutHomeMenu.isShown());
        assertTrue(nk2.c().c_4);
        assertEquals(app.getString(R.string.inter_ads), home.interstitialAd.unitId);

        // Without granted permissions, startup shows this dialog, and its positive button triggers
        // the runtime permission request.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The request must use code 123 and list all three permissions.
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(123, request.requestCode);
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);

        // refused: asked again, and the other button ends the screen
        home.onRequestPermissionsResult(123, PERMISSIONS, new int[] {-1, -1, -1});
        // A refusal builds a new dialog, so the identity check proves the prompt was raised again
        // rather than the old one still being on screen.
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(again != dialog && again.isShowing());
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void startWithPermissionsShowsNoDialog() {
        start(true);
        // Robolectric resets dialog tracking for each test, so null here means no dialog was shown
        // during this start.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void blendRowPicksImageOrAsksFirst() {
        HomeActivity home = start(false);
        // Clears the startup dialog so the next getLatestDialog can only be the one the row click
        // raises.
        ShadowDialog.reset();
        home.binding.hintLayout.layoutHomeMenu.performClick();
        // Without permissions the click only remembers the pick and asks for permission instead of
        // starting the picker.
        assertTrue(home.pendingImagePick);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(home).getNextStartedActivityForResult());

        shadowOf(app).grantPermissions(PERMISSIONS);
        // A grant arriving while a pick is pending starts the chooser at once, so the earlier
        // click is not lost.
        home.onRequestPermissionsResult(123, PERMISSIONS, GRANTED);
        assertPicker(shadowOf(home).getNextStartedActivityForResult());

        // With permissions held, the row starts the chooser directly.
        home.binding.hintLayout.layoutHomeMenu.performClick();
        assertPicker(shadowOf(home).getNextStartedActivityForResult());
    }

    private static void assertPicker(ShadowActivity.IntentForResult started) {
        assertEquals(234, started.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
        assertEquals("Select image", started.intent.getStringExtra(Intent.EXTRA_TITLE));
        Intent pick = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", pick.getType());
    }

    @Test
    public void pickedImageIsDecodedAndBlendStarts() {
        // The chooser intent is kept so results can be delivered against it; clearing the queue
        // leaves only what the result handling starts.
        HomeActivity home = start(true);
        HomeActivity.startBlend(home);
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).clearNextStartedActivities();

        // Encodes a real 6 by 4 PNG; native graphics makes decoding produce these true dimensions,
        // which the width and height checks rely on.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri good = Uri.parse("content://test.images/good.png");
        shadowOf(app.getContentResolver()).registerInputStream(good, new ByteArrayInputStream(png.toByteArray()));
        // RESULT_OK with the image Uri decodes the bitmap into AppState.pickedImage and then
        // starts DoubleBlendActivity.
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(good));
        assertEquals(6, AppState.pickedImage.getWidth());
        assertEquals(4, AppState.pickedImage.getHeight());
        assertEquals(DoubleBlendActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        Uri bad = Uri.parse("content://test.images/bad.png");
        // Three bytes that form no image: decoding fails, a toast explains it, and no blend screen
        // is started.
        shadowOf(app.getContentResolver()).registerInputStream(bad, new ByteArrayInputStream(new byte[] {1, 2, 3}));
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(bad));
        assertEquals("This image may be having some problem, please take another image!",
                ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void shareRateDeveloperAndPrivacyRowsStartTheirIntents() {
        HomeActivity home = start(true);
        String pkg = home.getPackageName();
        Intent share = clicked(home, home.binding.hintLayout.layoutShare);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(app.getString(R.string.app_name)));
        // The share text names the app and ends with the store details link built from this
        // package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + pkg));
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer",
                clicked(home, home.binding.hintLayout.layoutDeveloper).getDataString());
        assertEquals("https://policies.example/privacy-policy.html",
                clicked(home, home.binding.hintLayout.layoutPrivacy).getDataString());

        // no store app: the market link fails and the web page opens
        String web = "https://play.google.com/store/apps/details?id=" + pkg;
        // checkActivities(true) makes startActivity throw for any intent with no registered
        // activity. Only the https page is registered at first, so the market link fails and this
        // web URL is the one started.
        shadowOf(app).checkActivities(true);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(web)), resolveInfo("browser", "Browser"));
        assertEquals(web, clicked(home, home.binding.hintLayout.layoutRate).getDataString());
        // Once a store app resolves the market link, the first attempt succeeds and the market URL
        // is the one started.
        String market = "market://details?id=" + pkg;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(market)), resolveInfo("store", "Store"));
        assertEquals(market, clicked(home, home.binding.hintLayout.layoutRate).getDataString());
    }

    @Test
    public void backHidesMenuThenNeedsTwoPressesWithinTwoSeconds() {
        HomeActivity home = start(true);
        // The root of the hint layout is the menu panel whose visibility the back button and back
        // press toggle.
        View menu = home.binding.hintLayout.getRoot();
        home.binding.hintLayout.ivBack.performClick();
        assertEquals(View.INVISIBLE, menu.getVisibility());
        // Shown again so the next back press has a visible menu to hide.
        menu.setVisibility(View.VISIBLE);
        // While the menu is visible, back only hides it and shows no toast.
        home.onBackPressed();
        assertEquals(View.INVISIBLE, menu.getVisibility());
        assertNull(ShadowToast.getLatestToast());

        // With the menu hidden, the first press shows the exit hint and opens a two-second window.
        home.onBackPressed();
        assertEquals(app.getString(R.string.back_toast_msg), ShadowToast.getTextOfLatestToast());
        // After 2001 ms the window has passed, so the next press counts as a new first press and
        // the process stays alive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2001));
        home.onBackPressed();
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // This press comes within two seconds of the previous one, so the process is killed.
        home.onBackPressed();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void feedbackMailGoesToMailAppOrToasts() {
        HomeActivity home = start(true);
        Intent mail = new Intent(Intent.ACTION_SEND).setType("message/rfc822");
        // Registers a mail app for the send-mail intent so the feedback lookup finds this package
        // and activity class.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(mail,
                resolveInfo("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail"));
        HomeActivity.sendFeedbackEmail(home);
        // The mail intent targets that activity explicitly and carries the recipients array, the
        // subject Feedback: plus the app name, and a body with device model details.
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.google.android.gm.ComposeActivityGmail", sent.getComponent().getClassName());
        assertEquals("message/rfc822", sent.getType());
        assertArrayEquals(app.getResources().getStringArray(R.array.receipients),
                sent.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Feedback: " + app.getString(R.string.app_name), sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(" Model (and Product): "));

        // With the mail app removed and unresolved starts throwing, the send cannot start and a
        // toast reports the missing app instead.
        shadowOf(app.getPackageManager()).removeResolveInfosForIntent(mail, "com.google.android.gm");
        shadowOf(app).checkActivities(true);
        HomeActivity.sendFeedbackEmail(home);
        assertEquals("You do not have Gmail installed", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds the minimal ResolveInfo the package manager shadow needs: package and class name,
     * plus an ApplicationInfo with the same package.
     */
    private static ResolveInfo resolveInfo(String pkg, String name) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = name;
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = pkg;
        return info;
    }
}
