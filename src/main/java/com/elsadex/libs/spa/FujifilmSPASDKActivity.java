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
import imagesize.TargetSize;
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

/**
 * Hosts the SDK's WebView page. Native results reach the page as fromApp* JavaScript calls, and
 * image, data and picker results arrive through broadcasts.
 */
public class FujifilmSPASDKActivity extends AppCompatActivity implements SdkCallback, DialogHost, ActivityHost, PageEventListener, ViewportListener, ToolbarManager.ToolbarHost {

	final class HiResRequest {
		public String uniqueIdentifier;
		public int apertureIndex;
		public String imageId;
	}

	/**
	 * Carried as the request's metadata inside the image request and read back from the response
	 * broadcast to build the page callback. It must stay Serializable to travel in an Intent
	 * extra.
	 */
	private class PreviewRequestMetadata implements Serializable {
		private final String mUniqueIdentifier;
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
	private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
	private static boolean sdkRunning = false;
	private String entryPoint;
	private Timer locationTimeoutTimer;
	private PaymentType paymentType;
	private boolean allowUploadBeforeImages;
	private int maxImageHeight;
	private String initialPage;
	private int maxImageWidth;
	boolean pageLoaded;
	private boolean exiting;
	private String contactEmail;
	private boolean isAddMoreMode;
	private LocationManager locationManager;
	private SDKConfig sdkConfig;
	private boolean suppressTermsAndPrivacyPolicy;
	private boolean hasLocationFix;
	private boolean dialogPending;
	private boolean locationRequested;
	private boolean canCancel;
	private RecyclerView ixmeRioView;
	private boolean disableBackButton;
	private IxmeRioAdapter ixmeRioAdapter;
	private AuthenticationStorage authenticationStorage;
	private LinearLayoutManager ixmeRioLayoutManager;
	private AuthenticationStorageFactory authenticationStorageFactory;
	private ImageDragListener dragListener;
	private String imageModes;
	private float apertureBoundsLeft;
	private String apertureLabel;
	private float apertureBoundsTop;
	private String imageIndices;
	private float apertureBoundsRight;
	private ConnectivityReceiver connectivityReceiver;
	private float apertureBoundsBottom;
	private List<FFImage> selectedImages;
	private JSONArray apertureBoundaries;
	private List<FFImage> failedImages;
	private String thumbnailUrl;
	private List<String> uploadedImageIds;
	private LinkedHashMap<String, FFImage> imageMap;
	private boolean addMorePaused;
	WebView webView;
	boolean areDialogsHidden = false;
	private String uploadUrl;
	private String currentUploadId;
	private List<FFImage> currentBatchImages;
	private List<FFImage> queuedImages;
	private LinkedHashMap<String, FFImage> priorityImages;
	private int imageCount;
	private boolean waitingForPriorityUploads;
	private boolean uploadCancelled;
	private float apertureBoundsX;
	private float apertureBoundsY;
	private float apertureBoundsWidth;
	private float apertureBoundsHeight;
	private boolean addMorePending;
	private String pendingAddMoreUrl;
	private ThumbnailGenerator imageLoader;
	private boolean allImagesReferences;
	private boolean defaultCurrencySet;
	private String addressPickerField;
	private boolean imagesLoadedWithErrors;
	private FujifilmSPASDKActivity activity;
	private boolean hasPrerenderedOrder;
	private boolean dataReceiverRegistered;
	private ToolbarManager backNavigator;
	private boolean pageInitialized;
	private FFUploadPhase uploadPhase;
	private boolean activityClosing;
	private AlertDialog networkDialog;
	private AlertDialog confirmDialog;
	AlertDialog cancelDialog;
	private AlertDialog progressDialog;
	private AlertDialog errorDialog;
	private boolean errorDialogShown;
	private AlertDialog cameraDialog;
	private AlertDialog exitDialog;
	private AlertDialog alertDialog;
	private AlertDialog extraDialog;
	private String exitMethod;
	private AlertDialog defaultErrorDialog;
	private AlertDialog activeDialog;
	private AlertDialog retryDialog;
	private boolean addMorePhotosBlocked;
	private ArrayList<ImageUploadTask> uploadTasks;
	private boolean areURLsRotated;
	private String apiKey;
	private boolean areBase64sRotated;
	private JsonObject extraData;
	private FujifilmSPA.SdkEnvironment environment;
	private int maxImagesAllowed;
	PaymentController brandingCallback;
	private String userId;
	private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
	BraintreeClient cardIoCallback;
	private Timer timeoutTimer;
	PayPalClient paymentClient;
	private final ArrayList<FFImage> uploadQueue = new ArrayList<FFImage>();
	private final NativeBridge javascriptBridge = new NativeBridge();
	private final Object imageLock = new Object();
	private final Object uploadLock = new Object();
	private final Object requestLock = new Object();
	private final ArrayList<HiResRequest> pendingHiResRequests = new ArrayList<HiResRequest>();
	private final Object cartLock = new Object();
	/**
	 * Taken from ImageStore when the activity is constructed. sendUserImages sends this list.
	 */
	private List<FFImage> allImages = ImageStore.getImages();
	boolean backPressed = false;
	private int uploadedImageCount = 0;
	private String orderCompleteMessage = "";
	boolean clearWebViewOnClose = true;
	private boolean activityVisible = false;
	private boolean webViewDestroyed = false;
	private final BroadcastReceiver previewReceiver = new BroadcastReceiver() {
		@Override
		public final void onReceive(final Context context, final Intent intent) {
			if (intent != null && intent.getAction() != null) {
				if (!intent.getAction().equals("ACTION_GET_IMAGE_RESPONSE")) {
					return;
				}
				final ImageRequest imageRequest = (ImageRequest) intent.getSerializableExtra("EXTRA_IMAGE_REQUEST");
				if (imageRequest == null) {
					Log.e("fujifilm.spa.sdk", new StringBuilder("Received broadcast for ").append(intent.getAction()).append(" but it was missing the extra for ")
							.append("EXTRA_IMAGE_REQUEST").append(". Discarding the result").toString());
					return;
				}
				// Only type 3 requests are answered here, and all other types are ignored. Type 3
				// requests must carry a PreviewRequestMetadata, or the cast below throws.
				if (imageRequest.getRequestType() != 3) {
					return;
				}
				final PreviewRequestMetadata metadata = (PreviewRequestMetadata) imageRequest.getMetadata();
				if (intent.hasExtra("EXTRA_GENERATED_IMAGE")) {
					Bitmap processedImage = (Bitmap) intent.getParcelableExtra("EXTRA_GENERATED_IMAGE");
					String encodedImage = processedImage != null ? ImageUtils.encodeBitmap(processedImage) : "";
					if (processedImage != null) {
						// The bitmap is recycled once it has been encoded, so it must not be
						// touched after this line.
						processedImage.recycle();
					}
					// Locale.US keeps the %d values in ASCII digits whatever the device locale is.
					// The boolean goes in unquoted, as a JavaScript literal. The URL argument is
					// always empty on this path.
					String s = String.format(Locale.US, "fromAppGetHiResImageData('%s','%s','%s', %d, %d, %s, %d, '%s')",
							metadata.getUniqueIdentifier(), "", encodedImage,
							imageRequest.getImage().imageWidth,
							imageRequest.getImage().imageHeight,
							metadata.isUniqueIdentifier(),
							metadata.getApertureIndex(),
							metadata.getInsetID());

					FujifilmSPASDKActivity.this.runJavascript(s);

				} else {
					// The string result is handed to sendHiResImageData off the receiver thread,
					// because that method may start an image load.
					AsyncTask.execute(new Runnable() {
						@Override
						public final void run() {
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
	private int retryCount = 0;
	private boolean awaitingHiResData = false;
	private int loadingProgress = 0;
	private String exitPoint = "";
	private String deliveryType = "";
	private String pickupLocation = "";
	private String promoCode = "";
	private String promoCodeError = "";
	private String cardNumber = "";
	private int addressValidationErrorsCount = 0;
	boolean orderCompletedCalled = false;
	private final BroadcastReceiver dataResponseReceiver = new BroadcastReceiver() {
		@Override
		public final void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Data responses are routed through onNewIntent, so they are handled the same way as
			// intents delivered to the activity.
			if (action != null && action.equals("ACTION_DATA_RESPONSE")) {
				FujifilmSPASDKActivity.this.onNewIntent(intent);
			}
		}
	};
	private boolean userImagesSent = false;
	private String userGroup = "";
	private boolean cartPageShown = false;
	private boolean showWelcomePopup = false;
	private boolean isCartLoading = false;
	private final LocationListener locationListener = new LocationListener() {

		@Override
		public void onLocationChanged(Location location) {
			Log.d("fujifilm.spa.sdk", "onLocationChanged");

			if (location != null) {
				hasLocationFix = true;
				// %s on a double uses Double.toString, which is locale-independent, so the call
				// reads like "fromAppGetGPSCoordinates(35.6, 139.7)" even on comma-decimal
				// locales.
				String command = String.format("fromAppGetGPSCoordinates(%s, %s)", location.getLatitude(), location.getLongitude());
				runJavascript(command);
			}
			else {
				showLocationFailure(LocationFixFailReason.ERROR);
			}

			// This assumes locationTimeoutTimer was created when updates were requested.
			// Cancelling it stops a timeout from firing after a result has already been handled.
			locationTimeoutTimer.cancel();
			locationTimeoutTimer.purge();

			// Updates stop after the first callback, so each request yields one fix or one
			// failure.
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
	private boolean isPaymentPending = false;
	private boolean hasCartItems = false;
	private String authToken = null;
	private FFBrandingInfo brandingInfo = null;
	private ArrayList<String> externalBrowserUrls = new ArrayList<String>();
	private final BroadcastReceiver imagePickerReceiver = new BroadcastReceiver () {
		@Override
		public final void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("ALBUMS_ACTION_PHOTOS_SELECTED")) {

				// The receiver removes itself before handling, so each registration serves exactly
				// one picker result.
				LocalBroadcastManager.getInstance(FujifilmSPASDKActivity.this).unregisterReceiver(imagePickerReceiver);
				if (intent.getBooleanExtra("EXTRA_USER_CANCELLED", false)) {
					runJavascript("fromAppImagePickerCanceled()");
					return;
				}
				HashMap<String, ImageSource> images = (HashMap<String, ImageSource>) intent.getSerializableExtra("ImagesToUpload");
				// A missing image map returns without any callback to the page.
				if (images == null) {
					return;
				}
				ArrayList<FFImage> list = new ArrayList<FFImage>();
				for (String path : images.keySet()) {
					ImageSource source = (ImageSource) images.get(path);
					if (source != ImageSource.UNDEFINED) {
						// A MULTIPLE source passes both tests, so its path is added to the list
						// twice. UNDEFINED sources are dropped.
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

	static void sendHiResImageData(FujifilmSPASDKActivity activity, FFImage image, String imageData, String uniqueIdentifier,
			boolean isUniqueIdentifier, int apertureIndex, String insetId) {
		String imageString = imageData;
		String imageUrl = "";
		// A null result still reaches the page, with empty data, so the page does not wait forever
		// for this identifier.
		if (imageData == null) {
			activity.runJavascript(String.format(Locale.US, "fromAppGetHiResImageData('%s','%s','%s', %d, %d, %s, %d, '%s')", uniqueIdentifier,
					"", "", image.imageWidth, image.imageHeight, isUniqueIdentifier, apertureIndex, insetId));
		} else if (!imageData.startsWith("http")) {
			// The do-while always halves at least once, even when the image already fits. Integer
			// division truncates: 4000x3000 with a 1500x1500 limit gives 2000x1500, then 1000x750.
			long imageHeight = image.getImageHeight();
			long imageWidth = image.getImageWidth();
			Log.d("fujifilm.spa.sdk", String.format("Image dimensions Before: w x h: %d x %d", imageWidth, imageHeight));
			// Halve the size until it fits within the maximum image dimensions
			do {
				imageHeight /= 2L;
				imageWidth /= 2L;
			} while (imageHeight > activity.maxImageHeight || imageWidth > activity.maxImageWidth);
			Log.d("fujifilm.spa.sdk", String.format("Image dimensions After: w x h: %d x %d", imageWidth, imageHeight));
			TargetSize targetSize = new TargetSize((int) imageWidth, (int) imageHeight);
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearDiskCache();
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage("file://" + imageData, targetSize, activity.displayOptions,
					new HiResImageLoadingListener(activity, uniqueIdentifier, image, isUniqueIdentifier, apertureIndex, insetId));
		} else {
			// Images that need an authorization header are passed as a URL instead of inline data
			if (image.getAuthorizationHeader() != null) {
				imageUrl = imageString;
				imageString = "";
			}
			// The arguments are: identifier, URL, data, width, height, flag, aperture index, inset
			// id. An http URL without an authorization header is sent in the data slot, with the
			// URL slot empty.
			activity.runJavascript(String.format(Locale.US, "fromAppGetHiResImageData('%s','%s','%s', %d, %d, %s, %d, '%s')", uniqueIdentifier,
					imageUrl, imageString, image.imageWidth, image.imageHeight, isUniqueIdentifier, apertureIndex, insetId));
		}
	}

	private void shutDownWithError(int messageId) {
		runOnUiThread(new Runnable() {
			@Override
			public final void run() {
				if (webView != null) {
					webView.stopLoading();
					// Removing the "Android" interface first stops the page from calling back into
					// native code during shutdown.
					webView.removeJavascriptInterface("Android");
					webView.setWebChromeClient(null);
					webView.setWebViewClient(null);
					// about:blank is loaded only while the WebView is still alive and
					// clearWebViewOnClose is set.
					if (!webViewDestroyed && clearWebViewOnClose) {
						webView.loadUrl("about:blank");
					}
				}
			}
		});
		Dialog dialog = errorDialog;
		// errorDialogShown limits the error dialog to one showing per activity, however often this
		// method is called.
		if (dialog != null && !dialog.isShowing() && !errorDialogShown) {
			errorDialogShown = true;
			// A messageId of -1 skips the string lookup.
			if (messageId != -1) {
				errorDialog.l(getString(messageId));
			}
			runOnUiThread(new Runnable() {
				@Override
				public final void run() {
					// Showing a dialog on a finishing activity would fail, so this is checked on
					// the UI thread just before showing. Other dialogs are dismissed so that only
					// the error stays visible.
					if (!isFinishing()) {
						dismissDialogs();
						errorDialog.show();
					}
				}
			});
		}
	}

	private void handleStatusCode(FFSDKStatusCode code) {
		int messageId;
		switch (code) {
			case NO_INTERNET:
				messageId = com.minonia.pcloud.android.syncdrive.R.string.no_internet_upload_failure;
				break;
			case INVALID_API_KEY:
				// An invalid API key ends the activity with that status instead of showing the
				// error dialog.
				finishWithStatus(FFSDKStatusCode.INVALID_API_KEY);
				return;
			case SERVER_UNAVAILABLE:
				messageId = com.minonia.pcloud.android.syncdrive.R.string.server_failed;
				break;
			default:
				// Unlisted codes still shut down with the error dialog, just without a specific
				// message.
				messageId = -1;
				break;
		}
		shutDownWithError(messageId);
	}

	private void sendUserImages() {
		if (userImagesSent) {
			return;
		}
		// The flag is set before sending, so the page receives the user image list at most once
		// per activity instance.
		userImagesSent = true;
		runJavascript(String.format(Locale.US, "fromAppGetUserImages('%s')", serializeImages(allImages)));
	}

	private void sendContactInfo(ContactInfo contactInfo) {
		new Gson();
		JsonObject object = new JsonObject();
		try {
			String email = contactInfo.email;
			if (email != null) {
				// A space is first turned into "%20", and URLEncoder then encodes the '%' as
				// "%25". "Main St" therefore arrives as "Main%2520St", and the page must decode
				// twice to recover the space.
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
			// On an encoding failure, the fields already added are still sent below. Null fields
			// are simply left out of the object.
			e.printStackTrace();
			Log.e("fujifilm.spa.sdk", "Invalid address information");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			Log.e("fujifilm.spa.sdk", "Unable to encode address information");
		}
		// addressPickerField tells the page which field the contact data is for.
		runJavascript(String.format(Locale.US, "fromAppGetContactInfo('%s', '%s')", object.toString(), addressPickerField));
	}

	private String serializeImages(List<FFImage> images) {
		GsonBuilder builder = new GsonBuilder();
		// The custom serializer controls the JSON form of each FFImage that the page receives.
		builder.registerTypeAdapter(FFImage.class, new CustomFFImageSerializer());
		return builder.create().toJson(images);
	}

	private void startCardScan() {
		Intent intent = new Intent(this, CardIOActivity.class);
		intent.putExtra("io.card.payment.requireExpiry", true);
		intent.putExtra("io.card.payment.requireCVV", true);
		intent.putExtra("io.card.payment.suppressManual", true);
		// The result comes back through onActivityResult under request code 12398. Expiry and CVV
		// are required, and manual entry is turned off.
		startActivityForResult(intent, 12398);
	}

    public final void returnPaymentData(ApiResponse response, Map<String, String> data) {
        androidBridge.showHideProcessing2(false, -1, null, null);
        if (response != null) {
            JSONObject payload = new JSONObject();

            try {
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
                returnPaymentData(new ApiResponse(false, "Unable to format JSON Payment info"), null);
            }
        }
        paymentController = null;
        this.paymentType = null;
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
}
