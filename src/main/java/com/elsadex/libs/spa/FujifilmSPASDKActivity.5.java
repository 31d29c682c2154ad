package com.elsadex.libs.spa;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import app.gallery2.ActivityHost;
import app.gallery2.DialogHost;
import app.gallery2.ImageDragListener;
import app.gallery2.PageEventListener;
import app.gallery2.SdkCallback;
import app.gallery2.ViewportListener;
import com.elsadex.libs.spa.models.FFImageUploadStatus;
import com.elsadex.libs.spa.models.FFUploadPhase;
import com.elsadex.libs.spa.models.LocationFixFailReason;
import com.elsadex.libs.spa.models.PaymentType;
import com.elsadex.libs.spa.utils.ThumbnailGenerator;
import com.google.gson.Gson;
import dialogs.AlertDialogBuilder;
import app.gallery3.ApiResponse;
import app.gallery3.ContactInfo;
import app.ixmerio.IxmeRioAdapter;
import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import org.json.JSONException;
import org.json.JSONObject;
import app.payment.PaymentController;

public class FujifilmSPASDKActivity extends AppCompatActivity implements SdkCallback, DialogHost, ActivityHost, PageEventListener, ViewportListener, ToolbarManager.ToolbarHost {
    private static boolean sdkActive = false;
    private static final String TAG = "fujifilm.spa.sdk";

    private static final int PERMISSION_ACCESS_FINE_LOCATION = 200;
    private static final int PERMISSION_ACCESS_CONTACTS = 100;
    private static final int PERMISSION_CAMERA = 300;
    /* package */ static final int FF_REQUEST_CODE_CONTACT_PICKER = 2;
    private static final int FF_REQUEST_CODE_CARD_SCANNER = 12398;
    private final Object cartLock = new Object();
    private final Object imageLock = new Object();

    private final ArrayList<HiResRequest> pendingHiResRequests = new ArrayList<>();
    private final Object pendingLock = new Object();
    private  List<FFImage> allImages = ImageListFactory.create();
    private boolean cartPageShown;
    private boolean hasCartItems;
    private List<String> cartImageIds;
    private List<FFImage> pendingImages;
    private List<FFImage> queuedImages;
    private String orderCompleteMessage = "";
    private LinkedHashMap<String, FFImage> imageMap;
    boolean backHandledByDialog = true;
    private boolean destroyed = false;
    private boolean orderCompleted = false;
    private LocationManager locationManager;

    private Timer locationTimeoutTimer;
    private boolean pageInitialized = false;
    private FujifilmSPA.SdkEnvironment environment;
    private String userId;
    private int imageIndexCounter = 0;
    private boolean awaitingHiResData = false;
    private int counter = 0;
    private PaymentType paymentType;
    PaymentController paymentController;
    private boolean initPending;
    private ImageDragListener dragListener;
    private String imageModes;
    private boolean imagesPending;
    private ThumbnailGenerator imageLoader;
    private int imageCount;
    private IxmeRioAdapter imageAdapter;
    private boolean allowUploadBeforeImages;
    private RemoteLogger uploadCallback;
    private FFUploadPhase uploadPhase;
    private boolean addMorePhotosBlocked2;
    private boolean dataReceiverRegistered;
    private boolean contactsRequested;
    private boolean disableBackButton;
    private ToolbarManager backNavigator;
    private ConnectivityReceiver albumsReceiver;
    /*package*/ boolean canCancel;
    /*package*/ androidx.appcompat.app.AlertDialog alertDialog;
    private androidx.appcompat.app.AlertDialog cameraDialog;
    private androidx.appcompat.app.AlertDialog extraDialog;
    private String exitMethod = "";
    /*package*/ boolean backPressed = false;
    private final ArrayList<FFImage> imageList = new ArrayList<>();
    private String addressPickerField;
    private final NativeBridge androidBridge = new NativeBridge();
    WebView webView;

    final class HiResRequest {
        public String uniqueIdentifier;
        public int apertureIndex;
        public String imageId;
    }
    private final BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null && intent.getAction().equals("ACTION_DATA_RESPONSE")) {
                onNewIntent(intent);
            }
        }
    };

    private boolean areBase64sRotated = false;
    private boolean activityVisible = false;
    private boolean addMorePhotosBlocked = false;
    private boolean addMorePending = false;
    private String pendingAddMoreUrl = null;

    private void handleImagePickerResult(ArrayList<FFImage> imagePickerImages) {
        Log.d(TAG, String.format(
            "Got %d images from the image picker", imagePickerImages.size()));


        int orderIndex = allImages.size();
        HashMap<String, FFImage> inGlobal = new HashMap<>();
        HashMap<String, FFImage> notInGlobal = new HashMap<>();

        synchronized (allImages) {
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
        for (FFImage img : imagePickerImages) {
            if(!deDupedImages.contains(img))
                deDupedImages.add(img);
        }

        List<FFImage> newImages = new ArrayList<>();

        for (FFImage img : deDupedImages) {
            if (inGlobal.containsKey(img.getUniqueIdentifier())) {

                if (img.getImageSource() != null && !img.getImageSource().isEmpty()) {
                    FFImage newImg = inGlobal.get(img.getUniqueIdentifier());
                    newImg.setImageSource(img.getImageSource());
                }

                inGlobal.remove(img.getUniqueIdentifier());

            } else if (notInGlobal.containsKey(img.getUniqueIdentifier())) {

                FFImage newImg = notInGlobal.get(img.getUniqueIdentifier());
                newImg.addUserImageSet(imageModes);
                newImg.orderBy = orderIndex++;

                if (img.getImageSource() != null && !img.getImageSource().isEmpty()) {
                    newImg.setImageSource(img.getImageSource());
                }

            } else {

                img.orderBy = orderIndex++;
                img.index = imageIndexCounter++;

                img.addUserImageSet(imageModes);
                allImages.add(img);
                newImages.add(img);

                if(allowUploadBeforeImages)
                    queuedImages.add(img);
            }
        }

        List<String> cartImageIds = new ArrayList<>();
        for (FFImage i : imagePickerImages)
            cartImageIds.add(i.getUniqueIdentifier());

        String addedImages = new Gson().toJson(cartImageIds);

        for (FFImage img : inGlobal.values()) {
            for (FFImage allImage : allImages) {
                if (allImage.getUniqueIdentifier().equals(img.getUniqueIdentifier()))
                    allImage.removeUserImageSet(imageModes);
            }
        }

        String removedImages = serializeImages(newImages);
        runJavascript(String.format(Locale.US, "fromAppGetUserImages('%s')", removedImages));

        List<FFImage> sortedImages = sortImagesByOrder(allImages);
        List<FFImage> globalImages = filterGlobalImages(sortedImages);

        imageCount = allImages.size();
        imageAdapter.updateImages(globalImages);

        String result = serializeImages(allImages);
        runJavascript(String.format(Locale.US, "fromAppUpdateUserImages('%s')", result));

        runJavascript(String.format(Locale.US, "fromAppImagesSelectedFromImagePicker('%s')", addedImages));


        if (newImages.size()>0) {
            for (FFImage image : newImages)
                imageLoader.enqueue(this, image, false);
        }

        if (allowUploadBeforeImages)
            mergeQueuedImages();

    }

    private void handleCompletedImages(ArrayList<FFImage> completedImages, String JSONstring,  List<FFImage> requestDataForErrorLog) {

        if (completedImages == null) {
            disableBackButton = false;
            runOnUiThread(() -> {

                FujifilmSPASDKActivity.updateUploadStatus(FujifilmSPASDKActivity.this, false, "", false, false);

                FujifilmSPASDKActivity.notifyAddToCartFailure(FujifilmSPASDKActivity.this);
                AlertDialogBuilder builder = new AlertDialogBuilder(FujifilmSPASDKActivity.this);
                builder.setPositiveButton(android.R.string.ok, null);
                builder.applyStyle();
                builder.setMessage(com.minonia.pcloud.android.syncdrive.R.string.cannot_add_images_to_cart);
                builder.create().show();
            });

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

            uploadCallback.report(msg);
            return;
        }


        HashMap<String, FFImage> imageMap = new HashMap<>();
        for (FFImage completedImage : completedImages) {
            imageMap.put(completedImage.getUniqueIdentifier(), completedImage);
        }

        for (FFImage allImage : allImages) {
            if (imageMap.containsKey(allImage.getUniqueIdentifier())) {
                FFImage img = imageMap.get(allImage.getUniqueIdentifier());
                if(allImage.url == null) {
                    allImage.url = img.url;
                    allImage.setAuthorizationHeader( img.getAuthorizationHeader());
                }

                this.imageMap.put(allImage.getUniqueIdentifier(), allImage);
            }
        }

        runJavascript(String.format(Locale.US, "fromAppImagesAddedToCart(%s)", JSONObject.quote(JSONstring)));
        synchronized (cartLock) {
            allowUploadBeforeImages = true;
        }


        if(!addMorePhotosBlocked2 && !(uploadPhase == FFUploadPhase.COMPLETE || uploadPhase == FFUploadPhase.NOT_STARTED))
            return;


        mergeQueuedImages();
    }

    static void prioritizeImages(FujifilmSPASDKActivity activity) {
            for(String imageIndex : activity.cartImageIds) {
                FFImage item = activity.allImages.get(Integer.parseInt(imageIndex));
                if(item != null && item.imageUploadStatus != FFImageUploadStatus.FINISHED && !activity.imageMap.containsKey(item.getUniqueIdentifier()))
                    activity.imageMap.put(item.getUniqueIdentifier(), item);
            }
            Log.d("fujifilm.spa.sdk", String.format("Prioritized Images size %d ",activity.imageMap.size()));

            if(activity.imageMap.isEmpty() && activity.cartImageIds.isEmpty()  && activity.pendingImages.isEmpty()  && activity.queuedImages.isEmpty())
            {
                Log.d("fujifilm.spa.sdk", "No images to prioritize");
                activity.sendCartImagesToWeb();
            }
            else
            {
                activity.allowUploadBeforeImages = true;
                activity.startUpload();
            }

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


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FF_REQUEST_CODE_CONTACT_PICKER) {
            Log.d(TAG, "We got contacts");
            if (resultCode == Activity.RESULT_OK) {
                String contactId = data.getData().getLastPathSegment();

                ContentResolver cr = getContentResolver();

                // Gather address information
                String selection = ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID + " = ?";
                String[] selectionArgs = new String[] { contactId };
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
                    runJavascript(String.format(Locale.US, "fromAppCreditCardDetails('%s', %d, %d, %s)", scanResult.cardNumber, scanResult.expiryMonth, scanResult.expiryYear, scanResult.cvv));
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        if (backNavigator.isLeftButtonVisible() && !backHandledByDialog)
            backNavigator.performLeftClick();
        else if (Boolean.TRUE.equals(this.webView == null ? Boolean.FALSE : (this.webView.getUrl() == null ? Boolean.FALSE : Boolean.valueOf(this.hasCartItems && this.webView.getUrl().contains("#cart")))))
            showStatusError(FFSDKStatusCode.USER_CANCELED);
        else if (backHandledByDialog) {
            backPressed = true;
            if (alertDialog != null && isNoOtherDialogShowing(alertDialog)) {
                if(canCancel)
                    showStatusError(FFSDKStatusCode.USER_CANCELED);
                else
                    alertDialog.show();
            }
            else
                showStatusError(FFSDKStatusCode.FATAL_ERROR);
        } else if (orderCompleted) {
            backPressed = true;
            finishWithSdkStatus(FFSDKStatusCode.ORDER_COMPLETE, orderCompleteMessage);
        } else if (!disableBackButton)
            runJavascript("fromAppGoBack()");
    }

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

    @Override
    protected final void onDestroy() {
        sdkActive = false;
        activityVisible = false;
        Log.d(TAG, "onDestroy");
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

        if (dataReceiverRegistered || contactsRequested) {
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(imageResponseHandler);
        }

        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(imagePickerReceiver);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(actionReceiver);
        if (imageLoader != null) {
            imageLoader.release();
            imageLoader = null;
        }

        cancelRunningUploads();
        dismissDialogsExcept(null);
        Log.d(TAG, "sending broadcast");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast((new Intent("ACTION_SDK_STOPPED")));
        super.onDestroy();
    }

    @Override
    protected final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.hasExtra("IMAGES_FROM_PICKER")) {
            ArrayList<FFImage> imagePickerImages = (ArrayList<FFImage>) intent.getSerializableExtra("IMAGES_FROM_PICKER");
            handleImagePickerResult(imagePickerImages);
        } else if (intent.hasExtra("COMPLETED_IMAGES")) {
            ArrayList<FFImage> completedImages = (ArrayList<FFImage>) intent.getSerializableExtra("COMPLETED_IMAGES");
            String internalAddingFrom = intent.getStringExtra("INTERNAL_ADDING_FROM");
            List<FFImage> requestDataForErrorLog = (List<FFImage>) intent.getSerializableExtra("EXTRA_REQUEST_DATA_FOR_UPLOAD_IMAGES");

            handleCompletedImages(completedImages, internalAddingFrom, requestDataForErrorLog);
        } else if (intent.hasExtra("PRESERVED_CART_IMAGES")) {
            ArrayList<FFImage> completedImages = (ArrayList<FFImage>) intent.getSerializableExtra("PRESERVED_CART_IMAGES");

            if(completedImages != null) {

                for (FFImage image : completedImages) {
                    image.index = -1;
                    imageMap.put(image.getUniqueIdentifier(), image);
                    imageList.add(image);
                    imageLoader.enqueue(this, image, true);
                }

                if (imageMap.size() > 0 && (uploadPhase == FFUploadPhase.COMPLETE || uploadPhase == FFUploadPhase.NOT_STARTED)) {
                    mergeQueuedImages();
                }

                synchronized (pendingLock) {

                    awaitingHiResData = false;
                    for (HiResRequest r : pendingHiResRequests) {
                        androidBridge.getHiResImageData(r.uniqueIdentifier, true, r.apertureIndex, r.imageId);
                    }
                    pendingHiResRequests.clear();
                }
            }
        }else if (intent.hasExtra("INITIAL_IMAGE_THUMBNAILS")) {
            allImages = (ArrayList<FFImage>) intent.getSerializableExtra("INITIAL_IMAGE_THUMBNAILS");
            for (FFImage image : allImages) {
                image.index = imageIndexCounter++;
                if(image.getUserImageSet().isEmpty())
                    image.addUserImageSet("GLOBAL");
            }

            synchronized(imageLock) {
                initPending = true;
                imageCount = allImages.size();
            }

            if (imagesPending)
                startThumbnailCreation();
        } else if (intent.hasExtra("IMAGE_UID")) {
            ArrayList<String> missingKeys = (ArrayList<String>) intent.getSerializableExtra("IMAGE_UID");
            for (String uniqueIdentifier : missingKeys) {
                String message = String.format(Locale.US, "fromAppImageNoLongerAvailableForUniqueIdentifier(%s)", JSONObject.quote(uniqueIdentifier));
                runJavascript(message);
            }
        } else if (intent.hasExtra("CLOSE_SDK")) {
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
        addMorePhotosBlocked = true;
        try
        {
            unregisterReceiver(albumsReceiver);
        }
        catch (Exception e)
        {
            // the receiver was not registered
        }

        if(webView != null)
            webView.setOnDragListener(null);
        super.onPause();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_ACCESS_CONTACTS: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    androidBridge.openAddressPicker(this.addressPickerField);
                }
            }
            break;
            case FujifilmSPASDKActivity.PERMISSION_ACCESS_FINE_LOCATION: {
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
                    this.startCardScanner();
                } else {
                    if (!androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                        this.cameraDialog.show();
                    }
                }
            }
            break;
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            extraDialog.show();
        } else {
            runOnUiThread(() -> {
                if (webView != null) {
                    webView.stopLoading();
                    webView.removeJavascriptInterface("Android");
                    webView.setWebChromeClient(null);
                    webView.setWebViewClient(null);
                    if (!pageInitialized && backHandledByDialog)
                        webView.loadUrl("about:blank");
                }
                cancelRunningUploads();
                showStatusError(FFSDKStatusCode.FATAL_ERROR);
            });
        }
    }

    @Override
    protected final void onResume() {
        addMorePhotosBlocked = false;

        if (addMorePending) {
            addMorePending = false;
            openImagePicker(pendingAddMoreUrl, -1, "GLOBAL", "");
            pendingAddMoreUrl = null;
        }

        super.onResume();
        registerReceiver(albumsReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        if(webView != null)
            webView.setOnDragListener(dragListener);
    }


}
