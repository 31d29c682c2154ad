package com.elsadex.libs.spa;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery2.ActivityHost;
import app.gallery2.DialogHost;
import app.gallery2.ImageDragListener;
import app.gallery2.PageEventListener;
import app.gallery2.SdkCallback;
import app.gallery2.ViewportListener;
import app.cache3.DefaultDiskCache;
import app.ixmerio.IxmeRioAdapter;
import localbroadcast.LocalBroadcastManager;
import app.payment.PaymentController;

import com.braintreepayments.api.PayPalClient;
import com.elsadex.libs.spa.models.FFUploadPhase;
import com.elsadex.libs.spa.models.LocationFixFailReason;
import com.elsadex.libs.spa.utils.ImageUploadTask;
import com.elsadex.libs.spa.utils.ThumbnailGenerator;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that hosts the SDK web page, the image tray and the toolbar. It answers callbacks from
 * the page, dialogs and the toolbar.
 */
public class FujifilmSPASDKActivity extends AppCompatActivity implements SdkCallback, DialogHost, ActivityHost, PageEventListener, ViewportListener, ToolbarManager.ToolbarHost
{
    private String promoCode;
    private boolean showWelcomePopup;
    private int maxImageHeight;
    private String launchLink;
    private int maxImageWidth;
    boolean canCancel;
    private boolean hasCartItems;
    private String contactEmail;
    private boolean dataReceiverRegistered;
    private LocationManager locationManager;
    private boolean contactsRequested;
    private boolean hasLocationFix;
    private boolean suppressTermsAndPrivacyPolicy;
    private boolean allowPersonalInfoSave;
    private boolean cartPageShown;
    private RecyclerView imageRecyclerView;
    private boolean continueShoppingCloseSdk;
    private IxmeRioAdapter imageAdapter;
    private HttpLogClient apiClient;
    private LinearLayoutManager layoutManager;
    private RemoteLogger uploadCallback;
    private ImageDragListener dragListener;
    private String authToken;
    private ConnectivityReceiver albumsReceiver;
    private List<FFImage> pendingImages;
    private List<FFImage> selectedImages;
    private List<String> cartImageIndices;
    private LinkedHashMap<String, FFImage> imageMap;
    private boolean isWebViewReady;
    WebView webView;
    private boolean isAddMoreMode;
    private String initialPage;
    private ThumbnailGenerator imageLoader;
    private boolean hasPrerenderedOrder;
    private boolean initPending;
    private boolean imagesPending;
    private FujifilmSPASDKActivity activity;
    private boolean allowUploadBeforeImages;
    private boolean addMorePhotosBlocked2;
    private ToolbarManager backNavigator;
    private boolean isCartLoading;
    private FFUploadPhase uploadPhase;
    private boolean exiting;
    private AlertDialog activeDialog;
    private AlertDialog gpsOnlyDialog;
    private AlertDialog servicesDisabledDialog;
    private AlertDialog neverAskAgainDialog;
    private String cardNumber;
    private AlertDialog locationErrorDialog;
    private boolean isPaymentPending;
    private ArrayList<ImageUploadTask> uploadTasks;
    private boolean disableBackButton;
    private String apiKey;
    private boolean activityClosing;
    private JsonObject extraData;
    private FujifilmSPA.SdkEnvironment environment;
    private int imageCount;
    PaymentController paymentController;
    private String userId;
    private DisplayImageOptions displayOptions;
    private Timer timeoutTimer;
    PayPalClient braintreeHelper;
    private final ArrayList<FFImage> imageList = new ArrayList<>();
    private final NativeBridge androidBridge = new NativeBridge();
    private final Object imagesLock = new Object();
    private final Object uploadLock = new Object();
    private final Object cartLock = new Object();
    private final ArrayList<HiResRequest> hiResRequests = new ArrayList<>();
    private final Object hiResLock = new Object();
    private List<FFImage> allImages = ImageListFactory.create();
    boolean areDialogsHidden = false;
    private int imageIndexCounter = 0;
    private int requestCounter = 0;
    private String entryPoint = "";
    /**
     * Only intents whose action is "ACTION_DATA_RESPONSE" are passed to onNewIntent. A null action
     * is ignored.
     */
    private final BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context ctx, Intent data) {
            String action = data.getAction();
            if (action != null && action.equals("ACTION_DATA_RESPONSE")) {
                onNewIntent(data);
            }
        }
    };
    private String userGroup = "";
    private boolean areURLsRotated = false;
    private boolean areBase64sRotated = false;
    private boolean locationRequestPending = false;
    private FFBrandingInfo brandingInfo = null;

    // Reports the server as unavailable if the page has not been initialized in time.
    private final class ServerTimeoutTask extends TimerTask {
        @Override
        public final void run()
        {
            // Runs on the Timer thread. It reports nothing once the page has been initialized.
            if (!pageInitialized)
                handleStatusCode(FFSDKStatusCode.SERVER_UNAVAILABLE);
        }
    }

    /**
     * The order matters: the layout is set before views are looked up, and the dialogs are created
     * before any is shown.
     */
    private void initialize() 
    {
        activity = this;
        setContentView(com.minonia.pcloud.android.syncdrive.R.layout.activity_web);
        Set<String> imageIdSet = new HashSet<>();
        Intent intent = getIntent();

        //// Check for exit
        
        if ((intent != null) && (intent.getBooleanExtra("CLOSE_SDK", false))) {
            // Returns before branding, dialogs and receivers are set up, so nothing else in this
            // method runs.
            showStatusError(FFSDKStatusCode.FATAL_ERROR);
            return;
        }

        // Must run before activeDialog.show() below, which uses the dialog created here.
        createDialogsIfNeeded();

        //// Get branding data, else set default branding.
        if ((intent != null) && (intent.hasExtra("EXTRA_CUSTOM_BRANDING_INFO"))) {
            // A null extra falls back to the default branding, so brandingInfo is never null after
            // this block.
            brandingInfo = (FFBrandingInfo)intent.getSerializableExtra("EXTRA_CUSTOM_BRANDING_INFO");
            if (brandingInfo == null)
                brandingInfo = FFBrandingInfo.getDefault();
        }
        else {
            brandingInfo = FFBrandingInfo.getDefault();
        }

        final Toolbar toolbar = (Toolbar)findViewById(com.minonia.pcloud.android.syncdrive.R.id.fujifilm_sdk_toolbar);

        // If specified, initialize the toolbar using the font.
        if (brandingInfo.getFontResourceId() != -1) {
            Typeface typeface = ResourcesCompat.getFont(this, brandingInfo.getFontResourceId());
            backNavigator = new ToolbarManager(toolbar, this, typeface);
        }
        // Otherwise, just use default font.
        else
            backNavigator = new ToolbarManager(toolbar, this);

        backNavigator.setupToolbar(this, brandingInfo.titleCentered);

        activeDialog.show();

        if (intent != null) {
            // This holds the selected images to load into the photo fabric.
            final ArrayList<FFImage> imageList = new ArrayList<>();

            pendingImages = ImageListFactory.create();
            selectedImages = ImageListFactory.create();
            imageMap = new LinkedHashMap<>();

            isCartLoading = false;
            uploadPhase = FFUploadPhase.NOT_STARTED;
            exiting = false;
            disableBackButton = false;
            activityClosing = false;

            hasLocationFix = false;
            cardNumber = "";

            imagesPending = false;
            initPending = true;

            addMorePhotosBlocked2 = false;
            allowUploadBeforeImages = true;

            if (intent.hasExtra("EXTRA_WAIT_FOR_IMAGES")) {
                // The extra must hold a Boolean. When it is true, uploads must wait for images and
                // initPending becomes false.
                boolean canImportImages = (Boolean)intent.getSerializableExtra("EXTRA_WAIT_FOR_IMAGES");
                allowUploadBeforeImages = !canImportImages;

                initPending = !canImportImages;
            }

            // Tell the app that it can start sending thumbnails.
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("ACTION_READY_FOR_THUMBNAILS"));

            // Only the presence of the extra matters, not its value.
            isPaymentPending = intent.hasExtra("EXTRA_REQUEST_ADDITIONAL_DATA_FOR_UPLOADS");

            // Default Add More Photos to show unless the app says hide it.
            isWebViewReady = (!intent.hasExtra("ADD_MORE_PHOTOS_DISABLED")) || (!intent.getBooleanExtra("ADD_MORE_PHOTOS_DISABLED", false));

            isAddMoreMode = intent.hasExtra("USE_BROADCAST_PICKER") && intent.getBooleanExtra("USE_BROADCAST_PICKER", false);

            hasPrerenderedOrder = intent.hasExtra("EXTRA_PRERENDERED_ORDER");

            Log.d("photo.spa.sdk", String.format("onCreate: Should show add more photos: %s", (isWebViewReady ? "True" : "False")));

            //// Get images and parameters

            if (intent.hasExtra("URIS")) {
                // The passed list is wrapped in a synchronized list. The loop below holds its lock
                // while iterating, as that wrapper requires.
                allImages = Collections.synchronizedList((ArrayList<FFImage>)intent.getSerializableExtra("URIS"));
            }

            // Keep only valid images whose unique identifier has not been seen, so the first copy
            // wins. The index counter starts at 0, so kept images are numbered 0, 1, 2 in order:
            // three inputs where the second repeats the first give indexes 0 and 1. imageList here
            // is the local list declared above, not the field.
            synchronized (allImages) {
                // Filter images based on validity and uniqueness, store valid, unique images and map them to their indexes
                for (FFImage imageElement : allImages) {
                    boolean imgValid = imageElement.getIsValid();
                    boolean imgUnique = !imageIdSet.contains(imageElement.getUniqueIdentifier());

                    if (imgValid && imgUnique) {
                        imageIdSet.add(imageElement.getUniqueIdentifier());
                        imageElement.index = imageIndexCounter++;
                        imageList.add(imageElement);
                        pendingImages.add(imageElement);
                        imageElement.addUserImageSet("GLOBAL");
                    }
                }
            }

            // After this, each image's index equals its position in allImages. sendImagesInCart
            // depends on that when it looks images up by index.
            allImages.clear();
            allImages.addAll(imageList);

            imageCount = allImages.size();
            Log.d("photo.spa.sdk", new StringBuilder("No of Total images: ").append(imageCount).toString());

            // Stop only when there are no valid images and the user also has no way to add more,
            // neither through the button nor through the broadcast picker.
            if (!  isWebViewReady && allImages.isEmpty() && ! isAddMoreMode) {
                showStatusError(FFSDKStatusCode.NO_VALID_IMAGES);
                return;
            }

            apiKey = intent.getStringExtra("APIKEY");
            environment = (FujifilmSPA.SdkEnvironment)intent.getSerializableExtra("ENVIRONMENT");

            // Extra user ID and promo code data.
            userId = intent.getStringExtra("USER_ID");
            // An empty user ID passes the format check below, because the pattern needs at least
            // one disallowed character to match.
            if(userId == null)
                userId = "";
            // Personal info is kept unless the host passes false.
            allowPersonalInfoSave = intent.getBooleanExtra("SHOULD_RETAIN_USER_INFO", true);
            promoCode = intent.getStringExtra("PROMO_CODE");

            initialPage = intent.getStringExtra("EXTRA_INITIAL_PAGE");

            // Suppress the exit dialog on back.
            canCancel = intent.getBooleanExtra("EXTRA_SUPPRESS_EXIT_DIALOG_ON_BACK", false);

            // Suppress the Terms of Use and Privacy Policy pop-up if true.
            suppressTermsAndPrivacyPolicy = intent.getBooleanExtra("EXTRA_SUPPRESS_TERMS_AND_PRIVACY_POLICY", false);

            cartPageShown = intent.getBooleanExtra("EXTRA_SHOPPING_CART_BACK_BUTTON_CLOSE_SDK", false);
            continueShoppingCloseSdk = intent.getBooleanExtra("EXTRA_CONTINIUE_SHOPPING_CLOSE_SDK", false);

            try {
                // On a malformed URL the exception is only printed, and apiClient stays null for
                // RemoteLogger below.
                apiClient = new HttpLogClient(apiKey, environment);
            } catch (MalformedURLException exc) {
                exc.printStackTrace();
            }

            uploadCallback = new RemoteLogger(apiClient, authToken);

            if (intent.hasExtra("ENTRY_POINT"))
                entryPoint = intent.getStringExtra("ENTRY_POINT");

            if (intent.hasExtra("EXTRA_URLS_ROTATED"))
                areURLsRotated = intent.getBooleanExtra("EXTRA_URLS_ROTATED", false);

            if (intent.hasExtra("EXTRA_BASE64S_ROTATED"))
                areBase64sRotated = intent.getBooleanExtra("EXTRA_BASE64S_ROTATED", false);

            if (intent.hasExtra("EXTRA_LAUNCH_LINK")) {
                launchLink = intent.getStringExtra("EXTRA_LAUNCH_LINK");
                if (launchLink != null) {
                    // The length limit applies after trimming, so a 300-character link becomes "".
                    // A null extra stays null.
                    launchLink = launchLink.trim();
                    if (launchLink == null || launchLink.length() > 256)
                        launchLink = "";
                }
            } else {
                launchLink = "";
            }

            //// Input validation
            
            if ((userId != null) && ((userId.matches("^.*[^a-zA-Z0-9_].*$")) || (userId.contains(" ")) || (userId.length() > 50))) {
                // Only letters, digits and underscores are allowed, up to 50 characters.
                showStatusError(FFSDKStatusCode.USERID_INVALID_FORMAT);
                return;
            }
            
            // Spaces are stripped before the check, so "SAVE 20" passes and "SAVE-20" fails. A
            // null promo code is not checked.
            if ((promoCode != null) && (promoCode.replaceAll(" ", "").matches("^.*[^a-zA-Z0-9].*$"))) {
                // Apart from spaces, only letters and digits are allowed.
                showStatusError(FFSDKStatusCode.PROMOCODE_INVALID_FORMAT);
                return;
            }

            if (intent.hasExtra("EXTRA_USER_GROUP")) {
                userGroup= intent.getStringExtra("EXTRA_USER_GROUP");
            }

            //// Retrieve store and shipping preferences.
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

            // Stored shipping and billing infos are removed before anything reads them, and
            // retainInfo stays false so they are not read later.
            if (!allowPersonalInfoSave) {
                SharedPreferences.Editor edit = preferences.edit();
                edit.remove("FujifilmSPAShippingInfo");
                edit.remove("FujifilmSPABillingInfo");
                edit.apply();
            }

            // Cache the should save preference setting.
            final boolean retainInfo = allowPersonalInfoSave;
            
            // Collects the preferred store, saved shipping and billing infos and any prerendered
            // order under fixed keys.
            extraData = new JsonObject();
            
            // Reading the preferred store, and shipping info now.
            KeyStoreCipher cipher = new KeyStoreCipher(getApplicationContext());
            
            //// Restore last used store info.

            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

            // New method of retrieving preferred store info.
            String oldPreferredStoreData = cipher.decrypt(settings.getString("FujifilmSPAPreferredStore", ""));
            JsonObject storeInfo = new JsonObject();

            // Nothing is stored under the new key, so look for per-user keys in the old format.
            // For example, "abcFujifilmSPAPreferredStore" becomes property "abc" of the store
            // object.
            if (TextUtils.isEmpty(oldPreferredStoreData)) {
                boolean storeDataMigrated = false;

                // Read old store format.
                Map<String, ?> oldPrefs = settings.getAll();
                Set<String> entryKeys = oldPrefs.keySet();
                Object[] entryKeyArray = entryKeys.toArray();

                List<String> oldKeys = new ArrayList<>();
                for (int i = 0, ii = entryKeys.size(); i < ii; i++) {
                    String infoKey = (String) entryKeyArray[i];
                    // Skip the new key itself; only per-user keys ending with it are migrated.
                    if (!infoKey.equals("FujifilmSPAPreferredStore") && infoKey.endsWith("FujifilmSPAPreferredStore")) {
                        oldKeys.add(infoKey);
                        // Each legacy value must be a String holding a JSON object. Parsing is not
                        // wrapped in a try here, so other content throws.
                        String storeInfoString = (String) oldPrefs.get(infoKey);
                        if (storeInfoString != null && !storeInfoString.trim().equals("")) {
                            JsonParser parser = new JsonParser();
                            JsonObject jsonRep = parser.parse(storeInfoString).getAsJsonObject();
                            storeInfo.add(infoKey.replace("FujifilmSPAPreferredStore", ""), jsonRep);
                        }
                        // A legacy key counts as migrated even when its value is blank, so blank
                        // legacy keys are still removed below.
                        storeDataMigrated = true;
                    }
                }

                SharedPreferences.Editor edit = settings.edit();
                String newPreferredStoreData = "{}";

                // If we found store data to migrate under the old key, save it using the new key.
                if (storeDataMigrated) {
                    // Cleanup the old store data.
                    for (int i = 0; i < oldKeys.size(); i++)
                        edit.remove(oldKeys.get(i));
                    newPreferredStoreData = String.format(Locale.US, "%s", storeInfo);
                }

                // The new key is always written, as "{}" when nothing was migrated.
                edit.putString("FujifilmSPAPreferredStore", cipher.encrypt(newPreferredStoreData));
                edit.apply();
            } else {
                JsonParser parser = new JsonParser();
                // Unlike shipping and billing below, this parse is not wrapped in a try, so stored
                // data must decode to a JSON object.
                storeInfo = parser.parse(oldPreferredStoreData).getAsJsonObject();
            }

            extraData.add("FujifilmSPAPreferredStore", storeInfo);
            
            //// Retrieve saved shipping and billing infos.

            if (retainInfo) {
                String shippingData = cipher.decrypt(preferences.getString("FujifilmSPAShippingInfo", ""));
                // A null decryption result is skipped. Data that fails to parse is dropped, so
                // that info is simply left out.
                if(shippingData != null) {
                    try {
                        JsonParser parser = new JsonParser();
                        JsonObject jsonRep = parser.parse(shippingData).getAsJsonObject();
                        extraData.add("FujifilmSPAShippingInfo", jsonRep);
                    }
                    catch (Exception e) {
                        // Do nothing
                    }
                }

                String billingData = cipher.decrypt(preferences.getString("FujifilmSPABillingInfo", ""));
                if(billingData != null) {
                    try {
                        JsonParser parser = new JsonParser();
                        JsonObject jsonRep = parser.parse(billingData).getAsJsonObject();
                        extraData.add("FujifilmSPABillingInfo", jsonRep);
                    }
                    catch (Exception e) {
                        // Do nothing
                    }
                }

            }

            // Check for prerendered order and pass it down as part of the extra data.
            if (hasPrerenderedOrder) {
                // The order is serialized to a JSON tree under "FujifilmOrder". If that fails, the
                // key is left out.
                PreRenderedOrder prerenderedOrder = (PreRenderedOrder)intent.getSerializableExtra("EXTRA_PRERENDERED_ORDER");
                try {
                    Gson gson = new GsonBuilder().create();
                    extraData.add("FujifilmOrder", gson.toJsonTree(prerenderedOrder));
                }
                catch (Exception e) {
                    // Do nothing.
                }
            }

            //// End shipping info retrieval.

            // Show welcome pop-up if this is the first time user come to the app, unless host requests to suppress it.
            if (suppressTermsAndPrivacyPolicy)
            {
                SharedPreferences.Editor edit = preferences.edit();

                KeyStoreCipher keyStore = new KeyStoreCipher(getApplicationContext());
                // Suppressing the pop-up also records it as seen, so later launches without
                // suppression don't show it either.
                edit.putString("FujifilmSPASeenWelcomePopup", keyStore.encrypt("true"));
                edit.apply();

                this.showWelcomePopup = false;
            } else {
                KeyStoreCipher keyStore = new KeyStoreCipher(getApplicationContext());

                String seenWelcomePopup = preferences.getString("FujifilmSPASeenWelcomePopup", "");
                // Only a decrypted value of exactly "true" counts as seen. Anything else,
                // including null, shows the pop-up.
                seenWelcomePopup = (seenWelcomePopup != null) ? keyStore.decrypt(seenWelcomePopup) : null;

                // Didn't find entry, which means the user has never seen the pop-up, so show it.
                if ((seenWelcomePopup == null) || (!seenWelcomePopup.equals("true")))
                    this.showWelcomePopup = true;
                else
                    this.showWelcomePopup = false;
            }

            dataReceiverRegistered = intent.getBooleanExtra("EXTRA_SEND_BROADCAST_FOR_THUMBNAIL", false);

            contactsRequested = intent.getBooleanExtra("EXTRA_SEND_BROADCAST_FOR_PREVIEW", false);

            // The image response receiver is registered only when thumbnails or previews come by
            // broadcast. The data response receiver below is always registered.
            if (dataReceiverRegistered || contactsRequested) {
                IntentFilter filter2 = new IntentFilter();
                filter2.addAction("ACTION_GET_IMAGE_RESPONSE");
                LocalBroadcastManager.getInstance(this).registerReceiver(imageResponseHandler, filter2);
            }

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("ACTION_DATA_RESPONSE");
            LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver, intentFilter);

            // The cart count is read from the key userId + "cartCount", for example
            // "abccartCount". An empty user ID never reports cart items.
            hasCartItems = !userId.isEmpty() && preferences.getInt(userId + "cartCount", 0) > 0;

            // Initialize the thumbnail generator.
            imageLoader = new ThumbnailGenerator((dataReceiverRegistered) ? 3 : 1, dataReceiverRegistered, this);
            imageLoader.suspend();

            webView = findViewById(com.evdavio.smartshow.R.id.webView);
            // The cache is cleared and then disabled, so the page is always loaded from the
            // server.
            webView.clearCache(true);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.setWebViewClient(new SdkWebViewClient());

            // Load https content, and passive http content such as images, in the web view.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

            // Set up an object so that the JavaScript code can send a message to the activity using a function.
            webView.addJavascriptInterface(androidBridge, "Android");

            String serviceURL;
            // Any environment other than Stage or Production, including a null ENVIRONMENT extra,
            // uses the preview URLs.
            if (environment == FujifilmSPA.SdkEnvironment.Stage) {
                serviceURL = "https://stage.webservices.example/spa/SDK";
                contactEmail = "https://stage.webservices.example/spa/v3/Files";
            } else if (environment == FujifilmSPA.SdkEnvironment.Production) {
                serviceURL = "https://webservices.example/spa/sdk/v4";
                contactEmail = "https://webservices.example/spa/v3/Files";
            } else {
                serviceURL = "https://preview.webservices.example/spa/sdk/v4";
                contactEmail = "https://preview.webservices.example/spa/v3/Files";
            }
            
            //// Load the loading screen.
            String pageURL = (environment == FujifilmSPA.SdkEnvironment.Stage)?
                    "https://stage.webservices.example/spa/SDK"
                    : serviceURL;

            albumsReceiver = new ConnectivityReceiver();

            final File maybeCachePath1 = androidx.compose.foundation.lazy.layout.d_2.d(activity, "cloud-thumbnail-cache");

            // Display options for thumbnails.
            final DisplayImageOptions.Builder builder1 = new DisplayImageOptions.Builder();
            builder1.B(com.minonia.pcloud.android.syncdrive.R.drawable.placeholder);
            builder1.A(com.minonia.pcloud.android.syncdrive.R.drawable.img_broken_media);
            builder1.z();
            builder1.u();
            builder1.v();
            builder1.w(true);
            builder1.displayer(new androidx.compose.animation.core.e_2());
            final DisplayImageOptions options1 = builder1.t();

            // Initialize the image loader with the display options and a disk cache in the thumbnail cache directory.
            final ImageLoaderConfiguration.Builder loaderConfiguration1 = new ImageLoaderConfiguration.Builder(this);
            loaderConfiguration1.v();
            loaderConfiguration1.defaultDisplayImageOptions(options1);
            loaderConfiguration1.u();
            loaderConfiguration1.r(new DefaultDiskCache(maybeCachePath1));
            loaderConfiguration1.tasksProcessingOrder(QueueProcessingType.FIFO);
            loaderConfiguration1.s();
            final ImageLoaderConfiguration config1 = loaderConfiguration1.p();
            final ImageLoader imageLoader1 = ImageLoader.getInstance();
            // ImageLoader is a process-wide singleton, so this configuration applies to every user
            // of it in the process.
            imageLoader1.init(config1);

            // Display options with exact scaling.
            final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.imageScaleType(ImageScaleType.EXACTLY);
            builder.w(false);
            displayOptions = builder.t();

            timeoutTimer = new Timer();
            // Gives the page 20000 ms, that is 20 s, to initialize. The task runs on the Timer's
            // own thread, not the UI thread.
            timeoutTimer.schedule(new ServerTimeoutTask(), 20000L);

            webView.loadUrl(pageURL);
            webView.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public final boolean onTouch(View view, MotionEvent motionEvent) {
                        // Returning true consumes the touch, so the web view ignores input while
                        // areDialogsHidden is true.
                        return areDialogsHidden;
                    }
                }
            );

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            // Use at least 1500 pixels for high-resolution images.
            maxImageWidth = Math.max(displayMetrics.widthPixels, 1500);
            maxImageHeight = Math.max(displayMetrics.heightPixels, 1500);

            ImageDragListener dragHandler1 = dragListener = new ImageDragListener(this);
            if (webView != null)
                webView.setOnDragListener(dragHandler1);

            // Set the image tray height to an appropriate size, based on the device density.
            int desiredIxmeRioHeight = displayMetrics.widthPixels / ((activity.getResources().getDisplayMetrics().densityDpi <= 160) ? 6 : 5);

            imageRecyclerView = findViewById(com.minonia.pcloud.android.syncdrive.R.id.ixmeRio);
            imageRecyclerView.D0();

            layoutManager = new LinearLayoutManager(RecyclerView.HORIZONTAL);
            imageRecyclerView.setLayoutManager(layoutManager);

            ViewGroup.LayoutParams layoutParams = imageRecyclerView.getLayoutParams();
            layoutParams.height = desiredIxmeRioHeight;
            imageRecyclerView.setLayoutParams(layoutParams);

            imageAdapter = new IxmeRioAdapter(sortImagesByOrder(allImages), desiredIxmeRioHeight, isWebViewReady, this, dataReceiverRegistered, brandingInfo);

            // The image tray starts hidden.
            imageRecyclerView.setVisibility(View.GONE);

            uploadTasks = new ArrayList<>();
        }
    }

    // Sends the index and location of each image in the cart to the web page.
    private void sendImagesInCart()
    {
        isCartLoading = false;
        JSONArray imageArray = new JSONArray();
        for (String imageIndex : cartImageIndices) {
            // Cart entries are decimal index strings into allImages. A non-numeric entry throws
            // NumberFormatException, and an index past the end throws IndexOutOfBoundsException.
            FFImage image = allImages.get(Integer.parseInt(imageIndex));
            try {
                JSONObject object = new JSONObject();
                object.put("imageIndex", image.index);
                object.put("resourceLocation", image.getmSPAUrl());
                imageArray.put(object);
            } catch (JSONException exc) {
                exc.printStackTrace();
                Log.e("photo.spa.sdk", "unable to format JSON for cart images");
                // A JSON failure reports a fatal error but the loop goes on, so the remaining
                // images are still collected and sent.
                handleStatusCode(FFSDKStatusCode.FATAL_ERROR);
            }
        }
        // The whole array is passed to the page as one single-quoted string argument.
        runJavascript(String.format(Locale.US, "fromAppGetImagesInCart('%s')", imageArray.toString()));
    }

    // Tells the web page that no location could be found and shows the dialog that fits the reason.
    private void showLocationFailure(final LocationFixFailReason reason)
    {
        // Does nothing unless a location request is pending. The flag is not cleared here.
        if (locationRequestPending) {
            runJavascript("fromAppGetGPSCoordinatesFailed()");
            // Dialogs must be shown on the UI thread. PERMISSION_DENIED only tells the page and
            // shows no dialog.
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    switch (reason) {
                        case SERVICES_DISABLED:
                            servicesDisabledDialog.show();
                            break;
                        case PERMISSION_DENIED:
                            break;
                        case PERMISSION_DENIED_NEVER_ASK_AGAIN:
                            neverAskAgainDialog.show();
                            break;
                        case GPS_ONLY:
                            gpsOnlyDialog.show();
                            break;
                        default:
                            locationErrorDialog.show();
                            break;
                    }
                }
            });
        }
    }
}
