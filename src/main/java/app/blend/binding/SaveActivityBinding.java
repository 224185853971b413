/*
 * Wires the save screen: a preview image taken from an ImageOptions view model, and click handlers
 * for saving, exporting, going back, going home, rating and opening four other apps by title.
 * setViewModel registers the options as observed local field 0 and sets dirty bit 1, and
 * setActivity sets bit 2. executeBindings snapshots and clears the bits, rebuilds listeners only
 * when bit 2 or 4 is set, and redraws the preview only when bit 1 or 4 is set. Each listener is a
 * small class holding a SaveActivityRef; one instance of each is kept and repointed on every
 * rebind.
 */
package app.blend.binding;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.save.ExitClickListener;
import app.save.ImageOptions;
import com.zalmera.blendphoto.R;
import com.zalmera.blendphoto.view.SaveActivity;

public class SaveActivityBinding extends SaveActivityBindingBase{
    
    /**
     * Maps the five untagged layout and title views to slots 15 to 19 of the array filled by
     * mapBindings.
     */
    public static final SparseIntArray VIEW_ID_TO_INDEX;
    /**
     * Reads the shared AppState.imageToSave at click time rather than the preview's ImageOptions,
     * and hands it to SaveActivity.exportImage.
     */
    public static class ExportListener implements View.OnClickListener{
        public SaveActivity.SaveActivityRef activity;
        @Override
        public void onClick(View view) {
            SaveActivity.exportImage(activity.saveActivity, c.b.b.a.b.l.AppState.imageToSave,"");
        }
    }
    public ExportListener exportListener;
    /**
     * The AutoBlur, StickerMaker, HairColor and EmojiBackground listeners differ only in the title
     * string they pass to SaveActivity.openAppByTitle.
     */
    public static class AutoBlurListener implements View.OnClickListener{
        public SaveActivity.SaveActivityRef activity;
        @Override
        public void onClick(View v) {
            SaveActivity.openAppByTitle(activity.saveActivity,"Auto Blur");

        }
    }
    public AutoBlurListener autoBlurListener;
    /**
     * Defers to SaveActivity.showRateDialog on the referenced activity.
     */
    public static class RateDialogListener implements View.OnClickListener {
        public SaveActivity.SaveActivityRef activity;
        @Override
        public void onClick(View view) {
            SaveActivity.showRateDialog(activity.saveActivity);
        }

    }
    public RateDialogListener rateDialogListener;
    public static class StickerMakerListener implements View.OnClickListener{
        public SaveActivity.SaveActivityRef activity;
        @Override
        public void onClick(View v) {
            SaveActivity.openAppByTitle(activity.saveActivity,"Sticker Maker");
        }


    }
    public StickerMakerListener stickerMakerListener;
    /**
     * Sends the header back button through the activity's normal back handling.
     */
    public static class BackListener implements View.OnClickListener{
        public SaveActivity.SaveActivityRef activity;
        @Override
        public void onClick(View view) {
            activity.saveActivity.onBackPressed();
        }

    }
    public BackListener backListener;
    public static class HairColorListener implements View.OnClickListener{
        public SaveActivity.SaveActivityRef activity;
        @Override
        public void onClick(View v) {
            SaveActivity.openAppByTitle(activity.saveActivity,"Hair Color");

        }
    }

    public HairColorListener hairColorListener;
    public static class EmojiBackgroundListener implements View.OnClickListener{
        public SaveActivity.SaveActivityRef activity;
        @Override
        public void onClick(View v) {
            SaveActivity.openAppByTitle(activity.saveActivity,"Emoji Background");
        }


    }
    public EmojiBackgroundListener emojiBackgroundListener;
    /**
     * Asks before leaving. The dialog cannot be cancelled, so the user must pick No, which has no
     * listener and only dismisses, or Yes, which is handled by ExitClickListener with the same
     * reference.
     */
    public static class HomeDialogListener implements View.OnClickListener{
        public SaveActivity.SaveActivityRef activity;
        @Override
        public void onClick(View view) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
            builder.setCancelable(false);
            LinearLayout layout = new LinearLayout(activity.context);
            layout.setOrientation(LinearLayout.VERTICAL);
            builder.setTitle(Html.fromHtml("<font color='#2196F3'>HEY!</font>"));
            builder.setMessage(Html.fromHtml("<font color='#FFFFFF'>Do you want to go to home page?</font>"));
            builder.setView(layout);
            builder.setNegativeButton("No", null);
            builder.setPositiveButton("Yes", new ExitClickListener(activity));
            Dialog dialog = builder.create();
            dialog.show();
            // After the dialog is shown, its window background is set to the app's backgroundColor
            // resource.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(activity.saveActivity.getResources().getColor(R.color.backgroundColor)));
            SaveActivity saveActivity = activity.saveActivity;
            // Shows the activity's interstitial ad only when one exists and has finished loading;
            // otherwise the dialog appears alone.
            com.google.android.gms.ads.InterstitialAd adHelper = saveActivity.adHelper;
            if(adHelper != null) {
                if(adHelper.isLoaded()) {
                    adHelper.show();
                }
            }
        }

    }
    public HomeDialogListener homeDialogListener;
    public static class SaveImageListener implements View.OnClickListener{
        public SaveActivity.SaveActivityRef activity;
        @Override
        public void onClick(View view) {
            SaveActivity.SaveActivityRef saveActivityRef = activity;
            // Only an unsaved image starts SaveImageTask. Once enabled is true, the button only
            // shows the toast and starts no new task.
            if (!saveActivityRef.saveActivity.binding.viewModel.enabled) {
                // SaveImageTask is an inner class, so it is created through the SaveActivity
                // instance. It gets the context and AppState.imageToSave, and execute is given an
                // empty Void array.
                saveActivityRef.saveActivity.new SaveImageTask(saveActivityRef.context, c.b.b.a.b.l.AppState.imageToSave).execute(new Void[0]);
                return;
            }
            Toast toast = Toast.makeText(saveActivityRef.context, "Image saved!", Toast.LENGTH_SHORT);
            // The toast appears mid-screen.
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }

    }
    public SaveImageListener saveImageListener;
    /**
     * -1 marks every bit dirty until the constructor's invalidateAll sets 4.
     */
    public long dirtyFlags=-1L;
    public final ConstraintLayout rootLayout;
    @Override
    public void invalidateAll() {
        synchronized (this){
            // 4 is the full-rebind bit, included in both masks, 6 and 5, that executeBindings
            // tests.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this){
            if (this.dirtyFlags != 0){
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observed, int fieldId) {
        // Only local field 0, the ImageOptions view model, is registered, so any other id returns
        // false.
        switch (localFieldId){
            case 0:
                return onFieldChangeViewModelOptions((ImageOptions)observed, fieldId);
        }
        return false;
    }
    private boolean onFieldChangeViewModelOptions(ImageOptions options, int fieldId) {
        // Only fieldId 0 sets bit 1. Other field changes return false and leave the preview as it
        // is.
        if (fieldId != 0){
            return false;
        }
        synchronized (this){
            dirtyFlags |=1;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        BitmapDrawable previewDrawable;
        long dirty;
        StickerMakerListener stickerMakerListener;
        SaveImageListener saveImageListener;
        RateDialogListener rateDialogListener;
        AutoBlurListener autoBlurListener;
        HairColorListener hairColorListener;
        HomeDialogListener homeDialogListener;
        EmojiBackgroundListener emojiBackgroundListener;
        BackListener backListener;
        ExportListener exportListener;
        final SaveActivity.SaveActivityRef activityRef;
        synchronized (this){
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        activityRef = this.activity;
        final ImageOptions options = this.viewModel;
        // dirty bits: 1 = view model, 2 = click handler, 4 = full rebind
        long activityDirty = dirty & 6;
        // Example: setViewModel alone leaves dirty = 1. 1 & 6 is zero, so this branch nulls the
        // locals, but the later activityDirty check also skips applying them, and the views keep
        // their existing listeners.
        if (activityDirty==0 || activityRef==null){
            homeDialogListener = null;
            emojiBackgroundListener = null;
            backListener = null;
            exportListener = null;
            rateDialogListener = null;
            stickerMakerListener = null;
            autoBlurListener = null;
            hairColorListener = null;
            saveImageListener = null;
        } else{
            // Each listener is created once and kept in its field; afterwards only its activity
            // reference is updated, so rebinding does not allocate new listeners.
            exportListener = this.exportListener;
            if (exportListener == null){
                exportListener = new ExportListener();
                this.exportListener = exportListener;
            }
            exportListener.activity = activityRef;
            rateDialogListener = this.rateDialogListener;
            if (rateDialogListener == null){
                rateDialogListener = new RateDialogListener();
                this.rateDialogListener = rateDialogListener;
            }
            rateDialogListener.activity = activityRef;
            autoBlurListener = this.autoBlurListener;
            if (autoBlurListener == null){
                autoBlurListener = new AutoBlurListener();
                this.autoBlurListener = autoBlurListener;
            }
            autoBlurListener.activity = activityRef;
            stickerMakerListener = this.stickerMakerListener;
            if (stickerMakerListener == null){
                stickerMakerListener = new StickerMakerListener();
                this.stickerMakerListener = stickerMakerListener;
            }
            stickerMakerListener.activity = activityRef;
            backListener = this.backListener;
            if (backListener == null){
                backListener = new BackListener();
                this.backListener = backListener;
            }
            backListener.activity = activityRef;
            hairColorListener = this.hairColorListener;
            if (hairColorListener == null){
                hairColorListener = new HairColorListener();
                this.hairColorListener = hairColorListener;
            }
            hairColorListener.activity = activityRef;
            emojiBackgroundListener = this.emojiBackgroundListener;
            if (emojiBackgroundListener == null){
                emojiBackgroundListener = new EmojiBackgroundListener();
                this.emojiBackgroundListener = emojiBackgroundListener;
            }
            emojiBackgroundListener.activity = activityRef;
            homeDialogListener = this.homeDialogListener;
            if (homeDialogListener == null){
                homeDialogListener = new HomeDialogListener();
                this.homeDialogListener = homeDialogListener;
            }
            homeDialogListener.activity = activityRef;
            saveImageListener = this.saveImageListener;
            if (saveImageListener == null){
                saveImageListener = new SaveImageListener();
                this.saveImageListener = saveImageListener;
            }
            saveImageListener.activity = activityRef;
        }
        // Example: setActivity alone leaves dirty = 2. 2 & 5 is zero, so the preview keeps its
        // current drawable. A null view model with bit 1 or 4 set clears the preview.
        long viewModelDirty = dirty & 5;
        if (viewModelDirty!=0 && options!=null){
            // A new BitmapDrawable is built on every view-model rebind, using the options' own
            // context to get resources.
            previewDrawable = new BitmapDrawable(options.context.getResources(), options.image);
        } else {
            previewDrawable = null;
        }
        if (activityDirty!=0){
            // If activityDirty is set while the activity reference is null, every listener here is
            // null and the views stop responding to clicks.
            this.saveButton.setOnClickListener(saveImageListener);
            this.exportButton.setOnClickListener(exportListener);
            this.backButton.setOnClickListener(backListener);
            this.hairColorIcon.setOnClickListener(hairColorListener);

            this.homeButton.setOnClickListener(homeDialogListener);
            this.emojiBackgroundIcon.setOnClickListener(emojiBackgroundListener);
            this.rateButton.setOnClickListener(rateDialogListener);
            this.autoBlurIcon.setOnClickListener(autoBlurListener);
            this.stickerMakerIcon.setOnClickListener(stickerMakerListener);

            // The text labels share the icons' listeners, so tapping either the icon or its label
            // opens the same app.
            this.hairColorText.setOnClickListener(hairColorListener);
            this.emojiBackgroundText.setOnClickListener(emojiBackgroundListener);
            this.autoBlurText.setOnClickListener(autoBlurListener);
            this.stickerMakerText.setOnClickListener(stickerMakerListener);
        }
        if (viewModelDirty!=0){
            this.previewImage.setImageDrawable(previewDrawable);
        }
    }

    @Override
    public void setActivity(SaveActivity.SaveActivityRef saveActivityRef) {
        // The reference is not registered for change events, so only another setActivity call
        // rewires the buttons.
        this.activity = saveActivityRef;
        synchronized (this){
            dirtyFlags |=2;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setViewModel(ImageOptions imageOptions){
        // Replacing the view model unregisters the previous ImageOptions, so its later changes no
        // longer reach onFieldChange.
        updateRegistration(0, imageOptions);
        this.viewModel = imageOptions;
        synchronized (this){
            dirtyFlags|=1;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    private SaveActivityBinding(DataBindingComponent bindingComponent, View view, Object[] objArr){
        // Argument order must match the SaveActivityBindingBase constructor. 1 is the count of observed
        // local fields, the view model. Slots 1 to 14 hold tagged views; slots 15 to 19 come from
        // VIEW_ID_TO_INDEX.
        super(bindingComponent, view,1,
                (ConstraintLayout)objArr[15],
                (ConstraintLayout)objArr[18],
                (ConstraintLayout)objArr[17],
                (ConstraintLayout)objArr[19],(ImageView)objArr[5],
                (ImageView)objArr[6],
                (ImageView)objArr[4],
                (ImageView)objArr[1],
                (ImageView)objArr[7],
                (ImageView)objArr[2],
                (ImageView)objArr[9],
                (ImageView)objArr[3],
                (ImageView)objArr[13],
                (ImageView)objArr[11],
                (TextView)objArr[8],
                (TextView)objArr[10],
                (TextView)objArr[16],
                (TextView)objArr[14],
                (TextView)objArr[12]);
        // Clears the tags mapBindings used to locate each view. rootLayout is assigned here
        // because the base constructor does not take it.
        this.saveButton.setTag(null);
        this.exportButton.setTag(null);
        this.previewImage.setTag(null);
        this.backButton.setTag(null);
        this.hairColorIcon.setTag(null);
        this.homeButton.setTag(null);
        this.emojiBackgroundIcon.setTag(null);
        this.rateButton.setTag(null);
        this.autoBlurIcon.setTag(null);
        this.stickerMakerIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        this.hairColorText.setTag(null);
        this.emojiBackgroundText.setTag(null);
        this.autoBlurText.setTag(null);
        this.stickerMakerText.setTag(null);

        // Stores this binding on the root under the dataBinding id so it can be found from the
        // view, then queues the first full bind.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    public SaveActivityBinding(DataBindingComponent bindingComponent, View view){
        // Twenty slots cover indexes 0 to 19: the root, fourteen tagged views and the five views
        // from VIEW_ID_TO_INDEX.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 20, null, VIEW_ID_TO_INDEX));
    }


    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID_TO_INDEX = sparseIntArray;
        sparseIntArray.put(R.id.cl_header, 15);
        VIEW_ID_TO_INDEX.put(R.id.tvTitle, 16);
        VIEW_ID_TO_INDEX.put(R.id.constraintLayout, 17);
        VIEW_ID_TO_INDEX.put(R.id.clSaveShare, 18);
        VIEW_ID_TO_INDEX.put(R.id.footerLayout, 19);
    }
}
