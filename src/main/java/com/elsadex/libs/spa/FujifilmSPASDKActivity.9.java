package com.elsadex.libs.spa;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import app.gallery2.ActivityHost;
import app.gallery2.DialogHost;
import app.gallery2.PageEventListener;
import app.gallery2.SdkCallback;
import app.gallery2.ViewportListener;
import com.elsadex.libs.spa.models.FFImageUploadStatus;
import com.elsadex.libs.spa.models.ImageRequest;
import com.elsadex.libs.spa.models.LocationFixFailReason;
import com.elsadex.libs.spa.models.PaymentType;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity of this SDK that hosts the SPA web page. The page talks to the activity through
 * {@link FujifilmSPASDKActivity.JsBridge}.
 */
public class FujifilmSPASDKActivity extends AppCompatActivity
    implements SdkCallback, DialogHost, ActivityHost, PageEventListener, ViewportListener,
                ToolbarManager.ToolbarHost {

    /**
     * Methods exposed to the JavaScript of the SPA web page.
     */
    public final class JsBridge {

        // overlay placed over the top of the window by showNavigationBarOverlay
        private View view = null;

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
            // Malformed JSON throws from parse. Valid JSON that is not an object skips all
            // settings, but thumbnail creation below still starts.
            JsonElement initDataJsonElement = new JsonParser().parse(initData);

            if (initDataJsonElement.isJsonObject()) {
                JsonObject initDataJsonObject = initDataJsonElement.getAsJsonObject();

                // set custom minimum level if present
                if (initDataJsonObject.get("minLogLevel") != null) {
                    // The value must be a JSON primitive. An explicit JSON null is a JsonNull
                    // rather than Java null, so it passes the check above and then getAsString
                    // fails. The level is stored even without a logger.
                    minLogLevel = initDataJsonObject.get("minLogLevel").getAsString();

                    if (remoteLogger != null) {
                        remoteLogger.setMinLevel(minLogLevel);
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

                // The broadcast goes out only if at least one value was given.
                // setCustomImagePickerLogo repeats this check because the page can call it
                // directly.
                if (logoUrl != null || customText != null) {
                    setCustomImagePickerLogo(logoUrl, customText);
                }
            }

            startThumbnailCreation();
        }

        /**
         * Broadcasts a custom logo URL and/or header text for the image picker.
         */
        @JavascriptInterface
        public void setCustomImagePickerLogo(String url, String text) {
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

            LocalBroadcastManager.getInstance(getSdkContext(FujifilmSPASDKActivity.this)).sendBroadcast(data);
        }

        /**
         * Disables or enables both the back and the cancel button.
         *
         * @param val
         * True to disable header buttons, false to enable them.
         */
        @JavascriptInterface
        public void shouldDisableHeader(boolean val) {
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
            // An empty string shows nothing, and so does an empty "Buttons" array. A missing
            // "Buttons" or "Message" throws JSONException back to the page.
            if (args.isEmpty() == false) {
                JSONObject jsonObject = new JSONObject(args);
                final JSONArray buttons = jsonObject.getJSONArray("Buttons");
                String message = jsonObject.getString("Message");
                if (buttons.length() > 0) {
                    e6.b_2 builder = new e6.b_2(FujifilmSPASDKActivity.this);
                    // This is set before the dialog exists and is reset by the dismiss listener,
                    // whichever button or call dismisses it.
                    areDialogsHidden = true;
                    builder.D(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            areDialogsHidden = false;
                        }
                    });
                    builder.z(message);
                    for (int i = 0; i < buttons.length(); i++) {
                        JSONObject jsonButton = buttons.getJSONObject(i);
                        final String js = jsonButton.getString("Javascript");
                        // Only array positions 0, 1 and 2 have a case, so at most three buttons
                        // are added. Every entry still has its "Javascript" read, so a later entry
                        // without it throws.
                        switch(i) {
                            case 0:
                                builder.B(jsonButton.getString("Name"), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        runJavascript(js);
                                    }
                                });
                                break;
                            case 1:
                                builder.F(jsonButton.getString("Name"), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        runJavascript(js);
                                    }
                                });
                                break;
                            case 2:
                                builder.C(jsonButton.getString("Name"), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        runJavascript(js);
                                    }
                                });
                                break;
                        }
                    }

                    // Only one page alert is kept. An earlier one still showing is dismissed
                    // before the new one replaces it.
                    if (alertDialog2 != null && alertDialog2.isShowing()) {
                        alertDialog2.dismiss();
                    }

                    // Creating and showing the dialog must happen on the UI thread, because this
                    // method runs on the WebView's bridge thread. Without setCancelable(false),
                    // back or an outside tap could close it without running any button's
                    // JavaScript.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            alertDialog2 = builder.a();
                            alertDialog2.setCancelable(false);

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

            // A null or empty clientId stores nothing and broadcasts nothing. The key is the
            // clientId with "cartCount" appended, so "abc" gives "abccartCount".
            if (clientId != null && clientId.isEmpty() == false) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                // The stored count defaults to 0, so a first call with count 0 sends no event. A
                // first call with count 3 sends one.
                int oldCount = prefs.getInt(clientId + "cartCount", 0);

                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt(clientId + "cartCount", count);
                // apply() writes in the background. The broadcast below does not wait for the
                // write.
                editor.apply();

                // broadcast the cart count has updated
                if (oldCount != count) {
                    Intent intent = new Intent("com.elsadex.libs.spa.Analytics.Event");
                    intent.putExtra("FUJI_ANALYTICS_EVENT", "ACTION_CART_ITEM_COUNT_UPDATED");
                    intent.putExtra("EXTRA_CART_ITEM_COUNT", count);
                    LocalBroadcastManager.getInstance(getSdkContext(FujifilmSPASDKActivity.this)).sendBroadcast(intent);
                }
            }
        }

        @JavascriptInterface
        public void fromWebsiteSetApertureBounds(float left, float top, float right, float bottom, String insetId) {
            // Each call starts a new, empty boundaries array and replaces all four edges and the
            // label.
            apertureBoundaries = new JSONArray();
            apertureBoundsLeft = left;
            apertureBoundsTop = top;
            apertureBoundsRight = right;
            apertureBoundsBottom = bottom;
            apertureLabel = insetId;
        }

        @JavascriptInterface
        public void getHiResImageData(String identifier, boolean isUniqueIdentifier, int aperture) {
            // Delegates with an empty inset id.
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

            if (isUniqueIdentifier) {
                // search for an image
                image = findImageById(FujifilmSPASDKActivity.this, identifierIn);
            }
            else {
                // An index string that is not a number throws NumberFormatException. An index
                // outside allImages throws from get. Either way the exception returns to the page
                // call.
                int imageIndex = Integer.parseInt(identifierIn);
                image = allImages.get(imageIndex);
            }

            if (image == null) {
                if (isUniqueIdentifier) {
                    // called from another thread than the one that sets the pending state
                    synchronized (pendingLock) {
                        if (awaitingHiResData == true) {
                            // queue until the one in progress is finished
                            HiResRequest request = new HiResRequest();
                            request.uniqueIdentifier = identifierIn;
                            request.apertureIndex = aperture;
                            request.insetId = insetId;
                            pendingHiResRequests.add(request);
                            return;
                        }
                    }

                    // The identifier sits inside single quotes, so it is escaped first.
                    String formattedJSString = String.format(Locale.US, "fromAppImageNoLongerAvailableForUniqueIdentifier('%s')", escapeJsString(identifierIn));
                    runJavascript(formattedJSString);
                }
                else {
                    // An index lookup that finds no image is reported as a fatal error instead of
                    // a page callback.
                    handleError("Image is no longer available", "fatal", 0);
                }

                return;
            }

            // Locale.US keeps the digits ASCII in every locale. For example, image.index 4 and
            // aperture 2 give fromAppShowHideImageProcessing(true, 4, 2).
            String formattedJSString = String.format(Locale.US, "fromAppShowHideImageProcessing(%b, %d, %d)", true, image.index, aperture);
            runJavascript(formattedJSString);

            // check upload status
            if(image.imageUploadStatus == FFImageUploadStatus.FINISHED){
                // The third argument is always an empty string. Every string argument is escaped
                // because each sits inside single quotes.
                formattedJSString = String.format(Locale.US, "fromAppGetHiResImageData('%s','%s','%s', %d, %d, %b, %d, '%s')",
                        escapeJsString(identifierIn), escapeJsString(image.getmSPAUrl()),"", image.imageWidth, image.imageHeight,
                        isUniqueIdentifier, aperture, escapeJsString(insetId));
                runJavascript(formattedJSString);
            }
            else{
                // When contactsRequested is set, the image is requested by local broadcast.
                // Otherwise the page gets the thumbnail URL at once.
                if (contactsRequested) {

                    // image isn't uploaded yet, so request it by broadcast

                    PreviewRequestMetadata previewRequestMetadata = new PreviewRequestMetadata(identifierIn, isUniqueIdentifier, aperture, insetId);
                    ImageRequest request = new ImageRequest<>(image, 3, previewRequestMetadata);

                    Intent intent = new Intent("ACTION_GET_IMAGE");
                    intent.putExtra("EXTRA_IMAGE_REQUEST", request);

                    LocalBroadcastManager.getInstance(FujifilmSPASDKActivity.this).sendBroadcast(intent);
                } else {

                    // use the thumbnail of the image
                    String url = image.getThumbnailUrl();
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
         * Clamps into 0 to 255. For example, -5 becomes 0, 300 becomes 255, and 128 stays.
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
            // Uses -1, "GLOBAL" and an empty string as the defaults for the four-argument form.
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
            // Only records the flag. The button itself is not changed here.
            disableBackButton = val;
        }

        /**
         * Disables or enables the cancel button.
         */
        @JavascriptInterface
        public void shouldDisableCancelButton(final boolean val) {
            // Only records the flag. The button itself is not changed here.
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
            runOnUiThread(new Runnable() {
                public void run() {
                    setPhotoGridVisible(FujifilmSPASDKActivity.this, shouldShow, numResults, firstIndex);
                }
            });
        }

        /**
         * Shows the cancel dialog, or cancels right away when cancelling needs no confirmation.
         */
        @JavascriptInterface
        public void showCancelDialog() {
            runOnUiThread(new Runnable() {
                public void run() {
                    // backPressed is set before the check, so it is set even when no dialog can be
                    // shown.
                    backPressed = true;
                    if (canShowDialog(alertDialog)) {
                        // When cancelling is allowed, the SDK cancels at once. Otherwise the other
                        // dialogs are dismissed so the confirmation is the only one visible.
                        if (canCancel) {
                            handleStatusCode(FFSDKStatusCode.USER_CANCELED);
                        }
                        else {
                            dismissDialogsExcept(alertDialog);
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
            runOnUiThread(new Runnable() {
                public void run() {
                    updateProcessingDialog(FujifilmSPASDKActivity.this, show, message, showProgress, blocking);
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
            runOnUiThread(new Runnable() {
                public void run() {
                    // When the activity is finishing, a show request is treated like hide.
                    if (show && !isFinishing()) {
                        if (getProcessingDialog(FujifilmSPASDKActivity.this) != null
                                && getProcessingDialog(FujifilmSPASDKActivity.this).isShowing() == false) {
                            getProcessingDialog(FujifilmSPASDKActivity.this).show();
                        }
                    }
                    else {
                        if (getProcessingDialog(FujifilmSPASDKActivity.this) != null
                                && getProcessingDialog(FujifilmSPASDKActivity.this).isShowing()) {
                            getProcessingDialog(FujifilmSPASDKActivity.this).dismiss();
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
            runOnUiThread(new Runnable() {
                public void run() {
                    showProgressDialog(FujifilmSPASDKActivity.this, show, apiToken, messageTitle);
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

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ViewGroup rootView = (ViewGroup)getWindow().getDecorView().getRootView();

                    // The overlay is built once. Later calls only change its color until
                    // hideNavigationBarOverlay removes it.
                    if (view == null) {
                        view = new View(FujifilmSPASDKActivity.this);
                        view.setClickable(true);

                        // height of the status bar plus the action bar
                        Rect rect = new Rect();
                        getOuterActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                        int top = rect.top;
                        ActionBar supportActionBar = getSupportActionBar();
                        // The height covers the status bar (the visible frame's top) plus the
                        // action bar. For example, 63 + 147 gives 210 pixels. Without an action
                        // bar it is the status bar alone.
                        int height = top + (supportActionBar == null ? 0 : supportActionBar.getHeight());

                        // add view over the top of the window
                        rootView.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, height);
                    }

                    // set color
                    int color = JsBridge.toArgbColor(JsBridge.this, r, g, b, a);
                    view.setBackgroundColor(color);
                }
            });
        }

        @JavascriptInterface
        public void hideNavigationBarOverlay() {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Hiding when no overlay exists does nothing.
                    if(view == null) {
                        return;
                    }

                    ViewGroup rootView = (ViewGroup)getWindow().getDecorView().getRootView();
                    rootView.removeView(view);
                    // Clearing the field makes the next show build a new overlay with a freshly
                    // measured height.
                    view = null;
                }
            });
        }

        /**
         * <p>Resets the toolbar on the UI thread.</p>
         */
        @JavascriptInterface
        public void resetStatusBar(final boolean headerVisible, final boolean footerVisible, double rotation) {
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
                    applyUploadState(FujifilmSPASDKActivity.this, value, isMessage, isError);
                }
            });
        }

        /**
         * <p>Sets the urls to open in an external browser. Arg is newline separated string list.</p>
         * @param list
         */
        @JavascriptInterface
        public void setURLsToOpenInExternalBrowser(String list) {
            // String.split drops trailing empty strings, so "a\nb\n" gives [a, b]. An empty input
            // gives a list with one empty string. A null input throws.
            externalBrowserUrls = new ArrayList<String>(Arrays.asList(list.split("\n")));
        }

        /**
         * Sets the SDK configuration.
         * @param configJson JSON string for the {@link SDKConfig} class.
         */
        @JavascriptInterface
        public void setSDKConfig(String configJson) {
            // Gson returns null for a null or empty string, so such a call clears sdkConfig.
            sdkConfig = new Gson().fromJson(configJson, SDKConfig.class);
        }

        @JavascriptInterface
        public void invalidPromoCode(int error) {
            promoCodeError = error;
        }

        @JavascriptInterface
        public void onCancel() {
            handleStatusCode(FFSDKStatusCode.USER_CANCELED);
        }
    }

    public final class ConnectivityReceiver extends BroadcastReceiver
    {
        @Override
        public final void onReceive(Context context, Intent intent) {
            Log.d("fujifilm.spa.sdk", "Network connectivity change");

            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // No active network at all is null here and counts as disconnected.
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
                // The network dialog is shown only while activeDialog2 exists and is not showing.
                // If activeDialog2 is null, nothing is shown on disconnect.
                if(networkDialog != null && networkDialog.isShowing() == false
                    && activeDialog2 != null && activeDialog2.isShowing() == false) {

                    networkDialog.show();
                }
            }
        }
    }

    /**
     * A queued request for hi-res image data.
     */
    final class HiResRequest {

        /**
         * Only unique-identifier requests are queued, so this holds the identifier, never an
         * index.
         */
        public String uniqueIdentifier;
        public int apertureIndex;
        public String insetId;
    }

    /**
     * Reports a location failure when the location request timed out.
     */
    private final class LocationTimeoutTask extends TimerTask {

        LocationTimeoutTask() {
            // EMPTY
        }

        @Override
        public final void run() {
            Log.w("fujifilm.spa.sdk", "Location request timed out :(");
            // A failure is reported only if no fix arrived. Location updates and the timer are
            // stopped either way, so this task acts once.
            if (!hasLocationFix) {
                showLocationFailure(LocationFixFailReason.ERROR);
            }
            stopLocationUpdates(FujifilmSPASDKActivity.this);
            locationTimeoutTimer.cancel();
            locationTimeoutTimer.purge();
        }

    }

    /**
     * <p>Reports SERVER_UNAVAILABLE when the page has not been initialized in time.</p>
     */
    private final class ServerTimeoutTask extends TimerTask {

        ServerTimeoutTask() {
            // EMPTY
        }

        @Override
        public final void run() {
            // This has effect only if the page has not reported initialization by the time the
            // timer fires.
            if (!pageInitialized) {
                finishWithStatus(FFSDKStatusCode.SERVER_UNAVAILABLE);
            }
        }

    }

    private Timer locationTimeoutTimer;
    private PaymentType paymentType;
    private boolean started;
    private String pageUrl;
    boolean canCancel;
    private boolean paused;
    private SDKConfig sdkConfig;
    private boolean contactsRequested;
    private boolean hasLocationFix;

    /**
     * Custom logger instance
     */
    private RemoteLogger remoteLogger;

    private String minLogLevel;

    private final ArrayList<FFImage> imageList = new ArrayList<>();
    private final Object cartLock = new Object();

    // queued hi-res data requests
    private final ArrayList<HiResRequest> pendingHiResRequests = new ArrayList<>();
    private final Object pendingLock = new Object();

    // aperture boundaries
    private float apertureBoundsLeft;
    private float apertureBoundsTop;
    private float apertureBoundsRight;
    private float apertureBoundsBottom;
    private JSONArray apertureBoundaries;
    private String apertureLabel;
    private boolean allowUploadBeforeImages;

    private ToolbarManager backNavigator;

    private String apiKey;

    /**
     * getHiResImageData indexes this list when the page passes an index instead of a unique
     * identifier.
     */
    private List<FFImage> allImages = ImageListFactory.create();

    private RecyclerView imageRecyclerView;

    AlertDialog alertDialog;
    private AlertDialog networkDialog;
    private AlertDialog activeDialog2;
    private AlertDialog alertDialog2;

    private boolean disableBackButton;
    private boolean disableCancelButton;

    /**
     * True while a page alert from showAlert is up.
     */
    boolean areDialogsHidden = false;
    private boolean pageInitialized = false;
    /**
     * -1 until the page reports a promo code error.
     */
    private int promoCodeError = -1;
    private boolean awaitingHiResData = false;
    private String exitMethod = "";
    boolean backPressed = false;
    private boolean finished = false;
    private ArrayList<String> externalBrowserUrls = new ArrayList<>();

    /**
     * Data needed to answer a preview request for an image.
     */
    private class PreviewRequestMetadata implements Serializable {
        private final String mUniqueIdentifier;
        private final boolean mIsUniqueIdentifier;
        private final int mApertureIndex;
        private final String mInsetID;

        PreviewRequestMetadata(String uniqueIdentifier, boolean isUniqueIdentifier, int aperture, String insetId) {
            mUniqueIdentifier = uniqueIdentifier;
            mIsUniqueIdentifier = isUniqueIdentifier;
            mApertureIndex = aperture;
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

        boolean isUniqueIdentifier() {
            return mIsUniqueIdentifier;
        }
    }

}
