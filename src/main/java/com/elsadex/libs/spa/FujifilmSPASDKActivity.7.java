package com.elsadex.libs.spa;
import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.gallery2.ActivityHost;
import app.gallery2.DialogHost;
import app.gallery2.PageEventListener;
import app.gallery2.SdkCallback;
import app.gallery2.ViewportListener;
import com.elsadex.libs.spa.models.FFImageUploadStatus;
import com.elsadex.libs.spa.models.FFUploadPhase;
import com.elsadex.libs.spa.models.LocationFixFailReason;
import com.elsadex.libs.spa.models.PaymentType;
import com.elsadex.libs.spa.utils.ContactQuery;
import com.elsadex.libs.spa.utils.ContactsPermissionUtil;
import com.elsadex.libs.spa.utils.ThumbnailGenerator;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import contacts.ContactDetails;
import dialogs.ContactSourceDialog;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FujifilmSPASDKActivity extends AppCompatActivity implements SdkCallback, DialogHost, ActivityHost,
    PageEventListener, ViewportListener, ToolbarManager.ToolbarHost {

  private final Object pendingLock = new Object();
  private List<FFImage> allImages = ImageListFactory.newList();
  private LinkedHashMap<String, FFImage> imageMap;
  private List<String> cartImageIds;
  private JSONArray apertureBoundaries;
  private PaymentType paymentType;

  private LocationManager locationManager;
  private ThumbnailGenerator imageLoader;
  private FFUploadPhase uploadPhase;
  private String apiKey;

  // Set by the web page when it opens the address picker
  private String addressPickerField;

  private String orderCompleteMessage = "";

  private int retryCount = 0;
  private String exitPoint = "";

  private int addressValidationErrors = 0;
  private boolean isPaymentPending;

  // Shipping and billing info are only saved when this is set
  private boolean allowPersonalInfoSave;

  private boolean hasLocationFix;
  private Timer locationTimeoutTimer;

  // When set, images added to the cart are handed to the host app for upload data
  private boolean requestUploadDataFromHost;

  boolean backPressed = false;
  private boolean areBase64sRotated = false;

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

  // Methods exposed to the web page's javascript
  public final class JsBridge {
    private View view = null;

    /**
     * Receives the uniqueIdentifiers for images in the user's cart
     *
     * @param cartImages comma separated list of uniqueIdentifiers
     */
    @JavascriptInterface
    public void checkOutWithImagesInCart(String cartImages) {
      prepareForCheckout(FujifilmSPASDKActivity.this);

      if (cartImages.trim().length() == 0) {
        cartImageIds = new ArrayList<>();
      } else {
        cartImageIds = Arrays.asList(cartImages.split(",", -1));
      }
      if (uploadPhase != FFUploadPhase.COMPLETE) {
        prioritizeImages(FujifilmSPASDKActivity.this);
      } else {
        sendCartImagesToWeb();
      }
    }

    /**
     * Clear user data
     * clears the user's shipping and billing info
     */
    @JavascriptInterface
    public void clearUserData() {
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
      backPressed = false;
      finishWithSdkStatus(FFSDKStatusCode.ORDER_COMPLETE, orderCompleteMessage);
    }

    /**
     * Store the bounds of the current aperture in the loaded page
     */
    @JavascriptInterface
    public void fromWebsiteSetApertureBounds(float topX, float topY, float bottomX, float bottomY) {
      fromWebsiteSetApertureBounds(topX, topY, bottomX, bottomY, "");
    }

    /**
     * Store the boundaries of the apertures in the loaded page
     *
     * @param listOfKeys JSON object holding the "boundaries" array
     */
    @JavascriptInterface
    public void fromWebsiteSetBoundsOfApertures(String listOfKeys) throws JSONException {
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
      Context context = FujifilmSPASDKActivity.contextOf(FujifilmSPASDKActivity.this);
      // Check if user has location services enabled
      boolean gpsEnabled = false;
      try {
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
          if (location != null && location.getTime() > Calendar.getInstance()
              .getTimeInMillis() - 2 * 60 * 1000) { // Do not use cached values older than 2 minutes
            final String javascript = String.format("fromAppGetGPSCoordinates(%s, %s)", location.getLatitude()
                , location.getLongitude());
            FujifilmSPASDKActivity.this.runJavascript(javascript);
          } else {
            FujifilmSPASDKActivity.this.locationTimeoutTimer = new Timer();
            FujifilmSPASDKActivity.this.hasLocationFix = false;
            FujifilmSPASDKActivity.this.locationTimeoutTimer.schedule(new LocationTimeoutTask(),
                5 * 1000); // 5 seconds

            FujifilmSPASDKActivity.this.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0,
                FujifilmSPASDKActivity.this.locationListener);
            FujifilmSPASDKActivity.this.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0,
                FujifilmSPASDKActivity.this.locationListener);
            FujifilmSPASDKActivity.this.locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 0, 0,
                FujifilmSPASDKActivity.this.locationListener);
          }
        } else { // permission isn't granted yet... send a request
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
            FujifilmSPASDKActivity.addImage(FujifilmSPASDKActivity.this, image);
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

      if (imageMap.size() > 0
          && (uploadPhase == FFUploadPhase.COMPLETE || uploadPhase == FFUploadPhase.NOT_STARTED)) {
        mergeQueuedImages();
      }

      if (uidsNotFound.size() > 0) {
        synchronized (pendingLock) {
          beginFetchingCartImages(FujifilmSPASDKActivity.this);
        }
        Intent getImagesByUUIDs = new Intent("FUJIFILM_ACTION_GET_IMAGES_BY_UIDS");
        getImagesByUUIDs.putExtra("EXTRA_UIDS", uidsNotFound);
        LocalBroadcastManager.getInstance(FujifilmSPASDKActivity.contextOf(FujifilmSPASDKActivity.this))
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
      if (!paymentDetails.isEmpty()) { // validate that the details passed into the method are not empty
        showHideProcessing2(true, -1, null, null); // loading screen

        JSONObject jsonObject = new JSONObject(paymentDetails);

        paymentType = PaymentType.valueOf(jsonObject.getString("paymentMethod").toUpperCase()); // type of payment

        if (paymentType == PaymentType.PAYPALEXPRESS) { // grab the amount and client token
          String currencyAmount = jsonObject.getString("amount"); // price for processing
          String clientToken = jsonObject.getString("tkey");

          if (!TextUtils.isEmpty(currencyAmount) && !TextUtils.isEmpty(clientToken)) { // we have the client token and amount
            FujifilmSPASDKActivity activity = FujifilmSPASDKActivity.this;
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
      if (imageIds != null && !imageIds.equals("")) {
        String[] ids = imageIds.split(",");
        LinkedList<FFImage> imagesToUpload = new LinkedList<>();
        boolean hasExistingImages = false;

        for (String id : ids) {
          try {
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

        if (hasExistingImages && imagesToUpload.size() == 0) {
          final String javascript = String.format("fromAppImagesAddedToCart(%s)", JSONObject.quote(addingFrom));
          FujifilmSPASDKActivity.this.runJavascript(javascript);
          return;
        }

        if (requestUploadDataFromHost) {
          Intent requestData = new Intent("ACTION_REQUEST_DATA_FOR_UPLOAD");
          requestData.putExtra("EXTRA_REQUEST_DATA_FOR_UPLOAD_IMAGES", imagesToUpload);
          requestData.putExtra("INTERNAL_ADDING_FROM", addingFrom);
          LocalBroadcastManager.getInstance(FujifilmSPASDKActivity.contextOf(FujifilmSPASDKActivity.this))
              .sendBroadcast(requestData);
        } else {
          ArrayList<FFImage> newImages = new ArrayList<>(imagesToUpload);
          FujifilmSPASDKActivity.this.handleCompletedImages(newImages, addingFrom, newImages);
        }
        return;
      }
      final String javascript = String.format(Locale.US, "fromAppImagesAddedToCart(%s)", JSONObject.quote(addingFrom));
      FujifilmSPASDKActivity.this.runJavascript(javascript);
    }

    @JavascriptInterface
    public void init() {
      FujifilmSPASDKActivity.this.initializeSdk();
    }

    /**
     * Lets the user fill an address from a contact or from the device owner's profile
     *
     * @param field the address field the web page asked for
     */
    @JavascriptInterface
    public void openAddressPicker(String field) {
      addressPickerField = field;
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
              ContactDetails details = new ContactDetails(email, street, city, region, postalCode, phone,
                  familyName, givenName);
              FujifilmSPASDKActivity.this.applyContactDetails(details);
            }
          }
        });
        dialog.show();
      } else {
        AppCompatActivity activity = FujifilmSPASDKActivity.this;
        ContactsPermissionUtil.requestContactsPermission(activity, activity.getResources());
      }
    }

    @JavascriptInterface
    public void orderComplete(String message) {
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
      if (ContextCompat.checkSelfPermission(FujifilmSPASDKActivity.this, Manifest.permission.CAMERA)
          != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(FujifilmSPASDKActivity.this, new String[]{Manifest.permission.CAMERA}, 300);
      } else {
        FujifilmSPASDKActivity.this.startCardScan();
      }
    }
  }

}
