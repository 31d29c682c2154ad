package com.elsadex.libs.spa;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import app.gallery2.ActivityHost;
import app.gallery2.DialogHost;
import app.gallery2.GalleryScrollListener;
import app.gallery2.PageEventListener;
import app.gallery2.SdkCallback;
import app.gallery2.ViewportListener;
import app.ixmerio.IxmeRioAdapter;
import com.example.ffimagepicker.FFAlbumsViewActivity;
import com.example.ffimagepicker.models.ImageSource;
import com.elsadex.libs.spa.models.FFUploadPhase;
import com.elsadex.libs.spa.utils.ImageUploadTask;
import com.elsadex.libs.spa.utils.ThumbnailGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import dialogs.AlertDialogBuilder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import org.json.JSONException;
import org.json.JSONObject;

public class FujifilmSPASDKActivity extends AppCompatActivity
        implements SdkCallback, DialogHost, ActivityHost,
        PageEventListener, ViewportListener,
        ToolbarManager.ToolbarHost {
    private static final int CPU_COUNT;
    private int maxDimension;
    boolean dataReceiverRegistered;
    private String contactEmail;
    private boolean trayEditable;
    private LocationManager locationManager;
    private SDKConfig sdkConfig;
    private boolean cartPageShown;
    private boolean sendUrl;
    private RecyclerView ixmeRioView;
    private IxmeRioAdapter imageAdapter;
    private AuthenticationStorage uploadCallback;
    private String imageModes;
    private String imageIndices;
    private ConnectivityReceiver albumsReceiver;
    private List<FFImage> pendingImages;
    private List<FFImage> queuedImages;
    private LinkedHashMap<String, FFImage> imageMap;
    private boolean isWebViewReady;
    WebView webView;
    private boolean isAddMoreMode;
    private ThumbnailGenerator imageLoader;
    private boolean initPending;
    private boolean imagesPending;
    private FujifilmSPASDKActivity activity;
    private boolean allowUploadBeforeImages;
    private boolean addMorePhotosBlocked2;
    private ToolbarManager backNavigator;
    private FFUploadPhase uploadPhase;
    private AlertDialog progressDialog;
    private AlertDialog loadingDialog;
    AlertDialog alertDialog;
    private AlertDialog defaultErrorDialog;
    private AlertDialog cancelDialog;
    private boolean areDialogsHidden;
    private AlertDialog confirmDialog;
    private AlertDialog extraDialog;
    private AlertDialog cameraDialog;
    private AlertDialog alertDialog2;
    private String cardNumber;
    private AlertDialog confirmDialog2;
    private AlertDialog activeDialog;
    private AlertDialog activeDialog2;
    private ArrayList<ImageUploadTask> uploadTasks;
    private String apiKey;
    private int imageCount;
    /**
     * Holds images added through addExternalImage, each with index -1.
     */
    private final ArrayList<FFImage> imageList = new ArrayList<>();
    private final NativeBridge androidBridge = new NativeBridge();
    /**
     * Guards initPending and imagesPending.
     */
    private final Object imageLock = new Object();
    private final Object cartLock = new Object();
    /**
     * Guards allowUploadBeforeImages and addMorePhotosBlocked2.
     */
    private final Object uploadLock = new Object();
    private List<FFImage> allImages = ImageListFactory.createImageList();
    boolean dialogShowing = false;
    boolean backEnabled = true;
    private boolean toolbarButtonsShown = false;
    private String statusMessage = "";
    private boolean areURLsRotated = false;
    private boolean areBase64sRotated = false;
    private FFBrandingInfo brandingInfo = null;

    /**
     * Opens photo selection in one of two ways. In add-more mode it broadcasts the request to the
     * tray. Otherwise it launches the albums picker. Index strings are comma-separated positions
     * into allImages.
     */
    private void openImagePicker(String usedImageIndices, Integer totalNumberOfImages, String imageModes, String imageIndices) {
        this.imageModes = imageModes;
        this.imageIndices = imageIndices;
        HashMap<String, ImageSource> imagesToUpload = new HashMap<>();
        ArrayList<String> selectedImageUniqueIdentifiers = new ArrayList<>();
        ArrayList<String> imagesToDisallowChangeOfState = new ArrayList<>();

        // Only non-numeric entries are skipped. parseInt does not trim, so "1, 2" keeps index 1
        // and drops " 2". An index outside allImages throws IndexOutOfBoundsException, which is
        // not caught.
        if (usedImageIndices != null && !usedImageIndices.equals("")) {
            for (String i : usedImageIndices.split(",")) {
                try {
                    Integer v = Integer.parseInt(i);
                    imagesToDisallowChangeOfState.add(allImages.get(v.intValue()).getUniqueIdentifier());
                } catch (NumberFormatException e) {
                    // non-numeric indices are skipped
                }
            }
        }

        String indices = this.imageIndices;
        if (indices != null && !indices.equals("")) {
            for (String i : this.imageIndices.split(",")) {
                try {
                    Integer v = Integer.parseInt(i);
                    selectedImageUniqueIdentifiers.add(allImages.get(v.intValue()).getUniqueIdentifier());
                } catch (NumberFormatException e) {
                    // non-numeric indices are skipped
                }
            }
        }

        if (isAddMoreMode) {
            // show image tray in add more mode
            final DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Column count depends on width in dp. For example, 1080px at density 2.625 is about
            // 411dp and gives 3 columns, while 1600px at density 2.0 is 800dp and gives 4.
            final int span = metrics.widthPixels / metrics.density > 500.0f ? 4 : 3;
            Intent intent = new Intent("FUJIFILM_SPA_ACTION_ADD_MORE_PHOTOS");
            intent.putExtra("EXTRA_ADD_MORE_PHOTOS_USED_IMAGES", imagesToDisallowChangeOfState);
            intent.putExtra("EXTRA_IMAGE_PICKER_LIMIT", totalNumberOfImages);
            intent.putExtra("EXTRA_IMAGE_PICKER_MODES", imageModes);
            intent.putExtra("EXTRA_IMAGE_PICKER_INDICES", selectedImageUniqueIdentifiers);
            intent.putExtra("EXTRA_IMAGE_PICKER_SPAN", span);
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        } else {
            // register BroadcastReceiver to listen for the picked photos
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("ALBUMS_ACTION_PHOTOS_SELECTED");
            // The picker result arrives as a local broadcast, so the receiver is registered before
            // the picker activity starts.
            LocalBroadcastManager.getInstance(this).registerReceiver(imagePickerReceiver, intentFilter);
            String selectedIndices = this.imageIndices;
            if (selectedIndices != null && !selectedIndices.equals("")) {
                for (String i : this.imageIndices.split(",")) {
                    try {
                        Integer v = Integer.parseInt(i);
                        imagesToUpload.put(allImages.get(v).getUniqueIdentifier(), ImageSource.LOCAL);
                    } catch (NumberFormatException e) {
                        // non-numeric indices are skipped
                    }
                }
            }

            Intent intent = new Intent(this, FFAlbumsViewActivity.class);
            intent.putExtra("fromTaggedImageActivity", false);
            intent.putExtra("fromSdkAddPhotos", true);
            intent.putExtra("ImagesToUpload", imagesToUpload);
            intent.putExtra("ImagesToDisallowChangeOfState", imagesToDisallowChangeOfState);
            // A limit of -1 is passed to the picker as 100. Any other value is passed unchanged.
            // totalNumberOfImages must not be null here.
            intent.putExtra("MAX_IMAGE_COUNT",
                    Integer.valueOf(totalNumberOfImages.intValue() == -1 ? 100 : totalNumberOfImages.intValue()));
            intent.putExtra("EXTRA_ALWAYS_ENABLE_DONE_BUTTON", true);
            FFBrandingInfo brandingData = brandingInfo;
            if (brandingData != null && !brandingData.IS_DEFAULT) {
                intent.putExtra("EXTRA_CUSTOM_BRANDING_PRIMARY_TEXT_COLOR", brandingData.primaryTextColor);
                intent.putExtra("EXTRA_CUSTOM_BRANDING_PRIMARY_BACKGROUND_COLOR", brandingInfo.primaryBackgroundColor);
                intent.putExtra("EXTRA_CUSTOM_BRANDING_PRESSED_TEXT_COLOR", brandingInfo.pressedTextColor);
                intent.putExtra("EXTRA_CUSTOM_BRANDING_PRESSED_BACKGROUND_COLOR", brandingInfo.pressedBackgroundColor);
                intent.putExtra("EXTRA_CUSTOM_BRANDING_PILL_BUTTONS", brandingInfo.pillButtons);
                intent.putExtra("EXTRA_CUSTOM_BRANDING_FLAT_BUTTONS", brandingInfo.flatButtons);
                intent.putExtra("EXTRA_CUSTOM_BRANDING_SHRINK_SELECTED", brandingInfo.shrinkSelected);
                intent.putExtra("EXTRA_CUSTOM_BRANDING_CHECKMARK_BORDER", brandingInfo.checkmarkBorder);
                intent.putExtra("EXTRA_CUSTOM_BRANDING_USE_THIN_CHECKMARK", brandingInfo.useThinCheckmark);
                intent.putExtra("EXTRA_CUSTOM_BRANDING_FONT_RESOURCE_ID", brandingInfo.getFontResourceId());
                intent.putExtra("EXTRA_CUSTOM_BRANDING_REPLACE_SHADOW_WITH_LINE", brandingInfo.isReplaceDropShadowWithLine());
                intent.putExtra("EXTRA_CUSTOM_BRANDING_CENTER_TITLE", brandingInfo.isTitleCentered());
            }
            startActivity(intent);
        }
    }

    /**
     * Returns a sorted copy of the list and renumbers {@link FFImage#orderBy}
     * to match the new positions.
     *
     * @param list {@link List} of {@link
     *             FFImage}
     *
     * @return sorted {@link List}
     */
    private List<FFImage> sortImagesByOrder(List<FFImage> list) {
        // The list itself is copied, but orderBy is rewritten on the shared FFImage objects, so
        // images in the caller's list are renumbered too.
        List<FFImage> sortedImages = new ArrayList<>(list);
        Collections.sort(sortedImages, new OrderByComparator());
        for (int i = 0; i < sortedImages.size(); i++) {
            sortedImages.get(i).orderBy = i;
        }
        return sortedImages;
    }

    private void startThumbnailCreation() {
        // defer until initialization has finished; the flag lets it run later
        synchronized (imageLock) {
            // Thumbnails run only when initPending is true. Otherwise imagesPending records the
            // request so a later caller can repeat it.
            if (!initPending) {
                imagesPending = true;
                return;
            }
        }
        // User images are sent before any thumbnail work is queued.
        sendUserImages();
        if ((imageCount > 0) && allImages.size() > 0) {
            Log.d("fujifilm.spa.sdk", "Start Creating Thumbnails");
            for (FFImage image : allImages) {
                // Queue thumbnail creation
                imageLoader.enqueue(activity, image, false);
            }
        }
        // The generator is resumed even when nothing was queued.
        if (imageLoader != null) {
            imageLoader.resume();
        }
    }

    private void mergeQueuedImages() {
        // Clearing after the merge keeps the same images from being added twice on the next merge.
        pendingImages.addAll(queuedImages);
        queuedImages.clear();
        startUpload();
    }

    private void startUpload() {
        // Uploads wait until the integrator has supplied the required data.
        synchronized (uploadLock) {
            // The flag is checked and cleared under uploadLock, so only one caller starts uploads
            // per grant. A blocked attempt is recorded in addMorePhotosBlocked2 instead.
            if (!allowUploadBeforeImages) {
                addMorePhotosBlocked2 = true;
                Log.w("fujifilm.spa.sdk", "Waiting for uploads to start due to missing data from integrator.");
                return;
            }
            allowUploadBeforeImages = false;
        }
        // A limit of zero or less falls back to twice the core count, with at least 10 threads.
        // For example, 4 cores gives max(8, 10) = 10 and 8 cores gives 16.
        int simultaneousLimit = sdkConfig.FileUploadConcurrencyLimit <= 0
                ? Math.max(CPU_COUNT * 2, 10)
                : sdkConfig.FileUploadConcurrencyLimit;
        uploadPhase = FFUploadPhase.IN_PROGRESS;
        Log.d("fujifilm.spa.sdk", "Starting Upload");
        int threadCount = allImages.size();
        // are we uploading a minimum of 1 image?
        if (imageList.size() + threadCount > 0) {
            // Each call creates its own fixed pool sized to the concurrency limit.
            ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(simultaneousLimit);
            for (ImageUploadTask t : uploadTasks) {
                if (t != null) {
                    if (AsyncTask.Status.FINISHED == t.getStatus()) {
                        // finished tasks are left in the list
                    }
                }
            }
            for (FFImage image : imageMap.values()) {
                if (image != null) {
                    // After both loops, cardNumber holds the identifier of the last image handed
                    // to a task.
                    cardNumber = image.getUniqueIdentifier();
                    ImageUploadTask task = new ImageUploadTask(apiKey, contactEmail, image, this, activity, uploadCallback);
                    task.executeOnExecutor(executor);
                    uploadTasks.add(task);
                } else {
                    // A null entry sets the phase to COMPLETE even if tasks were already started.
                    // A later non-null entry does not set it back.
                    uploadPhase = FFUploadPhase.COMPLETE;
                }
            }
            for (FFImage image : pendingImages) {
                if (image != null) {
                    cardNumber = image.getUniqueIdentifier();
                    ImageUploadTask task = new ImageUploadTask(apiKey, contactEmail, image, this, activity, uploadCallback);
                    task.executeOnExecutor(executor);
                    uploadTasks.add(task);
                } else {
                    uploadPhase = FFUploadPhase.COMPLETE;
                }
            }
        } else {
            Log.d("fujifilm.spa.sdk", String.format("startUpload: Should show add more photos: %s",
                    this.isWebViewReady ? "True" : "False"));
            // NO_VALID_IMAGES is reported only while the web view is not ready.
            if (!this.isWebViewReady) {
                showStatusError(FFSDKStatusCode.NO_VALID_IMAGES);
            }
        }
    }

    private void putBillingDetails(final JSONObject parameters, final Map<String, String> map) throws JSONException {
        // Billing fields are copied as-is. A key missing from the map yields null, and org.json
        // drops a key whose value is null. The map key "zip" becomes "postalCode".
        parameters.put("billingFirstName", map.get("firstName"));
        parameters.put("billingLastName", map.get("lastName"));
        parameters.put("billingPhone", map.get("phoneNumber"));
        parameters.put("email", map.get("email"));
        final JSONObject address = new JSONObject();
        address.put("line1", map.get("line1"));
        address.put("line2", map.get("line2"));
        address.put("city", map.get("city"));
        address.put("state", map.get("state"));
        address.put("postalCode", map.get("zip"));
        parameters.put("billingAddress", address);
    }

    static void addExternalImage(FujifilmSPASDKActivity activity, FFImage image) {
        // Index -1 marks an image added from outside allImages. The map is keyed by identifier, so
        // a repeated identifier replaces the map entry but is appended to imageList again.
        image.index = -1;
        activity.imageMap.put(image.getUniqueIdentifier(), image);
        activity.imageList.add(image);
    }

    static void sendRotationFlags(FujifilmSPASDKActivity activity) {
        boolean urlsRotated = activity.areURLsRotated;
        // Only true flags are sent, so the page never receives an explicit false.
        if (urlsRotated) {
            activity.runJavascript(String.format(Locale.US, "fromAppGetURLsAlreadyRotated(%b)", urlsRotated));
        }
        boolean base64sRotated = activity.areBase64sRotated;
        if (base64sRotated) {
            activity.runJavascript(String.format(Locale.US, "fromAppGetBase64sAlreadyRotated(%b)", base64sRotated));
        }
    }

    static void updateIxmeRio(FujifilmSPASDKActivity activity, boolean visible, int trayHeight, int trayTop) {
        if (visible) {
            activity.ixmeRioView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = activity.ixmeRioView.getLayoutParams();
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) activity.ixmeRioView.getLayoutParams();
            float density = activity.getResources().getDisplayMetrics().density;
            // Tray top and height are in dp and the web view height is in px. For example, a
            // 2000px web view with top 500, height 100 and density 3 gives 2000 - 1800 = 200px
            // bottom margin.
            marginParams.setMargins(0, 0, 0,
                    (int) (activity.findViewById(com.evdavio.smartshow.R.id.webView).getHeight() - (trayTop + trayHeight) * density));
            int heightPx = (int) (trayHeight * density);
            // The adapter is rebuilt only when the pixel height changes. It is detached first so
            // the old adapter is not bound while the layout changes.
            if (layoutParams.height != heightPx) {
                layoutParams.height = heightPx;
                activity.ixmeRioView.setAdapter(null);
                activity.ixmeRioView.setLayoutParams(layoutParams);
                // The tray shows only GLOBAL images, in orderBy order.
                activity.imageAdapter = new IxmeRioAdapter(
                        activity.filterGlobalImages(activity.sortImagesByOrder(activity.allImages)), heightPx,
                        activity.isWebViewReady, activity, activity.trayEditable, activity.brandingInfo);
            }
            if (activity.ixmeRioView.getAdapter() != activity.imageAdapter) {
                activity.ixmeRioView.setAdapter(activity.imageAdapter);
            }
            activity.ixmeRioView.k(new GalleryScrollListener(ImageLoader.getInstance()));
        } else {
            activity.ixmeRioView.q();
            activity.ixmeRioView.setAdapter(null);
            activity.ixmeRioView.setVisibility(View.GONE);
            ImageLoader.getInstance().clearMemoryCache();
        }
        ThumbnailGenerator thumbnailGenerator = activity.imageLoader;
        if (thumbnailGenerator != null) {
            // thumbnail generation pauses while the tray is visible
            if (visible) {
                thumbnailGenerator.pause();
            } else {
                thumbnailGenerator.resume();
            }
        }
    }

    static void showProgress(FujifilmSPASDKActivity activity, boolean show, String title, boolean backEnabled,
            boolean toolbarButtonsShown) {
        // Nothing changes while dialogs are hidden or the cancel dialog is up. cancelDialog must
        // not be null here.
        if (!activity.areDialogsHidden && !activity.cancelDialog.isShowing()) {
            activity.backEnabled = backEnabled;
            activity.toolbarButtonsShown = toolbarButtonsShown;
            if (toolbarButtonsShown) {
                ToolbarManager toolbar = activity.backNavigator;
                toolbar.showLeftContainer();
                toolbar.showRightContainer();
            } else {
                activity.backNavigator.hideContainers();
            }
            // A dialog shown on a finishing activity has no valid window, so a finishing activity
            // only ever dismisses.
            if (show && !activity.isFinishing()) {
                if (activity.progressDialog != null && !activity.progressDialog.isShowing()) {
                    activity.progressDialog.show();
                }
            } else {
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
            }
            // The title is updated whether the progress dialog is shown or dismissed.
            activity.backNavigator.setTitle(title);
        }
    }

    static void stopLocationUpdates(FujifilmSPASDKActivity activity) {
        // Location updates are removed only when fine location permission is granted.
        if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION")
                == PackageManager.PERMISSION_GRANTED) {
            activity.locationManager.removeUpdates(activity.locationListener);
        }
    }

    static void updateToolbar(FujifilmSPASDKActivity activity, String title, boolean showLeft, boolean showRight) {
        activity.backNavigator.setTitle(title);
        if (showLeft) {
            activity.backNavigator.showLeftContainer();
        } else {
            activity.backNavigator.hideLeftContainer();
        }
        if (showRight) {
            activity.backNavigator.showRightContainer();
        } else {
            activity.backNavigator.hideRightContainer();
        }
    }

    static void showLoadingDialog(FujifilmSPASDKActivity activity, boolean show, String title, String message) {
        if (!activity.areDialogsHidden && !activity.cancelDialog.isShowing()) {
            if (show && !activity.isFinishing()) {
                // A new dialog is built only when none is showing. A call made while it is showing
                // ignores the new title and message.
                if (activity.loadingDialog == null || !activity.loadingDialog.isShowing()) {
                    View view = LayoutInflater.from(activity)
                            .inflate(com.minonia.pcloud.android.syncdrive.R.layout.progress_bar_indeterminate, null);
                    AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                    builder.setTitle(title);
                    builder.setMessage(message);
                    builder.setOnCancelListener(new ProgressDialogCancelListener(activity));
                    builder.setView(view);
                    activity.loadingDialog = builder.create();
                    activity.loadingDialog.setOnKeyListener(new ProgressDialogKeyListener(activity));
                    // The dialog is not cancelable, so back presses reach only the key listener.
                    // Other dialogs are dismissed before it appears.
                    activity.loadingDialog.setCancelable(false);
                    activity.dismissOtherDialogs(activity.loadingDialog);
                    activity.loadingDialog.show();
                }
            } else {
                if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
            }
        }
    }

    /**
     * Returns false while another dialog is showing; otherwise marks a dialog as showing and returns true.
     */
    final synchronized boolean canShowDialog(Dialog dialog) {
        if (dialog == null || !dialog.equals(progressDialog) && !dialog.equals(alertDialog) && !dialog.equals(confirmDialog)) {
            if (progressDialog != null && progressDialog.isShowing()) {
                return false;
            }
        }
        if (dialog == null || !dialog.equals(defaultErrorDialog)) {
            if (defaultErrorDialog != null && defaultErrorDialog.isShowing()) {
                return false;
            }
        }
        if (dialog == null || !dialog.equals(alertDialog)) {
            if (alertDialog != null && alertDialog.isShowing()) {
                return false;
            }
        }
        if (dialog == null || !dialog.equals(confirmDialog)) {
            if (confirmDialog != null && confirmDialog.isShowing()) {
                return false;
            }
        }
        if (dialog == null || !dialog.equals(cancelDialog)) {
            if (cancelDialog != null && cancelDialog.isShowing()) {
                return false;
            }
        }
        if (dialog == null || !dialog.equals(confirmDialog2)) {
            if (confirmDialog2 != null && confirmDialog2.isShowing()) {
                return false;
            }
        }
        if (dialog == null || !dialog.equals(alertDialog2)) {
            if (alertDialog2 != null && alertDialog2.isShowing()) {
                return false;
            }
        }
        if (dialog == null || !dialog.equals(activeDialog2)) {
            if (activeDialog2 != null && activeDialog2.isShowing()) {
                return false;
            }
        }
        if (dialog == null || !dialog.equals(cameraDialog)) {
            if (cameraDialog != null && cameraDialog.isShowing()) {
                return false;
            }
        }
        dialogShowing = true;
        return true;
    }

    private void cancelUploadTasks() {
        ArrayList<ImageUploadTask> tasks = this.uploadTasks;
        if (tasks == null) {
            return;
        }
        for (ImageUploadTask task : tasks) {
            if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
                task.cancel(true);
            }
        }
    }

    private void dismissOtherDialogs(Dialog dialog) {
        // Passing null dismisses every dialog. When alertDialog is passed, progressDialog and
        // loadingDialog are both left showing as well.
        if (dialog == null || !dialog.equals(progressDialog) && !dialog.equals(alertDialog)) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        if (dialog == null || !dialog.equals(loadingDialog) && !dialog.equals(alertDialog)) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
        if (dialog == null || !dialog.equals(defaultErrorDialog)) {
            if (defaultErrorDialog != null) {
                defaultErrorDialog.dismiss();
            }
        }
        if (dialog == null || !dialog.equals(alertDialog)) {
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
        }
        if (dialog == null || !dialog.equals(confirmDialog)) {
            if (confirmDialog != null) {
                confirmDialog.dismiss();
            }
        }
        if (dialog == null || !dialog.equals(cancelDialog)) {
            if (cancelDialog != null) {
                cancelDialog.dismiss();
            }
        }
        if (dialog == null || !dialog.equals(confirmDialog2)) {
            if (confirmDialog2 != null) {
                confirmDialog2.dismiss();
            }
        }
        if (dialog == null || !dialog.equals(alertDialog2)) {
            if (alertDialog2 != null) {
                alertDialog2.dismiss();
            }
        }
        if (dialog == null || !dialog.equals(activeDialog2)) {
            if (activeDialog2 != null) {
                activeDialog2.dismiss();
            }
        }
        if (dialog == null || !dialog.equals(cameraDialog)) {
            if (cameraDialog != null) {
                cameraDialog.dismiss();
            }
        }
        if (dialog == null || !dialog.equals(activeDialog)) {
            if (activeDialog != null) {
                activeDialog.dismiss();
            }
        }
        if (dialog == null || !dialog.equals(extraDialog)) {
            if (extraDialog != null) {
                extraDialog.dismiss();
            }
        }
    }

    final void runJavascript(final String javascript) {
        // Backslashes are doubled before evaluation, so "a\b" is passed as "a\\b".
        final String url = javascript.replace("\\", "\\\\");
        // WebView calls must run on the UI thread, so callers on any thread are marshalled there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(url, null);
            }
        });
    }

    /**
     * Identifiers are matched without regard to case. allImages is searched before imageList, and
     * null is returned when neither list has a match.
     */
    static FFImage findImageById(FujifilmSPASDKActivity activity, String id) {
        for (FFImage image : activity.allImages) {
            if (image.getUniqueIdentifier().equalsIgnoreCase(id)) {
                return image;
            }
        }
        for (FFImage image : activity.imageList) {
            if (image.getUniqueIdentifier().equalsIgnoreCase(id)) {
                return image;
            }
        }
        return null;
    }

    private List<FFImage> filterGlobalImages(List<FFImage> imageList) {
        ArrayList<FFImage> filtered = new ArrayList<>();
        for (FFImage image : imageList) {
            // The image is kept only when its set contains the exact element "GLOBAL".
            if (image.getUserImageSet().contains("GLOBAL")) {
                filtered.add(image);
            }
        }
        return filtered;
    }
}
