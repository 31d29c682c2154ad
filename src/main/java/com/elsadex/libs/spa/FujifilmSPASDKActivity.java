/*
 * Hosts a shop web page in a WebView and connects it to the native app. initialize reads the
 * launch intent into fields (images, options, branding, saved preferences), builds the dialogs and
 * the image tray, and loads the page; the first onPageFinished sends an init object, after which
 * the page calls the JsBridge methods registered as "Android" and gets its answers through
 * runJavascript. Images from the intent, the album picker or host broadcasts live in allImages;
 * thumbnails come from ThumbnailGenerator, and uploads run as ImageUploadTask instances, with
 * onImageUploaded moving work through the priority map, pendingImages and queuedImages under
 * uploadLock. The dialog fields are created once and coordinated by canShowDialog and
 * dismissOtherDialogs, and finishWithSdkStatus ends a session with a result intent and a closing
 * local broadcast.
 */
package com.elsadex.libs.spa;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.gallery2.ActivityHost;
import app.gallery2.DialogHost;
import app.gallery2.ImageDragListener;
import app.gallery2.PageEventListener;
import app.gallery2.SdkCallback;
import app.gallery2.ViewportListener;
import com.braintreepayments.api.PayPalClient;
import com.braintreepayments.api.BraintreeClient;
import com.example.ffimagepicker.models.ImageSource;
import com.elsadex.libs.spa.models.FFUploadPhase;
import com.elsadex.libs.spa.models.ImageRequest;
import com.elsadex.libs.spa.models.LocationFixFailReason;
import com.elsadex.libs.spa.models.PaymentType;
import com.elsadex.libs.spa.utils.CustomFFImageSerializer;
import com.elsadex.libs.spa.utils.ImageUploadTask;
import com.elsadex.libs.spa.utils.ImageUtils;
import com.elsadex.libs.spa.utils.ThumbnailGenerator;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import app.gallery3.ContactInfo;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import app.ixmerio.IxmeRioAdapter;
import app.payment.PaymentController;
import app.gallery3.ApiResponse;
import io.card.payment.CardIOActivity;
import java.io.Serializable;
import java.math.BigDecimal;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.core.content.ContextCompat;
import app.gallery2.GalleryScrollListener;
import com.example.ffimagepicker.FFAlbumsViewActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import dialogs.AlertDialogBuilder;
import java.util.Collections;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.net.Uri;
import android.provider.Settings;
import android.view.KeyEvent;
import com.minonia.pcloud.android.syncdrive.R;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.webkit.WebSettings;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import app.cache3.DefaultDiskCache;
import com.google.gson.JsonParser;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import java.io.File;
import java.net.MalformedURLException;
import java.util.HashSet;
import java.util.Set;
import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.provider.ContactsContract;
import androidx.annotation.NonNull;
import com.elsadex.libs.spa.models.FFImageUploadStatus;
import io.card.payment.CreditCard;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.res.AssetManager;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;
import java.io.IOException;
import androidx.core.app.ActivityCompat;
import com.elsadex.libs.spa.utils.ContactQuery;
import com.elsadex.libs.spa.utils.ContactsPermissionUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import dialogs.ContactSourceDialog;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedList;
import android.graphics.Rect;
import android.net.NetworkInfo;
import androidx.appcompat.app.ActionBar;

/**
 * One activity owns the web view, the horizontal image tray, the upload bookkeeping and every
 * shared dialog. The page reaches it only through the JsBridge instance in androidBridge, while
 * the host app talks to it through local broadcasts and new intents routed to onNewIntent.
 */
public class FujifilmSPASDKActivity extends AppCompatActivity implements SdkCallback, DialogHost, ActivityHost, PageEventListener, ViewportListener, ToolbarManager.ToolbarHost {

	/**
	 * A hi-res request that arrived while awaitingHiResData was set. It is parked in
	 * pendingHiResRequests, and onNewIntent replays it through getHiResImageData once the
	 * preserved cart images have been delivered.
	 */
	final class HiResRequest {
		public String uniqueIdentifier;
		public int apertureIndex;
		public String imageId;
	}

	/**
	 * Carries the page's request parameters inside an ImageRequest broadcast, so that
	 * previewReceiver can answer with the same identifier, flag, aperture index and inset id. It
	 * must be Serializable because the request travels as a serializable intent extra.
	 */
	private class PreviewRequestMetadata implements Serializable {
		private final String mUniqueIdentifier;
		/**
		 * True when mUniqueIdentifier is an image identifier, false when it is an index into
		 * allImages; this matches the flag of getHiResImageData and is echoed back to the page
		 * unchanged.
		 */
		private final boolean mIsUniqueIdentifier;
		private final int mApertureIndex;
		private final String mInsetID;

		PreviewRequestMetadata(String uniqueIdentifier, boolean isUniqueIdentifier, int apertureIndex, String insetId) {
			mUniqueIdentifier = uniqueIdentifier;
			mIsUniqueIdentifier = isUniqueIdentifier;
			mApertureIndex = apertureIndex;
			mInsetID = insetId;
		}

		int getApertureIndex() {
			return mApertureIndex;
		}

		String getInsetID() {
			return mInsetID;
		}

		String getUniqueIdentifier() {
			return mUniqueIdentifier;
		}

		boolean isUniqueIdentifier() { return mIsUniqueIdentifier; }
	}

	public static final int DEFAULT_STATE = 0;
	/**
	 * Sets the default upload concurrency in startUpload and startNextUploadBatch: max(CPU_COUNT *
	 * 2, 10). With 4 cores that gives 10, and with 8 cores it gives 16.
	 */
	private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
	private static boolean sdkRunning = false;
	private String entryPoint;
	/**
	 * A new Timer is created for each location request in getGPSCoordinates. The location
	 * listener, LocationTimeoutTask or onDestroy cancels it.
	 */
	private Timer locationTimeoutTimer;
	private PaymentType paymentType;
	/**
	 * The gate checked by startUpload. While it is false, a start is refused and
	 * addMorePhotosBlocked2 records the refusal. Passing the gate sets it back to false.
	 * handleCompletedImages and prioritizeImages open it again.
	 */
	private boolean allowUploadBeforeImages;
	/**
	 * Upper bounds for hi-res data that is decoded from a file. initialize sets them to the screen
	 * size, but to no less than 1500 px per side.
	 */
	private int maxImageHeight;
	private String initialPage;
	private int maxImageWidth;
	boolean pageLoaded;
	/**
	 * Set by finishWithSdkStatus; once it is set, showConnectionDialog returns without showing the
	 * network dialog.
	 */
	private boolean exiting;
	/**
	 * Comes from the USE_BROADCAST_PICKER extra. When it is set, openImagePicker broadcasts the
	 * request to the host's own picker instead of starting the album activity.
	 */
	private boolean isAddMoreMode;
	private LocationManager locationManager;
	/**
	 * Set by the page through setSDKConfig. While it is null, or while its concurrency limit is 0
	 * or less, the upload code uses the CPU-based default.
	 */
	private SDKConfig sdkConfig;
	private boolean suppressTermsAndPrivacyPolicy;
	/**
	 * Reset before each fresh location request. LocationTimeoutTask reports a failure only when no
	 * fix has set this flag in the meantime.
	 */
	private boolean hasLocationFix;
	private boolean dialogPending;
	private boolean locationRequested;
	/**
	 * Comes from EXTRA_SUPPRESS_EXIT_DIALOG_ON_BACK. When it is true, the back paths close the
	 * session with USER_CANCELED instead of showing the exit confirmation.
	 */
	boolean canCancel;
	private RecyclerView imageRecyclerView;
	/**
	 * Set by the page through shouldDisableBackButton. While it is true, back presses send no
	 * fromAppGoBack to the page.
	 */
	private boolean disableBackButton;
	private IxmeRioAdapter ixmeRioAdapter;
	private LinearLayoutManager ixmeRioLayoutManager;
	private ImageDragListener dragListener;
	/**
	 * The image set the picker was last opened for. handleImagePickerResult adds picked images to
	 * this set and removes unpicked members from it.
	 */
	private String imageModes;
	/**
	 * Kept from the page's single-aperture call; onImageTapped tests taps against the
	 * X/Y/width/height fields below instead.
	 */
	private float apertureBoundsLeft;
	/**
	 * Inset id of the single aperture, passed as the last argument of the hi-res request that a
	 * tap triggers.
	 */
	private String apertureLabel;
	private float apertureBoundsTop;
	private String imageIndices;
	private float apertureBoundsRight;
	private ConnectivityReceiver connectivityReceiver;
	private float apertureBoundsBottom;
	/**
	 * JSON array of objects with x, y, w, h and id fields, from fromWebsiteSetBoundsOfApertures.
	 * The single-aperture setter replaces it with an empty array, and that makes onImageTapped
	 * take its single-aperture branch.
	 */
	private JSONArray apertureBoundaries;
	private List<FFImage> failedImages;
	private String thumbnailUrl;
	private List<String> uploadedImageIds;
	/**
	 * Priority images keyed by unique identifier, kept in insertion order: cart images, preserved
	 * cart images and external images. onImageUploaded starts these before any remaining image of
	 * pendingImages.
	 */
	private LinkedHashMap<String, FFImage> imageMap;
	private boolean addMorePaused;
	WebView webView;
	/**
	 * True while a page-defined alert from showAlert is up. The web view's touch listener returns
	 * this value, so touches are consumed. showProgress and showLoadingDialog leave dialogs alone
	 * while it is set. Dismiss listeners reset it.
	 */
	boolean areDialogsHidden = false;
	private String uploadUrl;
	/**
	 * Identifier of the image most recently handed to an upload task. After a loop that starts
	 * several tasks, it holds the last one.
	 */
	private String currentUploadId;
	/**
	 * Images waiting for a later batch. mergeQueuedImages moves all of them into pendingImages,
	 * and startNextUploadBatch moves them up to the concurrency limit.
	 */
	private List<FFImage> queuedImages;
	private int imageCount;
	/**
	 * Set by prioritizeImages. When the priority map becomes empty, onImageUploaded calls
	 * onPriorityUploadsComplete, which clears this flag and sends the cart to the page.
	 */
	private boolean waitingForPriorityUploads;
	/**
	 * Set by cancelUpload. Upload completions that arrive afterwards are only logged: no lists
	 * change and no new task starts.
	 */
	private boolean uploadCancelled;
	/**
	 * Single-aperture rectangle in dp. The multi-aperture loop of onImageTapped also overwrites
	 * these four fields with each entry it tests.
	 */
	private float apertureBoundsX;
	private float apertureBoundsY;
	private float apertureBoundsWidth;
	private float apertureBoundsHeight;
	/**
	 * Records an add-more request that arrived while the activity was paused. onResume replays it
	 * with pendingAddMoreUrl and then clears both fields.
	 */
	private boolean addMorePending;
	private String pendingAddMoreUrl;
	/**
	 * Produces thumbnails and reports them to onThumbnailCreated. It starts suspended,
	 * startThumbnailCreation resumes it, and updateIxmeRio suspends it while the tray is visible.
	 */
	private ThumbnailGenerator imageLoader;
	private boolean allImagesReferences;
	private boolean defaultCurrencySet;
	/**
	 * The page field that asked for an address. It is echoed back with the contact data, and it is
	 * reused when the contacts permission is granted later.
	 */
	private String addressPickerField;
	private boolean imagesLoadedWithErrors;
	/**
	 * Set to this at the start of initialize. Upload tasks and broadcasts use it as their context.
	 */
	private FujifilmSPASDKActivity activity;
	private boolean hasPrerenderedOrder;
	/**
	 * Comes from EXTRA_SEND_BROADCAST_FOR_THUMBNAIL. It is passed to ThumbnailGenerator and to the
	 * tray adapter, and together with contactsRequested it decides whether previewReceiver is
	 * registered.
	 */
	private boolean dataReceiverRegistered;
	/**
	 * The toolbar controller. It holds the title and the left and right buttons that the page and
	 * the progress helpers show or hide.
	 */
	private ToolbarManager backNavigator;
	/**
	 * Set by the first onPageFinished. If ServerTimeoutTask finds it still false after 20 s, it
	 * reports SERVER_UNAVAILABLE.
	 */
	private boolean pageInitialized;
	/**
	 * NOT_STARTED until uploads begin, IN_PROGRESS while tasks run, READY_FOR_NEXT_BATCH briefly
	 * between batches, and COMPLETE once nothing is pending or queued.
	 */
	private FFUploadPhase uploadPhase;
	private boolean activityClosing;
	/**
	 * Shown by showConnectionDialog and ConnectivityReceiver when the network drops. Its exit
	 * button closes the session with USER_CANCELED.
	 */
	private AlertDialog networkDialog;
	/**
	 * Location-settings prompt for the GPS_ONLY failure; its OK button opens the system location
	 * source settings.
	 */
	private AlertDialog confirmDialog;
	/**
	 * Shown when location permission was denied with no rationale left to show; its OK button
	 * opens this app's details page in system settings.
	 */
	AlertDialog cancelDialog;
	/**
	 * Indeterminate wait dialog. It is shown at startup and toggled by showProgress and
	 * showHideProcessing2, and its key listener handles back like onBackPressed.
	 */
	private AlertDialog activeDialog;
	/**
	 * The fatal-error dialog. shutDownWithError shows it, and its OK button closes the session
	 * with FATAL_ERROR.
	 */
	private AlertDialog activeDialog2;
	/**
	 * Once it is set, shutDownWithError does not show the fatal-error dialog again during this
	 * activity's life.
	 */
	private boolean errorDialogShown;
	/**
	 * Shown when camera permission is denied for card scanning and no rationale would be shown;
	 * its OK button only closes it.
	 */
	private AlertDialog cameraDialog;
	private AlertDialog exitDialog;
	/**
	 * Exit confirmation. Yes closes the session with USER_CANCELED, and No closes the dialog.
	 */
	AlertDialog alertDialog;
	/**
	 * Storage-permission dialog used by onRestoreInstanceState; its OK button closes the session
	 * with FATAL_ERROR.
	 */
	private AlertDialog extraDialog;
	private String exitMethod;
	/**
	 * Generic location-fix error, shown for ERROR and other unmatched failure reasons.
	 */
	private AlertDialog defaultErrorDialog;
	private AlertDialog retryDialog;
	private boolean addMorePhotosBlocked;
	/**
	 * Upload tasks are appended here when they start so that cancelUploadTasks can reach them.
	 * Finished tasks stay in the list.
	 */
	private ArrayList<ImageUploadTask> uploadTasks;
	/**
	 * From EXTRA_URLS_ROTATED. It is sent in the init object and, when true, also by
	 * sendRotationFlags.
	 */
	private boolean areURLsRotated;
	private String apiKey;
	private boolean areBase64sRotated;
	/**
	 * Saved preferred stores, shipping and billing info and a prerendered order, collected by
	 * initialize and sent to the page as extraData in the init object.
	 */
	private JsonObject extraData;
	/**
	 * Selects the service and upload addresses. With the Stage value, upload failures get their
	 * own pair of messages.
	 */
	private FujifilmSPA.SdkEnvironment environment;
	private int maxImagesAllowed;
	PaymentController brandingCallback;
	private String userId;
	private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
	BraintreeClient cardIoCallback;
	/**
	 * Runs ServerTimeoutTask 20 s after the page starts loading. The first onPageFinished cancels
	 * it.
	 */
	private Timer timeoutTimer;
	PayPalClient paymentClient;
	private final ArrayList<FFImage> uploadQueue = new ArrayList<FFImage>();
	/**
	 * Guards initPending and imagesPending between startThumbnailCreation and the
	 * INITIAL_IMAGE_THUMBNAILS intent.
	 */
	private final Object imageLock = new Object();
	/**
	 * Serializes changes to the upload lists in startUpload, onImageUploaded and
	 * startNextUploadBatch.
	 */
	private final Object uploadLock = new Object();
	private final Object requestLock = new Object();
	/**
	 * Hi-res requests parked while awaitingHiResData is set; they are read and cleared under
	 * pendingLock.
	 */
	private final ArrayList<HiResRequest> pendingHiResRequests = new ArrayList<HiResRequest>();
	private final Object cartLock = new Object();
	/**
	 * Master image list. The page refers to images by their position here, for example in
	 * getHiResImageData and addToImageSet. initialize replaces it with a synchronized list when
	 * the URIS extra is present.
	 */
	private List<FFImage> allImages = a_2.a();
	/**
	 * Tells finishWithSdkStatus that the exit came from a back action, so the exit method is
	 * reported as Back Button (0).
	 */
	boolean backPressed = false;
	private int uploadedImageCount = 0;
	/**
	 * Set by the page through orderComplete and passed as the status message when the session
	 * closes as ORDER_COMPLETE.
	 */
	private String orderCompleteMessage = "";
	boolean clearWebViewOnClose = true;
	private boolean activityVisible = false;
	private boolean webViewDestroyed = false;
	/**
	 * Answers the ACTION_GET_IMAGE broadcasts that getHiResImageData sends for images not yet
	 * uploaded. It is registered in initialize only when dataReceiverRegistered or
	 * contactsRequested is set.
	 */
	private final BroadcastReceiver previewReceiver = new BroadcastReceiver() {
		@Override
		public final void onReceive(final Context context, final Intent intent) {
			if (intent != null && intent.getAction() != null) {
				// Other actions are ignored, although this receiver is registered only for
				// ACTION_GET_IMAGE_RESPONSE.
				if (!intent.getAction().equals("ACTION_GET_IMAGE_RESPONSE")) {
					return;
				}
				// Without the request, the identifier and aperture can't be recovered, so the
				// result is logged and dropped.
				final ImageRequest imageRequest = (ImageRequest) intent.getSerializableExtra("EXTRA_IMAGE_REQUEST");
				if (imageRequest == null) {
					Log.e("fujifilm.spa.sdk", new StringBuilder("Received broadcast for ").append(intent.getAction()).append(" but it was missing the extra for ")
							.append("EXTRA_IMAGE_REQUEST").append(". Discarding the result").toString());
					return;
				}
				// Only request type 3 is handled, which is the type getHiResImageData puts in its
				// ImageRequest.
				if (imageRequest.getRequestType() != 3) {
					return;
				}
				final PreviewRequestMetadata metadata = (PreviewRequestMetadata) imageRequest.getMetadata();
				// A bitmap result is encoded inline on the receiving thread and recycled right
				// after encoding, because only the string goes on. A string result is passed to
				// sendHiResImageData on a background thread, since that path may decode and
				// downscale a file.
				if (intent.hasExtra("EXTRA_GENERATED_IMAGE")) {
					Bitmap processedImage = (Bitmap) intent.getParcelableExtra("EXTRA_GENERATED_IMAGE");
					// A missing bitmap is sent as empty data, so the page still gets an answer for
					// the request.
					String encodedImage = processedImage != null ? ImageUtils.encodeBitmap(processedImage) : "";
					if (processedImage != null) {
						processedImage.recycle();
					}
					// Arguments in order: identifier, image URL (empty here), encoded data, width,
					// height, identifier flag, aperture index and inset id.
					String s = String.format(Locale.US, "fromAppGetHiResImageData('%s','%s','%s', %d, %d, %s, %d, '%s')",
							metadata.getUniqueIdentifier(), "", encodedImage,
							imageRequest.getImage().imageWidth,
							imageRequest.getImage().imageHeight,
							metadata.isUniqueIdentifier(),
							metadata.getApertureIndex(),
							metadata.getInsetID());

					FujifilmSPASDKActivity.this.runJavascript(s);

				} else {
					// AsyncTask.execute runs the work on the serial background executor, off the
					// receiving thread.
					AsyncTask.execute(new Runnable() {
						@Override
						public final void run() {
							// A missing string becomes an empty string before it is handed on.
							String processedImage = intent.getStringExtra("EXTRA_GENERATED_IMAGE_STRING");
							if (processedImage == null) {
								processedImage = "";
							}
							FujifilmSPASDKActivity.sendHiResImageData(FujifilmSPASDKActivity.this, imageRequest.getImage(), processedImage, metadata.getUniqueIdentifier(), metadata.isUniqueIdentifier(), metadata.getApertureIndex(), metadata.getInsetID());
						}
					});
				}
			}
		}
	};
	private int lastSelectedIndex = -1;
	/**
	 * Holds the itemspurchased value from the exit analytics event; finishWithSdkStatus sends it
	 * as EXTRA_NUMBER_OF_ITEMS_PURCHASED.
	 */
	private int retryCount = 0;
	/**
	 * While it is true, getHiResImageData parks requests for identifiers it can't find. The
	 * PRESERVED_CART_IMAGES branch of onNewIntent clears it and replays the parked requests.
	 */
	private boolean awaitingHiResData = false;
	private int loadingProgress = 0;
	/**
	 * Filled from the exit analytics event. The exit analytics broadcast in finishWithSdkStatus is
	 * sent only when this value is not empty.
	 */
	private String exitPoint = "";
	private String deliveryType = "";
	private String pickupLocation = "";
	private String promoCode = "";
	private int addressValidationErrorsCount = 0;
	boolean orderCompletedCalled = false;
	/**
	 * Routes ACTION_DATA_RESPONSE broadcasts to onNewIntent, which then dispatches on the extras
	 * the intent carries.
	 */
	private final BroadcastReceiver dataResponseReceiver = new BroadcastReceiver() {
		@Override
		public final void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action != null && action.equals("ACTION_DATA_RESPONSE")) {
				FujifilmSPASDKActivity.this.onNewIntent(intent);
			}
		}
	};
	/**
	 * Makes sendUserImages send the full list once; later calls return at once.
	 */
	private boolean userImagesSent = false;
	private String userGroup = "";
	private boolean cartPageShown = false;
	/**
	 * True when the welcome pop-up should show: the terms and privacy prompt is not suppressed,
	 * and the encrypted seen-flag in preferences is not "true".
	 */
	private boolean showWelcomePopup = false;
	/**
	 * Set by prepareForCheckout and beginFetchingCartImages; sendImagesInCart clears it.
	 */
	private boolean isCartLoading = false;
	/**
	 * Receives the updates that getGPSCoordinates requests from three providers. The first
	 * callback answers the page and then stops the timer and all updates, so later fixes are not
	 * sent.
	 */
	private final LocationListener locationListener = new LocationListener() {

		@Override
		public void onLocationChanged(Location location) {
			Log.d("fujifilm.spa.sdk", "onLocationChanged");

			if (location != null) {
				// Marks the fix, so the timeout task, if it still fires, doesn't report a failure.
				hasLocationFix = true;
				String command = String.format("fromAppGetGPSCoordinates(%s, %s)", location.getLatitude(), location.getLongitude());
				runJavascript(command);
			}
			else {
				showLocationFailure(LocationFixFailReason.ERROR);
			}

			// The timer is created only by the fresh-request path, which is also the only path
			// that registers this listener.
			locationTimeoutTimer.cancel();
			locationTimeoutTimer.purge();

			// Updates from all three providers end here, because removeUpdates takes the listener
			// they share.
			stopLocationUpdates(FujifilmSPASDKActivity.this);
		}

		@Override
		public void onProviderDisabled(String provider) {
			Log.d("fujifilm.spa.sdk", "onProviderDisable: " + provider);
		}

		@Override
		public void onProviderEnabled(String provider) {
			Log.d("fujifilm.spa.sdk", "onProviderEnabled: " + provider);
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
			Log.d("fujifilm.spa.sdk", "onStatusChanged: " + provider);
		}
	};
	/**
	 * Set from whether the EXTRA_REQUEST_ADDITIONAL_DATA_FOR_UPLOADS extra is present at launch.
	 */
	private boolean isPaymentPending = false;
	/**
	 * True when a user id is given and that user's saved cart count is above zero. On a page whose
	 * URL contains #cart, back then closes the session without the prompt.
	 */
	private boolean hasCartItems = false;
	private String authToken = null;
	private FFBrandingInfo brandingInfo = null;
	/**
	 * Exact URLs the page listed through setURLsToOpenInExternalBrowser. shouldOverrideUrlLoading
	 * hands them to another app.
	 */
	private ArrayList<String> externalBrowserUrls = new ArrayList<String>();
	/**
	 * Registered by openImagePicker when it starts the album activity. It unregisters itself on
	 * the first ALBUMS_ACTION_PHOTOS_SELECTED broadcast, so each registration handles one pick.
	 */
	private final BroadcastReceiver imagePickerReceiver = new BroadcastReceiver () {
		@Override
		public final void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("ALBUMS_ACTION_PHOTOS_SELECTED")) {

				// Unregistering first means a repeated broadcast can't deliver the same selection
				// twice.
				LocalBroadcastManager.getInstance(FujifilmSPASDKActivity.this).unregisterReceiver(imagePickerReceiver);
				// A cancelled pick only informs the page; the image lists stay as they were.
				if (intent.getBooleanExtra("EXTRA_USER_CANCELLED", false)) {
					runJavascript("fromAppImagePickerCanceled()");
					return;
				}
				HashMap<String, ImageSource> images = (HashMap<String, ImageSource>) intent.getSerializableExtra("ImagesToUpload");
				if (images == null) {
					return;
				}
				ArrayList<FFImage> list = new ArrayList<FFImage>();
				// Keys are file paths; UNDEFINED entries are skipped.
				for (String path : images.keySet()) {
					ImageSource source = images.get(path);
					if (source != ImageSource.UNDEFINED) {
						// PRETAG and MULTIPLE add one entry, and LOCAL and MULTIPLE add another,
						// so a MULTIPLE source yields two entries for the same path.
						if (source == ImageSource.PRETAG || source == ImageSource.MULTIPLE) {
							list.add(new FFImage(path));
						}

						if (source == ImageSource.LOCAL || source == ImageSource.MULTIPLE) {
							list.add(new FFImage(path));
						}
					}
				}
				handleImagePickerResult(list);
			}
		}
	};

	/**
	 * Sends hi-res data for an image to the page in one of three ways. Null data sends empty data
	 * with the image's size. A value not starting with http is treated as a file path, decoded
	 * downscaled through the image loader, and answered later by HiResImageCallback. An http value
	 * is sent inline, or as a URL with empty data when the image carries an authorization header.
	 */
	static void sendHiResImageData(FujifilmSPASDKActivity activity, FFImage image, String imageData, String uniqueIdentifier,
			boolean isUniqueIdentifier, int apertureIndex, String insetId) {
		String imageString = imageData;
		String imageUrl = "";
		if (imageData == null) {
			activity.runJavascript(String.format(Locale.US, "fromAppGetHiResImageData('%s','%s','%s', %d, %d, %s, %d, '%s')", uniqueIdentifier,
					"", "", image.imageWidth, image.imageHeight, isUniqueIdentifier, apertureIndex, insetId));
		} else if (!imageData.startsWith("http")) {
			long imageHeight = image.getImageHeight();
			long imageWidth = image.getImageWidth();
			Log.d("fujifilm.spa.sdk", String.format("Image dimensions Before: w x h: %d x %d", imageWidth, imageHeight));
			// Halve the size until it fits within the maximum image dimensions
			do {
				// The loop halves at least once, even when the image already fits. Example:
				// 4000x3000 with limits 1500 wide and 2000 high gives 2000x1500 first, which is
				// still too wide, then 1000x750, which fits.
				imageHeight /= 2L;
				imageWidth /= 2L;
			} while (imageHeight > activity.maxImageHeight || imageWidth > activity.maxImageWidth);
			Log.d("fujifilm.spa.sdk", String.format("Image dimensions After: w x h: %d x %d", imageWidth, imageHeight));
			ImageSize imageSize = new ImageSize((int) imageWidth, (int) imageHeight);
			// Clearing both caches first makes the loader decode the file again at this target
			// size instead of returning a copy cached at another size.
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearDiskCache();
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage("file://" + imageData, imageSize, activity.displayOptions,
					new HiResImageCallback(activity, uniqueIdentifier, image, isUniqueIdentifier, apertureIndex, insetId));
		} else {
			// Images that need an authorization header are passed as a URL instead of inline data
			if (image.getAuthorizationHeader() != null) {
				// The page receives the URL in the second argument and empty data in the third,
				// and it is expected to fetch the image itself.
				imageUrl = imageString;
				imageString = "";
			}
			activity.runJavascript(String.format(Locale.US, "fromAppGetHiResImageData('%s','%s','%s', %d, %d, %s, %d, '%s')", uniqueIdentifier,
					imageUrl, imageString, image.imageWidth, image.imageHeight, isUniqueIdentifier, apertureIndex, insetId));
		}
	}

	/**
	 * Stops the web view and shows the fatal-error dialog, with the given message or, for -1, the
	 * dialog's default text. The session isn't closed here: the dialog's OK button does that
	 * through showStatusError(FATAL_ERROR).
	 */
	private void shutDownWithError(int messageId) {
		runOnUiThread(new Runnable() {
			@Override
			public final void run() {
				if (webView != null) {
					webView.stopLoading();
					// With the bridge removed, the page can no longer call back into the activity
					// while the error is shown.
					webView.removeJavascriptInterface("Android");
					webView.setWebChromeClient(null);
					webView.setWebViewClient(null);
					// The blank page is loaded only while the web view is still alive and clearing
					// on close is enabled.
					if (!webViewDestroyed && clearWebViewOnClose) {
						webView.loadUrl("about:blank");
					}
				}
			}
		});
		// The dialog appears only if it exists, isn't showing and hasn't been shown before;
		// errorDialogShown is set before it is posted, so concurrent callers don't show it twice.
		Dialog dialog = activeDialog2;
		if (dialog != null && !dialog.isShowing() && !errorDialogShown) {
			errorDialogShown = true;
			if (messageId != -1) {
				activeDialog2.setMessage(getString(messageId));
			}
			runOnUiThread(new Runnable() {
				@Override
				public final void run() {
					if (!isFinishing()) {
						// Passing null dismisses every other dialog first, so the fatal-error
						// dialog stands alone; its own onShow listener does the same again.
						dismissOtherDialogs(null);
						activeDialog2.show();
					}
				}
			});
		}
	}

	/**
	 * Maps a status to the fatal-dialog message. NO_INTERNET and SERVER_UNAVAILABLE get their own
	 * strings, INVALID_API_KEY closes the session at once without a dialog, and other codes keep
	 * the dialog's default text (-1).
	 */
	private void handleStatusCode(FFSDKStatusCode code) {
		int messageId;
		switch (code) {
			case NO_INTERNET:
				messageId = com.minonia.pcloud.android.syncdrive.R.string.no_internet_upload_failure;
				break;
			case INVALID_API_KEY:
				showStatusError(FFSDKStatusCode.INVALID_API_KEY);
				return;
			case SERVER_UNAVAILABLE:
				messageId = com.minonia.pcloud.android.syncdrive.R.string.server_failed;
				break;
			default:
				messageId = -1;
				break;
		}
		shutDownWithError(messageId);
	}

	/**
	 * Sends the whole image list to the page once, serialized with CustomFFImageSerializer.
	 */
	private void sendUserImages() {
		if (userImagesSent) {
			return;
		}
		userImagesSent = true;
		runJavascript(String.format(Locale.US, "fromAppGetUserImages('%s')", serializeImages(allImages)));
	}

	/**
	 * Builds a JSON object from the non-null contact fields, each URL-encoded, and sends it with
	 * the requesting field to fromAppGetContactInfo. Spaces are first replaced by %20, and
	 * URLEncoder then encodes the percent sign too, so "a b" arrives as a%2520b.
	 */
	private void sendContactInfo(ContactInfo contactInfo) {
		new Gson();
		JsonObject object = new JsonObject();
		try {
			String email = contactInfo.email;
			if (email != null) {
				object.add("email", new JsonPrimitive(URLEncoder.encode(email.replace(" ", "%20"), "UTF-8")));
			}
			String street = contactInfo.street;
			if (street != null) {
				object.add("street", new JsonPrimitive(URLEncoder.encode(street.replace(" ", "%20"), "UTF-8")));
			}
			String city = contactInfo.city;
			if (city != null) {
				object.add("city", new JsonPrimitive(URLEncoder.encode(city.replace(" ", "%20"), "UTF-8")));
			}
			String postalCode = contactInfo.postalCode;
			if (postalCode != null) {
				object.add("postalCode", new JsonPrimitive(URLEncoder.encode(postalCode.replace(" ", "%20"), "UTF-8")));
			}
			String phone = contactInfo.phone;
			if (phone != null) {
				object.add("phone", new JsonPrimitive(URLEncoder.encode(phone.replace(" ", "%20"), "UTF-8")));
			}
			String firstName = contactInfo.firstName;
			if (firstName != null) {
				object.add("firstName", new JsonPrimitive(URLEncoder.encode(firstName.replace(" ", "%20"), "UTF-8")));
			}
			String lastName = contactInfo.lastName;
			if (lastName != null) {
				object.add("lastName", new JsonPrimitive(URLEncoder.encode(lastName.replace(" ", "%20"), "UTF-8")));
			}
			String region = contactInfo.region;
			if (region != null) {
				object.add("region", new JsonPrimitive(URLEncoder.encode(region.replace(" ", "%20"), "UTF-8")));
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			Log.e("fujifilm.spa.sdk", "Invalid address information");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			Log.e("fujifilm.spa.sdk", "Unable to encode address information");
		}
		runJavascript(String.format(Locale.US, "fromAppGetContactInfo('%s', '%s')", object.toString(), addressPickerField));
	}

	/**
	 * Serializes images with CustomFFImageSerializer registered for FFImage, so the page gets that
	 * adapter's field set instead of Gson's default reflection output.
	 */
	private String serializeImages(List<FFImage> images) {
		GsonBuilder builder = new GsonBuilder();
		builder.registerTypeAdapter(FFImage.class, new CustomFFImageSerializer());
		return builder.create().toJson(images);
	}

	/**
	 * Starts the card scanner with expiry and CVV required and manual entry suppressed; the result
	 * returns to onActivityResult under request code 12398.
	 */
	private void startCardScan() {
		Intent intent = new Intent(this, CardIOActivity.class);
		intent.putExtra("io.card.payment.requireExpiry", true);
		intent.putExtra("io.card.payment.requireCVV", true);
		intent.putExtra("io.card.payment.suppressManual", true);
		startActivityForResult(intent, 12398);
	}

    /**
     * Reports a payment result to the page. It hides the processing dialog, then sends the method
     * and status; for a successful PayPal Express result it adds the nonce and amount, and any
     * successful result with data gets the billing details. Afterwards paymentController and
     * paymentType are cleared, so the next payment starts again with getPaymentData.
     */
    public final void returnPaymentData(ApiResponse response, Map<String, String> data) {
        androidBridge.showHideProcessing2(false, -1, null, null);
        if (response != null) {
            JSONObject payload = new JSONObject();

            try {
                // paymentType must have been set by getPaymentData before this call, since its
                // name goes into the payload.
                payload.put("paymentMethod", this.paymentType.toString());
                payload.put("status", response.getStatus());

                if (response.isSuccessful() && data != null) {

                    switch (this.paymentType) {
                        case PAYPALEXPRESS:
                        {
                            payload.put("paymentNonce", data.get("nonceValue"));
                            payload.put("amount", data.get("cost"));
                            break;
                        }
                        default:
                            break;
                    }

                    putBillingDetails(payload, data);
                }
                runJavascript(String.format("fromAppGetPaymentData('%s')", payload.toString()));
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e(TAG, "Unable to format JSON payment data");
                // On a JSON failure the method calls itself with an unsuccessful response, so the
                // page still gets a status; the nested call clears the payment state too.
                returnPaymentData(new ApiResponse(false, "Unable to format JSON Payment info"), null);
            }
        }
        paymentController = null;
        this.paymentType = null;
    }

    // Converts a tap position to dp and requests the hi-res data of the aperture that was hit
    public final void onImageTapped(float x, float y, int index) {
        // Taps arrive in pixels while the page gives bounds in dp, so both coordinates are divided
        // by the density. Example: x = 300 px on a density 2.0 screen is 150 dp.
        float density = getResources().getDisplayMetrics().density;
        float tapX = x / density;
        float tapY = y / density;
        JSONArray array = apertureBoundaries;
        // With more than one aperture, entries are tested in array order and the first one
        // containing the tap wins; its array position becomes the aperture index. With zero or one
        // entry, the single rectangle set by fromWebsiteSetApertureBounds is used with aperture
        // index 0.
        if (array != null && array.length() > 1) {
            for (int i = 0; i < apertureBoundaries.length(); i++) {
                try {
                    JSONObject jsonObject = apertureBoundaries.getJSONObject(i);
                    // These fields are overwritten for each entry tested, so after a miss they
                    // hold the last aperture in the array.
                    apertureBoundsX = BigDecimal.valueOf(jsonObject.getDouble("x")).floatValue();
                    apertureBoundsY = BigDecimal.valueOf(jsonObject.getDouble("y")).floatValue();
                    apertureBoundsWidth = BigDecimal.valueOf(jsonObject.getDouble("w")).floatValue();
                    apertureBoundsHeight = BigDecimal.valueOf(jsonObject.getDouble("h")).floatValue();
                    String apertureId = String.valueOf(jsonObject.getString("id"));
                    float left = apertureBoundsX;
                    if (tapX >= left && tapX <= left + apertureBoundsWidth) {
                        float top = apertureBoundsY;
                        if (tapY >= top && tapY <= top + apertureBoundsHeight) {
                            // An index of -1 means the tray has no image at this point, so the tap
                            // is consumed without a request.
                            if (index != -1) {
                                androidBridge.getHiResImageData(String.valueOf(index), false, i, apertureId);
                            }
                            return;
                        }
                    }
                } catch (JSONException e) {
                    // A malformed entry is logged and skipped, and the loop goes on to the next
                    // aperture.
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

    /**
     * Counts each failure on the image itself. The first failure retries, and a second one closes
     * the session through the fatal dialog. Example: uploadTryCount 0 becomes 1 and retries; 1
     * becomes 2, which exceeds 1, so the session ends.
     */
    public final void onUploadFailed(FFImage image) {
        int tryCount = image.uploadTryCount + 1;
        image.uploadTryCount = tryCount;
        image.imageUploadStatus = FFImageUploadStatus.FAILED;
        if (tryCount > 1) {
            Log.e("fujifilm.spa.sdk",
                    String.format("Upload failed %d times for image: %s\nshow FATAL_ERROR dialog", tryCount,
                            image.getUniqueIdentifier()));
            // Outside Stage, no network or a 408 status is shown as NO_INTERNET, and anything else
            // gets the default fatal text. Stage picks between its own two messages using the same
            // test.
            FFSDKStatusCode code = FFSDKStatusCode.FATAL_ERROR;
            if (environment == FujifilmSPA.SdkEnvironment.Stage) {
                if (ImageUtils.isNetworkAvailable(this) && image.imageUploadStatusCode != 408) {
                    shutDownWithError(com.minonia.pcloud.android.syncdrive.R.string.upload_failed_stage);
                } else {
                    shutDownWithError(com.minonia.pcloud.android.syncdrive.R.string.no_internet_upload_failure_stage);
                }
            } else {
                handleStatusCode(!ImageUtils.isNetworkAvailable(this) || image.imageUploadStatusCode == 408
                        ? FFSDKStatusCode.NO_INTERNET : code);
            }
        } else if (image.imageUploadStatusCode == 408) {
            // Retry a timed out upload after a short delay
            new Timer().schedule(new TimerTask() {
                @Override
                public final void run() {
                    // The retry reuses the same FFImage, so its try count carries over to the next
                    // failure.
                    ImageUploadTask retryTask = new ImageUploadTask(FujifilmSPASDKActivity.this.apiKey,
                            FujifilmSPASDKActivity.this.uploadUrl, image, FujifilmSPASDKActivity.this,
                            FujifilmSPASDKActivity.this.activity, FujifilmSPASDKActivity.this.uploadCallback);
                    retryTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                    FujifilmSPASDKActivity.this.uploadTasks.add(retryTask);
                }
            }, 5000L);
        } else {
            // Failures other than 408 retry at once on the shared AsyncTask pool.
            ImageUploadTask task = new ImageUploadTask(apiKey, uploadUrl, image, this, activity, uploadCallback);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            uploadTasks.add(task);
        }
    }

    /**
     * Sends a finished thumbnail to the page. It is keyed by unique identifier when asked
     * (external images have index -1), otherwise by position index; both strings are escaped for
     * single-quoted literals.
     */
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
     * Called for each finished upload. Under uploadLock it removes the image from the batch, the
     * queue and the priority map, reports its server URL and size to the page, and then starts the
     * next batch, marks the upload complete, or starts the next not-started image, priority images
     * first.
     */
    public final void onImageUploaded(FFImage image) {
        if (!uploadCancelled) {
            synchronized (uploadLock) {
                // This counter rises for every completion that isn't cancelled, including images
                // not found in any list.
                uploadedImageCount++;
                boolean removedFromBatch = pendingImages.remove(image);
                boolean removedFromQueue = queuedImages.remove(image);
                // An image that was still queued but not in the batch raises imageCount by one.
                if (removedFromQueue && !removedFromBatch) {
                    imageCount++;
                }
                // Priority images are keyed by identifier, so removing by key also reports whether
                // the image was one of them.
                FFImage priorityImage = imageMap.remove(image.getUniqueIdentifier());
                // Only images found in one of the three lists are reported. An index above -1 is
                // reported by position, and -1 marks an external image, reported by identifier.
                if (removedFromBatch || removedFromQueue || priorityImage != null) {
                    int index = image.index;
                    runJavascript(index > -1
                            ? String.format(Locale.US, "fromAppGetUploadedImage(%d,'%s', %d, %d)",
                            index, escapeJsString(image.getmSPAUrl()), image.getImageWidth(), image.getImageHeight())
                            : String.format(Locale.US, "fromAppGetUploadedImageForUniqueIdentifier('%s', '%s', %d, %d)",
                            escapeJsString(image.getUniqueIdentifier()), escapeJsString(image.getmSPAUrl()), image.getImageWidth(),
                            image.getImageHeight()));
                }
                // When the last priority image is done, the cart goes to the page before any other
                // uploads continue.
                if (waitingForPriorityUploads && imageMap.isEmpty()) {
                    onPriorityUploadsComplete();
                }
                // With the batch and the priority map both empty, a waiting queue starts the next
                // batch; otherwise uploading is complete.
                if (pendingImages.size() <= 0 && imageMap.size() <= 0) {
                    if (queuedImages.size() > 0) {
                        uploadPhase = FFUploadPhase.READY_FOR_NEXT_BATCH;
                        startNextUploadBatch();
                    } else {
                        uploadPhase = FFUploadPhase.COMPLETE;
                    }
                } else {
                    // A completion for an image that wasn't tracked starts no follow-up task.
                    if (!removedFromBatch && !removedFromQueue && priorityImage == null) {
                        return;
                    }
                    // Start the next image that has not been uploaded yet, priority images first
                    ImageUploadTask task = null;
                    // Priority images go first: the batch is scanned only once the priority map is
                    // empty.
                    if (imageMap.isEmpty()) {
                        for (int i = 0; i < pendingImages.size(); i++) {
                            FFImage nextImage = pendingImages.get(i);
                            if (nextImage.imageUploadStatus == FFImageUploadStatus.NOT_STARTED) {
                                currentUploadId = nextImage.getUniqueIdentifier();
                                task = new ImageUploadTask(apiKey, uploadUrl, nextImage, this, activity, uploadCallback);
                                break;
                            }
                        }
                    } else {
                        for (Map.Entry<String, FFImage> entry : imageMap.entrySet()) {
                            FFImage value = entry.getValue();
                            if (value.imageUploadStatus == FFImageUploadStatus.NOT_STARTED) {
                                currentUploadId = value.getUniqueIdentifier();
                                task = new ImageUploadTask(apiKey, uploadUrl, imageMap.get(currentUploadId), this, activity, uploadCallback);
                                break;
                            }
                        }
                    }
                    // When no not-started image is left, task stays null and nothing runs.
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

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private static String escapeJsString(String value) {
        // null is passed through, and String.format then prints it as the text null.
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Example: it's followed by a newline becomes it\'s\n. U+2028 and U+2029 are escaped
            // like the other line breaks.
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

    /**
     * Evaluates a script in the web view on the UI thread, so bridge and worker threads can call
     * it directly; the script's result is discarded.
     */
    final void runJavascript(final String javascript) {
        // The script is evaluated as given, so callers escape their own values.
        final String url = javascript;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(url, null);
            }
        });
    }
    private int maxDimension;
    private boolean trayEditable;
    private boolean sendUrl;
    /**
     * Tray adapter. It is rebuilt by updateIxmeRio when the tray height changes and refreshed by
     * handleImagePickerResult.
     */
    private IxmeRioAdapter imageAdapter;
    private ConnectivityReceiver albumsReceiver;
    /**
     * The current upload batch. initialize fills it with the valid launch images, and the queue
     * feeds it later.
     */
    private List<FFImage> pendingImages;
    /**
     * Despite its name, it holds whether the page should show the add-more-photos button: true
     * unless ADD_MORE_PHOTOS_DISABLED is given as true. It is sent as
     * shouldShowAddMorePhotosButton.
     */
    private boolean isWebViewReady;
    /**
     * True once the image list is known. While it is false, startThumbnailCreation only sets
     * imagesPending and returns.
     */
    private boolean initPending;
    /**
     * Set when thumbnail creation was asked for too early; the INITIAL_IMAGE_THUMBNAILS branch of
     * onNewIntent then starts it.
     */
    private boolean imagesPending;
    /**
     * Set when startUpload was refused by the gate. handleCompletedImages then merges the queue
     * even while an upload phase is running.
     */
    private boolean addMorePhotosBlocked2;
    /**
     * Titled loading dialog, built anew by showLoadingDialog each time it is shown.
     */
    private AlertDialog loadingDialog;
    private AlertDialog alertDialog2;
    private AlertDialog confirmDialog2;
    /**
     * External and preserved cart images that aren't in allImages; findImageById searches it after
     * allImages.
     */
    private final ArrayList<FFImage> imageList = new ArrayList<>();
    /**
     * Set by canShowDialog whenever it allows a dialog.
     */
    boolean dialogShowing = false;
    /**
     * Stored by showProgress from the page's request.
     */
    boolean backEnabled = true;
    private boolean toolbarButtonsShown = false;
    private String statusMessage = "";

    /**
     * Opens the picker for an image set. usedImageIndices and imageIndices are comma-separated
     * positions in allImages, converted to unique identifiers: used images can't change state, and
     * indexed ones start selected. In add-more mode the request is broadcast to the host;
     * otherwise the album activity starts and imagePickerReceiver waits for its result.
     */
    private void openImagePicker(String usedImageIndices, Integer totalNumberOfImages, String imageModes, String imageIndices) {
        this.imageModes = imageModes;
        this.imageIndices = imageIndices;
        HashMap<String, ImageSource> imagesToUpload = new HashMap<>();
        ArrayList<String> selectedImageUniqueIdentifiers = new ArrayList<>();
        ArrayList<String> imagesToDisallowChangeOfState = new ArrayList<>();

        // Example: "0,x,2" yields the identifiers of images 0 and 2; x fails to parse and is
        // skipped.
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
            // Grid span: 4 columns when the screen is wider than 500 dp, else 3. Example: 1080 px
            // at density 2.625 is about 411 dp, so 3.
            final int span = metrics.widthPixels / metrics.density > 500.0f ? 4 : 3;
            Intent intent = new Intent("FUJIFILM_SPA_ACTION_ADD_MORE_PHOTOS");
            intent.putExtra("EXTRA_ADD_MORE_PHOTOS_USED_IMAGES", imagesToDisallowChangeOfState);
            intent.putExtra("EXTRA_IMAGE_PICKER_LIMIT", totalNumberOfImages);
            intent.putExtra("EXTRA_IMAGE_PICKER_MODES", imageModes);
            intent.putExtra("EXTRA_IMAGE_PICKER_INDICES", selectedImageUniqueIdentifiers);
            intent.putExtra("EXTRA_IMAGE_PICKER_SPAN", span);
            // The host's picker receives the limit and modes as given, together with the
            // identifier lists built above.
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        } else {
            // register BroadcastReceiver to listen for the picked photos
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("ALBUMS_ACTION_PHOTOS_SELECTED");
            LocalBroadcastManager.getInstance(this).registerReceiver(imagePickerReceiver, intentFilter);
            // In this path the preselected images are also passed as LOCAL sources, so the album
            // activity opens with them checked.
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
            // -1 means the page set no limit; the album activity then gets 100.
            intent.putExtra("MAX_IMAGE_COUNT",
                    Integer.valueOf(totalNumberOfImages.intValue() == -1 ? 100 : totalNumberOfImages.intValue()));
            intent.putExtra("EXTRA_ALWAYS_ENABLE_DONE_BUTTON", true);
            FFBrandingInfo brandingData = brandingInfo;
            // Custom branding is forwarded only when it differs from the default, so the album
            // activity otherwise keeps its own look.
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
        List<FFImage> sortedImages = new ArrayList<>(list);
        // The copy is sorted by OrderByComparator, but the renumbering writes to the shared
        // FFImage objects, so allImages sees the new orderBy values as well. The result holds 0 to
        // n-1 in list order, whatever gaps there were before.
        Collections.sort(sortedImages, new OrderByComparator());
        for (int i = 0; i < sortedImages.size(); i++) {
            sortedImages.get(i).orderBy = i;
        }
        return sortedImages;
    }

    /**
     * Sends the user images and queues a thumbnail for each image, then resumes the generator. If
     * the image list isn't ready yet, it only marks imagesPending, and the
     * INITIAL_IMAGE_THUMBNAILS intent calls it again.
     */
    private void startThumbnailCreation() {
        // defer until initialization has finished; the flag lets it run later
        synchronized (imageLock) {
            // The check runs under imageLock so it can't race the intent branch that sets
            // initPending and tests imagesPending.
            if (!initPending) {
                imagesPending = true;
                return;
            }
        }
        sendUserImages();
        // Thumbnails are queued only when there are images; the generator is resumed in either
        // case.
        if ((imageCount > 0) && allImages.size() > 0) {
            Log.d("fujifilm.spa.sdk", "Start Creating Thumbnails");
            for (FFImage image : allImages) {
                // Queue thumbnail creation
                imageLoader.enqueue(activity, image, false);
            }
        }
        if (imageLoader != null) {
            imageLoader.resume();
        }
    }

    /**
     * Moves the whole queue into the current batch and tries to start uploads; the start is still
     * subject to the gate in startUpload.
     */
    private void mergeQueuedImages() {
        pendingImages.addAll(queuedImages);
        queuedImages.clear();
        startUpload();
    }

    /**
     * Starts one task per priority image and one per batch image on a new fixed pool. The pool is
     * shut down right after submitting, so queued tasks still run but none can be added. With no
     * images at all and no add-more button, the session ends with NO_VALID_IMAGES.
     */
    private void startUpload() {
        // Uploads wait until the integrator has supplied the required data.
        synchronized (uploadLock) {
            // Passing the gate uses it up: the flag goes back to false, so the next call waits
            // until handleCompletedImages or prioritizeImages reopens it.
            if (!allowUploadBeforeImages) {
                addMorePhotosBlocked2 = true;
                Log.w("fujifilm.spa.sdk", "Waiting for uploads to start due to missing data from integrator.");
                return;
            }
            allowUploadBeforeImages = false;
        }
        // Example: with no config and 8 cores, max(16, 10) = 16 uploads run at once; a configured
        // limit of 3 gives 3.
        int simultaneousLimit = sdkConfig == null || sdkConfig.FileUploadConcurrencyLimit <= 0
                ? Math.max(CPU_COUNT * 2, 10)
                : sdkConfig.FileUploadConcurrencyLimit;
        uploadPhase = FFUploadPhase.IN_PROGRESS;
        Log.d("fujifilm.spa.sdk", "Starting Upload");
        int threadCount = allImages.size();
        // are we uploading a minimum of 1 image?
        if (imageList.size() + threadCount > 0) {
            // Tasks for priority images are submitted before batch images, so with a small limit
            // the cart's images go first.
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
                    // After both loops, currentUploadId holds the identifier of the last image handed
                    // to a task.
                    currentUploadId = image.getUniqueIdentifier();
                    ImageUploadTask task = new ImageUploadTask(apiKey, uploadUrl, image, this, activity, uploadCallback);
                    task.executeOnExecutor(executor);
                    uploadTasks.add(task);
                } else {
                    // A null entry marks the upload complete even while other tasks may be
                    // running.
                    uploadPhase = FFUploadPhase.COMPLETE;
                }
            }
            for (FFImage image : pendingImages) {
                if (image != null) {
                    currentUploadId = image.getUniqueIdentifier();
                    ImageUploadTask task = new ImageUploadTask(apiKey, uploadUrl, image, this, activity, uploadCallback);
                    task.executeOnExecutor(executor);
                    uploadTasks.add(task);
                } else {
                    uploadPhase = FFUploadPhase.COMPLETE;
                }
            }
            executor.shutdown();
        } else {
            Log.d("fujifilm.spa.sdk", String.format("startUpload: Should show add more photos: %s",
                    this.isWebViewReady ? "True" : "False"));
            // The add-more button still lets the user supply images, so an empty start is fatal
            // only without it.
            if (!this.isWebViewReady) {
                showStatusError(FFSDKStatusCode.NO_VALID_IMAGES);
            }
        }
    }

    /**
     * Copies billing fields from the payment data map into the payload, with the address nested
     * under billingAddress; the map's zip becomes postalCode. A missing key gives null, and
     * JSONObject.put then leaves that key out.
     */
    private void putBillingDetails(final JSONObject parameters, final Map<String, String> map) throws JSONException {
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

    /**
     * Registers an image that isn't in allImages. Index -1 makes uploads and thumbnails report it
     * by identifier, the priority map uploads it first, and imageList lets findImageById find it.
     */
    static void addExternalImage(FujifilmSPASDKActivity activity, FFImage image) {
        image.index = -1;
        activity.imageMap.put(image.getUniqueIdentifier(), image);
        activity.imageList.add(image);
    }

    /**
     * Sends only the flags that are true; the page receives nothing for a false flag.
     */
    static void sendRotationFlags(FujifilmSPASDKActivity activity) {
        boolean urlsRotated = activity.areURLsRotated;
        if (urlsRotated) {
            activity.runJavascript(String.format(Locale.US, "fromAppGetURLsAlreadyRotated(%b)", urlsRotated));
        }
        boolean base64sRotated = activity.areBase64sRotated;
        if (base64sRotated) {
            activity.runJavascript(String.format(Locale.US, "fromAppGetBase64sAlreadyRotated(%b)", base64sRotated));
        }
    }

    /**
     * Shows the tray at the top and height the page gives in dp, or hides it. The bottom margin is
     * the web view height minus (top + height) * density. Example: web view 1800 px, top 600 dp,
     * height 100 dp, density 2 gives 1800 - 1400 = 400 px.
     */
    static void updateIxmeRio(FujifilmSPASDKActivity activity, boolean visible, int trayHeight, int trayTop) {
        if (visible) {
            activity.imageRecyclerView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = activity.imageRecyclerView.getLayoutParams();
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) activity.imageRecyclerView.getLayoutParams();
            float density = activity.getResources().getDisplayMetrics().density;
            marginParams.setMargins(0, 0, 0,
                    (int) (activity.findViewById(com.evdavio.smartshow.R.id.webView).getHeight() - (trayTop + trayHeight) * density));
            // A new adapter of the GLOBAL images, in orderBy order, is built only when the pixel
            // height changes; otherwise the existing one is reattached.
            int heightPx = (int) (trayHeight * density);
            if (layoutParams.height != heightPx) {
                layoutParams.height = heightPx;
                activity.imageRecyclerView.setAdapter(null);
                activity.imageRecyclerView.setLayoutParams(layoutParams);
                activity.imageAdapter = new IxmeRioAdapter(
                        activity.filterGlobalImages(activity.sortImagesByOrder(activity.allImages)), heightPx,
                        activity.isWebViewReady, activity, activity.trayEditable, activity.brandingInfo);
            }
            if (activity.imageRecyclerView.getAdapter() != activity.imageAdapter) {
                activity.imageRecyclerView.setAdapter(activity.imageAdapter);
            }
            // A scroll listener is added on each show; hiding clears them all.
            activity.imageRecyclerView.addOnScrollListener(new GalleryScrollListener(ImageLoader.getInstance()));
        } else {
            // Hiding detaches the adapter and clears the shared memory cache, so tray thumbnails
            // are released.
            activity.imageRecyclerView.clearOnScrollListeners();
            activity.imageRecyclerView.setAdapter(null);
            activity.imageRecyclerView.setVisibility(View.GONE);
            ImageLoader.getInstance().clearMemoryCache();
        }
        ThumbnailGenerator thumbnailGenerator = activity.imageLoader;
        if (thumbnailGenerator != null) {
            // thumbnail generation pauses while the tray is visible
            if (visible) {
                thumbnailGenerator.suspend();
            } else {
                thumbnailGenerator.resume();
            }
        }
    }

    /**
     * Updates the back and toolbar state and shows or hides the wait dialog. Nothing changes while
     * a page alert hides dialogs or the location-permission dialog is up. The title goes to the
     * toolbar, not to the dialog.
     */
    static void showProgress(FujifilmSPASDKActivity activity, boolean show, String title, boolean backEnabled,
            boolean toolbarButtonsShown) {
        if (!activity.areDialogsHidden && !activity.cancelDialog.isShowing()) {
            activity.backEnabled = backEnabled;
            activity.toolbarButtonsShown = toolbarButtonsShown;
            if (toolbarButtonsShown) {
                ToolbarManager toolbar = activity.backNavigator;
                toolbar.showLeftContainer();
                toolbar.showRightButton();
            } else {
                activity.backNavigator.hideContainers();
            }
            // The dialog is shown only while the activity isn't finishing; any other case hides
            // it.
            if (show && !activity.isFinishing()) {
                if (activity.activeDialog != null && !activity.activeDialog.isShowing()) {
                    activity.activeDialog.show();
                }
            } else {
                if (activity.activeDialog != null && activity.activeDialog.isShowing()) {
                    activity.activeDialog.dismiss();
                }
            }
            activity.backNavigator.setTitle(title);
        }
    }

    /**
     * removeUpdates is called only when fine-location permission is held, since the updates could
     * only have been requested with it.
     */
    static void stopLocationUpdates(FujifilmSPASDKActivity activity) {
        if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION")
                == PackageManager.PERMISSION_GRANTED) {
            activity.locationManager.removeUpdates(activity.locationListener);
        }
    }

    /**
     * Sets the toolbar title and shows or hides its left container and right button independently.
     */
    static void updateToolbar(FujifilmSPASDKActivity activity, String title, boolean showLeft, boolean showRight) {
        activity.backNavigator.setTitle(title);
        if (showLeft) {
            activity.backNavigator.showLeftContainer();
        } else {
            activity.backNavigator.hideLeftContainer();
        }
        if (showRight) {
            activity.backNavigator.showRightButton();
        } else {
            activity.backNavigator.hideRightButton();
        }
    }

    /**
     * Shows a freshly built, titled loading dialog, or hides the current one. It follows the same
     * guards as showProgress, dismisses other dialogs first, can't be cancelled, and passes back
     * presses to BackKeyListener.
     */
    static void showLoadingDialog(FujifilmSPASDKActivity activity, boolean show, String title, String message) {
        if (!activity.areDialogsHidden && !activity.cancelDialog.isShowing()) {
            if (show && !activity.isFinishing()) {
                // A loading dialog that is already showing is kept, so repeated show calls don't
                // stack dialogs.
                if (activity.loadingDialog == null || !activity.loadingDialog.isShowing()) {
                    View view = LayoutInflater.from(activity)
                            .inflate(com.minonia.pcloud.android.syncdrive.R.layout.progress_bar_indeterminate, null);
                    AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                    builder.setTitle(title);
                    builder.setMessage(message);
                    builder.setOnDismissListener(new DismissActivityFlagListener(activity));
                    builder.setView(view);
                    activity.loadingDialog = builder.create();
                    activity.loadingDialog.setOnKeyListener(new BackKeyListener(activity));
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
        // The requested dialog is exempt from its own check, and alertDialog and confirmDialog are
        // also exempt from the activeDialog check, so they can open over the wait dialog. With
        // null nothing is exempt. loadingDialog, networkDialog and extraDialog are not checked at
        // all.
        if (dialog == null || !dialog.equals(activeDialog) && !dialog.equals(alertDialog) && !dialog.equals(confirmDialog)) {
            if (activeDialog != null && activeDialog.isShowing()) {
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
        // Allowing a dialog sets this flag; the caller is still responsible for showing it.
        dialogShowing = true;
        return true;
    }

    /**
     * Cancels running tasks with interruption allowed; tasks still waiting in an executor or
     * already finished are left alone.
     */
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
        // Passing null dismisses every dialog. When alertDialog is passed, activeDialog and
        // loadingDialog are both left showing as well.
        if (dialog == null || !dialog.equals(activeDialog) && !dialog.equals(alertDialog)) {
            // Passing alertDialog skips this first check.
            if (activeDialog != null) {
                activeDialog.dismiss();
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
        // This second check of activeDialog has no alertDialog exemption, so passing alertDialog
        // still dismisses activeDialog here. networkDialog is not among the dialogs handled.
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

    /**
     * Case-insensitive lookup by identifier, in allImages first and then in imageList; returns
     * null when neither has it.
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

    /**
     * Keeps, in their given order, the images whose user sets include GLOBAL; the tray shows only
     * these.
     */
    private List<FFImage> filterGlobalImages(List<FFImage> imageList) {
        ArrayList<FFImage> filtered = new ArrayList<>();
        for (FFImage image : imageList) {
            if (image.getUserImageSet().contains("GLOBAL")) {
                filtered.add(image);
            }
        }
        return filtered;
    }
    /**
     * True: back goes through the exit prompt. False: back first tries the toolbar's left button
     * and page navigation.
     */
    boolean backHandledByDialog = true;
    /**
     * -1 means no error. invalidPromoCode sets it, and the closing result carries it as
     * PROMO_ERROR.
     */
    private int promoCodeError = -1;
    private int addressValidationErrors= 0;
    private boolean initialized;
    private boolean resumed;
    private List<FFImage> images;
    
    
	/**
	 * Ends the session. It tells the page it is exiting, cancels uploads, stops loading, works out
	 * the exit method, broadcasts exit analytics when an exit point was reported, dismisses
	 * dialogs, sets the result with status and message, broadcasts the close and finishes the
	 * task.
	 */
	private void finishWithSdkStatus(FFSDKStatusCode status, String statusMessage) {
        Log.d("fujifilm.spa.sdk", "finishActivityWithSDKStatus " + status.toString() + " " + status.getValue());

        if (webView != null) {
            // Both this script and stopLoading go through runOnUiThread in this order, so the exit
            // notice is evaluated before loading stops.
            runJavascript("fromAppExiting()");
        }
        cancelUploadTasks();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.stopLoading(); // Stop loading after "fromAppExiting()"
                }
            }
        });

        int methodInt = 0;

        // Exit method: Done (1) when the order completed without back, Back (0) when back was
        // pressed, and Cancel (2) otherwise. This overwrites any exitMethod the page sent through
        // analytics.
        if(status == FFSDKStatusCode.ORDER_COMPLETE && !backPressed){
            exitMethod = "Done Button";
            methodInt = 1;
        }else if(backPressed){
            exitMethod = "Back Button";
            methodInt = 0;
        }else{
            exitMethod = "Cancel Button";
            methodInt = 2;
        }

        if(!exitPoint.isEmpty() && !exitMethod.isEmpty())
        {
            Intent intent = new Intent("com.elsadex.libs.spa.Analytics.Event");
            intent.putExtra("FUJI_ANALYTICS_EVENT", "ACTION_EXIT");
            // retryCount holds the items-purchased value from the exit analytics event.
            intent.putExtra("EXTRA_NUMBER_OF_ITEMS_PURCHASED", retryCount);
            intent.putExtra("EXTRA_EXIT_POINT", exitPoint);
            intent.putExtra("EXTRA_PROMO_CODE", promoCode);
            intent.putExtra("EXTRA_DELIVERY_TYPE", deliveryType);
            intent.putExtra("EXTRA_ENTRY_POINT", entryPoint);
            intent.putExtra("EXTRA_PICKUP_LOCATION", pickupLocation);
            intent.putExtra("EXTRA_EXIT_METHOD", exitMethod);
            intent.putExtra("EXTRA_ADDRESS_VALIDATION_ERRORS", this.addressValidationErrors);

            Log.d("fujifilm.spa.sdk", "Cancel Broadcast Sent");
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        }

		exiting = true;

        disableBackButton = false;
        dismissOtherDialogs(null);

        Intent result = new Intent();
        result.putExtra("STATUS_CODE", status.getValue());
        // GetMessage builds the text from the status, with the given message where one exists;
        // showStatusError passes null.
        result.putExtra("STATUS_MESSAGE", FFSDKStatusCode.GetMessage(status, this, statusMessage));

        if (promoCodeError != -1) {
            result.putExtra("PROMO_ERROR", promoCodeError);
        }

        result.putExtra("EXTRA_EXIT_METHOD", methodInt);

        // The result code is RESULT_CANCELED for every status, ORDER_COMPLETE included, so callers
        // read STATUS_CODE from the extras.
        setResult(RESULT_CANCELED, result);

        Intent intent = new Intent("FUJIFILM_SPA_ACTION_CLOSED_PHOTO_SERVICE");
        intent.putExtra("STATUS_CODE", status.getValue());
        intent.putExtra("STATUS_MESSAGE", FFSDKStatusCode.GetMessage(status, this, statusMessage));
        intent.putExtra("EXTRA_EXIT_METHOD", methodInt);

        // activity is set in initialize; before that has run, this instance is used for the
        // broadcast.
        if (activity == null){
            activity = this;
        }
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);

        // finishAndRemoveTask also removes the task from the recents list.
        finishAndRemoveTask();
    }

    /**
     * Creates each shared dialog once; on later calls the existing dialogs are kept, which
     * onRestoreInstanceState relies on. Most dismiss listeners reset areDialogsHidden, so normal
     * dialog behaviour resumes after a page alert.
     */
    private void createDialogsIfNeeded() {
		if (null == alertDialog)
        {
        	AlertDialogBuilder builder = new AlertDialogBuilder(this);
        	// Yes closes the session as USER_CANCELED, and No only closes the prompt.
        	builder.setPositiveButton(R.string.yes_txt, 
        			new DialogInterface.OnClickListener() {
	                    public final void onClick(DialogInterface dlgInterface, int whichButton)
	                    {
	                    	showStatusError(FFSDKStatusCode.USER_CANCELED);
	                    }
	                });
        	
        	builder.setNegativeButton(R.string.no_txt);

			// The prompt can't be cancelled, so only its two buttons close it.
			builder.setOnDismissListener(
				new DialogInterface.OnDismissListener() {
					public final void onDismiss(DialogInterface dlgInterface) {
						areDialogsHidden = false;
					}
				}
			);
			builder.setMessage(R.string.are_you_sure_txt);
			
			alertDialog = builder.create();
			alertDialog.setCancelable(false);
        }
        
        // The wait dialog has no title and can't be cancelled; its key listener decides what back
        // does while it is up.
        if (null == activeDialog)
        {
        	// No title
        	View pb = LayoutInflater.from(this).inflate(R.layout.progress_bar_indeterminate, null);
        	AlertDialogBuilder builder = new AlertDialogBuilder(this);
        	builder.setMessage(R.string.wait_msg);
            builder.setOnDismissListener(
                    new DialogInterface.OnDismissListener() {
                        public final void onDismiss(DialogInterface dlgInterface) {
                            areDialogsHidden = false;
                        }
                    }
            );
        	builder.setView(pb);
        	activeDialog = builder.create();
        	activeDialog.setCancelable(false);

            activeDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                    // Back on the wait dialog follows the same rules as onBackPressed: the prompt
                    // or an immediate exit when the dialog handles back, otherwise page
                    // navigation.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                            if(backHandledByDialog){
                                backPressed = true;
                                // If canShowDialog(alertDialog) is false, the key is left
                                // unhandled and no exit or prompt follows.
                                if (!canShowDialog(alertDialog)) { return false; }
                                if (canCancel){
                                    showStatusError(FFSDKStatusCode.USER_CANCELED);
                                }else {
                                    alertDialog.show();
                                }
                            }else{
                                // On the Checkout page with back disabled, the key is left to the
                                // system.
                                if (disableBackButton && backNavigator.getTitle().equals("Checkout"))
                                    return false;

                                if (!disableBackButton && webView.canGoBack()) {
                                    runJavascript("fromAppGoBack()");
                                    return true;
                                }
                            }
                    }
                    return false;
                }
            });
        }
        
        if (null == networkDialog)
        {
        	// No title

        	AlertDialogBuilder builder = new AlertDialogBuilder(this);
            View pb = LayoutInflater.from(this).inflate(R.layout.progress_bar_indeterminate, null);
            // Padding on three sides, with none at the bottom, keeps the spinner clear of the
            // dialog's message and button.
            int px = getResources().getDimensionPixelOffset(R.dimen.progress_bar_padding);

            pb.setPadding(px, px, px, 0);
            builder.setOnDismissListener(
                    new DialogInterface.OnDismissListener() {
                        public final void onDismiss(DialogInterface dlgInterface) {
                            areDialogsHidden = false;
                        }
                    }
            );

        	// The only button leaves the shop; the dialog can't be dismissed otherwise.
        	builder.setPositiveButton(
					R.string.exit_shop_txt,
					new DialogInterface.OnClickListener() {
						@Override
						public final void onClick(DialogInterface dlgInterface, int whichButton)
						{
							showStatusError(FFSDKStatusCode.USER_CANCELED);
						}
					}
			);
        	builder.setNotCancelable();

        	builder.setView(pb);
        	builder.setMessage(R.string.no_internet_error_msg);
        	
            networkDialog = builder.create();
        }
        
        if (null == activeDialog2)
        {
        	AlertDialogBuilder builder = new AlertDialogBuilder(this);
        	builder.setNotCancelable();

            builder.setOnDismissListener(
                    new DialogInterface.OnDismissListener() {
                        public final void onDismiss(DialogInterface dlgInterface) {
                            areDialogsHidden = false;
                        }
                    }
            );
        	// OK ends the session, so a fatal error can't be dismissed back into the page.
        	builder.setPositiveButton(
        			android.R.string.ok,
        			new DialogInterface.OnClickListener() {
	                    public final void onClick(DialogInterface dlgInterface, int whichButton)
				        {
                                    showStatusError(FFSDKStatusCode.FATAL_ERROR);
				        }
			        }
			);
        	builder.setMessage(R.string.handle_fatal_error);
        	
        	activeDialog2= builder.create();
        	// Reset here and again when the fatal dialog is dismissed.
        	dialogPending = false;
        	
            // When the fatal dialog appears, every other dialog is dismissed, so it stands alone.
            activeDialog2.setOnShowListener(
                    new DialogInterface.OnShowListener() {
						public final void onShow(DialogInterface dlgInterface) {
							dismissOtherDialogs(activeDialog2);
						}
					} 
            );
            
            // Dismissal goes through onFatalDialogDismissed, which clears both areDialogsHidden
            // and dialogPending.
            activeDialog2.setOnDismissListener(
                    new DialogInterface.OnDismissListener() {
                        public final void onDismiss(DialogInterface dlgInterface) {
                            FujifilmSPASDKActivity.onFatalDialogDismissed(FujifilmSPASDKActivity.this);
                        }
					} 
            );
        }
        
        if (null == confirmDialog)
        {
        	// No title
        	AlertDialogBuilder builder = new AlertDialogBuilder(this);
        	builder.setNegativeButton(android.R.string.cancel);
        	builder.setNotCancelable();

            builder.setOnDismissListener(
                    new DialogInterface.OnDismissListener() {
                        public final void onDismiss(DialogInterface dlgInterface) {
                            areDialogsHidden = false;
                        }
                    }
            );
        	builder.setPositiveButton(
        			android.R.string.ok,
        			new DialogInterface.OnClickListener() {
	                    public final void onClick(DialogInterface dlgInterface, int whichButton)
				        {
				            try
				            {
				            	// Opens the system location settings; if no activity can handle
				            	// that, the dialog just closes.
				            	startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
				            }
				            catch (ActivityNotFoundException ex)
				            {
				            	dlgInterface.dismiss();
				            }
				        }
			        }
			);
        	builder.setMessage(R.string.location_services_gps_msg);
    		
			confirmDialog = builder.create();
        }
        
        if (null == confirmDialog2)
        {
        	// No title
        	AlertDialogBuilder builder = new AlertDialogBuilder(this);
        	builder.setNegativeButton(android.R.string.cancel);
        	builder.setNotCancelable();

            builder.setOnDismissListener(
                    new DialogInterface.OnDismissListener() {
                        public final void onDismiss(DialogInterface dlgInterface) {
                            areDialogsHidden = false;
                        }
                    }
            );
        	builder.setPositiveButton(
        			android.R.string.ok,
        			new DialogInterface.OnClickListener() {
	                    public final void onClick(DialogInterface dlgInterface, int whichButton)
				        {
				            try
				            {
                                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
				            }
				            catch (ActivityNotFoundException ex)
				            {
				            	dlgInterface.dismiss();
				            }
				        }
			        }
			);
        	builder.setMessage(R.string.location_services_disabled_msg);
    		
			confirmDialog2 = builder.create();
        }
        
        if (null == cancelDialog)
        {
        	// No title
        	AlertDialogBuilder builder = new AlertDialogBuilder(this);
        	builder.setNegativeButton(android.R.string.cancel);
        	builder.setNotCancelable();

            builder.setOnDismissListener(
                    new DialogInterface.OnDismissListener() {
                        public final void onDismiss(DialogInterface dlgInterface) {
                            areDialogsHidden = false;
                        }
                    }
            );
        	builder.setPositiveButton(
        			android.R.string.ok,
        			new DialogInterface.OnClickListener() {
	                    public final void onClick(DialogInterface dlgInterface, int whichButton)
				        {
				            try
				            {
				            	Intent intent = new Intent();
				            	// Opens this app's page in system settings, where a permanently
				            	// denied permission can be granted.
				            	intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				            	Uri uri = Uri.fromParts("package", FujifilmSPASDKActivity.this.getPackageName(), null);
				            	intent.setData(uri);

                                startActivity(intent);
				            }
				            catch (ActivityNotFoundException ex)
				            {
				            	dlgInterface.dismiss();
				            }
				        }
			        }
			);
        	builder.setMessage(R.string.location_permission_denied_msg);

			cancelDialog = builder.create();
        }
        
        if (null == defaultErrorDialog)
        {
        	// No title

        	AlertDialogBuilder builder = new AlertDialogBuilder(this);
        	builder.setNotCancelable();

            builder.setOnDismissListener(
                    new DialogInterface.OnDismissListener() {
                        public final void onDismiss(DialogInterface dlgInterface) {
                            areDialogsHidden = false;
                        }
                    }
            );
        	// OK only closes the dialog; the page has already been told that the fix failed.
        	builder.setPositiveButton(
        			android.R.string.ok,
        			new DialogInterface.OnClickListener() {
	                    public final void onClick(DialogInterface dlgInterface, int whichButton)
				        {
				        }
			        }
			);
        	builder.setMessage(R.string.location_fix_error_msg);

			defaultErrorDialog = builder.create();
        }
        
        if (null == extraDialog)
        {
        	// No title

        	AlertDialogBuilder builder = new AlertDialogBuilder(this);
        	builder.setNotCancelable();

            builder.setOnDismissListener(
                    new DialogInterface.OnDismissListener() {
                        public final void onDismiss(DialogInterface dlgInterface) {
                            areDialogsHidden = false;
                        }
                    }
            );
        	// Without storage permission a restored session can't continue, so OK ends it with
        	// FATAL_ERROR.
        	builder.setPositiveButton(
        			android.R.string.ok,
        			new DialogInterface.OnClickListener() {
	                    public final void onClick(DialogInterface dlgInterface, int whichButton)
				        {
                                    showStatusError(FFSDKStatusCode.FATAL_ERROR);
				        }
			        }
			);
        	builder.setMessage(R.string.storage_permission_denied_msg);

            extraDialog= builder.create();
        }
        
        if (null == cameraDialog)
        {
        	// No title

        	AlertDialogBuilder builder = new AlertDialogBuilder(this);
        	builder.setNotCancelable();

            builder.setOnDismissListener(
                    new DialogInterface.OnDismissListener() {
                        public final void onDismiss(DialogInterface dlgInterface) {
                            areDialogsHidden = false;
                        }
                    }
            );
        	builder.setPositiveButton(
        			android.R.string.ok,
        			new DialogInterface.OnClickListener() {
	                    public final void onClick(DialogInterface dlgInterface, int whichButton)
				        {
				        }
			        }
			);
        	builder.setMessage(R.string.camera_permission_denied_msg);
    		
			cameraDialog = builder.create();
        }
	}
    /**
     * At most 256 characters after trimming, or empty; sent URL-encoded in the init object.
     */
    private String launchLink;
    /**
     * From EXTRA_SEND_BROADCAST_FOR_PREVIEW. When it is set, hi-res data for images not yet
     * uploaded is asked from the host by broadcast instead of using the thumbnail URL.
     */
    private boolean contactsRequested;
    /**
     * From SHOULD_RETAIN_USER_INFO, default true. When it is false, saved shipping and billing
     * data are deleted at start and saveData refuses those two keys.
     */
    private boolean allowPersonalInfoSave;
    private boolean continueShoppingCloseSdk;
    private HttpLogClient apiClient;
    private LinearLayoutManager layoutManager;
    /**
     * Remote logger passed to every upload task that is created and used for the cart failure log.
     */
    private RemoteLogger uploadCallback;
    PaymentController paymentController;
    PayPalClient braintreeHelper;
    private final Object imagesLock = new Object();
    private final ArrayList<HiResRequest> hiResRequests = new ArrayList<>();
    private final Object hiResLock = new Object();
    /**
     * Next image index to hand out. It keeps counting across launch images, initial thumbnails and
     * picked images, so indices aren't reused within a session.
     */
    private int imageIndexCounter = 0;
    private int requestCounter = 0;
    /**
     * Registered in initialize for ACTION_DATA_RESPONSE and unregistered in onDestroy.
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
    /**
     * Set by getGPSCoordinates; showLocationFailure tells the page about a failure only after a
     * request was made.
     */
    private boolean locationRequestPending = false;

    // Reports the server as unavailable if the page has not been initialized in time.
    private final class ServerTimeoutTask extends TimerTask {
        @Override
        public final void run()
        {
            // Runs on the timer's thread; handleStatusCode posts its own UI work.
            if (!pageInitialized)
                handleStatusCode(FFSDKStatusCode.SERVER_UNAVAILABLE);
        }
    }

    /**
     * Builds the whole session from the launch intent: dialogs, branding and toolbar, the image
     * list, options and validation, saved store and personal data, receivers, thumbnail generator,
     * web view and bridge, image loader, timers and tray. Early returns for CLOSE_SDK, no valid
     * images, or a malformed user id or promo code end the session. Runs from onCreate (1 s later
     * when not in portrait) and from the bridge's init().
     */
    private void initialize() 
    {
        activity = this;
        // The content view must be set before any findViewById below.
        setContentView(com.minonia.pcloud.android.syncdrive.R.layout.activity_web);
        Set<String> imageIdSet = new HashSet<>();
        Intent intent = getIntent();

        //// Check for exit
        
        if ((intent != null) && (intent.getBooleanExtra("CLOSE_SDK", false))) {
            // A launch that asks to close ends right away, before any view or dialog setup.
            showStatusError(FFSDKStatusCode.FATAL_ERROR);
            return;
        }

        // The dialogs must exist before activeDialog is shown below and before any later status
        // error.
        createDialogsIfNeeded();

        //// Get branding data, else set default branding.
        if ((intent != null) && (intent.hasExtra("EXTRA_CUSTOM_BRANDING_INFO"))) {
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
            // A custom font resource gives the toolbar that typeface; -1 means none was set.
            Typeface typeface = ResourcesCompat.getFont(this, brandingInfo.getFontResourceId());
            backNavigator = new ToolbarManager(toolbar, this, typeface);
        }
        // Otherwise, just use default font.
        else
            backNavigator = new ToolbarManager(toolbar, this);

        backNavigator.setupToolbar(this, brandingInfo.titleCentered);

        // The wait dialog stays up until the page hides it through a bridge call.
        activeDialog.show();

        if (intent != null) {
            // This holds the selected images to load into the photo fabric.
            final ArrayList<FFImage> imageList = new ArrayList<>();

            pendingImages = a_2.a();
            queuedImages = a_2.a();
            imageMap = new LinkedHashMap<>();

            isCartLoading = false;
            uploadPhase = FFUploadPhase.NOT_STARTED;
            exiting = false;
            disableBackButton = false;
            activityClosing = false;

            hasLocationFix = false;
            currentUploadId = "";

            imagesPending = false;
            // initPending true lets thumbnail creation start as soon as the page asks for it.
            initPending = true;

            addMorePhotosBlocked2 = false;
            allowUploadBeforeImages = true;

            // With EXTRA_WAIT_FOR_IMAGES true, uploads wait for the gate to reopen and thumbnails
            // wait for the INITIAL_IMAGE_THUMBNAILS intent.
            if (intent.hasExtra("EXTRA_WAIT_FOR_IMAGES")) {
                boolean canImportImages = (Boolean)intent.getSerializableExtra("EXTRA_WAIT_FOR_IMAGES");
                allowUploadBeforeImages = !canImportImages;

                initPending = !canImportImages;
            }

            // Tell the app that it can start sending thumbnails.
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("ACTION_READY_FOR_THUMBNAILS"));

            // Only the presence of this extra matters, not its value.
            isPaymentPending = intent.hasExtra("EXTRA_REQUEST_ADDITIONAL_DATA_FOR_UPLOADS");

            // Default Add More Photos to show unless the app says hide it.
            isWebViewReady = (!intent.hasExtra("ADD_MORE_PHOTOS_DISABLED")) || (!intent.getBooleanExtra("ADD_MORE_PHOTOS_DISABLED", false));

            // The broadcast picker is used only when the extra is present and true.
            isAddMoreMode = intent.hasExtra("USE_BROADCAST_PICKER") && intent.getBooleanExtra("USE_BROADCAST_PICKER", false);

            hasPrerenderedOrder = intent.hasExtra("EXTRA_PRERENDERED_ORDER");

            Log.d("photo.spa.sdk", String.format("onCreate: Should show add more photos: %s", (isWebViewReady ? "True" : "False")));

            //// Get images and parameters

            if (intent.hasExtra("URIS")) {
                // The synchronized list lets the block below lock on it while picker and bridge
                // threads use the same list.
                allImages = Collections.synchronizedList((ArrayList<FFImage>)intent.getSerializableExtra("URIS"));
            }

            synchronized (allImages) {
                // Filter images based on validity and uniqueness, store valid, unique images and map them to their indexes
                for (FFImage imageElement : allImages) {
                    boolean imgValid = imageElement.getIsValid();
                    // Example: valid A, invalid B, A again and valid C keep A and C with indices 0
                    // and 1; the second A is a duplicate identifier.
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

            // allImages is refilled with the kept images, so positions match the indices just
            // assigned.
            allImages.clear();
            allImages.addAll(imageList);

            imageCount = allImages.size();
            Log.d("photo.spa.sdk", new StringBuilder("No of Total images: ").append(imageCount).toString());

            // The session ends only with no valid images, no add-more button and no broadcast
            // picker, since otherwise the user can still add images.
            if (!  isWebViewReady && allImages.isEmpty() && ! isAddMoreMode) {
                showStatusError(FFSDKStatusCode.NO_VALID_IMAGES);
                return;
            }

            // Both values are needed by the logging client and the upload tasks created later.
            apiKey = intent.getStringExtra("APIKEY");
            environment = (FujifilmSPA.SdkEnvironment)intent.getSerializableExtra("ENVIRONMENT");

            // Extra user ID and promo code data.
            userId = intent.getStringExtra("USER_ID");
            // A missing user id becomes empty, which passes validation and disables the cart-count
            // check.
            if(userId == null)
                userId = "";
            allowPersonalInfoSave = intent.getBooleanExtra("SHOULD_RETAIN_USER_INFO", true);
            // May stay null when the extra is absent; validation below skips a null code.
            promoCode = intent.getStringExtra("PROMO_CODE");

            initialPage = intent.getStringExtra("EXTRA_INITIAL_PAGE");

            // Suppress the exit dialog on back.
            canCancel = intent.getBooleanExtra("EXTRA_SUPPRESS_EXIT_DIALOG_ON_BACK", false);

            // Suppress the Terms of Use and Privacy Policy pop-up if true.
            suppressTermsAndPrivacyPolicy = intent.getBooleanExtra("EXTRA_SUPPRESS_TERMS_AND_PRIVACY_POLICY", false);

            cartPageShown = intent.getBooleanExtra("EXTRA_SHOPPING_CART_BACK_BUTTON_CLOSE_SDK", false);
            // Both close flags are passed through to the page in the init object.
            continueShoppingCloseSdk = intent.getBooleanExtra("EXTRA_CONTINIUE_SHOPPING_CLOSE_SDK", false);

            // A malformed service address leaves apiClient null, and the logger below receives
            // that.
            try {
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
                    launchLink = launchLink.trim();
                    // Trimmed links longer than 256 characters are dropped to an empty string.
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
                // Reached for ids such as user-42 or ones longer than 50 characters; user_42
                // passes.
                return;
            }
            
            // Example: "SAVE 20" is checked as SAVE20 and passes; "SAVE-20" fails.
            if ((promoCode != null) && (promoCode.replaceAll(" ", "").matches("^.*[^a-zA-Z0-9].*$"))) {
                // Apart from spaces, only letters and digits are allowed.
                showStatusError(FFSDKStatusCode.PROMOCODE_INVALID_FORMAT);
                return;
            }

            // Sent URL-encoded in the init object when it is not empty.
            if (intent.hasExtra("EXTRA_USER_GROUP")) {
                userGroup= intent.getStringExtra("EXTRA_USER_GROUP");
            }

            //// Retrieve store and shipping preferences.
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

            // Without permission to retain, earlier saved shipping and billing data are deleted
            // before anything is read.
            if (!allowPersonalInfoSave) {
                SharedPreferences.Editor edit = preferences.edit();
                edit.remove("FujifilmSPAShippingInfo");
                edit.remove("FujifilmSPABillingInfo");
                edit.apply();
            }

            // Cache the should save preference setting.
            final boolean retainInfo = allowPersonalInfoSave;
            
            // Filled below and sent as extraData once the page has loaded.
            extraData = new JsonObject();
            
            // Reading the preferred store, and shipping info now.
            KeyStoreCipher cipher = new KeyStoreCipher(getApplicationContext());
            
            //// Restore last used store info.

            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

            // New method of retrieving preferred store info.
            String oldPreferredStoreData = cipher.decrypt(settings.getString("FujifilmSPAPreferredStore", ""));
            JsonObject storeInfo = new JsonObject();

            // An empty decrypted value means the combined preferred-store entry is missing or
            // empty. Old per-user entries, whose keys end with the preferred-store key, are
            // gathered into one object keyed by their prefix and deleted, and the result is saved
            // under the combined key ("{}" when nothing was found).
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
                        // These old keys are removed in the editor below, after the loop has read
                        // them.
                        oldKeys.add(infoKey);
                        String storeInfoString = (String) oldPrefs.get(infoKey);
                        if (storeInfoString != null && !storeInfoString.trim().equals("")) {
                            JsonParser parser = new JsonParser();
                            JsonObject jsonRep = parser.parse(storeInfoString).getAsJsonObject();
                            // Example: an old key made of prefix u1 plus the store key becomes the
                            // property u1 holding the parsed store JSON.
                            storeInfo.add(infoKey.replace("FujifilmSPAPreferredStore", ""), jsonRep);
                        }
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

                // The combined entry is written encrypted even when nothing was migrated.
                edit.putString("FujifilmSPAPreferredStore", cipher.encrypt(newPreferredStoreData));
                edit.apply();
            } else {
                JsonParser parser = new JsonParser();
                // An existing combined entry is parsed as is; it becomes the page's
                // preferred-store data.
                storeInfo = parser.parse(oldPreferredStoreData).getAsJsonObject();
            }

            extraData.add("FujifilmSPAPreferredStore", storeInfo);
            
            //// Retrieve saved shipping and billing infos.

            if (retainInfo) {
                // A stored value that is missing or fails to parse is skipped, so the page simply
                // gets no saved shipping info.
                String shippingData = cipher.decrypt(preferences.getString("FujifilmSPAShippingInfo", ""));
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
                // The prerendered order is sent as a Gson tree inside extraData; a conversion
                // failure leaves it out.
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
                // Suppression also records the pop-up as seen, so it stays hidden on later
                // launches.
                SharedPreferences.Editor edit = preferences.edit();

                KeyStoreCipher keyStore = new KeyStoreCipher(getApplicationContext());
                edit.putString("FujifilmSPASeenWelcomePopup", keyStore.encrypt("true"));
                edit.apply();

                this.showWelcomePopup = false;
            } else {
                KeyStoreCipher keyStore = new KeyStoreCipher(getApplicationContext());

                String seenWelcomePopup = preferences.getString("FujifilmSPASeenWelcomePopup", "");
                // The seen-flag is stored encrypted, so it is decrypted before it is compared with
                // "true".
                seenWelcomePopup = (seenWelcomePopup != null) ? keyStore.decrypt(seenWelcomePopup) : null;

                // Didn't find entry, which means the user has never seen the pop-up, so show it.
                if ((seenWelcomePopup == null) || (!seenWelcomePopup.equals("true")))
                    this.showWelcomePopup = true;
                else
                    this.showWelcomePopup = false;
            }

            // Both broadcast flags are read before the receivers and the thumbnail generator are
            // set up, since both depend on them.
            dataReceiverRegistered = intent.getBooleanExtra("EXTRA_SEND_BROADCAST_FOR_THUMBNAIL", false);

            contactsRequested = intent.getBooleanExtra("EXTRA_SEND_BROADCAST_FOR_PREVIEW", false);

            // previewReceiver is needed only when image results can come back by broadcast;
            // onDestroy unregisters it under the same condition.
            if (dataReceiverRegistered || contactsRequested) {
                IntentFilter filter2 = new IntentFilter();
                filter2.addAction("ACTION_GET_IMAGE_RESPONSE");
                LocalBroadcastManager.getInstance(this).registerReceiver(previewReceiver, filter2);
            }

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("ACTION_DATA_RESPONSE");
            // Host data responses reach onNewIntent through this receiver as well as through new
            // intents.
            LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver, intentFilter);

            // The count key is the user id plus "cartCount", the same key that updateCartItemCount
            // writes.
            hasCartItems = !userId.isEmpty() && preferences.getInt(userId + "cartCount", 0) > 0;

            // Initialize the thumbnail generator.
            imageLoader = new ThumbnailGenerator((dataReceiverRegistered) ? 3 : 1, dataReceiverRegistered, this);
            // Thumbnails stay paused until startThumbnailCreation resumes the generator.
            imageLoader.suspend();

            webView = findViewById(com.evdavio.smartshow.R.id.webView);
            // Caches are cleared and disabled, so each session loads the page fresh.
            webView.clearCache(true);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            // SpaWebViewClient handles load errors, link routing, the icon font and the init
            // message.
            webView.setWebViewClient(new SpaWebViewClient());

            // Load https content, and passive http content such as images, in the web view.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

            // Set up an object so that the JavaScript code can send a message to the activity using a function.
            webView.addJavascriptInterface(androidBridge, "Android");

            String serviceURL;
            // Stage, Production and any other value (null included) each get a service address and
            // an upload address; the upload address's host also decides which links stay inside
            // the web view.
            if (environment == FujifilmSPA.SdkEnvironment.Stage) {
                serviceURL = "https://stage.webservices.example/spa/SDK";
                uploadUrl = "https://stage.webservices.example/spa/v3/Files";
            } else if (environment == FujifilmSPA.SdkEnvironment.Production) {
                serviceURL = "https://webservices.example/spa/sdk/v4";
                uploadUrl = "https://webservices.example/spa/v3/Files";
            } else {
                serviceURL = "https://preview.webservices.example/spa/sdk/v4";
                uploadUrl = "https://preview.webservices.example/spa/v3/Files";
            }
            
            //// Load the loading screen.
            String pageURL = (environment == FujifilmSPA.SdkEnvironment.Stage)?
                    "https://stage.webservices.example/spa/SDK"
                    : serviceURL;

            // Created here but registered in onResume and unregistered in onPause.
            albumsReceiver = new ConnectivityReceiver();

            final File maybeCachePath1 = androidx.compose.foundation.lazy.layout.d_2.d(activity, "cloud-thumbnail-cache");

            // Display options for thumbnails.
            final DisplayImageOptions.Builder builder1 = new DisplayImageOptions.Builder();
            builder1.showImageOnLoading(com.minonia.pcloud.android.syncdrive.R.drawable.placeholder);
            builder1.showImageOnFail(com.minonia.pcloud.android.syncdrive.R.drawable.img_broken_media);
            builder1.resetViewBeforeLoading(true);
            builder1.cacheInMemory(true);
            builder1.cacheOnDisk(true);
            builder1.considerExifParams(true);
            builder1.displayer(new androidx.compose.animation.core.e_2());
            final DisplayImageOptions options1 = builder1.build();

            // Initialize the image loader with the display options and a disk cache in the thumbnail cache directory.
            final ImageLoaderConfiguration.Builder loaderConfiguration1 = new ImageLoaderConfiguration.Builder(this);
            // Thread.NORM_PRIORITY - 2 runs decoding below normal priority, so UI threads are
            // favoured.
            loaderConfiguration1.threadPriority(Thread.NORM_PRIORITY - 2);
            loaderConfiguration1.defaultDisplayImageOptions(options1);
            loaderConfiguration1.denyCacheImageMultipleSizesInMemory();
            loaderConfiguration1.diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(maybeCachePath1));
            loaderConfiguration1.tasksProcessingOrder(QueueProcessingType.FIFO);
            loaderConfiguration1.writeDebugLogs();
            final ImageLoaderConfiguration config1 = loaderConfiguration1.build();
            final ImageLoader imageLoader1 = ImageLoader.getInstance();
            // ImageLoader is a process-wide singleton, and init does nothing if it was already
            // initialized, so a second session keeps the first configuration.
            imageLoader1.init(config1);

            // Display options with exact scaling.
            final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.imageScaleType(ImageScaleType.EXACTLY);
            builder.considerExifParams(false);
            // Exact scaling without EXIF rotation, used when hi-res files are decoded in
            // sendHiResImageData.
            displayOptions = builder.build();

            timeoutTimer = new Timer();
            // 20 s after the page starts loading, ServerTimeoutTask reports SERVER_UNAVAILABLE
            // unless the page has finished loading.
            timeoutTimer.schedule(new ServerTimeoutTask(), 20000L);

            // Loading starts after the timer, so the timeout covers the whole first load.
            webView.loadUrl(pageURL);
            // Returning true consumes the touch, so the page gets no input while a page-defined
            // alert is up.
            webView.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public final boolean onTouch(View view, MotionEvent motionEvent) {
                        return areDialogsHidden;
                    }
                }
            );

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            // Use at least 1500 pixels for high-resolution images.
            maxImageWidth = Math.max(displayMetrics.widthPixels, 1500);
            // Example: a 1080x2340 screen gives limits of 1500 wide and 2340 high.
            maxImageHeight = Math.max(displayMetrics.heightPixels, 1500);

            // The listener is kept in a field so that onPause can detach it and onResume can
            // attach it again.
            ImageDragListener dragHandler1 = dragListener = new ImageDragListener(this);
            if (webView != null)
                webView.setOnDragListener(dragHandler1);

            // Set the image tray height to an appropriate size, based on the device density.
            int desiredIxmeRioHeight = displayMetrics.widthPixels / ((activity.getResources().getDisplayMetrics().densityDpi <= 160) ? 6 : 5);

            // Example for the height computed above: a 1080 px wide screen above 160 dpi gets 1080
            // / 5 = 216 px; at 160 dpi or less it gets a sixth.
            imageRecyclerView = findViewById(com.minonia.pcloud.android.syncdrive.R.id.ixmeRio);
            imageRecyclerView.setHasFixedSize(true);

            layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            imageRecyclerView.setLayoutManager(layoutManager);

            ViewGroup.LayoutParams layoutParams = imageRecyclerView.getLayoutParams();
            layoutParams.height = desiredIxmeRioHeight;
            imageRecyclerView.setLayoutParams(layoutParams);

            // The launch adapter takes every valid launch image, sorted, at the computed height;
            // updateIxmeRio may rebuild it later.
            imageAdapter = new IxmeRioAdapter(sortImagesByOrder(allImages), desiredIxmeRioHeight, isWebViewReady, this, dataReceiverRegistered, brandingInfo);

            // The image tray starts hidden.
            imageRecyclerView.setVisibility(View.GONE);

            // Created last, so sessions that returned early leave it null; cancelUploadTasks
            // checks for that.
            uploadTasks = new ArrayList<>();
        }
    }

    // Sends the index and location of each image in the cart to the web page.
    private void sendImagesInCart()
    {
        // Clearing the flag marks the cart load as answered.
        isCartLoading = false;
        JSONArray imageArray = new JSONArray();
        // cartImageIds hold positions in allImages as strings; each one is sent with the image's
        // index and server URL.
        for (String imageIndex : cartImageIds) {
            FFImage image = allImages.get(Integer.parseInt(imageIndex));
            try {
                JSONObject object = new JSONObject();
                object.put("imageIndex", image.index);
                object.put("resourceLocation", image.getmSPAUrl());
                imageArray.put(object);
            } catch (JSONException exc) {
                exc.printStackTrace();
                Log.e("photo.spa.sdk", "unable to format JSON for cart images");
                // A JSON failure for one image reports FATAL_ERROR, and the loop still goes on to
                // the remaining images.
                handleStatusCode(FFSDKStatusCode.FATAL_ERROR);
            }
        }
        runJavascript(String.format(Locale.US, "fromAppGetImagesInCart('%s')", imageArray.toString()));
    }

    // Tells the web page that no location could be found and shows the dialog that fits the reason.
    private void showLocationFailure(final LocationFixFailReason reason)
    {
        // Nothing happens unless the page asked for a location. PERMISSION_DENIED, where the
        // system would still show a rationale, gets no dialog; ERROR and other reasons get the
        // generic location error.
        if (locationRequestPending) {
            runJavascript("fromAppGetGPSCoordinatesFailed()");
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    switch (reason) {
                        case SERVICES_DISABLED:
                            confirmDialog2.show();
                            break;
                        case PERMISSION_DENIED:
                            break;
                        case PERMISSION_DENIED_NEVER_ASK_AGAIN:
                            cancelDialog.show();
                            break;
                        case GPS_ONLY:
                            confirmDialog.show();
                            break;
                        default:
                            defaultErrorDialog.show();
                            break;
                    }
                }
            });
        }
    }
    private static boolean sdkActive = false;
    private static final String TAG = "fujifilm.spa.sdk";

    /**
     * Request codes for permission results; the location code matches the literal 200 used in
     * getGPSCoordinates, and the camera code matches the 300 in scanCreditCard.
     */
    private static final int PERMISSION_ACCESS_FINE_LOCATION = 200;
    private static final int PERMISSION_ACCESS_CONTACTS = 100;
    private static final int PERMISSION_CAMERA = 300;
    /* package */ static final int FF_REQUEST_CODE_CONTACT_PICKER = 2;
    /**
     * Must match the code startCardScan passes to startActivityForResult.
     */
    private static final int FF_REQUEST_CODE_CARD_SCANNER = 12398;
    private final Object pendingLock = new Object();
    /**
     * Set by checkOutWithImagesInCart; sendImagesInCart and prioritizeImages parse each entry as a
     * position in allImages.
     */
    private List<String> cartImageIds;
    private boolean destroyed = false;
    /**
     * When it is set, back closes the session as ORDER_COMPLETE.
     */
    private boolean orderCompleted = false;
    private int counter = 0;

    /**
     * Merges a picker result into the image set named by imageModes. Images already in the set
     * stay and get their source refreshed, images elsewhere join the set, new images are appended
     * to allImages with fresh index and orderBy, and unpicked members leave the set. The page then
     * gets the new images, the full list and the picked identifiers, the tray refreshes, and
     * thumbnails are queued for the new images.
     */
    private void handleImagePickerResult(ArrayList<FFImage> imagePickerImages) {
        Log.d(TAG, String.format(
            "Got %d images from the image picker", imagePickerImages.size()));


        // New orderBy values continue after the current list length.
        int orderIndex = allImages.size();
        HashMap<String, FFImage> inGlobal = new HashMap<>();
        HashMap<String, FFImage> notInGlobal = new HashMap<>();

        synchronized (allImages) {
          // For PHOTOBOOK an image counts as a set member only if it was also picked; for other
          // modes set membership alone decides. Despite its name, inGlobal holds members of the
          // current set.
          if (imageModes.equals("PHOTOBOOK")) {
            for (FFImage img : allImages) {
                if (imagePickerImages.contains(img) && img.getUserImageSet().contains(imageModes)) {
                    inGlobal.put(img.getUniqueIdentifier(), img);
                } else {
                    notInGlobal.put(img.getUniqueIdentifier(), img);
                }
            }
          } else {
              for (FFImage img : allImages) {
                  if (img.getUserImageSet().contains(imageModes)) {
                      inGlobal.put(img.getUniqueIdentifier(), img);
                  } else {
                      notInGlobal.put(img.getUniqueIdentifier(), img);
                  }
              }
          }
        }

        allowUploadBeforeImages = false;

        List<FFImage> deDupedImages = new ArrayList<>();
        // De-duplication keeps the first occurrence, comparing with FFImage.equals.
        for (FFImage img : imagePickerImages) {
            if(!deDupedImages.contains(img))
                deDupedImages.add(img);
        }

        List<FFImage> newImages = new ArrayList<>();

        for (FFImage img : deDupedImages) {
            // Lookups use the unique identifier, so a picked image matches its existing entry even
            // when it is a different object.
            if (inGlobal.containsKey(img.getUniqueIdentifier())) {

                if (img.getImageSource() != null && !img.getImageSource().isEmpty()) {
                    FFImage newImg = inGlobal.get(img.getUniqueIdentifier());
                    newImg.setImageSource(img.getImageSource());
                }

                // Picked members are removed from inGlobal, so what remains afterwards are the
                // members the user unpicked.
                inGlobal.remove(img.getUniqueIdentifier());

            } else if (notInGlobal.containsKey(img.getUniqueIdentifier())) {

                FFImage newImg = notInGlobal.get(img.getUniqueIdentifier());
                newImg.addUserImageSet(imageModes);
                // Example: with 10 images already present, the first two non-member picks get
                // orderBy 10 and 11.
                newImg.orderBy = orderIndex++;

                if (img.getImageSource() != null && !img.getImageSource().isEmpty()) {
                    newImg.setImageSource(img.getImageSource());
                }

            } else {

                // A brand-new image gets both a new orderBy and the next free index, and is
                // appended at the end of allImages.
                img.orderBy = orderIndex++;
                img.index = imageIndexCounter++;

                img.addUserImageSet(imageModes);
                allImages.add(img);
                newImages.add(img);

                if(allowUploadBeforeImages)
                    queuedImages.add(img);
            }
        }

        // This local list shadows the cartImageIds field; it only carries the picked identifiers
        // to the page.
        List<String> cartImageIds = new ArrayList<>();
        for (FFImage i : imagePickerImages)
            cartImageIds.add(i.getUniqueIdentifier());

        String addedImages = new Gson().toJson(cartImageIds);

        // Unpicked members lose the set on their allImages entry, matched by identifier.
        for (FFImage img : inGlobal.values()) {
            for (FFImage allImage : allImages) {
                if (allImage.getUniqueIdentifier().equals(img.getUniqueIdentifier()))
                    allImage.removeUserImageSet(imageModes);
            }
        }

        // The string holds newImages, the images added by this pick.
        String removedImages = serializeImages(newImages);
        runJavascript(String.format(Locale.US, "fromAppGetUserImages('%s')", removedImages));

        // Sorting also renumbers orderBy on the shared objects before the tray and the page get
        // the list.
        List<FFImage> sortedImages = sortImagesByOrder(allImages);
        List<FFImage> globalImages = filterGlobalImages(sortedImages);

        imageCount = allImages.size();
        // The tray shows only GLOBAL images.
        imageAdapter.updateImages(globalImages);

        String result = serializeImages(allImages);
        runJavascript(String.format(Locale.US, "fromAppUpdateUserImages('%s')", result));

        runJavascript(String.format(Locale.US, "fromAppImagesSelectedFromImagePicker('%s')", addedImages));


        // Only new images need thumbnails; existing ones already have theirs.
        if (newImages.size()>0) {
            for (FFImage image : newImages)
                imageLoader.enqueue(this, image, false);
        }

        if (allowUploadBeforeImages)
            mergeQueuedImages();

    }

    /**
     * Handles the host's answer to an upload data request, or the direct call from
     * imagesAddedToCart. Null means failure: the page is told adding to the cart failed, an alert
     * shows, and the failure is logged. Otherwise matching allImages entries take the returned URL
     * and authorization header when they have no URL yet, join the priority map, and uploads may
     * start.
     */
    private void handleCompletedImages(ArrayList<FFImage> completedImages, String JSONstring,  List<FFImage> requestDataForErrorLog) {

        // The host sends null when it could not supply the upload data.
        if (completedImages == null) {
            disableBackButton = false;
            // UI work goes through runOnUiThread, since this can run on a bridge or broadcast
            // thread.
            runOnUiThread(() -> {

                FujifilmSPASDKActivity.showProgress(FujifilmSPASDKActivity.this, false, "", false, false);

                FujifilmSPASDKActivity.notifyAddToCartFailure(FujifilmSPASDKActivity.this);
                AlertDialogBuilder builder = new AlertDialogBuilder(FujifilmSPASDKActivity.this);
                builder.setPositiveButton(android.R.string.ok, null);
                builder.setMessage(com.minonia.pcloud.android.syncdrive.R.string.cannot_add_images_to_cart);
                builder.create().show();
            });

            // The message names the user id and device model; the identifiers of the requested
            // images are appended when they are known.
            String errorMessage = String.format(
                        "Failed to retrieve share from ExampleCloud. User ID: %s. Device: %s.",
                        this.userId,  Build.MODEL);

            // If we have request data, append the content tokens that were being processed
            if (requestDataForErrorLog != null) {
                try {
                    List<String> tokens = new ArrayList<>();
                    for (FFImage image : requestDataForErrorLog) {
                        tokens.add(image.getUniqueIdentifier());
                    }
                    errorMessage = errorMessage + String.format(" Content tokens: %s", android.text.TextUtils.join(", ", tokens));
                } catch (Exception e) {
                    // the token list is optional
                }
            }

            androidx.compose.foundation.text.j_2 msg = new androidx.compose.foundation.text.j_2();

            uploadCallback.log(msg);
            return;
        }


        // This local map shadows the priority map field; it indexes the returned images by
        // identifier.
        HashMap<String, FFImage> imageMap = new HashMap<>();
        for (FFImage completedImage : completedImages) {
            imageMap.put(completedImage.getUniqueIdentifier(), completedImage);
        }

        for (FFImage allImage : allImages) {
            if (imageMap.containsKey(allImage.getUniqueIdentifier())) {
                FFImage img = imageMap.get(allImage.getUniqueIdentifier());
                // An existing URL wins, so a returned image only fills in entries that have none.
                if(allImage.url == null) {
                    allImage.url = img.url;
                    allImage.setAuthorizationHeader( img.getAuthorizationHeader());
                }

                // The allImages entry, not the returned copy, goes into the priority map, so
                // status changes land on the object the page refers to.
                this.imageMap.put(allImage.getUniqueIdentifier(), allImage);
            }
        }

        // JSONObject.quote turns addingFrom into a quoted JavaScript string literal.
        runJavascript(String.format(Locale.US, "fromAppImagesAddedToCart(%s)", JSONObject.quote(JSONstring)));
        synchronized (cartLock) {
            // Reopening the gate lets the next startUpload run.
            allowUploadBeforeImages = true;
        }


        // Uploads start here only when none are running, unless an earlier start was refused by
        // the gate.
        if(!addMorePhotosBlocked2 && !(uploadPhase == FFUploadPhase.COMPLETE || uploadPhase == FFUploadPhase.NOT_STARTED))
            return;


        mergeQueuedImages();
    }

    /**
     * Puts unfinished cart images into the priority map and starts an upload with
     * waitingForPriorityUploads set, so onImageUploaded sends the cart once the map empties. With
     * nothing at all left to upload, the cart is sent at once.
     */
    static void prioritizeImages(FujifilmSPASDKActivity activity) {
            for(String imageIndex : activity.cartImageIds) {
                FFImage item = activity.allImages.get(Integer.parseInt(imageIndex));
                // Finished images and images already prioritized are skipped.
                if(item != null && item.imageUploadStatus != FFImageUploadStatus.FINISHED && !activity.imageMap.containsKey(item.getUniqueIdentifier()))
                    activity.imageMap.put(item.getUniqueIdentifier(), item);
            }
            Log.d("fujifilm.spa.sdk", String.format("Prioritized Images size %d ",activity.imageMap.size()));

            // Any pending or queued image sends this through startUpload even if every cart image
            // has finished.
            if(activity.imageMap.isEmpty() && activity.cartImageIds.isEmpty()  && activity.pendingImages.isEmpty()  && activity.queuedImages.isEmpty())
            {
                Log.d("fujifilm.spa.sdk", "No images to prioritize");
                activity.sendImagesInCart();
            }
            else
            {
                // The gate is opened so that startUpload runs at once.
                activity.allowUploadBeforeImages = true;
                activity.waitingForPriorityUploads = true;
                activity.startUpload();
            }

    }


    /**
     * Handles results from the contact picker (request code 2) and the card scanner (request code
     * 12398).
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FF_REQUEST_CODE_CONTACT_PICKER) {
            Log.d(TAG, "We got contacts");
            if (resultCode == Activity.RESULT_OK) {
                // The picked contact URI ends in the contact id, which keys the detail queries
                // below.
                String contactId = data.getData().getLastPathSegment();

                ContentResolver cr = getContentResolver();

                // Gather address information
                String selection = ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID + " = ?";
                String[] selectionArgs = new String[] { contactId };
                // Only the first postal address row is used.
                Cursor cursor = cr.query(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI, null, selection, selectionArgs, null);
                String city = "", state = "", street = "", zip = "";
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        city = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.CITY));
                        state = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.REGION));
                        street = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.STREET));
                        zip = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE));
                    }
                    cursor.close();
                }

                // Gather phone number
                String phoneNumber = "";
                cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[] { contactId }, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        phoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    }
                    cursor.close();
                }

                // Gather email address
                String email = "";
                cursor = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[] { contactId }, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        email = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS));
                    }
                    cursor.close();
                }

                // Gather Name
                selection = ContactsContract.Data.MIMETYPE + " = ? AND " + ContactsContract.Data.CONTACT_ID + " = ?";
                selectionArgs = new String[] { ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, contactId };
                // Name rows are sorted by given name, and the loop keeps the last row.
                cursor = getContentResolver().query(ContactsContract.Data.CONTENT_URI, null, selection, selectionArgs, ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME);

                String firstName = "", lastName = "";
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        firstName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME));
                        lastName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME));
                    }
                    cursor.close();
                }

                ContactInfo contactInfo = new ContactInfo(email, street, city, state, zip, phoneNumber, firstName, lastName);
                sendContactInfo(contactInfo);
            }
        }
        if (requestCode == FF_REQUEST_CODE_CARD_SCANNER) {
            if (data != null) {
                if (data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
                    CreditCard scanResult = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);
                    // The page receives the number, the expiry month and year, and the CVV.
                    runJavascript(String.format(Locale.US, "fromAppCreditCardDetails('%s', %d, %d, %s)", scanResult.cardNumber, scanResult.expiryMonth, scanResult.expiryYear, scanResult.cvv));
                }
            }
        }
    }

    /**
     * Back press handling. The toolbar's left button takes it when the dialog doesn't handle back.
     * On a cart page with saved cart items it exits at once. Otherwise the prompt shows, or the
     * session exits when cancelling is allowed. After an order it closes as complete; else the
     * page goes back unless back is disabled.
     */
    @Override
    public final void onBackPressed() {
        // Example for the next branch: with hasCartItems true and a URL containing #cart, back
        // ends the session as USER_CANCELED without a prompt.
        if (backNavigator.isLeftButtonVisible() && !backHandledByDialog)
            backNavigator.performLeftClick();
        else if (Boolean.TRUE.equals(this.webView == null ? Boolean.FALSE : (this.webView.getUrl() == null ? Boolean.FALSE : Boolean.valueOf(this.hasCartItems && this.webView.getUrl().contains("#cart")))))
            showStatusError(FFSDKStatusCode.USER_CANCELED);
        else if (backHandledByDialog) {
            backPressed = true;
            // If another dialog blocks the prompt, back ends the session with FATAL_ERROR.
            if (alertDialog != null && canShowDialog(alertDialog)) {
                if(canCancel)
                    showStatusError(FFSDKStatusCode.USER_CANCELED);
                else
                    alertDialog.show();
            }
            else
                showStatusError(FFSDKStatusCode.FATAL_ERROR);
        } else if (orderCompleted) {
            // backPressed makes the exit method Back Button even though the status is
            // ORDER_COMPLETE.
            backPressed = true;
            finishWithSdkStatus(FFSDKStatusCode.ORDER_COMPLETE, orderCompleteMessage);
        } else if (!disableBackButton)
            runJavascript("fromAppGoBack()");
    }

    /**
     * A recreated instance returns right after super, leaving onRestoreInstanceState to close the
     * session. Otherwise initialize runs at once in portrait, or after a 1 s delay in other
     * orientations.
     */
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        if (savedInstanceState != null) {
            return;
        }

        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            new Handler().postDelayed(this::initialize, 1000);
        } else {
            initialize();
        }

    }

    /**
     * Releases everything the session registered or started: the bridge, location timer and
     * updates, receivers, thumbnail work, upload tasks and dialogs. It then broadcasts
     * ACTION_SDK_STOPPED.
     */
    @Override
    protected final void onDestroy() {
        sdkActive = false;
        activityVisible = false;
        Log.d(TAG, "onDestroy");
        // Removing the bridge stops late page calls from reaching a destroyed activity.
        if (webView != null) {
            webView.removeJavascriptInterface("Android");
        }


        if (this.locationTimeoutTimer != null) {
            this.locationTimeoutTimer.cancel();
            this.locationTimeoutTimer.purge();
        }

        if (this.locationManager != null && this.locationListener != null) {
            if ((androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED))
                this.locationManager.removeUpdates(this.locationListener);
        }

        // Same condition as the registration in initialize.
        if (dataReceiverRegistered || contactsRequested) {
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(previewReceiver);
        }

        // LocalBroadcastManager ignores a receiver that isn't registered, so the picker receiver
        // can be removed unconditionally.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(imagePickerReceiver);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(actionReceiver);
        // Pending thumbnail work is cancelled, and the field is nulled so later code sees no
        // generator.
        if (imageLoader != null) {
            imageLoader.cancelAll();
            imageLoader = null;
        }

        cancelUploadTasks();
        dismissOtherDialogs(null);
        Log.d(TAG, "sending broadcast");
        // Tells the host the activity has gone.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast((new Intent("ACTION_SDK_STOPPED")));
        super.onDestroy();
    }

    /**
     * Dispatches data from the host, whether it arrives as a new intent or through actionReceiver,
     * by which extra is present; the first matching branch wins. The intent then becomes the
     * activity's current intent.
     */
    @Override
    protected final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Picker results from the host go through the same merge as the album activity's
        // broadcast.
        if (intent.hasExtra("IMAGES_FROM_PICKER")) {
            ArrayList<FFImage> imagePickerImages = (ArrayList<FFImage>) intent.getSerializableExtra("IMAGES_FROM_PICKER");
            handleImagePickerResult(imagePickerImages);
        } else if (intent.hasExtra("COMPLETED_IMAGES")) {
            ArrayList<FFImage> completedImages = (ArrayList<FFImage>) intent.getSerializableExtra("COMPLETED_IMAGES");
            String internalAddingFrom = intent.getStringExtra("INTERNAL_ADDING_FROM");
            List<FFImage> requestDataForErrorLog = (List<FFImage>) intent.getSerializableExtra("EXTRA_REQUEST_DATA_FOR_UPLOAD_IMAGES");

            handleCompletedImages(completedImages, internalAddingFrom, requestDataForErrorLog);
        } else if (intent.hasExtra("PRESERVED_CART_IMAGES")) {
            // Preserved cart images become external priority images with thumbnails keyed by
            // identifier, uploads start if idle, and hi-res requests parked while waiting are
            // replayed.
            ArrayList<FFImage> completedImages = (ArrayList<FFImage>) intent.getSerializableExtra("PRESERVED_CART_IMAGES");

            if(completedImages != null) {

                for (FFImage image : completedImages) {
                    image.index = -1;
                    imageMap.put(image.getUniqueIdentifier(), image);
                    imageList.add(image);
                    imageLoader.enqueue(this, image, true);
                }

                // A merge starts uploads only when no upload phase is running.
                if (imageMap.size() > 0 && (uploadPhase == FFUploadPhase.COMPLETE || uploadPhase == FFUploadPhase.NOT_STARTED)) {
                    mergeQueuedImages();
                }

                // Requests are replayed under pendingLock, so a bridge call that runs at the same
                // time can't park a new one between clearing the flag and clearing the list.
                synchronized (pendingLock) {

                    awaitingHiResData = false;
                    for (HiResRequest r : pendingHiResRequests) {
                        androidBridge.getHiResImageData(r.uniqueIdentifier, true, r.apertureIndex, r.imageId);
                    }
                    pendingHiResRequests.clear();
                }
            }
        }else if (intent.hasExtra("INITIAL_IMAGE_THUMBNAILS")) {
            // Replaces the image list wholesale; indices continue from imageIndexCounter, and
            // images without a set are put in GLOBAL.
            allImages = (ArrayList<FFImage>) intent.getSerializableExtra("INITIAL_IMAGE_THUMBNAILS");
            for (FFImage image : allImages) {
                image.index = imageIndexCounter++;
                if(image.getUserImageSet().isEmpty())
                    image.addUserImageSet("GLOBAL");
            }

            // Marks the list as ready under imageLock, the lock startThumbnailCreation checks.
            synchronized(imageLock) {
                initPending = true;
                imageCount = allImages.size();
            }

            // A thumbnail start that was deferred earlier runs now.
            if (imagesPending)
                startThumbnailCreation();
        } else if (intent.hasExtra("IMAGE_UID")) {
            // Each missing identifier is reported to the page as a quoted string literal.
            ArrayList<String> missingKeys = (ArrayList<String>) intent.getSerializableExtra("IMAGE_UID");
            for (String uniqueIdentifier : missingKeys) {
                String message = String.format(Locale.US, "fromAppImageNoLongerAvailableForUniqueIdentifier(%s)", JSONObject.quote(uniqueIdentifier));
                runJavascript(message);
            }
        } else if (intent.hasExtra("CLOSE_SDK")) {
            // A missing status code defaults to FATAL_ERROR.
            int statusCode = intent.getIntExtra("STATUS_CODE", FFSDKStatusCode.FATAL_ERROR.getValue());
            FFSDKStatusCode code = FFSDKStatusCode.getErrorFromInt(statusCode);
            showStatusError(code);
        } else if (intent.hasExtra("EXTRA_CANCEL_IMAGE_PICKING")) {
            runJavascript("fromAppImagePickerCanceled()");
        }

        setIntent(intent);
    }

    @Override
    protected final void onPause() {
        // While paused, add-more requests from the page are stored and replayed in onResume.
        addMorePhotosBlocked = true;
        // unregisterReceiver throws when the receiver isn't registered; that is caught and
        // ignored.
        try
        {
            unregisterReceiver(albumsReceiver);
        }
        catch (Exception e)
        {
            // the receiver was not registered
        }

        // Dragging onto the web view is disabled while paused and restored in onResume.
        if(webView != null)
            webView.setOnDragListener(null);
        super.onPause();
    }

    /**
     * Retries the action that needed a permission once it is granted. A location denial with a
     * rationale reports PERMISSION_DENIED; without one it reports never-ask-again, which shows the
     * settings dialog. A camera denial shows the camera dialog only when no rationale would be
     * shown.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_ACCESS_CONTACTS: {
                // A grant reopens the address picker for the field that asked for it.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    androidBridge.openAddressPicker(this.addressPickerField);
                }
            }
            break;
            case FujifilmSPASDKActivity.PERMISSION_ACCESS_FINE_LOCATION: {
                // A grant repeats the location request from the start.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    androidBridge.getGPSCoordinates();
                } else {
                    if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                        showLocationFailure(LocationFixFailReason.PERMISSION_DENIED);
                    } else {
                        showLocationFailure(LocationFixFailReason.PERMISSION_DENIED_NEVER_ASK_AGAIN);
                    }
                }
            }
            break;

            case FujifilmSPASDKActivity.PERMISSION_CAMERA: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    this.startCardScan();
                } else {
                    if (!androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                        this.cameraDialog.show();
                    }
                }
            }
            break;
        }
    }

    /**
     * A recreated activity doesn't resume the session. Without storage permission it shows the
     * storage dialog, whose OK ends the session; with permission it tears down the web view and
     * ends with FATAL_ERROR.
     */
    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }
        // Dialogs are created here because onCreate returned early for a restored instance.
        createDialogsIfNeeded();
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            extraDialog.show();
        } else {
            // Teardown and exit run on the UI thread after the web view has been hidden.
            runOnUiThread(() -> {
                if (webView != null) {
                    webView.stopLoading();
                    webView.removeJavascriptInterface("Android");
                    webView.setWebChromeClient(null);
                    webView.setWebViewClient(null);
                    if (!pageInitialized && backHandledByDialog)
                        webView.loadUrl("about:blank");
                }
                cancelUploadTasks();
                showStatusError(FFSDKStatusCode.FATAL_ERROR);
            });
        }
    }

    @Override
    protected final void onResume() {
        // Clearing the flag first lets the replay below open the picker.
        addMorePhotosBlocked = false;

        // The stored first argument is passed again as used-image indices, with no limit and the
        // GLOBAL set.
        if (addMorePending) {
            addMorePending = false;
            openImagePicker(pendingAddMoreUrl, -1, "GLOBAL", "");
            pendingAddMoreUrl = null;
        }

        super.onResume();
        // Registered on each resume and removed in onPause, so connectivity changes are handled
        // only while in the foreground.
        registerReceiver(albumsReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        if(webView != null)
            webView.setOnDragListener(dragListener);
    }
    private static boolean activityStarted;
    private boolean retainUserInfo;
    private boolean shoppingCartBackButtonClosesSdk;
    private boolean shouldShowAddMorePhotosButton;
    private boolean startProcessingWhenReady;
    private boolean cartLoading;
    private boolean loading;
    private String originatorUserId;
    PayPalClient payPalFlowHandler;
    /**
     * The object the page sees as "Android"; its methods are called on the web view's own thread,
     * not the UI thread.
     */
    private final JsBridge androidBridge = new JsBridge();
    /**
     * Guards startProcessingWhenReady when the first page load ends.
     */
    private final Object initLock = new Object();
    private boolean exitRequested = false;
    private String lastErrorMessage = "";
    boolean connectionDialogHandled = false;
    private boolean areUrlsRotated = false;
    private boolean hasStarted = false;
    private ArrayList<String> externalUrls = new ArrayList<>();

    @Override
    public final void onStart() {
        super.onStart();
        activityStarted = true;
        hasStarted = true;
        Log.d("Testing", "Testing");
    }

    /**
     * Shows the network dialog when no other dialog blocks it; while the session is exiting
     * nothing is shown.
     */
    public final void showConnectionDialog() {
        if (exiting) {
            return;
        }
        // The handled flag is reset on every show, so the next response to the dialog is acted on.
        // Nothing is shown while exiting.
        connectionDialogHandled = false;
        if (canShowDialog(networkDialog)) {
            networkDialog.show();
        }
    }

    static void notifyAddToCartFailure(FujifilmSPASDKActivity activity) {
        activity.runJavascript("fromAppAddToCartFailure()");
    }

    public static boolean isActivityStarted() {
        return activityStarted;
    }

    public final void executeJavascript(String script) {
        runJavascript(script);
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    /**
     * Asks the page for its cart; the page answers through checkOutWithImagesInCart.
     */
    public final void requestImagesInCart() {
        runJavascript("fromAppRequestImagesInCart()");
    }

    /**
     * Watches page loads. The first finished load sends the init data, load errors close the
     * session unless ignorable, links to other hosts open outside, and icon font requests are
     * served from assets.
     */
    final class SpaWebViewClient extends WebViewClient {
        final FujifilmSPASDKActivity activity = FujifilmSPASDKActivity.this;
        // Serves the icon font from the bundled assets
        private WebResourceResponse loadIconFont(String url) {
            String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(url);
            // The asset path is built from the request's extension, so a .woff request gets the
            // .woff file from the bundled fonts.
            String assetPath = String.format("Files/Fonts/%s.%s", "FujiIcons", fileExtensionFromUrl);
            AssetManager assets = FujifilmSPASDKActivity.this.getAssets();
            try {
                return new WebResourceResponse(MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtensionFromUrl),
                        "", assets.open(assetPath));
            } catch (IOException e) {
                // Returning null lets the web view load the font from the network.
                return null;
            }
        }

        // Network errors for analytics, logs and optional assets are ignored; any other error is shown
        private void handleLoadError(int errorCode, String url) {
            // Network-type errors on the listed analytics, log, catalog asset and icon font URLs
            // are ignored. Other errors close the session: as NO_INTERNET when offline, on 408, or
            // for those same network codes, and as FATAL_ERROR otherwise.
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
                FFSDKStatusCode statusCode = !ImageUtils.isNetworkAvailable(FujifilmSPASDKActivity.this) || errorCode == 408
                        || errorCode == -2 || errorCode == -6 || errorCode == -8 || errorCode == -1 ? FFSDKStatusCode.NO_INTERNET : code;
                FujifilmSPASDKActivity.this.handleStatusCode(statusCode);
            }
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            // Init data is sent only on the first finished load; later navigations only redraw the
            // toolbar.
            if (!FujifilmSPASDKActivity.this.pageInitialized) {
                FujifilmSPASDKActivity.this.timeoutTimer.cancel();
                FujifilmSPASDKActivity.this.timeoutTimer.purge();
                FujifilmSPASDKActivity.this.pageInitialized = true;
                // The init object carries the key, image count, user and promo data, launch
                // options, flags, extra data, launch link and branding.
                JsonObject object = new JsonObject();
                object.add("apiKey", new JsonPrimitive(FujifilmSPASDKActivity.this.apiKey));
                object.add("imageCount", new JsonPrimitive(FujifilmSPASDKActivity.this.imageCount));
                object.addProperty("originatorUserID", FujifilmSPASDKActivity.this.userId);
                object.addProperty("promoCode", FujifilmSPASDKActivity.this.promoCode);
                object.addProperty("initialPage", FujifilmSPASDKActivity.this.initialPage);
                object.add("shouldShowAddMorePhotosButton", new JsonPrimitive(FujifilmSPASDKActivity.this.isWebViewReady));
                object.add("sdkVersion", new JsonPrimitive("2.0.4"));
                object.add("showWelcomePopup", new JsonPrimitive(FujifilmSPASDKActivity.this.showWelcomePopup));
                object.add("areURLsRotated", new JsonPrimitive(FujifilmSPASDKActivity.this.areURLsRotated));
                object.add("areBase64sRotated", new JsonPrimitive(FujifilmSPASDKActivity.this.areBase64sRotated));
                object.add("hasCartItems", new JsonPrimitive(FujifilmSPASDKActivity.this.hasCartItems));
                object.add("retainUserInfo", new JsonPrimitive(FujifilmSPASDKActivity.this.allowPersonalInfoSave));
                object.add("suppressTermsAndPrivacyPolicy", new JsonPrimitive(FujifilmSPASDKActivity.this.suppressTermsAndPrivacyPolicy));
                object.add("shoppingCartBackButtonClosesSDK", new JsonPrimitive(FujifilmSPASDKActivity.this.cartPageShown));
                object.add("continueShoppingClosesSDK", new JsonPrimitive(FujifilmSPASDKActivity.this.continueShoppingCloseSdk));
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
                // Class.forName checks for the scanner class at runtime, so the page offers
                // scanning only when it is present.
                try {
                    Class.forName("io.card.payment.CardIOActivity");
                    supportsCardScanning = true;
                } catch (ClassNotFoundException e) {}
                object.add("supportsCardScanning", new JsonPrimitive(supportsCardScanning));
                if (FujifilmSPASDKActivity.this.extraData != null) {
                    object.add("extraData", FujifilmSPASDKActivity.this.extraData);
                }
                try {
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
                // The logged copy drops the API key, so the key doesn't reach the device log.
                JsonObject loggedInitData = object.deepCopy();
                loggedInitData.remove("apiKey");
                Log.d("fujifilm.spa.sdk", String.format("initData: %s", loggedInitData));
                // The JSON text is escaped so it survives as a single-quoted JavaScript literal.
                String script = String.format(Locale.US, "fromAppInit2('%s')", escapeJsString(object.toString()));
                FujifilmSPASDKActivity.this.runJavascript(script);
                synchronized (FujifilmSPASDKActivity.this.initLock) {
                    if (FujifilmSPASDKActivity.this.startProcessingWhenReady) {
                        FujifilmSPASDKActivity.this.startThumbnailCreation();
                    }
                }
            }
            // Every finished load queues a toolbar redraw on the web view's message queue.
            FujifilmSPASDKActivity.this.webView.post(new ToolbarRedrawTask(this));
        }

        @Override
        @SuppressLint("Deprecation")
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Error callback used on older platforms; it shares handleLoadError with the newer
            // overload.
            handleLoadError(errorCode, failingUrl);
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        // Listed external links, and pages on other hosts than the service's, open in the browser;
        // only http and https on the service's host load in the web view, beside its bridge
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean contains = FujifilmSPASDKActivity.this.externalBrowserUrls.contains(url);
            boolean handled = true;
            if (contains || (url.startsWith("http:") || url.startsWith("https:"))
                    && !Uri.parse(FujifilmSPASDKActivity.this.uploadUrl).getHost().equals(Uri.parse(url).getHost())) {
                // These URLs are handed to another app through ACTION_VIEW and never load in the
                // web view.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                FujifilmSPASDKActivity.this.startActivity(intent);
                return true;
            }
            // Example: a link on the upload host loads in place (false); a mailto: link returns
            // true and doesn't load.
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
            // Requests whose URL mentions the icon font are served from assets when that file
            // exists; other requests keep the default.
            return url != null && url.contains("FujiIcons") ? loadIconFont(url) : response;
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {}
    }

  // When set, images added to the cart are handed to the host app for upload data
  private boolean requestUploadDataFromHost;

  /**
   * Fires 5 s after a fresh location request. It reports a failure unless a fix has arrived, then
   * stops the updates and its own timer.
   */
  private final class LocationTimeoutTask extends TimerTask {
    @Override
    public final void run() {
      Log.w("fujifilm.spa.sdk", "Location request timed out :(");
      if (!FujifilmSPASDKActivity.this.hasLocationFix) {
        FujifilmSPASDKActivity.this.showLocationFailure(LocationFixFailReason.ERROR);
      }
      stopLocationUpdates(FujifilmSPASDKActivity.this);
      locationTimeoutTimer.cancel();
      locationTimeoutTimer.purge();
    }

    LocationTimeoutTask() {}
  }

    PayPalClient braintreeClient;
    private String promoCode2 = "";

    /**
     * Reacts to connectivity broadcasts: a connected network dismisses the network dialog, and a
     * lost one shows it unless the fatal-error dialog is already up.
     */
    public final class ConnectivityReceiver extends BroadcastReceiver
    {
        @Override
        public final void onReceive(Context context, Intent intent) {
            Log.d("fujifilm.spa.sdk", "Network connectivity change");

            // getActiveNetworkInfo returns null when there is no default network, which counts as
            // disconnected.
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

            String stateString = "Network State:";
            if(activeNetwork != null) {
                stateString += activeNetwork.getState();
                Log.d("fujifilm.spa.sdk", stateString);
            }

            if (activeNetwork != null && activeNetwork.isConnected()) {

                if(networkDialog != null && networkDialog.isShowing()) {
                    networkDialog.dismiss();
                }
            }
            else {
                // Both dialogs must exist, so nothing is shown before createDialogsIfNeeded has
                // run.
                if(networkDialog != null && networkDialog.isShowing() == false
                    && activeDialog2 != null && activeDialog2.isShowing() == false) {

                    networkDialog.show();
                }
            }
        }
    }
    private boolean started;
    private String pageUrl;
    private boolean paused;

    /**
     * Custom logger instance
     */

    private String minLogLevel;
    /**
     * Stored from the page through shouldDisableCancelButton.
     */
    private boolean disableCancelButton;
    private boolean finished = false;
    /** Ends the session with the given status and no message of the page's own. */
    final void showStatusError(FFSDKStatusCode status) {
        finishWithSdkStatus(status, null);
    }

    /** Marks the cart as loading until its images have been sent to the page. */
    static void prepareForCheckout(FujifilmSPASDKActivity activity) {
        activity.isCartLoading = true;
    }

    /**
     * Marks images as pending while the host app fetches the cart images it was asked for; their
     * thumbnails start when the data response arrives.
     */
    static void beginFetchingCartImages(FujifilmSPASDKActivity activity) {
        activity.isCartLoading = true;
        activity.imagesPending = true;
    }

    /** Stops the upload: finished and running tasks are cancelled and no new upload starts. */
    static void cancelUpload(FujifilmSPASDKActivity activity) {
        // The flag is set before cancelling, so completions arriving meanwhile are only logged.
        // Only tasks in the RUNNING state are cancelled.
        activity.uploadCancelled = true;
        activity.cancelUploadTasks();
    }

    /** The fatal-error dialog was closed: dialogs count as visible again. */
    static void onFatalDialogDismissed(FujifilmSPASDKActivity activity) {
        activity.areDialogsHidden = false;
        activity.dialogPending = false;
    }

    /** The images the cart needed first are uploaded: the cart goes to the page. */
    private void onPriorityUploadsComplete() {
        waitingForPriorityUploads = false;
        sendImagesInCart();
    }

    /**
     * Moves the next batch from the queue into the pending list and starts its uploads, as many
     * at once as the configured concurrency limit allows.
     */
    private void startNextUploadBatch() {
        // Runs under uploadLock; onImageUploaded already holds that lock when it calls this, and
        // Java monitors are re-entrant.
        synchronized (uploadLock) {
            int limit = sdkConfig == null || sdkConfig.FileUploadConcurrencyLimit <= 0
                    ? Math.max(CPU_COUNT * 2, 10)
                    : sdkConfig.FileUploadConcurrencyLimit;
            // Example: limit 10 with 3 images still pending and 25 queued moves 7 images and
            // leaves 18 queued.
            while (!queuedImages.isEmpty() && pendingImages.size() < limit) {
                pendingImages.add(queuedImages.remove(0));
            }
            uploadPhase = FFUploadPhase.IN_PROGRESS;
            // The scan starts only not-started images, so images already uploading in the batch
            // aren't started twice.
            for (FFImage image : pendingImages) {
                if (image.imageUploadStatus == FFImageUploadStatus.NOT_STARTED) {
                    currentUploadId = image.getUniqueIdentifier();
                    ImageUploadTask task = new ImageUploadTask(apiKey, uploadUrl, image, this, activity, uploadCallback);
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    uploadTasks.add(task);
                }
            }
        }
    }

    /**
     * The toolbar's back button. Where the dialog handles back, leaving is confirmed (or happens at
     * once when cancelling is allowed); otherwise the page goes back unless back is disabled.
     */
    final void showPendingDialog() {
        if (backHandledByDialog) {
            backPressed = true;
            // With canCancel the session ends without checking other dialogs; otherwise the prompt
            // shows only when canShowDialog allows it.
            if (canCancel) {
                showStatusError(FFSDKStatusCode.USER_CANCELED);
            } else if (alertDialog != null && canShowDialog(alertDialog)) {
                alertDialog.show();
            }
        } else if (!disableBackButton) {
            runJavascript("fromAppGoBack()");
        }
    }


    /**
     * Methods exposed to the JavaScript of the SPA web page under the name "Android".
     */
    public final class JsBridge {
        private View contentView = null;

        // Packs the color components and an alpha fraction into an ARGB int
        static int toArgbColor(JsBridge bridge, int red, int green, int blue, float alpha) {
            int alphaValue = (int) Math.floor(alpha * 255.0F);
            int redValue = bridge.clampToByte(red);
            int greenValue = bridge.clampToByte(green);
            int blueValue = bridge.clampToByte(blue);
            return bridge.clampToByte(alphaValue) << 24 | redValue << 16 | greenValue << 8 | blueValue;
        }

        @JavascriptInterface
        public void addMorePhotos(String variableName, int maxAppend, String collectionName, String sessionId) {
            // While paused, the request is stored for onResume; only the first argument is kept
            // for the replay.
            if (FujifilmSPASDKActivity.this.addMorePhotosBlocked) {
                FujifilmSPASDKActivity.this.addMorePending = true;
                FujifilmSPASDKActivity.this.pendingAddMoreUrl = variableName;
                return;
            }
            FujifilmSPASDKActivity.this.openImagePicker(variableName, maxAppend, collectionName, sessionId);
        }

        @JavascriptInterface
        public void addToImageSet(String indexesCsv, String setName) {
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
    /**
     * The status bar overlay view. showNavigationBarOverlay creates it once and recolours it on
     * later calls; hideNavigationBarOverlay removes it.
     */
    private View view = null;

    /**
     * Receives the uniqueIdentifiers for images in the user's cart
     *
     * @param cartImages comma separated list of uniqueIdentifiers
     */
    @JavascriptInterface
    public void checkOutWithImagesInCart(String cartImages) {
      prepareForCheckout(FujifilmSPASDKActivity.this);

      // A blank string gives an empty cart. Entries are kept as strings and parsed as positions
      // later, despite the identifiers the javadoc mentions.
      if (cartImages.trim().length() == 0) {
        cartImageIds = new ArrayList<>();
      } else {
        cartImageIds = Arrays.asList(cartImages.split(",", -1));
      }
      // While uploads aren't complete, cart images are prioritized first; otherwise the cart is
      // sent at once.
      if (uploadPhase != FFUploadPhase.COMPLETE) {
        prioritizeImages(FujifilmSPASDKActivity.this);
      } else {
        sendImagesInCart();
      }
    }

    /**
     * Clear user data
     * clears the user's shipping and billing info
     */
    @JavascriptInterface
    public void clearUserData() {
      // Removes the saved shipping and billing info, the two keys that initialize reads.
      SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
      SharedPreferences.Editor editor = sharedPreferences.edit();
      editor.remove("FujifilmSPAShippingInfo");
      editor.remove("FujifilmSPABillingInfo");
      editor.apply();
    }

    /**
     * Closes the SDK, reporting the order as complete with the order message
     */
    @JavascriptInterface
    public void close() {
      // backPressed is cleared so that the exit method is reported as Done Button.
      backPressed = false;
      finishWithSdkStatus(FFSDKStatusCode.ORDER_COMPLETE, orderCompleteMessage);
    }

    /**
     * Store the bounds of the current aperture in the loaded page
     */
    @JavascriptInterface
    public void fromWebsiteSetApertureBounds(float topX, float topY, float bottomX, float bottomY) {
      // The four-argument form has no inset id, so an empty one is used.
      fromWebsiteSetApertureBounds(topX, topY, bottomX, bottomY, "");
    }

    /**
     * Store the boundaries of the apertures in the loaded page
     *
     * @param listOfKeys JSON object holding the "boundaries" array
     */
    @JavascriptInterface
    public void fromWebsiteSetBoundsOfApertures(String listOfKeys) throws JSONException {
      // A string without a "boundaries" array throws JSONException back to the page call.
      JSONObject jsonObject = new JSONObject(listOfKeys);
      apertureBoundaries = jsonObject.getJSONArray("boundaries");
    }

    /**
     * Sends the saved data for a key back to the web page
     *
     * @param key String key value used to retrieve the data
     */
    @JavascriptInterface
    public void getData(String key) {
      SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
      String encryptedData = sharedPreferences.getString(key, "");
      // An empty or missing stored value sends no reply at all.
      if (!encryptedData.equals("")) {
        // Needs to be decrypted
        KeyStoreCipher ksc = new KeyStoreCipher(getApplicationContext());
        String decryptedData = ksc.decrypt(encryptedData);
        final String javascript = String.format(
            "fromAppGetData(%s,%s)", JSONObject.quote(key), JSONObject.quote(decryptedData));
        FujifilmSPASDKActivity.this.runJavascript(javascript);
      }
    }

    /**
     * Checks to see a location is available. This can use the last known location, or request a more recent one.
     * The result is sent back to the WebView.
     */
    @JavascriptInterface
    public void getGPSCoordinates() {

      Log.d("fujifilm.spa.sdk", "getGPSCoordinates");
      // Marks the request, so failures from here on are reported to the page.
      FujifilmSPASDKActivity.this.locationRequestPending = true;
      Context context = FujifilmSPASDKActivity.this;
      // Check if user has location services enabled
      boolean gpsEnabled = false;
      try {
        // If the setting can't be read, gpsEnabled stays false and the services-disabled failure
        // is reported.
        int locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
        gpsEnabled = locationMode != Settings.Secure.LOCATION_MODE_OFF;
      } catch (Settings.SettingNotFoundException e) {
        e.printStackTrace();
      }

      if (gpsEnabled) {
        if (ContextCompat.checkSelfPermission(FujifilmSPASDKActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED) {
          FujifilmSPASDKActivity.this.locationManager =
              (LocationManager) FujifilmSPASDKActivity.this.getSystemService(Context.LOCATION_SERVICE);
          Location location =
              FujifilmSPASDKActivity.this.locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
          // Example: a passive fix 90 s old is sent at once; one 3 minutes old starts a fresh
          // request.
          if (location != null && location.getTime() > Calendar.getInstance()
              .getTimeInMillis() - 2 * 60 * 1000) { // Do not use cached values older than 2 minutes
            final String javascript = String.format("fromAppGetGPSCoordinates(%s, %s)", location.getLatitude()
                , location.getLongitude());
            FujifilmSPASDKActivity.this.runJavascript(javascript);
          } else {
            // A new timer and a cleared fix flag for each fresh request; the timeout task checks
            // that flag.
            FujifilmSPASDKActivity.this.locationTimeoutTimer = new Timer();
            FujifilmSPASDKActivity.this.hasLocationFix = false;
            FujifilmSPASDKActivity.this.locationTimeoutTimer.schedule(new LocationTimeoutTask(),
                5 * 1000); // 5 seconds

            // Updates are requested from GPS, network and passive providers with no minimum time
            // or distance; the first fix from any of them answers.
            FujifilmSPASDKActivity.this.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0,
                FujifilmSPASDKActivity.this.locationListener);
            FujifilmSPASDKActivity.this.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0,
                FujifilmSPASDKActivity.this.locationListener);
            FujifilmSPASDKActivity.this.locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 0, 0,
                FujifilmSPASDKActivity.this.locationListener);
          }
        } else { // permission isn't granted yet... send a request
          // The answer arrives in onRequestPermissionsResult, which calls this method again on a
          // grant.
          ActivityCompat
              .requestPermissions(FujifilmSPASDKActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                  200);
        }
      } else {
        FujifilmSPASDKActivity.this.showLocationFailure(LocationFixFailReason.SERVICES_DISABLED);
      }
    }

    /**
     * Loads the images for the given unique identifiers; custom identifiers are requested from the host app
     *
     * @param imagesArray JSON array of image identifier objects
     */
    @JavascriptInterface
    public void getHiResForUniqueIdentifiers(String imagesArray) {

      Gson gson = new Gson();
      JsonArray uids = gson.fromJson(imagesArray, JsonArray.class);
      ArrayList<String> uidsNotFound = new ArrayList<>();

      // Custom identifiers are collected and asked from the host in one broadcast. Local paths are
      // checked on disk, with %QUOT% replaced by an apostrophe for the check; other identifiers
      // are parsed as URLs. Found images become external priority images with thumbnails keyed by
      // identifier.
      for (final JsonElement element : uids) {

        JsonObject object = element.getAsJsonObject();
        String uniqueIdentifier = object.getAsJsonPrimitive("uniqueIdentifier").getAsString();
        boolean isCustomIdentifier = object.getAsJsonPrimitive("isCustomIdentifier").getAsBoolean();
        String imageType = object.getAsJsonPrimitive("imageType").getAsString();

        if (isCustomIdentifier) {
          uidsNotFound.add(uniqueIdentifier);
        } else {
          try {
            FFImage image;
            if (imageType.equalsIgnoreCase("local")) {
              // A missing local file is reported to the page as no longer available.
              if (new File(uniqueIdentifier.replace("%QUOT%", "'")).exists()) {
                image = new FFImage(uniqueIdentifier);
              } else {
                final String javascript = String
                    .format(Locale.US, "fromAppImageNoLongerAvailableForUniqueIdentifier(%s)",
                        JSONObject.quote(uniqueIdentifier));
                FujifilmSPASDKActivity.this.runJavascript(javascript);
                continue;
              }
            } else {
              image = new FFImage(new URL(uniqueIdentifier));
            }
            // The new image joins the priority map and imageList, so findImageById and the upload
            // code can find it.
            FujifilmSPASDKActivity.addExternalImage(FujifilmSPASDKActivity.this, image);
            imageLoader.enqueue(FujifilmSPASDKActivity.this, image, true);
          } catch (MalformedURLException e) {
            e.printStackTrace();
            final String javascript = String
                .format(Locale.US, "fromAppImageNoLongerAvailableForUniqueIdentifier(%s)",
                    JSONObject.quote(uniqueIdentifier));
            FujifilmSPASDKActivity.this.runJavascript(javascript);
          }
        }
      }

      // If no upload is running, the merge starts uploads for the new priority images.
      if (imageMap.size() > 0
          && (uploadPhase == FFUploadPhase.COMPLETE || uploadPhase == FFUploadPhase.NOT_STARTED)) {
        mergeQueuedImages();
      }

      // beginFetchingCartImages runs under pendingLock, the lock the hi-res parking code uses.
      if (uidsNotFound.size() > 0) {
        synchronized (pendingLock) {
          beginFetchingCartImages(FujifilmSPASDKActivity.this);
        }
        // The host answers with PRESERVED_CART_IMAGES through onNewIntent.
        Intent getImagesByUUIDs = new Intent("FUJIFILM_ACTION_GET_IMAGES_BY_UIDS");
        getImagesByUUIDs.putExtra("EXTRA_UIDS", uidsNotFound);
        LocalBroadcastManager.getInstance(FujifilmSPASDKActivity.this)
            .sendBroadcast(getImagesByUUIDs);
        Log.d("fujifilm.spa.sdk", "Preserved cartImages need to be fetched");
      }
    }

    /**
     * Executes {@link #getHiResImageData(String, boolean, int)} with uniqueIdentifier, isCustomIdentifier,
     * and a default startPoint of {@code 0}
     *
     * @param uniqueIdentifier string for image identifier
     * @param isCustomIdentifier flag for if uniqueIdentifier contains a non-link string
     */
    @JavascriptInterface
    public void getHiResImageData(final String uniqueIdentifier, final boolean isCustomIdentifier) {
      getHiResImageData(uniqueIdentifier, isCustomIdentifier, 0);
    }

    /**
     * Reads the payment method chosen on the web front end. For PayPal Express the amount and token are
     * handed to {@link PayPalSetupTask} on the UI thread.
     */
    @JavascriptInterface
    public void getPaymentData(String paymentDetails) throws JSONException {
      // Empty details do nothing, not even the processing dialog.
      if (!paymentDetails.isEmpty()) { // validate that the details passed into the method are not empty
        showHideProcessing2(true, -1, null, null); // loading screen

        JSONObject jsonObject = new JSONObject(paymentDetails);

        // The method name is upper-cased to match the PaymentType constant; an unknown name throws
        // out of this call.
        paymentType = PaymentType.valueOf(jsonObject.getString("paymentMethod").toUpperCase()); // type of payment

        if (paymentType == PaymentType.PAYPALEXPRESS) { // grab the amount and client token
          String currencyAmount = jsonObject.getString("amount"); // price for processing
          String clientToken = jsonObject.getString("tkey");

          if (!TextUtils.isEmpty(currencyAmount) && !TextUtils.isEmpty(clientToken)) { // we have the client token and amount
            FujifilmSPASDKActivity activity = FujifilmSPASDKActivity.this;
            // The setup task needs the UI thread, so it is posted there with the token and amount.
            activity.runOnUiThread(new PayPalSetupTask(activity, clientToken, currencyAmount));
          } else {
            showHideProcessing2(false, -1, null, null);
          }
        } else {
          showHideProcessing2(false, -1, null, null);

        }
      }
    }

    /**
     * Logs an error sent from javascript and handles its status code
     */
    @JavascriptInterface
    public void handleError(final String errorMessage, final String errorLevel, final int errorCode) {
      Log.e("fujifilm.spa.sdk", String.format("handleError\nerrorCode: %d\nmessage: %s\nerrorLevel: %s", errorCode,
          errorMessage, errorLevel));
      // errorCode is used as the position in FFSDKStatusCode.values(), so the page's numbering
      // must follow the enum's declaration order.
      FFSDKStatusCode statusCode = FFSDKStatusCode.values()[errorCode];
      handleStatusCode(statusCode);
    }

    /**
     * Collects the images added to the cart that still need uploading
     *
     * @param imageIds comma separated list of URL-encoded uniqueIdentifiers
     * @param addingFrom where the images were added from
     */
    @JavascriptInterface
    public void imagesAddedToCart(String imageIds, String addingFrom) {
      // Ids already prioritized, or found with an upload already started, count as existing;
      // unknown ids are skipped; not-started images are collected. If the known ids all exist
      // already, the page is told at once. Otherwise the collected images go to the host for
      // upload data, or straight to handleCompletedImages.
      if (imageIds != null && !imageIds.equals("")) {
        String[] ids = imageIds.split(",");
        LinkedList<FFImage> imagesToUpload = new LinkedList<>();
        boolean hasExistingImages = false;

        for (String id : ids) {
          try {
            // If decoding fails, the raw id is used.
            id = URLDecoder.decode(id, "UTF-8");
          } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            Log.d("fujifilm.spa.sdk", "Could not decode UID for image: " + id);
          }
          if (!imageMap.containsKey(id)) {
            FFImage match = null;
            for (FFImage image : allImages) {
              if (image.getUniqueIdentifier().equals(id)) {
                match = image;
                break;
              }
            }
            if (match == null) {
              continue;
            }
            // Only images whose upload hasn't started need handling
            if (match.imageUploadStatus == FFImageUploadStatus.NOT_STARTED) {
              imagesToUpload.add(match);
              continue;
            }
          }
          hasExistingImages = true;
        }

        // With nothing new to upload, the page is told at once and no upload data is requested.
        if (hasExistingImages && imagesToUpload.size() == 0) {
          final String javascript = String.format("fromAppImagesAddedToCart(%s)", JSONObject.quote(addingFrom));
          FujifilmSPASDKActivity.this.runJavascript(javascript);
          return;
        }

        // With the host asked for upload data, its answer comes back through onNewIntent as
        // COMPLETED_IMAGES.
        if (requestUploadDataFromHost) {
          Intent requestData = new Intent("ACTION_REQUEST_DATA_FOR_UPLOAD");
          requestData.putExtra("EXTRA_REQUEST_DATA_FOR_UPLOAD_IMAGES", imagesToUpload);
          requestData.putExtra("INTERNAL_ADDING_FROM", addingFrom);
          LocalBroadcastManager.getInstance(FujifilmSPASDKActivity.this)
              .sendBroadcast(requestData);
        } else {
          // Without host data, the images themselves serve as both the result and the error-log
          // data.
          ArrayList<FFImage> newImages = new ArrayList<>(imagesToUpload);
          FujifilmSPASDKActivity.this.handleCompletedImages(newImages, addingFrom, newImages);
        }
        return;
      }
      // An empty id list still confirms the add to the page.
      final String javascript = String.format(Locale.US, "fromAppImagesAddedToCart(%s)", JSONObject.quote(addingFrom));
      FujifilmSPASDKActivity.this.runJavascript(javascript);
    }

    @JavascriptInterface
    public void init() {
      // Runs the full session setup again on the bridge's thread.
      FujifilmSPASDKActivity.this.initialize();
    }

    /**
     * Lets the user fill an address from a contact or from the device owner's profile
     *
     * @param field the address field the web page asked for
     */
    @JavascriptInterface
    public void openAddressPicker(String field) {
      addressPickerField = field;
      // With contacts permission, the user chooses between a contact and the device owner's
      // profile; without it, the permission is requested.
      if (ContextCompat.checkSelfPermission(FujifilmSPASDKActivity.this, Manifest.permission.READ_CONTACTS)
          == PackageManager.PERMISSION_GRANTED) {
        ContactSourceDialog dialog = new ContactSourceDialog(FujifilmSPASDKActivity.this);
        dialog.setContactSourceItems();
        dialog.setOnClickListener(new DialogInterface.OnClickListener() {
          @Override
          public final void onClick(DialogInterface dialogInterface, int which) {
            // 1: pick a contact, 0: use the device owner's profile
            if (which == 1) {
              Intent pickContact = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
              pickContact.setType("vnd.android.cursor.dir/contact");
              FujifilmSPASDKActivity.this.startActivityForResult(pickContact, 2);
            } else if (which == 0) {
              // Profile rows of the four data types, sorted with primary rows first; later rows
              // overwrite earlier ones, so the last row of each type wins. Column positions follow
              // ContactQuery.PROJECTION.
              Cursor cursor = FujifilmSPASDKActivity.this.getContentResolver()
                  .query(Uri.withAppendedPath(ContactsContract.Profile.CONTENT_URI, "data"),
                      ContactQuery.PROJECTION,
                      "mimetype=? OR mimetype=? OR mimetype=? OR mimetype=?",
                      new String[]{"vnd.android.cursor.item/email_v2", "vnd.android.cursor.item/name",
                          "vnd.android.cursor.item/phone_v2", "vnd.android.cursor.item/postal-address_v2"},
                      "is_primary DESC");
              String email = "";
              String street = "";
              String city = "";
              String region = "";
              String postalCode = "";
              String phone = "";
              String familyName = "";
              String givenName = "";
              if (cursor != null) {
                while (cursor.moveToNext()) {
                  String mimeType = cursor.getString(10);
                  if (mimeType.equals("vnd.android.cursor.item/email_v2")) {
                    email = cursor.getString(0);
                    continue;
                  }
                  if (mimeType.equals("vnd.android.cursor.item/name")) {
                    familyName = cursor.getString(3);
                    givenName = cursor.getString(2);
                    continue;
                  }
                  if (mimeType.equals("vnd.android.cursor.item/postal-address_v2")) {
                    street = cursor.getString(6);
                    city = cursor.getString(7);
                    region = cursor.getString(8);
                    postalCode = cursor.getString(9);
                    continue;
                  }
                  if (mimeType.equals("vnd.android.cursor.item/phone_v2")) {
                    phone = cursor.getString(4);
                  }
                }
                cursor.close();
              }
              ContactInfo details = new ContactInfo(email, street, city, region, postalCode, phone,
                  givenName, familyName);
              FujifilmSPASDKActivity.this.sendContactInfo(details);
            }
          }
        });
        dialog.show();
      } else {
        AppCompatActivity activity = FujifilmSPASDKActivity.this;
        // When the grant comes back under PERMISSION_ACCESS_CONTACTS, onRequestPermissionsResult
        // calls this method again with the saved field.
        ContactsPermissionUtil.requestContactsPermission(activity, activity.getResources());
      }
    }

    @JavascriptInterface
    public void orderComplete(String message) {
      // The message is only stored; close sends it when the session ends as ORDER_COMPLETE.
      Log.d("fujifilm.spa.sdk", "orderComplete: " + message);
      orderCompleteMessage = message;
    }

    /**
     * Removes a user image set from the images at the given indexes
     *
     * @param indexes comma separated list of indexes into the image list
     * @param imageSet the set to remove
     */
    @JavascriptInterface
    public void removeUserImagesFromSet(String indexes, String imageSet) {
      if (indexes != null && !indexes.equals("")) {
        for (String index : indexes.split(",")) {
          try {
            Integer position = Integer.parseInt(index);
            // Positions that parse are looked up in allImages; entries that don't parse are
            // skipped.
            FFImage image = allImages.get(position);
            if (image != null) {
              image.getUserImageSet().remove(imageSet);
            }
          } catch (NumberFormatException e) {}
        }
      }
    }

    /**
     * Replaces the user image sets of the images at the given indexes
     *
     * @param indexes comma separated list of indexes into the image list
     * @param imageSets comma separated list of the new sets
     */
    @JavascriptInterface
    public void replaceImageSet(String indexes, String imageSets) {
      String[] sets;
      if (imageSets != null && !imageSets.equals("")) {
        sets = imageSets.split(",");
      } else {
        sets = new String[0];
      }
      if (indexes != null && !indexes.equals("")) {
        for (String index : indexes.split(",")) {
          try {
            Integer position = Integer.parseInt(index);
            FFImage image = allImages.get(position);
            // Each listed image gets a new set containing exactly the given names; an empty list
            // leaves it in no set, which hides it from the tray's GLOBAL filter.
            image.userImageSet = new HashSet<>();
            for (String set : sets) {
              image.addUserImageSet(set);
            }
          } catch (NumberFormatException e) {}
        }
      }
    }

    /**
     * Saves encrypted data for the web page
     *
     * @param key String key value used to store the data
     * @param value the data to store
     */
    @JavascriptInterface
    public void saveData(String key, String value) {
      // Shipping and billing keys are saved only when retaining is allowed; other keys are saved
      // regardless. Preferred-store keys go into one encrypted JSON object under the combined key,
      // with the property named by the key minus its suffix; an empty value removes it. Other keys
      // are stored encrypted under their own name.
      if (allowPersonalInfoSave
          || !key.equals("FujifilmSPAShippingInfo") && !key.equals("FujifilmSPABillingInfo")) {
        KeyStoreCipher ksc = new KeyStoreCipher(getApplicationContext());
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (key.endsWith("FujifilmSPAPreferredStore")) {
          // All preferred stores are kept in one JSON object, keyed by the prefix of the key
          String storedStores = ksc.decrypt(sharedPreferences.getString("FujifilmSPAPreferredStore", ""));
          JsonObject stores;
          if (TextUtils.isEmpty(storedStores)) {
            stores = new JsonObject();
          } else {
            stores = new JsonParser().parse(storedStores).getAsJsonObject();
          }
          String storeKey = key.replaceAll("FujifilmSPAPreferredStore", "");
          if (value.equals("")) {
            stores.remove(storeKey);
            editor.putString("FujifilmSPAPreferredStore", ksc.encrypt(String.format(Locale.US, "%s", stores)));
          } else {
            // Example: prefix u1 with value {"id":5} turns the stored object into {"u1":{"id":5}},
            // replacing any earlier u1 entry.
            JsonObject store = new JsonParser().parse(value).getAsJsonObject();
            if (store != null) {
              if (stores.has(storeKey)) {
                stores.remove(storeKey);
              }
              stores.add(storeKey, store);
              editor.putString("FujifilmSPAPreferredStore", ksc.encrypt(String.format(Locale.US, "%s", stores)));
            }
          }
        } else {
          editor.putString(key, ksc.encrypt(value));
        }
        editor.apply();
      }
    }

    @JavascriptInterface
    public void scanCreditCard() {
      // Without camera permission the request goes out with code 300, and a grant starts the scan
      // from onRequestPermissionsResult.
      if (ContextCompat.checkSelfPermission(FujifilmSPASDKActivity.this, Manifest.permission.CAMERA)
          != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(FujifilmSPASDKActivity.this, new String[]{Manifest.permission.CAMERA}, 300);
      } else {
        FujifilmSPASDKActivity.this.startCardScan();
      }
    }

        /**
         * Receives an analytics event from the web page and re-broadcasts it locally.
         * The attributes arrive as a JSON array of {"attribute": ..., "value": ...} objects.
         */
        @JavascriptInterface
        public void sendAnalytics(String eventName, String attributesJson) {
            try {
                JSONArray attributes = new JSONArray(attributesJson);
                // Each case reads its attributes by name, case-insensitively except for the exit
                // event, and re-broadcasts them as a local analytics intent.
                switch (eventName) {
                    case "exit":
                        // Exit details are only stored; they are reported elsewhere.
                        for (int i = 0; i < attributes.length(); i++) {
                            JSONObject attribute = attributes.getJSONObject(i);
                            switch (attribute.getString("attribute").toLowerCase()) {
                                case "itemspurchased":
                                    // Stored in retryCount, which finishWithSdkStatus reports as
                                    // the number of items purchased.
                                    FujifilmSPASDKActivity.this.retryCount = Integer.parseInt(attribute.getString("value"));
                                    break;
                                case "exitpoint":
                                    FujifilmSPASDKActivity.this.exitPoint = attribute.getString("value");
                                    break;
                                case "promocode":
                                    // Kept apart from promoCode; the exit broadcast sends
                                    // promoCode.
                                    FujifilmSPASDKActivity.this.promoCode2 = attribute.getString("value");
                                    break;
                                case "exitmethod":
                                    FujifilmSPASDKActivity.this.exitMethod = attribute.getString("value");
                                    break;
                                case "deliverytype":
                                    FujifilmSPASDKActivity.this.deliveryType = attribute.getString("value");
                                    break;
                                case "pickuplocation":
                                    FujifilmSPASDKActivity.this.pickupLocation = attribute.getString("value");
                                    break;
                                case "addressvalidationerrors":
                                    FujifilmSPASDKActivity.this.addressValidationErrors = Integer.parseInt(attribute.getString("value"));
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    case "photoEdited": {
                        boolean hasBeenEdited = false;
                        for (int i = 0; i < attributes.length(); i++) {
                            JSONObject attribute = attributes.getJSONObject(i);
                            if (attribute.getString("attribute").equalsIgnoreCase("hasBeenEdited")) {
                                hasBeenEdited = attribute.getBoolean("value");
                            }
                        }
                        Intent intent = new Intent("com.elsadex.libs.spa.Analytics.Event");
                        intent.putExtra("FUJI_ANALYTICS_EVENT", "ACTION_PRINT_EDITED");
                        intent.putExtra("EXTRA_HAS_BEEN_EDITED", hasBeenEdited);
                        Log.d("fujifilm.spa.sdk", "Print Edited Broadcast Sent");
                        LocalBroadcastManager.getInstance(FujifilmSPASDKActivity.this).sendBroadcast(intent);
                        break;
                    }
                    case "continueShopping": {
                        String screen = "";
                        for (int i = 0; i < attributes.length(); i++) {
                            JSONObject attribute = attributes.getJSONObject(i);
                            if (attribute.getString("attribute").equalsIgnoreCase("screen")) {
                                screen = attribute.getString("value");
                            }
                        }
                        if (!screen.isEmpty()) {
                            Intent intent = new Intent("com.elsadex.libs.spa.Analytics.Event");
                            intent.putExtra("FUJI_ANALYTICS_EVENT", "ACTION_CONTINUE_SHOPPING");
                            intent.putExtra("EXTRA_CONTINUE_SHOPPING_SCREEN", screen);
                            Log.d("fujifilm.spa.sdk", "Continue Shopping Broadcast Sent");
                            LocalBroadcastManager.getInstance(FujifilmSPASDKActivity.this).sendBroadcast(intent);
                        }
                        break;
                    }
                    case "addToCart": {
                        String status = "";
                        long duration = -1L;
                        String itemAdded = "";
                        String addedDelivery = "";
                        String addedPickup = "";
                        String addedProductCode = "";
                        String imageSource = "";
                        for (int i = 0; i < attributes.length(); i++) {
                            JSONObject attribute = attributes.getJSONObject(i);
                            if (attribute.getString("attribute").equalsIgnoreCase("status")) {
                                status = attribute.getString("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("duration")) {
                                duration = Long.parseLong(attribute.getString("value"));
                            } else if (attribute.getString("attribute").equalsIgnoreCase("itemAdded")) {
                                itemAdded = attribute.getString("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("addedDelivery")) {
                                addedDelivery = attribute.getString("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("addedPickup")) {
                                addedPickup = attribute.getString("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("addedProductCode")) {
                                addedProductCode = attribute.getString("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("imageSource")) {
                                imageSource = attribute.getString("value");
                            }
                        }
                        // addToCart is broadcast only when status, duration, item, delivery and
                        // pickup are present; the product code and source may be empty. A missing
                        // field ends the whole method with return.
                        if (duration <= -1L || itemAdded.isEmpty() || addedDelivery.isEmpty()
                                || addedPickup.isEmpty() || status.isEmpty()) {
                            return;
                        }
                        Intent intent = new Intent("com.elsadex.libs.spa.Analytics.Event");
                        intent.putExtra("FUJI_ANALYTICS_EVENT", "ACTION_ITEM_ADDED_TO_CART");
                        intent.putExtra("EXTRA_ITEMS_ADDED_TO_CART_SUCCESS", status);
                        intent.putExtra("EXTRA_ITEMS_ADDED_TO_CART_DURATION", duration);
                        intent.putExtra("EXTRA_PRODUCT_CODE", itemAdded);
                        intent.putExtra("EXTRA_DELIVERY_TYPE", addedDelivery);
                        intent.putExtra("EXTRA_PICKUP_LOCATION", addedPickup);
                        intent.putExtra("EXTRA_PRODUCT_ID", addedProductCode);
                        intent.putExtra("EXTRA_SOURCE", imageSource);
                        Log.d("fujifilm.spa.sdk", "Add to Cart Broadcast Sent");
                        LocalBroadcastManager.getInstance(FujifilmSPASDKActivity.this).sendBroadcast(intent);
                        break;
                    }
                    case "itemComposed": {
                        String productComposed = "";
                        String composedSource = "";
                        String composedDelivery = "";
                        String composedPickup = "";
                        for (int i = 0; i < attributes.length(); i++) {
                            JSONObject attribute = attributes.getJSONObject(i);
                            if (attribute.getString("attribute").equalsIgnoreCase("productComposed")) {
                                productComposed = attribute.getString("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("composedSource")) {
                                composedSource = attribute.getString("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("composedDelivery")) {
                                composedDelivery = attribute.getString("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("composedPickup")) {
                                composedPickup = attribute.getString("value");
                            }
                        }
                        // itemComposed needs all four values to be non-empty before it is
                        // broadcast.
                        if (!productComposed.isEmpty() && !composedSource.isEmpty()
                                && !composedDelivery.isEmpty() && !composedPickup.isEmpty()) {
                            Intent intent = new Intent("com.elsadex.libs.spa.Analytics.Event");
                            intent.putExtra("FUJI_ANALYTICS_EVENT", "ACTION_ITEM_COMPOSED");
                            intent.putExtra("EXTRA_PRODUCT_CODE", productComposed);
                            intent.putExtra("EXTRA_SOURCE", composedSource);
                            intent.putExtra("EXTRA_DELIVERY_TYPE", composedDelivery);
                            intent.putExtra("EXTRA_PICKUP_LOCATION", composedPickup);
                            Log.d("fujifilm.spa.sdk", "Item Composed Broadcast Sent");
                            LocalBroadcastManager.getInstance(FujifilmSPASDKActivity.this).sendBroadcast(intent);
                        }
                        break;
                    }
                    case "detailsViewed": {
                        String itemDetailsViewed = "";
                        String detailedSource = "";
                        String detailedDelivery = "";
                        String detailedPickup = "";
                        for (int i = 0; i < attributes.length(); i++) {
                            JSONObject attribute = attributes.getJSONObject(i);
                            if (attribute.getString("attribute").equalsIgnoreCase("itemDetailsViewed")) {
                                itemDetailsViewed = attribute.getString("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("detailedSource")) {
                                detailedSource = attribute.getString("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("detailedDelivery")) {
                                detailedDelivery = attribute.getString("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("detailedPickup")) {
                                detailedPickup = attribute.getString("value");
                            }
                        }
                        if (!itemDetailsViewed.isEmpty() && !detailedSource.isEmpty()
                                && !detailedDelivery.isEmpty() && !detailedPickup.isEmpty()) {
                            Intent intent = new Intent("com.elsadex.libs.spa.Analytics.Event");
                            intent.putExtra("FUJI_ANALYTICS_EVENT", "ACTION_ITEM_DETAILS_VIEWED");
                            intent.putExtra("EXTRA_PRODUCT_CODE", itemDetailsViewed);
                            intent.putExtra("EXTRA_SOURCE", detailedSource);
                            intent.putExtra("EXTRA_DELIVERY_TYPE", detailedDelivery);
                            intent.putExtra("EXTRA_PICKUP_LOCATION", detailedPickup);
                            Log.d("fujifilm.spa.sdk", "Details Viewed Broadcast Sent");
                            LocalBroadcastManager.getInstance(FujifilmSPASDKActivity.this).sendBroadcast(intent);
                        }
                        break;
                    }
                    case "itemPurchased": {
                        int quantityPurchased = 0;
                        double unitPrice = 0.0;
                        String purchasedDelivery = "";
                        String purchasePickup = "";
                        String productCodePurchased = "";
                        String productPurchased = "";
                        String categoryName = "";
                        for (int i = 0; i < attributes.length(); i++) {
                            JSONObject attribute = attributes.getJSONObject(i);
                            if (attribute.getString("attribute").equalsIgnoreCase("productPurchased")) {
                                productPurchased = attribute.getString("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("quantityPurchased")) {
                                quantityPurchased = Integer.parseInt(attribute.getString("value"));
                            } else if (attribute.getString("attribute").equalsIgnoreCase("purchasedDelivery")) {
                                purchasedDelivery = attribute.getString("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("purchasePickup")) {
                                purchasePickup = attribute.getString("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("productCodePurchased")) {
                                productCodePurchased = attribute.getString("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("purchasedUnitPrice")) {
                                unitPrice = attribute.getDouble("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("categoryName")) {
                                categoryName = attribute.getString("value");
                            }
                        }
                        // itemPurchased needs a product, a quantity above 0, delivery and pickup;
                        // the price and category may keep their defaults.
                        if (!productPurchased.isEmpty() && quantityPurchased > 0
                                && !purchasedDelivery.isEmpty() && !purchasePickup.isEmpty()) {
                            Intent intent = new Intent("com.elsadex.libs.spa.Analytics.Event");
                            intent.putExtra("FUJI_ANALYTICS_EVENT", "ACTION_ITEM_PURCHASED");
                            intent.putExtra("EXTRA_PRODUCT_CODE", productPurchased);
                            intent.putExtra("EXTRA_QTY_OF_ITEM_PURCHASED", quantityPurchased);
                            intent.putExtra("EXTRA_DELIVERY_TYPE", purchasedDelivery);
                            intent.putExtra("EXTRA_PICKUP_LOCATION", purchasePickup);
                            intent.putExtra("EXTRA_PRODUCT_ID", productCodePurchased);
                            intent.putExtra("EXTRA_PRODUCT_UNIT_PRICE", unitPrice);
                            intent.putExtra("EXTRA_PRODUCT_CATEGORY_NAME", categoryName);
                            Log.d("fujifilm.spa.sdk", "Item Purchased Broadcast Sent");
                            LocalBroadcastManager.getInstance(FujifilmSPASDKActivity.this).sendBroadcast(intent);
                        }
                        break;
                    }
                    case "orderComplete": {
                        int numberOfItems = 0;
                        int numberOfDistinctItems = 0;
                        double orderSubtotal = 0.0;
                        double orderTax = 0.0;
                        double orderDiscount = 0.0;
                        double orderTotal = 0.0;
                        String orderPaymentType = "";
                        String orderCurrencyType = "";
                        String orderRetailer = "";
                        String orderServiceType = "";
                        String orderDeliveryMethod = "";
                        String storeNumber = "";
                        double orderShipping = 0.0;
                        for (int i = 0; i < attributes.length(); i++) {
                            JSONObject attribute = attributes.getJSONObject(i);
                            if (attribute.getString("attribute").equalsIgnoreCase("numberOfItems")) {
                                numberOfItems = attribute.getInt("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("numberOfDistinctItems")) {
                                numberOfDistinctItems = attribute.getInt("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("orderPaymentType")) {
                                orderPaymentType = attribute.getString("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("orderCurrencyType")) {
                                orderCurrencyType = attribute.getString("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("orderSubtotal")) {
                                orderSubtotal = attribute.getDouble("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("orderTax")) {
                                orderTax = attribute.getDouble("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("orderShipping")) {
                                orderShipping = attribute.getDouble("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("orderDiscount")) {
                                orderDiscount = attribute.getDouble("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("orderTotal")) {
                                orderTotal = attribute.getDouble("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("orderRetailer")) {
                                orderRetailer = attribute.getString("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("orderServiceType")) {
                                orderServiceType = attribute.getString("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("orderDeliveryMethod")) {
                                orderDeliveryMethod = attribute.getString("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("storeNumber")) {
                                storeNumber = attribute.getString("value");
                            }
                        }
                        // The order completion event is broadcast even when some attributes are
                        // missing; missing values keep their zero or empty defaults.
                        Intent intent = new Intent("com.elsadex.libs.spa.Analytics.Event");
                        intent.putExtra("FUJI_ANALYTICS_EVENT", "ACTION_ORDER_COMPLETED");
                        intent.putExtra("EXTRA_NUMBER_OF_ITEMS_PURCHASED", numberOfItems);
                        intent.putExtra("EXTRA_NUMBER_OF_DISTINCT_ITEMS", numberOfDistinctItems);
                        intent.putExtra("EXTRA_ORDER_PAYMENT_TYPE", orderPaymentType);
                        intent.putExtra("EXTRA_ORDER_CURRENCY_TYPE", orderCurrencyType);
                        intent.putExtra("EXTRA_ORDER_SUBTOTAL", orderSubtotal);
                        intent.putExtra("EXTRA_ORDER_TAX", orderTax);
                        intent.putExtra("EXTRA_ORDER_SHIPPING", orderShipping);
                        intent.putExtra("EXTRA_ORDER_DISCOUNT", orderDiscount);
                        intent.putExtra("EXTRA_ORDER_TOTAL", orderTotal);
                        intent.putExtra("EXTRA_ORDER_RETAILER", orderRetailer);
                        intent.putExtra("EXTRA_ORDER_SERVICE_TYPE", orderServiceType);
                        intent.putExtra("EXTRA_ORDER_DELIVERY_METHOD", orderDeliveryMethod);
                        intent.putExtra("EXTRA_STORE_NUMBER", storeNumber);
                        Log.d("fujifilm.spa.sdk", "Order Complete Broadcast Sent");
                        LocalBroadcastManager.getInstance(FujifilmSPASDKActivity.this).sendBroadcast(intent);
                        break;
                    }
                    case "checkoutStarted": {
                        int numberOfItems = 0;
                        int numberOfDistinctItems = 0;
                        boolean isPreservedCart = false;
                        double orderSubtotal = 0.0;
                        String orderCurrencyType = "";
                        String storeNumber = "";
                        String orderRetailer = "";
                        String orderServiceType = "";
                        for (int i = 0; i < attributes.length(); i++) {
                            JSONObject attribute = attributes.getJSONObject(i);
                            if (attribute.getString("attribute").equalsIgnoreCase("numberOfItems")) {
                                numberOfItems = attribute.getInt("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("numberOfDistinctItems")) {
                                numberOfDistinctItems = attribute.getInt("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("orderCurrencyType")) {
                                orderCurrencyType = attribute.getString("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("orderSubtotal")) {
                                orderSubtotal = attribute.getDouble("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("isPreservedCart")) {
                                isPreservedCart = attribute.getBoolean("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("storeNumber")) {
                                storeNumber = attribute.getString("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("orderRetailer")) {
                                orderRetailer = attribute.getString("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("orderServiceType")) {
                                orderServiceType = attribute.getString("value");
                            }
                        }
                        Intent intent = new Intent("com.elsadex.libs.spa.Analytics.Event");
                        intent.putExtra("FUJI_ANALYTICS_EVENT", "ACTION_CHECKOUT_STARTED");
                        intent.putExtra("EXTRA_NUMBER_OF_ITEMS_PURCHASED", numberOfItems);
                        intent.putExtra("EXTRA_NUMBER_OF_DISTINCT_ITEMS", numberOfDistinctItems);
                        intent.putExtra("EXTRA_ORDER_CURRENCY_TYPE", orderCurrencyType);
                        intent.putExtra("EXTRA_ORDER_SUBTOTAL", orderSubtotal);
                        intent.putExtra("EXTRA_IS_PRESERVED_CART", isPreservedCart);
                        intent.putExtra("EXTRA_STORE_NUMBER", storeNumber);
                        intent.putExtra("EXTRA_ORDER_RETAILER", orderRetailer);
                        intent.putExtra("EXTRA_ORDER_SERVICE_TYPE", orderServiceType);
                        Log.d("fujifilm.spa.sdk", "Checkout Started Broadcast Sent");
                        LocalBroadcastManager.getInstance(FujifilmSPASDKActivity.this).sendBroadcast(intent);
                        break;
                    }
                    case "storesSearched": {
                        int searchRadius = 0;
                        int searchResultsCount = 0;
                        String searchZip = "";
                        // Double.MIN_VALUE marks a coordinate that was not supplied
                        double searchLatitude = Double.MIN_VALUE;
                        double searchLongitude = Double.MIN_VALUE;
                        for (int i = 0; i < attributes.length(); i++) {
                            JSONObject attribute = attributes.getJSONObject(i);
                            if (attribute.getString("attribute").equalsIgnoreCase("searchLatitude")
                                    && !attribute.isNull("value")) {
                                searchLatitude = attribute.getDouble("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("searchLongitude")
                                    && !attribute.isNull("value")) {
                                searchLongitude = attribute.getDouble("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("searchZip")
                                    && !attribute.isNull("value")) {
                                searchZip = attribute.getString("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("searchRadius")) {
                                searchRadius = attribute.getInt("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("searchResultsCount")) {
                                searchResultsCount = attribute.getInt("value");
                            }
                        }
                        Intent intent = new Intent("com.elsadex.libs.spa.Analytics.Event");
                        intent.putExtra("FUJI_ANALYTICS_EVENT", "ACTION_STORE_SEARCHED");
                        // Coordinates that weren't supplied are left out of the intent, because
                        // the marker value stays.
                        if (searchLatitude != Double.MIN_VALUE) {
                            intent.putExtra("EXTRA_STORE_SEARCH_LATITUDE", searchLatitude);
                        }
                        if (searchLongitude != Double.MIN_VALUE) {
                            intent.putExtra("EXTRA_STORE_SEARCHED_LONGITUDE", searchLongitude);
                        }
                        intent.putExtra("EXTRA_STORE_SEARCH_RADIUS", searchRadius);
                        intent.putExtra("EXTRA_STORE_SEARCH_ZIP_CODE", searchZip);
                        intent.putExtra("EXTRA_STORE_SEARCH_RESULT_COUNT", searchResultsCount);
                        LocalBroadcastManager.getInstance(FujifilmSPASDKActivity.this).sendBroadcast(intent);
                        break;
                    }
                    case "removedFromCart": {
                        String productRemoved = "";
                        String productCodeRemoved = "";
                        for (int i = 0; i < attributes.length(); i++) {
                            JSONObject attribute = attributes.getJSONObject(i);
                            if (attribute.getString("attribute").equalsIgnoreCase("productRemoved")) {
                                productRemoved = attribute.getString("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("productCodeRemoved")) {
                                productCodeRemoved = attribute.getString("value");
                            }
                        }
                        Intent intent = new Intent("com.elsadex.libs.spa.Analytics.Event");
                        intent.putExtra("FUJI_ANALYTICS_EVENT", "ACTION_PRODUCT_REMOVED");
                        intent.putExtra("EXTRA_PRODUCT_CODE", productRemoved);
                        intent.putExtra("EXTRA_PRODUCT_ID", productCodeRemoved);
                        LocalBroadcastManager.getInstance(FujifilmSPASDKActivity.this).sendBroadcast(intent);
                        break;
                    }
                    case "productEdited": {
                        Intent intent = new Intent("com.elsadex.libs.spa.Analytics.Event");
                        intent.putExtra("FUJI_ANALYTICS_EVENT", "ACTION_PRODUCT_EDITED");
                        LocalBroadcastManager.getInstance(FujifilmSPASDKActivity.this).sendBroadcast(intent);
                        break;
                    }
                    case "storeFavorited": {
                        String favoritedStoreNumber = "";
                        for (int i = 0; i < attributes.length(); i++) {
                            JSONObject attribute = attributes.getJSONObject(i);
                            if (attribute.getString("attribute").equalsIgnoreCase("favoritedStoreNumber")) {
                                favoritedStoreNumber = attribute.getString("value");
                            }
                        }
                        Intent intent = new Intent("com.elsadex.libs.spa.Analytics.Event");
                        intent.putExtra("FUJI_ANALYTICS_EVENT", "ACTION_STORE_FAVORITED");
                        intent.putExtra("EXTRA_FAVORITED_STORE_NUMBER", favoritedStoreNumber);
                        LocalBroadcastManager.getInstance(FujifilmSPASDKActivity.this).sendBroadcast(intent);
                        break;
                    }
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("fujifilm.spa.sdk", "Analytics Logging Error");
            }
        }

        /**
         * Bridge helper function to get the outer activity object
         * @return The outer {@link FujifilmSPASDKActivity}
         */
        FujifilmSPASDKActivity getOuterActivity() {
            return FujifilmSPASDKActivity.this;
        }

        /**
         * Initialize other common data
         * @param initData JSON object as a string.
         */
        @JavascriptInterface
        public void init(String initData) {
            // The data must be JSON; a non-object value skips the settings but still starts
            // thumbnails.
            JsonElement initDataJsonElement = new JsonParser().parse(initData);

            if (initDataJsonElement.isJsonObject()) {
                JsonObject initDataJsonObject = initDataJsonElement.getAsJsonObject();

                // set custom minimum level if present
                if (initDataJsonObject.get("minLogLevel") != null) {
                    // The minimum level goes to the remote logger, if there is one.
                    minLogLevel = initDataJsonObject.get("minLogLevel").getAsString();

                    if (uploadCallback != null) {
                        uploadCallback.setMinLevel(minLogLevel);
                    }
                }

                // set location of custom upload page header logo and text if present
                String logoUrl = null;
                if (initDataJsonObject.get("customImagePickerHeaderLogo") != null) {
                    logoUrl = initDataJsonObject.get("customImagePickerHeaderLogo").getAsString();
                }

                String customText = null;
                if (initDataJsonObject.get("customImagePickerHeaderText") != null) {
                    customText = initDataJsonObject.get("customImagePickerHeaderText").getAsString();
                }

                // Logo and text are broadcast together, and either may be absent.
                if (logoUrl != null || customText != null) {
                    setCustomImagePickerLogo(logoUrl, customText);
                }
            }

            // Thumbnail creation starts once the page has sent its init data, or it is deferred
            // until the image list is ready.
            startThumbnailCreation();
        }

        /**
         * Broadcasts a custom logo URL and/or header text for the image picker.
         */
        @JavascriptInterface
        public void setCustomImagePickerLogo(String url, String text) {
            // With neither value there is nothing to broadcast.
            if (url == null && text == null) {
                return;
            }

            Intent data = new Intent("ACTION_SET_CUSTOM_IMAGE_URL");
            if (url != null) {
                data.putExtra("EXTRA_IMAGE_PICKER_LOGO_URL", url);
            }

            if (text != null) {
                data.putExtra("EXTRA_IMAGE_PICKER_HEADER_TEXT", text);
            }

            LocalBroadcastManager.getInstance(FujifilmSPASDKActivity.this).sendBroadcast(data);
        }

        /**
         * Disables or enables both the back and the cancel button.
         *
         * @param val
         * True to disable header buttons, false to enable them.
         */
        @JavascriptInterface
        public void shouldDisableHeader(boolean val) {
            // Both flags are set to the same value.
            shouldDisableBackButton(val);
            shouldDisableCancelButton(val);
        }

        /**
         * <p>Presents a modal dialog with up to three buttons.  Each button dismisses the dialog
         * and runs its JavaScript.</p>
         *
         * @param args
         * A JSON object encoded as a string.  Fields are "Message" for the body text of the dialog,
         * "Buttons" as a nested JSON array of objects with "Name" and "Javascript", each object in
         * the array is mapped to a button.
         */
        @JavascriptInterface
        public void showAlert(String args) throws JSONException {
            if (args.isEmpty() == false) {
                JSONObject jsonObject = new JSONObject(args);
                final JSONArray buttons = jsonObject.getJSONArray("Buttons");
                String message = jsonObject.getString("Message");
                if (buttons.length() > 0) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(FujifilmSPASDKActivity.this);
                    // The flag is set before the alert is built; until the alert is dismissed, the
                    // web view consumes touches and progress dialogs aren't changed.
                    areDialogsHidden = true;
                    builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            areDialogsHidden = false;
                        }
                    });
                    builder.setMessage(message);
                    // Buttons map by position to positive, negative and neutral; entries beyond
                    // the third add no button.
                    for (int i = 0; i < buttons.length(); i++) {
                        JSONObject jsonButton = buttons.getJSONObject(i);
                        final String js = jsonButton.getString("Javascript");
                        switch(i) {
                            case 0:
                                builder.setPositiveButton(jsonButton.getString("Name"), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        runJavascript(js);
                                    }
                                });
                                break;
                            case 1:
                                builder.setNegativeButton(jsonButton.getString("Name"), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        runJavascript(js);
                                    }
                                });
                                break;
                            case 2:
                                builder.setNeutralButton(jsonButton.getString("Name"), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        runJavascript(js);
                                    }
                                });
                                break;
                        }
                    }

                    // An alert that is still open from an earlier call is dismissed before the new
                    // one is built.
                    if (alertDialog2 != null && alertDialog2.isShowing()) {
                        alertDialog2.dismiss();
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            alertDialog2 = builder.create();
                            alertDialog2.setCancelable(false);

                            // The new alert shows only when no other tracked dialog is up.
                            if (canShowDialog(alertDialog2)) {
                                alertDialog2.show();
                            }
                        }
                    });
                }
            }
        }

        /**
         * <p>Stores the cart count and broadcasts an analytics event when it changed.</p>
         *
         * @param count
         * The current cart count.
         *
         * @param clientId
         * Used as a prefix for the shared preferences key.
         */
        @JavascriptInterface
        public void updateCartItemCount(int count, String clientId) {
            Log.d("fujifilm.spa.sdk", "updateCartItemCount");

            // The count key is the client id plus "cartCount"; a blank client id saves nothing.
            if (clientId != null && clientId.isEmpty() == false) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                int oldCount = prefs.getInt(clientId + "cartCount", 0);

                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt(clientId + "cartCount", count);
                editor.apply();

                // broadcast the cart count has updated
                if (oldCount != count) {
                    // Example: a stored count of 2 and a new count of 3 broadcast 3; a repeated 3
                    // is saved without a broadcast.
                    Intent intent = new Intent("com.elsadex.libs.spa.Analytics.Event");
                    intent.putExtra("FUJI_ANALYTICS_EVENT", "ACTION_CART_ITEM_COUNT_UPDATED");
                    intent.putExtra("EXTRA_CART_ITEM_COUNT", count);
                    LocalBroadcastManager.getInstance(FujifilmSPASDKActivity.this).sendBroadcast(intent);
                }
            }
        }

        @JavascriptInterface
        public void fromWebsiteSetApertureBounds(float left, float top, float right, float bottom, String insetId) {
            // Resetting the boundary array sends onImageTapped to this single rectangle.
            apertureBoundaries = new JSONArray();
            apertureBoundsLeft = left;
            apertureBoundsTop = top;
            apertureBoundsRight = right;
            apertureBoundsBottom = bottom;
            apertureLabel = insetId;
            apertureBoundsX = left;
            apertureBoundsY = top;
            // Example: left 10, top 20, right 110, bottom 220 give a 100x200 dp aperture at (10,
            // 20).
            apertureBoundsWidth = right - left;
            apertureBoundsHeight = bottom - top;
        }

        @JavascriptInterface
        public void getHiResImageData(String identifier, boolean isUniqueIdentifier, int aperture) {
            getHiResImageData(identifier, isUniqueIdentifier, aperture, "");
        }

        /**
         * <p>Obtains image data for the desired image and passes it to the SPA web page.</p>
         *
         * @param identifierIn The image unique identifier, or an index into the image list.
         *
         * @param isUniqueIdentifier True if identifierIn is a unique identifier, false if it is an index.
         */
        @JavascriptInterface
        public void getHiResImageData(String identifierIn, boolean isUniqueIdentifier, int aperture, String insetId) {
            FFImage image = null;

            // With the flag set the identifier is looked up in both lists; otherwise it is parsed
            // as a position in allImages.
            if (isUniqueIdentifier) {
                // search for an image
                image = findImageById(FujifilmSPASDKActivity.this, identifierIn);
            }
            else {
                int imageIndex = Integer.parseInt(identifierIn);
                image = allImages.get(imageIndex);
            }

            if (image == null) {
                // An unknown identifier is parked while preserved cart images are awaited, and
                // otherwise reported to the page as no longer available.
                if (isUniqueIdentifier) {
                    // called from another thread than the one that sets the pending state
                    synchronized (pendingLock) {
                        if (awaitingHiResData == true) {
                            // queue until the one in progress is finished
                            HiResRequest request = new HiResRequest();
                            request.uniqueIdentifier = identifierIn;
                            request.apertureIndex = aperture;
                            request.imageId = insetId;
                            pendingHiResRequests.add(request);
                            return;
                        }
                    }

                    String formattedJSString = String.format(Locale.US, "fromAppImageNoLongerAvailableForUniqueIdentifier('%s')", escapeJsString(identifierIn));
                    runJavascript(formattedJSString);
                }
                else {
                    // An unknown position is handled as a status error with code 0.
                    handleError("Image is no longer available", "fatal", 0);
                }

                return;
            }

            // The page shows its processing indicator for this image and aperture before the data
            // arrives.
            String formattedJSString = String.format(Locale.US, "fromAppShowHideImageProcessing(%b, %d, %d)", true, image.index, aperture);
            runJavascript(formattedJSString);

            // check upload status
            if(image.imageUploadStatus == FFImageUploadStatus.FINISHED){
                // An uploaded image is sent by server URL with empty data, so the page loads it
                // itself.
                formattedJSString = String.format(Locale.US, "fromAppGetHiResImageData('%s','%s','%s', %d, %d, %b, %d, '%s')",
                        escapeJsString(identifierIn), escapeJsString(image.getmSPAUrl()),"", image.imageWidth, image.imageHeight,
                        isUniqueIdentifier, aperture, escapeJsString(insetId));
                runJavascript(formattedJSString);
            }
            else{
                // Not uploaded yet: with broadcasts enabled, the host is asked and previewReceiver
                // answers; otherwise the thumbnail URL is used.
                if (contactsRequested) {

                    // image isn't uploaded yet, so request it by broadcast

                    PreviewRequestMetadata previewRequestMetadata = new PreviewRequestMetadata(identifierIn, isUniqueIdentifier, aperture, insetId);
                    // Type 3 is the request type previewReceiver accepts.
                    ImageRequest request = new ImageRequest<>(image, 3, previewRequestMetadata);

                    Intent intent = new Intent("ACTION_GET_IMAGE");
                    intent.putExtra("EXTRA_IMAGE_REQUEST", request);

                    LocalBroadcastManager.getInstance(FujifilmSPASDKActivity.this).sendBroadcast(intent);
                } else {

                    // use the thumbnail of the image
                    String url = image.getThumbnailUrl();
                    // A thumbnail URL starting with http is sent directly; any other value is
                    // decoded as a file path.
                    sendHiResImageData(FujifilmSPASDKActivity.this, image, url, identifierIn, isUniqueIdentifier, aperture, insetId);
                }
            }
        }

        private String escapeJsString(String value) {
            if (value == null) {
                return null;
            }
            StringBuilder sb = new StringBuilder(value.length() + 16);
            for (int i = 0; i < value.length(); i++) {
                char c = value.charAt(i);
                switch (c) {
                    case '\\': sb.append("\\\\"); break;
                    case '\'': sb.append("\\'"); break;
                    case '"': sb.append("\\\""); break;
                    case '\n': sb.append("\\n"); break;
                    case '\r': sb.append("\\r"); break;
                    case '\u2028': sb.append("\\u2028"); break;
                    case '\u2029': sb.append("\\u2029"); break;
                    case '<': sb.append("\\u003C"); break;
                    case '>': sb.append("\\u003E"); break;
                    default: sb.append(c);
                }
            }
            return sb.toString();
        }

        /**
         * Example: -5 becomes 0, 300 becomes 255, and 128 stays 128.
         */
        private int clampToByte(int val) {
            val = val < 0x0 ? 0x0 : val;
            val = val > 0xff ? 0xff : val;
            return val;
        }

        @JavascriptInterface
        public void getRotationFlags() {
            sendRotationFlags(FujifilmSPASDKActivity.this);
        }

        @JavascriptInterface
        public void addMorePhotos(String identifierIn /*string*/) {
            addMorePhotos(identifierIn, -1, "GLOBAL", "");
        }

        @JavascriptInterface
        public void shouldCancelUpload() {
            cancelUpload(FujifilmSPASDKActivity.this);
        }

        /**
         * Disables or enables the back button.
         */
        @JavascriptInterface
        public void shouldDisableBackButton(boolean val) {
            disableBackButton = val;
        }

        /**
         * Disables or enables the cancel button.
         */
        @JavascriptInterface
        public void shouldDisableCancelButton(final boolean val) {
            disableCancelButton = val;
        }

        /**
         * <p>Shows or hides the image tray on the UI thread.</p>
         *
         * @param shouldShow
         * True if you wish the image tray to be shown.
         */
        @JavascriptInterface
        public void shouldShowIxmeRio(final boolean shouldShow, final int numResults, final int firstIndex) {
            // numResults becomes the tray height and firstIndex its top, both in dp, as
            // updateIxmeRio expects.
            runOnUiThread(new Runnable() {
                public void run() {
                    updateIxmeRio(FujifilmSPASDKActivity.this, shouldShow, numResults, firstIndex);
                }
            });
        }

        /**
         * Shows the cancel dialog, or cancels right away when cancelling needs no confirmation.
         */
        @JavascriptInterface
        public void showCancelDialog() {
            // Runs on the UI thread. The prompt shows only when canShowDialog allows it, and with
            // canCancel the session ends without a prompt.
            runOnUiThread(new Runnable() {
                public void run() {
                    backPressed = true;
                    if (canShowDialog(alertDialog)) {
                        if (canCancel) {
                            showStatusError(FFSDKStatusCode.USER_CANCELED);
                        }
                        else {
                            dismissOtherDialogs(alertDialog);
                            alertDialog.show();
                        }
                    }
                }
            });
        }

        /**
         * <p>Shows or hides processing on the UI thread.</p>
         *
         * @param show
         * True to show processing, false to hide processing.
         */
        @JavascriptInterface
        public void showHideProcessing(boolean show, String message, boolean showProgress, boolean blocking) {
            // message becomes the toolbar title, showProgress becomes backEnabled, and blocking
            // decides whether the toolbar buttons show.
            runOnUiThread(new Runnable() {
                public void run() {
                    showProgress(FujifilmSPASDKActivity.this, show, message, showProgress, blocking);
                }
            });
        }

        /**
         * <p>Shows or hides the processing dialog.  It is only shown while the activity
         * is not finishing.</p>
         *
         * @param show True to show processing, false to hide processing.
         */
        @JavascriptInterface
        public void showHideProcessing2(boolean show, int serverJob, String clientJob, String text) {
            // Toggles only the wait dialog; the job and text arguments are not used.
            runOnUiThread(new Runnable() {
                public void run() {
                    if (show && !isFinishing()) {
                        if (FujifilmSPASDKActivity.this.activeDialog != null
                                && FujifilmSPASDKActivity.this.activeDialog.isShowing() == false) {
                            FujifilmSPASDKActivity.this.activeDialog.show();
                        }
                    }
                    else {
                        if (FujifilmSPASDKActivity.this.activeDialog != null
                                && FujifilmSPASDKActivity.this.activeDialog.isShowing()) {
                            FujifilmSPASDKActivity.this.activeDialog.dismiss();
                        }
                    }
                }
            });
        }

        /**
         * <p>Shows or hides a processing dialog with text on the UI thread.</p>
         *
         * @param show
         * Display (or not) the dialog.
         */
        @JavascriptInterface
        public void showHideTextProcessing(boolean show, String apiToken, String messageTitle) {
            // The second argument becomes the dialog's title and the third its message.
            runOnUiThread(new Runnable() {
                public void run() {
                    showLoadingDialog(FujifilmSPASDKActivity.this, show, apiToken, messageTitle);
                }
            });
        }

        /**
         * <p>Places a clickable view of the given color over the status bar and action bar.</p>
         *
         * @param r red
         * @param g green
         * @param b blue
         * @param a alpha
         */
        @JavascriptInterface
        public void showNavigationBarOverlay(final int r, final int g, final int b, final float a) {

            // The overlay is created once, sized to the visible frame's top plus the action bar
            // height, and recoloured on later calls.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ViewGroup rootView = (ViewGroup)getWindow().getDecorView().getRootView();

                    if (view == null) {
                        view = new View(FujifilmSPASDKActivity.this);
                        view.setClickable(true);

                        // height of the status bar plus the action bar
                        Rect rect = new Rect();
                        getOuterActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                        int top = rect.top;
                        ActionBar supportActionBar = getSupportActionBar();
                        int height = top + (supportActionBar == null ? 0 : supportActionBar.getHeight());

                        // add view over the top of the window
                        rootView.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, height);
                    }

                    // set color
                    int color = JsBridge.toArgbColor(JsBridge.this, r, g, b, a);
                    // The colour is packed by toArgbColor, with alpha taken as a fraction from 0
                    // to 1.
                    view.setBackgroundColor(color);
                }
            });
        }

        @JavascriptInterface
        public void hideNavigationBarOverlay() {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Calling this without an overlay does nothing.
                    if(view == null) {
                        return;
                    }

                    ViewGroup rootView = (ViewGroup)getWindow().getDecorView().getRootView();
                    rootView.removeView(view);
                    view = null;
                }
            });
        }

        /**
         * <p>Resets the toolbar on the UI thread.</p>
         */
        @JavascriptInterface
        public void resetStatusBar(final boolean headerVisible, final boolean footerVisible, double rotation) {
            // The toolbar handles header, footer and rotation in one call on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    backNavigator.showToolbar(headerVisible, footerVisible, rotation);
                }
            });
        }

        /**
         * <p>Passes button labels and colors to the toolbar.</p>
         *
         * @param jsonStringParams
         * A string that can be converted into a JSON object.
         */
        @JavascriptInterface
        public void setCustomStatusBarButtonsAndColors(String jsonStringParams) {
            final String jsonParams = jsonStringParams;
            // The JSON is passed through unparsed; the toolbar applies it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    backNavigator.applyStyles(jsonParams);
                }
            });
        }

        /**
         * <p>Shows or hides the image tray.</p>
         * @param visible Show the image tray if true.
         */
        @JavascriptInterface
        public void setIxmeRioVisible(final boolean visible) {
            // Only visibility changes; unlike shouldShowIxmeRio, the adapter, size and thumbnail
            // generator are left as they are.
            runOnUiThread(new Runnable() {
                public void run() {
                    if (visible == false) {
                        imageRecyclerView.setVisibility(View.GONE);
                    }
                    else {
                        imageRecyclerView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        /**
         * Updates the status bar on the UI thread.  The last parameter is not used.
         */
        @JavascriptInterface
        public void updateStatusBar(final String value, final boolean isMessage, final boolean isError, final String text) {
            runOnUiThread(new Runnable() {
                public void run() {
                    // isMessage shows the left container and isError shows the right button.
                    updateToolbar(FujifilmSPASDKActivity.this, value, isMessage, isError);
                }
            });
        }

        /**
         * <p>Sets the urls to open in an external browser. Arg is newline separated string list.</p>
         * @param list
         */
        @JavascriptInterface
        public void setURLsToOpenInExternalBrowser(String list) {
            // The list is replaced, not extended; shouldOverrideUrlLoading matches whole URLs
            // exactly.
            externalBrowserUrls = new ArrayList<String>(Arrays.asList(list.split("\n")));
        }

        /**
         * Sets the SDK configuration.
         * @param configJson JSON string for the {@link SDKConfig} class.
         */
        @JavascriptInterface
        public void setSDKConfig(String configJson) {
            // The page's JSON replaces any earlier config; malformed JSON throws out of the call.
            sdkConfig = new Gson().fromJson(configJson, SDKConfig.class);
        }

        @JavascriptInterface
        public void invalidPromoCode(int error) {
            // Stored and returned as PROMO_ERROR when the session closes.
            promoCodeError = error;
        }

        @JavascriptInterface
        public void onCancel() {
            // Ends the session as USER_CANCELED without a prompt.
            showStatusError(FFSDKStatusCode.USER_CANCELED);
        }
    }
}
