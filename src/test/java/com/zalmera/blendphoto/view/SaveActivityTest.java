/*
 * Exercises the save screen, which shows the edited bitmap handed over through EditorResultHolder.
 * The tests cover saving to the gallery, sharing, store links for other apps, the rate dialog,
 * home and back. open puts an 8 by 6 bitmap in the holder before building the activity, because
 * the screen reads it on create. Robolectric's content resolver gives the first insert into
 * EXTERNAL_CONTENT_URI row 1, so registering an output stream for that Uri captures the written
 * PNG. The last test walks the blend, editor and save screens in order to check that result code
 * 999 travels back and closes all three.
 */
package com.zalmera.blendphoto.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.photo.app.effect.crop.result.holder.EditorResultHolder;
import com.zalmera.editor.EditorPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import c.b.b.a.b.l.AppState;

@RunWith(RobolectricTestRunner.class)
public class SaveActivityTest {
    /** The Uri the first gallery insert gets, with its stream caught. */
    static final Uri FIRST = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");

    SaveActivity open() {
        EditorResultHolder.bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaveActivity.class);
        SaveActivity a = Robolectric.buildActivity(SaveActivity.class, intent).setup().get();
        idle();
        return a;
    }

    /**
     * Runs everything queued on the main looper, such as posted click work and dialog dismissals.
     */
    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(View v) {
        v.performClick();
        idle();
    }

    /**
     * Must be called before saving, because the stream is looked up when the inserted Uri is
     * opened; failedSaveLeavesImageUnsaved shows the save failing without it.
     */
    ByteArrayOutputStream catchGalleryWrite(SaveActivity a) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        shadowOf(a.getContentResolver()).registerOutputStream(FIRST, out);
        return out;
    }

    void assertStartedView(SaveActivity a, String uri) {
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(uri, started.getDataString());
    }

    @Test
    public void openShowsEditedImage() {
        SaveActivity a = open();
        // The screen takes the holder's bitmap as the image to save and previews that same object,
        // not a copy.
        assertSame(EditorResultHolder.bitmap, AppState.imageToSave);
        assertSame(AppState.imageToSave, ((BitmapDrawable) a.binding.previewImage.getDrawable()).getBitmap());
    }

    @Test
    public void saveWritesGalleryPictureOnce() {
        // Runs the background save inline so its result and toast exist before the assertions.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        SaveActivity a = open();
        ByteArrayOutputStream out = catchGalleryWrite(a);
        click(a.binding.saveButton);

        ShadowContentResolver resolver = shadowOf(a.getContentResolver());
        assertEquals(1, resolver.getInsertStatements().size());
        ShadowContentResolver.InsertStatement insert = resolver.getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        assertEquals("image/png", insert.getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
        // A non-empty stream proves the bitmap was actually compressed into the gallery entry.
        assertTrue(out.size() > 0);
        assertEquals("Image saved!", ShadowToast.getTextOfLatestToast());
        // enabled turns true only after a successful save.
        assertTrue(a.binding.viewModel.enabled);

        // A second save shows the same toast but adds no insert, because the image already has its
        // gallery Uri.
        ShadowToast.reset();
        click(a.binding.saveButton);
        assertEquals("Image saved!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, resolver.getInsertStatements().size());
    }

    @Test
    public void failedSaveLeavesImageUnsaved() {
        // No stream is registered for FIRST here, so opening it fails and the save reports
        // failure.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        SaveActivity a = open();
        click(a.binding.saveButton);
        assertEquals("Image not saved!", ShadowToast.getTextOfLatestToast());
        assertFalse(a.binding.viewModel.enabled);
        // savedUri stays null, so a later save or export would try again.
        assertNull(a.savedUri);
    }

    @Test
    public void exportSharesReadableImageUri() {
        SaveActivity a = open();
        catchGalleryWrite(a);
        // The shared Uri equals FIRST, so export first writes the image to the gallery and then
        // shares that entry.
        click(a.binding.exportButton);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(FIRST, send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The read grant lets the receiving app open the content Uri.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void otherAppButtonsOpenStorePages() {
        SaveActivity a = open();
        // Each app's icon and label both open a store search for its name, with spaces encoded as
        // %20.
        click(a.binding.autoBlurIcon);
        assertStartedView(a, "market://search?q=Auto%20Blur&c=apps");
        click(a.binding.stickerMakerText);
        assertStartedView(a, "market://search?q=Sticker%20Maker&c=apps");
        click(a.binding.hairColorIcon);
        assertStartedView(a, "market://search?q=Hair%20Color&c=apps");
        click(a.binding.emojiBackgroundText);
        assertStartedView(a, "market://search?q=Emoji%20Background&c=apps");

        // No store app: the web store opens instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Only the web search URL resolves; with checkActivities on, the market link throws and
        // this URL is started instead. An empty ResolveInfo is enough to count as resolvable.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=Hair%20Color&c=apps")),
                new android.content.pm.ResolveInfo());
        click(a.binding.hairColorText);
        assertStartedView(a, "https://play.google.com/store/search?q=Hair%20Color&c=apps");
    }

    @Test
    public void rateButtonOpensRateDialog() {
        SaveActivity a = open();
        // Rate opens the market details page for this package and dismisses the dialog.
        click(rateButton(a, "Rate"));
        assertStartedView(a, "market://details?id=" + a.getPackageName());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Cancel and Later only dismiss the dialog: nothing is started and the screen keeps
        // running.
        click(rateButton(a, "Cancel"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(rateButton(a, "Later"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
    }

    /** Opens the rate dialog with its button and finds the dialog button of this text. */
    Button rateButton(SaveActivity a, String text) {
        click(a.binding.rateButton);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ArrayList<View> found = new ArrayList<>();
        // Matches can include a label view with the same text, so only the first Button found is
        // returned.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) if (v instanceof Button) return (Button) v;
        // Fails the test with the label that was not found.
        throw new AssertionError(text);
    }

    @Test
    public void homeYesClosesEditorAndBlendScreens() {
        // The blend screen needs a picked image when it is created, so one is set before building
        // it.
        AppState.pickedImage = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        DoubleBlendActivity blend = Robolectric.buildActivity(DoubleBlendActivity.class).setup().get();
        idle();
        // Blend's save starts the editor for result with code 499, and the editor is built from
        // that same intent, as the system would do.
        blend.binding.saveButton.performClick();
        idle();
        ShadowActivity.IntentForResult toEditor = shadowOf(blend).getNextStartedActivityForResult();
        assertEquals(499, toEditor.requestCode);
        EditorPage editor = Robolectric.buildActivity(EditorPage.class, toEditor.intent).setup().get();
        idle();
        // The editor's next button starts SaveActivity for result with code 101.
        editor.binding.nextButton.performClick();
        idle();
        ShadowActivity.IntentForResult toSave = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(101, toSave.requestCode);
        assertEquals(SaveActivity.class.getName(), toSave.intent.getComponent().getClassName());
        SaveActivity save = Robolectric.buildActivity(SaveActivity.class, toSave.intent).setup().get();
        idle();

        click(save.binding.homeButton);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // No keeps the save screen open.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(save.isFinishing());

        click(save.binding.homeButton);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Yes finishes the save screen with result code 999.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(save.isFinishing());
        assertEquals(999, shadowOf(save).getResultCode());

        // Delivering 999 to each earlier screen makes it finish and pass on the same code, so one
        // home press unwinds the whole chain.
        shadowOf(editor).receiveResult(toSave.intent, shadowOf(save).getResultCode(), null);
        assertTrue(editor.isFinishing());
        shadowOf(blend).receiveResult(toEditor.intent, shadowOf(editor).getResultCode(), null);
        assertTrue(blend.isFinishing());
    }

    @Test
    public void backLeavesScreen() {
        SaveActivity a = open();
        click(a.binding.backButton);
        assertTrue(a.isFinishing());
    }
}
