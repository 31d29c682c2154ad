package com.elsadex.libs.spa;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.braintreepayments.api.PayPalClient;
import com.elsadex.libs.spa.models.FFImageUploadStatus;
import com.elsadex.libs.spa.models.FFUploadPhase;
import com.elsadex.libs.spa.utils.ImageUploadTask;
import com.elsadex.libs.spa.utils.NetworkUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FujifilmSPASDKActivity
        extends AppCompatActivity
        implements app.gallery2.SdkCallback,
        app.gallery2.DialogHost,
        app.gallery2.ActivityHost,
        app.gallery2.PageEventListener,
        app.gallery2.ViewportListener,
        ToolbarManager.ToolbarHost {
    private static boolean activityStarted;
    private String promoCode;
    private boolean showWelcomePopup;
    private String launchLink;
    private boolean hasCartItems;
    private String uploadUrl;
    private boolean suppressTermsAndPrivacyPolicy;
    private boolean retainUserInfo;
    private boolean shoppingCartBackButtonClosesSdk;
    private boolean continueShoppingClosesSdk;
    private UploadPhaseManager uploadPhaseManager;
    private float apertureBoundsX;
    private float apertureBoundsY;
    private float apertureBoundsWidth;
    private float apertureBoundsHeight;
    private List<FFImage> currentBatchImages;
    private JSONArray apertureBoundaries;
    private List<FFImage> queuedImages;
    private String apertureLabel;
    private LinkedHashMap<String, FFImage> priorityImages;
    private boolean shouldShowAddMorePhotosButton;
    WebView webView;
    private String initialPage;
    private boolean startProcessingWhenReady;
    private FujifilmSPASDKActivity activity;
    private boolean cartLoading;
    private boolean waitingForPriorityUploads;
    private FFUploadPhase uploadPhase;
    private boolean uploadCancelled;
    private androidx.appcompat.app.AlertDialog loadingDialog;
    androidx.appcompat.app.AlertDialog connectionDialog;
    private boolean loading;
    private String currentUploadId;
    private ArrayList<ImageUploadTask> uploadTasks;
    private String apiKey;
    private boolean closing;
    private JsonObject extraData;
    private FujifilmSPA.SdkEnvironment environment;
    private int imageCount;
    private String originatorUserId;
    private Timer loadTimeoutTimer;
    PayPalClient payPalFlowHandler;
    private final JsBridge androidBridge = new JsBridge();
    private final Object initLock = new Object();
    private final Object uploadLock = new Object();
    private List<FFImage> allImages = ImageListFactory.createImageList();
    private int uploadedImageCount = 0;
    private boolean pageInitialized = false;
    private boolean exitRequested = false;
    private int retryCount = 0;
    private String lastErrorMessage = "";
    boolean connectionDialogHandled = false;
    private String userGroup = "";
    private boolean areUrlsRotated = false;
    private boolean areBase64sRotated = false;
    private boolean hasStarted = false;
    private boolean addMorePhotosBlocked = false;
    private boolean addMorePending = false;
    private String pendingAddMoreUrl = null;
    private FFBrandingInfo brandingInfo = null;
    private ArrayList<String> externalUrls = new ArrayList<>();

    @Override
    public final void onStart() {
        super.onStart();
        refreshOnStart();
        activityStarted = true;
        hasStarted = true;
        Log.d("Testing", "Testing");
    }

    // Converts a tap position to dp and requests the hi-res data of the aperture that was hit
    public final void onImageTapped(float x, float y, int index) {
        // Taps arrive in pixels and the boundaries are in dp. For example, x = 300 at density 2.0
        // gives 150.
        float density = getResources().getDisplayMetrics().density;
        float tapX = x / density;
        float tapY = y / density;
        JSONArray array = apertureBoundaries;
        // With more than one boundary, the first one that contains the tap wins. With zero or one,
        // the stored single bounds are used with apertureLabel as the id.
        if (array != null && array.length() > 1) {
            for (int i = 0; i < apertureBoundaries.length(); i++) {
                try {
                    JSONObject jsonObject = apertureBoundaries.getJSONObject(i);
                    // Each checked entry overwrites the stored bounds, so after a miss they hold
                    // the last entry's values.
                    apertureBoundsX = BigDecimal.valueOf(jsonObject.getDouble("x")).floatValue();
                    apertureBoundsY = BigDecimal.valueOf(jsonObject.getDouble("y")).floatValue();
                    apertureBoundsWidth = BigDecimal.valueOf(jsonObject.getDouble("w")).floatValue();
                    apertureBoundsHeight = BigDecimal.valueOf(jsonObject.getDouble("h")).floatValue();
                    String apertureId = String.valueOf(jsonObject.getString("id"));
                    float left = apertureBoundsX;
                    if (tapX >= left && tapX <= left + apertureBoundsWidth) {
                        float top = apertureBoundsY;
                        if (tapY >= top && tapY <= top + apertureBoundsHeight) {
                            // An index of -1 requests nothing, but a hit still ends the search.
                            if (index != -1) {
                                androidBridge.getHiResImageData(String.valueOf(index), false, i, apertureId);
                            }
                            return;
                        }
                    }
                } catch (JSONException e) {
                    Log.d("fujifilm.spa.sdk", "JSON Exception: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        } else {
            float left = apertureBoundsX;
            if (tapX >= left && tapX <= left + apertureBoundsWidth) {
                float top = apertureBoundsY;
                if (tapY >= top && tapY <= top + apertureBoundsHeight && index != -1) {
                    androidBridge.getHiResImageData(String.valueOf(index), false, 0, apertureLabel);
                }
            }
        }
    }

    public final void onUploadFailed(FFImage image) {
        // Each image gets one retry. The first failure makes tryCount 1 and retries; the second
        // makes it 2 and shows an error instead.
        int tryCount = image.uploadTryCount + 1;
        image.uploadTryCount = tryCount;
        image.imageUploadStatus = FFImageUploadStatus.FAILED;
        if (tryCount > 1) {
            Log.e("fujifilm.spa.sdk",
                    String.format("Upload failed %d times for image: %s\nshow FATAL_ERROR dialog", tryCount,
                            image.getUniqueIdentifier()));
            FFSDKStatusCode code = FFSDKStatusCode.FATAL_ERROR;
            if (environment == FujifilmSPA.SdkEnvironment.Stage) {
                // On Stage the string-resource dialogs are used. The no-internet text is shown
                // when offline or when the status was 408.
                if (NetworkUtils.isConnected(this) && image.imageUploadStatusCode != 408) {
                    showErrorDialog(com.minonia.pcloud.android.syncdrive.R.string.upload_failed_stage);
                } else {
                    showErrorDialog(com.minonia.pcloud.android.syncdrive.R.string.no_internet_upload_failure_stage);
                }
            } else {
                showErrorDialogForStatus(!NetworkUtils.isConnected(this) || image.imageUploadStatusCode == 408
                        ? FFSDKStatusCode.NO_INTERNET : code);
            }
        } else if (image.imageUploadStatusCode == 408) {
            // Retry a timed out upload after a short delay
            new Timer().schedule(new TimerTask() {
                @Override
                public final void run() {
                    // The retry reads apiKey, uploadUrl and the other fields when the timer fires,
                    // not when it was scheduled.
                    ImageUploadTask retryTask = new ImageUploadTask(FujifilmSPASDKActivity.this.apiKey,
                            FujifilmSPASDKActivity.this.uploadUrl, image, FujifilmSPASDKActivity.this,
                            FujifilmSPASDKActivity.this.activity, FujifilmSPASDKActivity.this.uploadPhaseManager);
                    retryTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                    FujifilmSPASDKActivity.this.uploadTasks.add(retryTask);
                }
            }, 5000L);
        } else {
            ImageUploadTask task = new ImageUploadTask(apiKey, uploadUrl, image, this, activity, uploadPhaseManager);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            uploadTasks.add(task);
        }
    }

    public final void onThumbnailCreated(FFImage image, String thumbnail, boolean useUniqueId) {
        Log.d("fujifilm.spa.sdk",
                String.format("Created a thumbnail for image at index %d", image.index));
        if (useUniqueId) {
            runJavascript(String.format(Locale.US, "fromAppGetThumbnailWithUniqueId('%s','%s')",
                    escapeJsString(thumbnail), escapeJsString(image.getUniqueIdentifier())));
        } else {
            runJavascript(String.format(Locale.US, "fromAppGetThumbnail('%s',%d)", escapeJsString(thumbnail), image.index));
        }
    }

    /**
     * Runs once per finished upload and starts at most one new upload, so the number of uploads in
     * flight stays level. All list, map and counter changes happen under uploadLock. imageCount
     * grows only for an image taken from the queue that was not in the current batch.
     */
    public final void onImageUploaded(FFImage image) {
        if (!uploadCancelled) {
            synchronized (uploadLock) {
                uploadedImageCount++;
                boolean removedFromBatch = currentBatchImages.remove(image);
                boolean removedFromQueue = queuedImages.remove(image);
                if (removedFromQueue && !removedFromBatch) {
                    imageCount++;
                }
                FFImage priorityImage = priorityImages.remove(image.getUniqueIdentifier());
                // The page is told only about images this activity still tracked. A non-negative
                // index uses the index call; -1 switches to the unique-identifier call.
                if (removedFromBatch || removedFromQueue || priorityImage != null) {
                    int index = image.index;
                    runJavascript(index > -1
                            ? String.format(Locale.US, "fromAppGetUploadedImage(%d,'%s', %d, %d)",
                            index, escapeJsString(image.getmSPAUrl()), image.getImageWidth(), image.getImageHeight())
                            : String.format(Locale.US, "fromAppGetUploadedImageForUniqueIdentifier('%s', '%s', %d, %d)",
                            escapeJsString(image.getUniqueIdentifier()), escapeJsString(image.getmSPAUrl()), image.getImageWidth(),
                            image.getImageHeight()));
                }
                // Priority completion is checked before batch handling, so it fires on the upload
                // that empties the priority map.
                if (waitingForPriorityUploads && priorityImages.isEmpty()) {
                    onPriorityUploadsComplete();
                }
                // When both the batch and the priority map are empty, the queue decides: another
                // batch if anything is queued, otherwise the phase becomes COMPLETE.
                if (currentBatchImages.size() <= 0 && priorityImages.size() <= 0) {
                    if (queuedImages.size() > 0) {
                        uploadPhase = FFUploadPhase.READY_FOR_NEXT_BATCH;
                        startNextUploadBatch();
                    } else {
                        uploadPhase = FFUploadPhase.COMPLETE;
                    }
                } else {
                    // An image found in none of the collections starts no new upload.
                    if (!removedFromBatch && !removedFromQueue && priorityImage == null) {
                        return;
                    }
                    // Start the next image that has not been uploaded yet, priority images first
                    ImageUploadTask task = null;
                    // Priority images go first; batch images are picked only when the priority map
                    // is empty. Only images still NOT_STARTED are picked.
                    if (priorityImages.isEmpty()) {
                        for (int i = 0; i < currentBatchImages.size(); i++) {
                            FFImage nextImage = currentBatchImages.get(i);
                            if (nextImage.imageUploadStatus == FFImageUploadStatus.NOT_STARTED) {
                                currentUploadId = nextImage.getUniqueIdentifier();
                                task = new ImageUploadTask(apiKey, uploadUrl, nextImage, this, activity, uploadPhaseManager);
                                break;
                            }
                        }
                    } else {
                        for (Map.Entry<String, FFImage> entry : priorityImages.entrySet()) {
                            FFImage value = entry.getValue();
                            if (value.imageUploadStatus == FFImageUploadStatus.NOT_STARTED) {
                                currentUploadId = value.getUniqueIdentifier();
                                task = new ImageUploadTask(apiKey, uploadUrl, priorityImages.get(currentUploadId), this, activity, uploadPhaseManager);
                                break;
                            }
                        }
                    }
                    if (task != null) {
                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                    }
                    uploadTasks.add(task);
                }
            }
        } else {
            Log.d("fujifilm.spa.sdk",
                    String.format("Upload cancelled, uploaded %d out of %d images to SPA", uploadedImageCount,
                            imageCount));
        }
    }

    public final void showConnectionDialog() {
        if (closing) {
            return;
        }
        // The handled flag is reset on every show, so the next response to the dialog is acted on.
        // Nothing is shown while closing.
        connectionDialogHandled = false;
        if (canShowDialog(connectionDialog)) {
            styleDialog(connectionDialog);
            connectionDialog.show();
        }
    }

    static void notifyAddToCartFailure(FujifilmSPASDKActivity activity) {
        activity.runJavascript("fromAppAddToCartFailure()");
    }

    /**
     * Same as handleStatusCodeWithMessage with an empty message.
     */
    final void handleStatusCode(FFSDKStatusCode code) {
        handleStatusCodeWithMessage(code, "");
    }

    /**
     * The flag is static, so it reports on the class rather than on one activity instance.
     */
    public static boolean isActivityStarted() {
        return activityStarted;
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private static String escapeJsString(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    public final void executeJavascript(String script) {
        runJavascript(script);
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    public final void requestImagesInCart() {
        runJavascript("fromAppRequestImagesInCart()");
    }

    final class SpaWebViewClient extends WebViewClient {
        // Serves the icon font from the bundled assets
        private WebResourceResponse loadIconFont(String url) {
            // The URL's extension picks both the asset file and the MIME type, so FujiIcons.woff
            // is served from Files/Fonts/FujiIcons.woff. A missing asset returns null, which
            // leaves the request to the network.
            String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(url);
            String assetPath = String.format("Files/Fonts/%s.%s", "FujiIcons", fileExtensionFromUrl);
            AssetManager assets = FujifilmSPASDKActivity.this.getAssets();
            try {
                return new WebResourceResponse(MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtensionFromUrl),
                        "", assets.open(assetPath));
            } catch (IOException e) {
                return null;
            }
        }

        // Network errors for analytics, logs and optional assets are ignored; any other error is shown
        private void handleLoadError(int errorCode, String url) {
            // -1, -2, -6 and -8 are the WebViewClient codes ERROR_UNKNOWN, ERROR_HOST_LOOKUP,
            // ERROR_CONNECT and ERROR_TIMEOUT. They are ignored only for the listed analytics, log
            // and asset URLs. Any other error still shows a dialog.
            boolean ignorable = (errorCode == -2 || errorCode == -6 || errorCode == -8 || errorCode == -1)
                    && (url.startsWith("https://www.google-analytics.com")
                    || url.matches("^https://(.*)examplelab(.*)spa(.*)logs(.*)")
                    || url.matches("^https://(.*)examplelab(.*)spa(.*)catalogs(.*)assets(.*)")
                    || url.matches("^https://(.)*examplelab(.)*spa(.)*catalogs(.)*fullfiller(.)*")
                    || url.matches("^https://(.*)examplelab(.*)/Images/fulfiller(.*)png(.*)")
                    || url.matches("^https://(.)*examplelab(.)*spa(.)*categoryassets(.)*(png|_icon.svg)(.)*")
                    || url.matches("^https://(.*)examplelab(.*)/Icons/FujiIcons.ttf(.*)")
                    || url.matches("^https://(.*)examplelab(.*)/Icons/FujiIcons.woff(.*)"));
            if (!ignorable) {
                FFSDKStatusCode code = FFSDKStatusCode.FATAL_ERROR;
                // No connectivity, a 408, or one of the four network codes maps to NO_INTERNET;
                // anything else maps to FATAL_ERROR.
                FFSDKStatusCode statusCode = !NetworkUtils.isConnected(FujifilmSPASDKActivity.this) || errorCode == 408
                        || errorCode == -2 || errorCode == -6 || errorCode == -8 || errorCode == -1 ? FFSDKStatusCode.NO_INTERNET : code;
                FujifilmSPASDKActivity.this.showErrorDialogForStatus(statusCode);
            }
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            // onPageFinished can run for every page load, so pageInitialized makes the timeout
            // cancel and the init handoff happen only once.
            if (!FujifilmSPASDKActivity.this.pageInitialized) {
                FujifilmSPASDKActivity.this.loadTimeoutTimer.cancel();
                FujifilmSPASDKActivity.this.loadTimeoutTimer.purge();
                FujifilmSPASDKActivity.this.pageInitialized = true;
                JsonObject object = new JsonObject();
                object.add("apiKey", new JsonPrimitive(FujifilmSPASDKActivity.this.apiKey));
                object.add("imageCount", new JsonPrimitive(FujifilmSPASDKActivity.this.imageCount));
                object.add("originatorUserID", new JsonPrimitive(FujifilmSPASDKActivity.this.originatorUserId));
                object.add("promoCode", new JsonPrimitive(FujifilmSPASDKActivity.this.promoCode));
                object.add("initialPage", new JsonPrimitive(FujifilmSPASDKActivity.this.initialPage));
                object.add("shouldShowAddMorePhotosButton", new JsonPrimitive(FujifilmSPASDKActivity.this.shouldShowAddMorePhotosButton));
                object.add("sdkVersion", new JsonPrimitive("2.0.4"));
                object.add("showWelcomePopup", new JsonPrimitive(FujifilmSPASDKActivity.this.showWelcomePopup));
                object.add("areURLsRotated", new JsonPrimitive(FujifilmSPASDKActivity.this.areUrlsRotated));
                object.add("areBase64sRotated", new JsonPrimitive(FujifilmSPASDKActivity.this.areBase64sRotated));
                object.add("hasCartItems", new JsonPrimitive(FujifilmSPASDKActivity.this.hasCartItems));
                object.add("retainUserInfo", new JsonPrimitive(FujifilmSPASDKActivity.this.retainUserInfo));
                object.add("suppressTermsAndPrivacyPolicy", new JsonPrimitive(FujifilmSPASDKActivity.this.suppressTermsAndPrivacyPolicy));
                object.add("shoppingCartBackButtonClosesSDK", new JsonPrimitive(FujifilmSPASDKActivity.this.shoppingCartBackButtonClosesSdk));
                object.add("continueShoppingClosesSDK", new JsonPrimitive(FujifilmSPASDKActivity.this.continueShoppingClosesSdk));
                // userGroup is sent only when it is non-empty, URL-encoded. If encoding fails, an
                // empty string is sent.
                if (FujifilmSPASDKActivity.this.userGroup != null && FujifilmSPASDKActivity.this.userGroup.length() > 0) {
                    try {
                        String encodedUserGroup = URLEncoder.encode(FujifilmSPASDKActivity.this.userGroup, "utf-8");
                        object.add("userGroup", new JsonPrimitive(encodedUserGroup));
                    } catch (Exception e) {
                        Log.d("fujifilm.spa.sdk",
                                "Failed to encode userGroup " + FujifilmSPASDKActivity.this.userGroup);
                        object.add("userGroup", new JsonPrimitive(""));
                    }
                }
                // Card scanning is only offered when card.io is on the classpath
                boolean supportsCardScanning = false;
                try {
                    Class.forName("io.card.payment.CardIOActivity");
                    supportsCardScanning = true;
                } catch (ClassNotFoundException e) {}
                object.add("supportsCardScanning", new JsonPrimitive(supportsCardScanning));
                if (FujifilmSPASDKActivity.this.extraData != null) {
                    object.add("extraData", FujifilmSPASDKActivity.this.extraData);
                }
                try {
                    // launchLink is always sent. Any exception during encoding, including a null
                    // link, sends an empty string instead.
                    String encodedLaunchLink = URLEncoder.encode(FujifilmSPASDKActivity.this.launchLink, "utf-8");
                    object.add("launchLink", new JsonPrimitive(encodedLaunchLink));
                } catch (Exception e) {
                    Log.d("fujifilm.spa.sdk",
                            "Failed to encode launch link " + FujifilmSPASDKActivity.this.launchLink);
                    object.add("launchLink", new JsonPrimitive(""));
                }
                if (FujifilmSPASDKActivity.this.brandingInfo != null) {
                    object.add("brandingInfo", FujifilmSPASDKActivity.this.brandingInfo.getJSONObject());
                }
                // The copy is deep, so removing apiKey affects only the logged data. The object
                // sent to the page keeps it.
                JsonObject loggedInitData = object.deepCopy();
                loggedInitData.remove("apiKey");
                Log.d("fujifilm.spa.sdk", String.format("initData: %s", loggedInitData));
                // The JSON is wrapped in a single-quoted literal, so it must be escaped like any
                // other value.
                String script = String.format(Locale.US, "fromAppInit2('%s')", escapeJsString(object.toString()));
                FujifilmSPASDKActivity.this.runJavascript(script);
                // A processing request stored in startProcessingWhenReady before the page finished
                // is acted on here, after fromAppInit2 has been sent.
                synchronized (FujifilmSPASDKActivity.this.initLock) {
                    if (FujifilmSPASDKActivity.this.startProcessingWhenReady) {
                        FujifilmSPASDKActivity.this.startImageProcessing();
                    }
                }
            }
            // Posted on every page finish, not only the first.
            FujifilmSPASDKActivity.this.webView.post(new PageLoadedRunnable(this));
        }

        @Override
        @SuppressLint("Deprecation")
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            handleLoadError(errorCode, failingUrl);
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        // Listed external links open in the browser; only http and https load in the web view
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean contains = FujifilmSPASDKActivity.this.externalUrls.contains(url);
            boolean handled = true;
            if (contains) {
                // Listed URLs are handed to another app through ACTION_VIEW and never load in the
                // web view.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                FujifilmSPASDKActivity.this.startActivity(intent);
                return true;
            }
            // Returning false lets the web view load http and https. Every other scheme returns
            // true and is not loaded.
            return url.startsWith("http:") || url.startsWith("https:") ? false : handled;
        }

        @Override
        @TargetApi(23)
        public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            handleLoadError(error.getErrorCode(), request.getUrl().toString());
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            WebResourceResponse response = super.shouldInterceptRequest(view, request);
            String url = request.getUrl().toString();
            // Any request URL containing FujiIcons is answered from assets instead of the default
            // response.
            return url != null && url.contains("FujiIcons") ? loadIconFont(url) : response;
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {}
    }

    public final class JsBridge {
        private View contentView = null;

        // Packs the color components and an alpha fraction into an ARGB int
        static int toArgbColor(JsBridge bridge, int red, int green, int blue, float alpha) {
            int alphaValue = (int) Math.floor(alpha * 255.0F);
            int redValue = bridge.clampColorComponent(red);
            int greenValue = bridge.clampColorComponent(green);
            int blueValue = bridge.clampColorComponent(blue);
            // An alpha byte of 0x80 or above sets the sign bit, so a negative int here is still a
            // valid color.
            return bridge.clampColorComponent(alphaValue) << 24 | redValue << 16 | greenValue << 8 | blueValue;
        }

        @JavascriptInterface
        public void addMorePhotos(String variableName, int maxAppend, String collectionName, String sessionId) {
            // While blocked, the request is only recorded; of its arguments only variableName is
            // kept.
            if (FujifilmSPASDKActivity.this.addMorePhotosBlocked) {
                FujifilmSPASDKActivity.this.addMorePending = true;
                FujifilmSPASDKActivity.this.pendingAddMoreUrl = variableName;
                return;
            }
            FujifilmSPASDKActivity.this.openImagePicker(variableName, maxAppend, collectionName, sessionId);
        }

        @JavascriptInterface
        public void addToImageSet(String indexesCsv, String setName) {
            // Takes comma-separated indexes: "0,2,x" adds set setName to images 0 and 2 and skips
            // x. A null or empty string does nothing.
            if (indexesCsv != null && !indexesCsv.equals("")) {
                for (String item : indexesCsv.split(",")) {
                    try {
                        Integer index = Integer.parseInt(item);
                        FFImage image = FujifilmSPASDKActivity.this.allImages.get(index);
                        if (image != null) {
                            image.addUserImageSet(setName);
                        }
                    } catch (NumberFormatException ignored) {}
                }
            }
        }
    }
}
