/*
 * Bridges a WebView's JavaScript to native code. Page scripts read campaign, identifier,
 * custom-dimension and event-attribute data as JSON strings through @JavascriptInterface methods,
 * and send tag, profile, opt-out, navigation, settings and permission requests that are handed to
 * the callback. Reads are rebuilt on each call by the private build helpers from the manager and
 * the campaign source, and on errors they log and return whatever partial JSON they built. Writes
 * usually log a warning and delegate to the callback, cast to
 * MarketingWebViewManager.JsCallbackHandler; a few reach into its owner directly.
 * buildBridgeScript produces a javascript: URL that injects a config object and wrapper functions
 * into the page, while the gesture insets captured in the constructor and the tracker given to
 * setProgressTracker shape both that script and getSystemGestureInsets.
 */
package com.localytics.androidx;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowInsets;
import android.webkit.JavascriptInterface;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class JavaScriptClient {
    private CampaignData logger;
    /**
     * Every use casts this to MarketingWebViewManager.JsCallbackHandler, so the instance passed in
     * must be one.
     */
    private final WebViewCallback callback;
    /**
     * Every use casts this to LocalyticsManager, which supplies identifiers, custom dimensions and
     * the app context.
     */
    private final UploadContext manager;
    /**
     * Campaign being shown; its runtime type (BackupRecordStore or InboxCampaign) decides whether
     * insets are captured and whether an event name and attributes are exposed. It may be null,
     * which buildCampaign handles.
     */
    private final CampaignContext source;
    /**
     * Starts as an empty object and is filled only in the constructor; getSystemGestureInsets may
     * later overwrite its top value, and that change persists for all later calls.
     */
    private JSONObject gestureInsets = new JSONObject();
    /**
     * Stays null until setProgressTracker is called; while null the bridge script uses a 70
     * percent video threshold.
     */
    private MetaTagReader progressTracker = null;

    /**
     * Insets are captured only when a window is given, the OS is API 29 or newer, and the campaign
     * is either a BackupRecordStore with display location "full" or an InboxCampaign; otherwise
     * gestureInsets stays {}.
     */
    JavaScriptClient(WebViewCallback callback, UploadContext manager, CampaignContext source, Window window, CampaignData logger) {
        this.callback = callback;
        this.manager = manager;
        this.source = source;
        this.logger = logger;
        if (window != null && Build.VERSION.SDK_INT > 28) {
            boolean isFullscreen = (source instanceof BackupRecordStore) && "full".equals(((BackupRecordStore) source).getDisplayLocation());
            if (isFullscreen || (source instanceof InboxCampaign)) {
                // getRootWindowInsets returns null while the decor view is not attached, and then
                // the insets are skipped and stay empty.
                WindowInsets rootWindowInsets = window.getDecorView().getRootWindowInsets();
                if (rootWindowInsets != null) {
                    // Read the system gesture insets reflectively and expose them to the web content
                    try {
                        // Calls getSystemGestureInsets by name, then reads the int fields left,
                        // bottom, top and right in that order; if any step throws, the keys
                        // already put remain, so the JSON can be partial, e.g. only left.
                        Object systemGestureInsets = rootWindowInsets.getClass().getDeclaredMethod("getSystemGestureInsets").invoke(rootWindowInsets);
                        Class<?> insetClazz = systemGestureInsets.getClass();
                        this.gestureInsets.put("left", insetClazz.getDeclaredField("left").getInt(systemGestureInsets));
                        Field field2 = insetClazz.getDeclaredField("bottom");
                        field2.getInt(systemGestureInsets);
                        this.gestureInsets.put("bottom", field2.getInt(systemGestureInsets));
                        Field field3 = insetClazz.getDeclaredField("top");
                        field3.getInt(systemGestureInsets);
                        this.gestureInsets.put("top", field3.getInt(systemGestureInsets));
                        Field field4 = insetClazz.getDeclaredField("right");
                        field4.getInt(systemGestureInsets);
                        this.gestureInsets.put("right", field4.getInt(systemGestureInsets));
                    } catch (Throwable th) {
                        // The failure is only logged; construction still completes.
                        logger.log(Logger.LogLevel.WARN, "Caught an exception trying to determine gesture insets", th);
                    }
                }
            }
        }
    }

    /**
     * campaignId is emitted as a string, "0" when there is no source, and name is "" in that case.
     * Only BackupRecordStore sources add eventName and the eventAttributes object. On a
     * JSONException the fields put so far are returned.
     */
    public final JSONObject buildCampaign() {
        JSONObject jSONObject = new JSONObject();
        try {
            Campaign campaign = this.source;
            jSONObject.put("campaignId", String.valueOf(campaign == null ? 0L : campaign.getCampaignId()));
            Campaign campaign2 = this.source;
            String name = campaign2 == null ? "" : campaign2.getName();
            jSONObject.put("name", name);
            CampaignContext campaignContext = this.source;
            if (campaignContext instanceof BackupRecordStore) {
                jSONObject.put("eventName", ((BackupRecordStore) campaignContext).getEventName());
                jSONObject.put("eventAttributes", buildEventAttributes());
                return jSONObject;
            }
            return jSONObject;
        } catch (JSONException e) {
            this.logger.log(Logger.LogLevel.ERROR, "[JS] getCampaign exception", e);
            return jSONObject;
        }
    }

    /**
     * Emits keys c0 through c19 for dimension indexes 0 to 19, so map entries outside that range
     * are never read. An unset index yields null, and org.json's put with a null value removes the
     * key, so a map {0:"a", 3:"b"} gives {"c0":"a","c3":"b"}.
     */
    private JSONObject buildCustomDimensions() {
        JSONObject jSONObject = new JSONObject();
        try {
            Map<Integer, String> dimensions = ((LocalyticsManager) this.manager).getCustomDimensions();
            for (int i = 0; i < 20; i++) {
                // A failure on one index is logged and the loop continues with the next index.
                try {
                    jSONObject.put("c" + i, ((HashMap) dimensions).get(Integer.valueOf(i)));
                } catch (JSONException e) {
                    this.logger.log(Logger.LogLevel.ERROR, "[JS] getCustomDimensions exception", e);
                }
            }
        } catch (Exception e2) {
            // Catches failures of the cast or the map lookup and returns whatever keys were added
            // before.
            this.logger.log(Logger.LogLevel.ERROR, "[JS] getCustomDimensions exception", e2);
        }
        return jSONObject;
    }

    /**
     * Returns {} unless the source is a BackupRecordStore. Each attribute entry is copied as a
     * string pair; a failure stops the copying, but the entries already added are returned.
     */
    private JSONObject buildEventAttributes() {
        JSONObject jSONObject = new JSONObject();
        try {
            CampaignContext campaignContext = this.source;
            if (campaignContext instanceof BackupRecordStore) {
                Map<String, String> attributes = ((BackupRecordStore) campaignContext).getEventAttributes();
                for (Map.Entry<String, String> entry : attributes.entrySet()) {
                    jSONObject.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (Exception e) {
            this.logger.log(Logger.LogLevel.ERROR, "[JS] convertAttributes exception", e);
        }
        return jSONObject;
    }

    /**
     * Copies every identifier entry with its key cast to String; on failure the partial object is
     * returned after logging.
     */
    private JSONObject buildIdentifiers() {
        JSONObject jSONObject = new JSONObject();
        try {
            for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) ((LocalyticsManager) this.manager).getIdentifiers()).entrySet()) {
                jSONObject.put((String) entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            this.logger.log(Logger.LogLevel.ERROR, "[JS] getIdentifiers exception", e);
        }
        return jSONObject;
    }

    /**
     * The overloads without a scope argument pass the scope string of ProfileScope.APPLICATION to
     * the matching three-argument form; the same pattern holds for decrement, delete, increment,
     * remove and set.
     */
    @JavascriptInterface
    public void addProfileAttributesToSet(String str, String str2) {
        addProfileAttributesToSet(str, str2, Localytics.ProfileScope.APPLICATION.getScope());
    }

    /**
     * Returns a javascript: URL that runs an immediately invoked function with the JSON config as
     * its argument. The only format specifier is the trailing %s, so the config text is inserted
     * as an argument and is never parsed as a format.
     */
    public final String buildBridgeScript() {
        String format;
        // The script loads and plays the first video element on the page and tags a video-played
        // event only the first time playback passes the threshold. It also installs tagEvent,
        // window.open and exitFullscreen wrappers that call back into this object, which the
        // script expects to find under the name localytics.
        StringBuilder builder = new StringBuilder("javascript:(function(config) {  console.log(config);  var video = document.getElementsByTagName('video')[0];  var isEngaged = false;  if ( video !== undefined ) {    video.load();    video.play();    video.addEventListener('timeupdate', function() {      var percent = this.currentTime / this.duration * 100;      if (percent > ");
        MetaTagReader metaTagReader = this.progressTracker;
        // The threshold is read from the progress tracker when the script is built, so
        // setProgressTracker must run first for its value to apply; without a tracker 70.0 is
        // appended, giving the check percent > 70.0.
        builder.append(metaTagReader != null ? metaTagReader.getVideoEngagementPercentage() : 70.0f).append(" && !isEngaged) {        isEngaged = true;        var attributes = {          'Campaign ID': JSON.parse(localytics.getCampaign()).campaignId,          'Percentage Watched': (this.currentTime / this.duration * 100),          'Video Length': this.duration,          'Video Source': this.currentSrc,        };        localytics.tagEvent('Localytics Video Played', attributes);      }    });  }  function assign(target, varArgs) {    if (target === null || target === undefined) {      throw new TypeError('Cannot convert undefined or null to object');    }    var to = Object(target);    for (var index = 1; index < arguments.length; index++) {      var nextSource = arguments[index];      if (nextSource !== null && nextSource !== undefined) {        for (var nextKey in nextSource) {          if (Object.prototype.hasOwnProperty.call(nextSource, nextKey)) {            to[nextKey] = nextSource[nextKey];          }        }      }    }    return to;  }  assign(localytics, config);  localytics.tagEvent = function(event, attributes, customerValueIncrease) {     localytics.nativeTagEvent(event, JSON.stringify(attributes), JSON.stringify(customerValueIncrease));  };  window.open = function(url) {     if (url) {       localytics.navigate(url);     }  };  localytics.exitFullscreen = function() {     if (typeof(video.exitFullscreen) !== \"undefined\") {        video.exitFullscreen();     } else if (typeof(video.webkitExitFullscreen) !== \"undefined\") {       video.webkitExitFullscreen();     } else if (typeof(video.mozExitFullScreen)  !== \"undefined\") {       video.mozExitFullScreen();     }  };    console.log('js loaded');})(%s)");
        String sb = builder.toString();
        Object[] objArr = new Object[1];
        try {
            // The script's assign helper copies each config key onto the page's localytics object,
            // so, for example, localytics.identifiers becomes the identifiers object built here.
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("identifiers", buildIdentifiers());
            jSONObject.put("customDimensions", buildCustomDimensions());
            jSONObject.put("attributes", buildEventAttributes());
            jSONObject.put("campaign", buildCampaign());
            // creative is always an empty object, and mobileWalletAvailable is the string "true",
            // not a boolean.
            jSONObject.put("creative", new JSONObject());
            jSONObject.put("libraryVersion", Constants.LIBRARY_VERSION);
            jSONObject.put("mobileWalletAvailable", "true");
            format = jSONObject.toString();
        } catch (JSONException e) {
            this.logger.log(Logger.LogLevel.ERROR, "Failed to create JSON config object for javascript bridge", e);
            // On failure an empty object is inserted, so the script still runs, just without
            // config values.
            format = "{}";
        }
        objArr[0] = format;
        return String.format(sb, objArr);
    }

    /**
     * Logs, then posts to the main looper because this runs on the bridge thread. The posted task
     * sends message 1 to the owner's uiHandler, the same message that ends most paths of
     * promptForNotificationPermissions.
     */
    @JavascriptInterface
    public void close() {
        this.logger.log(Logger.LogLevel.WARN, "[JavaScriptClient]: nativeClose is being called", null);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                MarketingWebViewManager.JsCallbackHandler jsCallbackHandler = (MarketingWebViewManager.JsCallbackHandler) JavaScriptClient.this.callback;
                Objects.requireNonNull(jsCallbackHandler);
                try {
                    Message.obtain(jsCallbackHandler.owner.uiHandler, 1).sendToTarget();
                } catch (Exception e) {
                    jsCallbackHandler.owner.logger.log(Logger.LogLevel.ERROR, "[JS] close exception", e);
                }
            }
        });
    }

    @JavascriptInterface
    public void decrementProfileAttribute(String str, String str2) {
        decrementProfileAttribute(str, str2, Localytics.ProfileScope.APPLICATION.getScope());
    }

    /**
     * The no-argument settings deeplinks pass a null action to their one-argument forms, which
     * call openSettings with true for notification settings and false for general settings.
     */
    @JavascriptInterface
    public void deeplinkToNotificationSettings() {
        deeplinkToNotificationSettings(null);
    }

    @JavascriptInterface
    public void deeplinkToSettings() {
        deeplinkToSettings(null);
    }

    @JavascriptInterface
    public void deleteProfileAttribute(String str) {
        deleteProfileAttribute(str, Localytics.ProfileScope.APPLICATION.getScope());
    }

    /**
     * Wallet pass links go through the same navigate path as ordinary links.
     */
    @JavascriptInterface
    public void downloadWalletPass(String str) {
        this.logger.log(Logger.LogLevel.WARN, "[JavaScriptClient]: downloadWalletPass is being called with param: " + str, null);
        ((MarketingWebViewManager.JsCallbackHandler) this.callback).navigate(str);
    }

    /**
     * Rebuilt on each call, so it matches the campaign entry in the bridge config for the current
     * source.
     */
    @JavascriptInterface
    public String getCampaign() {
        return buildCampaign().toString();
    }

    /**
     * Reads the manager's map directly, so any index can be looked up, including ones above 19;
     * returns null when the index is unset.
     */
    @JavascriptInterface
    public String getCustomDimension(int i) {
        return (String) ((HashMap) ((LocalyticsManager) this.manager).getCustomDimensions()).get(Integer.valueOf(i));
    }

    @JavascriptInterface
    public String getCustomDimensions() {
        return buildCustomDimensions().toString();
    }

    @JavascriptInterface
    public String getEventAttributes() {
        return buildEventAttributes().toString();
    }

    @JavascriptInterface
    public String getIdentifier(String str) {
        // Returns null when no identifier has this key.
        return (String) ((HashMap) ((LocalyticsManager) this.manager).getIdentifiers()).get(str);
    }

    @JavascriptInterface
    public String getIdentifiers() {
        return buildIdentifiers().toString();
    }

    @JavascriptInterface
    public String getLibraryVersion() {
        return Constants.LIBRARY_VERSION;
    }

    @JavascriptInterface
    public boolean getLocationAuthorizationStatus() {
        // True only when the status code equals 1; the background check tests for 2, so at most
        // one of the two is true at a time.
        return MostUsedTagsSource.getLocationPermissionStatus(((LocalyticsManager) this.manager).getAppContext()) == 1;
    }

    @JavascriptInterface
    public boolean getLocationBackgroundAuthorizationStatus() {
        return MostUsedTagsSource.getLocationPermissionStatus(((LocalyticsManager) this.manager).getAppContext()) == 2;
    }

    @JavascriptInterface
    public boolean getNotificationAuthorizationStatus() {
        return NotificationManagerCompat.from(((LocalyticsManager) this.manager).getAppContext()).areNotificationsEnabled();
    }

    /**
     * At API 28 and below this returns "{}" because the constructor never fills the insets there.
     * On newer APIs the stored insets are returned unchanged for non-inbox campaigns, unless the
     * progress tracker is a GsonProvider whose isNotchFullscreen is false. For inbox campaigns,
     * and in that GsonProvider case, top is set to 0 first.
     */
    @JavascriptInterface
    public String getSystemGestureInsets() {
        if (Build.VERSION.SDK_INT > 28) {
            MetaTagReader metaTagReader;
            if (!(this.source instanceof InboxCampaign) && ((metaTagReader = this.progressTracker) == null || !(metaTagReader instanceof GsonProvider) || ((GsonProvider) metaTagReader).isNotchFullscreen())) {
                return this.gestureInsets.toString();
            }
            // The top inset is not applied for these displays
            try {
                // This writes into the shared field, so {"top":80,...} becomes {"top":0,...} for
                // all later calls too, and an empty {} becomes {"top":0}.
                this.gestureInsets.put("top", 0);
            } catch (JSONException e) {
                this.logger.log(Logger.LogLevel.WARN, "Failed to update gesture inset for display", e);
            }
        }
        return this.gestureInsets.toString();
    }

    @JavascriptInterface
    public void incrementProfileAttribute(String str, String str2) {
        incrementProfileAttribute(str, str2, Localytics.ProfileScope.APPLICATION.getScope());
    }

    /**
     * The script's tagEvent wrapper calls this with the attributes and the customer value already
     * JSON-stringified.
     */
    @JavascriptInterface
    public void nativeTagEvent(String str, String str2, String str3) {
        this.logger.log(Logger.LogLevel.WARN, "[JavaScriptClient]: nativeTagEvent is being called", null);
        ((MarketingWebViewManager.JsCallbackHandler) this.callback).tagEvent(str, str2, str3);
    }

    /**
     * The page's window.open is redirected here, and the script skips calls made with empty URLs.
     */
    @JavascriptInterface
    public void navigate(String str) {
        this.logger.log(Logger.LogLevel.WARN, "[JavaScriptClient]: navigate is being called", null);
        ((MarketingWebViewManager.JsCallbackHandler) this.callback).navigate(str);
    }

    @JavascriptInterface
    public void promptForLocationAlwaysPermissions() {
        promptForLocationAlwaysPermissions(null);
    }

    /**
     * Both forms of this entry forward to the always-permission prompt.
     */
    @JavascriptInterface
    @Deprecated
    public void promptForLocationPermissions() {
        promptForLocationPermissions(null);
    }

    @JavascriptInterface
    public void promptForLocationWhenInUsePermissions() {
        promptForLocationWhenInUsePermissions(null);
    }

    @JavascriptInterface
    public void promptForNotificationPermissions() {
        promptForNotificationPermissions(null);
    }

    @JavascriptInterface
    public void removeProfileAttributesFromSet(String str, String str2) {
        removeProfileAttributesFromSet(str, str2, Localytics.ProfileScope.APPLICATION.getScope());
    }

    /**
     * The long index is narrowed with an int cast, so 4294967299 becomes 3. The call goes straight
     * to the owner's manager, and failures are only logged.
     */
    @JavascriptInterface
    public void setCustomDimension(long j, String str) {
        this.logger.log(Logger.LogLevel.WARN, "[JavaScriptClient]: nativeSetCustomDimension is being called", null);
        MarketingWebViewManager.JsCallbackHandler jsCallbackHandler = (MarketingWebViewManager.JsCallbackHandler) this.callback;
        Objects.requireNonNull(jsCallbackHandler);
        try {
            ((LocalyticsManager) jsCallbackHandler.owner.localyticsManager).setCustomDimension((int) j, str);
        } catch (Exception e) {
            jsCallbackHandler.owner.logger.log(Logger.LogLevel.ERROR, "[JS] setCustomDimension exception", e);
        }
    }

    @JavascriptInterface
    public void setCustomerEmail(String str) {
        this.logger.log(Logger.LogLevel.WARN, "[JavaScriptClient]: nativeSetCustomerEmail is being called", null);
        ((MarketingWebViewManager.JsCallbackHandler) this.callback).setCustomerEmail(str);
    }

    @JavascriptInterface
    public void setCustomerFirstName(String str) {
        this.logger.log(Logger.LogLevel.WARN, "[JavaScriptClient]: nativeSetCustomerFirstName is being called", null);
        ((MarketingWebViewManager.JsCallbackHandler) this.callback).setCustomerFirstName(str);
    }

    @JavascriptInterface
    public void setCustomerFullName(String str) {
        this.logger.log(Logger.LogLevel.WARN, "[JavaScriptClient]: nativeSetCustomerFullName is being called", null);
        ((MarketingWebViewManager.JsCallbackHandler) this.callback).setCustomerFullName(str);
    }

    @JavascriptInterface
    public void setCustomerLastName(String str) {
        this.logger.log(Logger.LogLevel.WARN, "[JavaScriptClient]: nativeSetCustomerLastName is being called", null);
        ((MarketingWebViewManager.JsCallbackHandler) this.callback).setCustomerLastName(str);
    }

    @JavascriptInterface
    public void setOptedOut(boolean z) {
        // This form passes null as the second value; the two-boolean forms below pass it boxed.
        this.logger.log(Logger.LogLevel.WARN, "[JavaScriptClient]: nativeSetOptedOut is being called", null);
        ((MarketingWebViewManager.JsCallbackHandler) this.callback).setOptedOut(z, null);
    }

    @JavascriptInterface
    public void setPrivacyOptedOut(boolean z) {
        this.logger.log(Logger.LogLevel.WARN, "[JavaScriptClient]: nativeSetPrivacyOptedOut is being called", null);
        ((MarketingWebViewManager.JsCallbackHandler) this.callback).setPrivacyOptedOut(z, null);
    }

    @JavascriptInterface
    public void setProfileAttribute(String str, String str2) {
        setProfileAttribute(str, str2, Localytics.ProfileScope.APPLICATION.getScope());
    }

    @JavascriptInterface
    public void tagClickEvent() {
        // With no name, tagClickEvent(String) records the action as "click".
        tagClickEvent(null);
    }

    @JavascriptInterface
    public void tagEventV2(String str) {
        // Tags the event with no attributes and a customer value of "0".
        this.logger.log(Logger.LogLevel.WARN, "[JavaScriptClient]: nativeTagEvent is being called", null);
        ((MarketingWebViewManager.JsCallbackHandler) this.callback).tagEvent(str, null, "0");
    }

    @JavascriptInterface
    public void addProfileAttributesToSet(String str, String str2, String str3) {
        this.logger.log(Logger.LogLevel.WARN, "[JavaScriptClient]: nativeAddProfileAttributesToSet is being called", null);
        ((MarketingWebViewManager.JsCallbackHandler) this.callback).addProfileAttributesToSet(str, str2, str3);
    }

    @JavascriptInterface
    public void decrementProfileAttribute(String str, String str2, String str3) {
        this.logger.log(Logger.LogLevel.WARN, "[JavaScriptClient]: nativeDecrementProfileAttribute is being called", null);
        ((MarketingWebViewManager.JsCallbackHandler) this.callback).decrementProfileAttribute(str, str2, str3);
    }

    @JavascriptInterface
    public void deeplinkToNotificationSettings(String str) {
        this.logger.log(Logger.LogLevel.WARN, "[JavaScriptClient]: deeplinkToNotificationSettings is being called", null);
        ((MarketingWebViewManager.JsCallbackHandler) this.callback).openSettings(str, true);
    }

    @JavascriptInterface
    public void deeplinkToSettings(String str) {
        this.logger.log(Logger.LogLevel.WARN, "[JavaScriptClient]: deeplinkToSettings is being called", null);
        ((MarketingWebViewManager.JsCallbackHandler) this.callback).openSettings(str, false);
    }

    @JavascriptInterface
    public void deleteProfileAttribute(String str, String str2) {
        this.logger.log(Logger.LogLevel.WARN, "[JavaScriptClient]: nativeDeleteProfileAttribute is being called", null);
        // The scope string is converted first. Null or empty names are then logged and skipped,
        // and an exception from either step is caught and logged.
        MarketingWebViewManager.JsCallbackHandler jsCallbackHandler = (MarketingWebViewManager.JsCallbackHandler) this.callback;
        Objects.requireNonNull(jsCallbackHandler);
        try {
            Localytics.ProfileScope scope = AttributeBundles.toProfileScope(str2);
            if (TextUtils.isEmpty(str)) {
                jsCallbackHandler.owner.logger.log(Logger.LogLevel.WARN, "Delete profile attribute ignoring an empty name.", null);
            } else {
                ((LocalyticsManager) jsCallbackHandler.owner.localyticsManager).getProfileHandler().deleteAttribute(str, scope.getScope());
            }
        } catch (Exception e) {
            jsCallbackHandler.owner.logger.log(Logger.LogLevel.ERROR, "[JS] deleteProfileAttribute exception", e);
        }
    }

    @JavascriptInterface
    public void incrementProfileAttribute(String str, String str2, String str3) {
        this.logger.log(Logger.LogLevel.WARN, "[JavaScriptClient]: nativeIncrementProfileAttribute is being called", null);
        ((MarketingWebViewManager.JsCallbackHandler) this.callback).incrementProfileAttribute(str, str2, str3);
    }

    @JavascriptInterface
    public void promptForLocationAlwaysPermissions(String str) {
        this.logger.log(Logger.LogLevel.WARN, "[JavaScriptClient]: nativePromptForLocationAlwaysPermissions is being called", null);
        ((MarketingWebViewManager.JsCallbackHandler) this.callback).promptForLocationAlwaysPermissions(str);
    }

    @JavascriptInterface
    @Deprecated
    public void promptForLocationPermissions(String str) {
        this.logger.log(Logger.LogLevel.WARN, "[JavaScriptClient]: nativePromptForLocationPermissions is being called", null);
        ((MarketingWebViewManager.JsCallbackHandler) this.callback).promptForLocationAlwaysPermissions(str);
    }

    @JavascriptInterface
    public void promptForLocationWhenInUsePermissions(String str) {
        this.logger.log(Logger.LogLevel.WARN, "[JavaScriptClient]: nativePromptForLocationWhenInUsePermissions is being called", null);
        ((MarketingWebViewManager.JsCallbackHandler) this.callback).promptForLocationWhenInUsePermissions(str);
    }

    @JavascriptInterface
    public void promptForNotificationPermissions(String str) {
        this.logger.log(Logger.LogLevel.WARN, "[JavaScriptClient]: nativePromptForNotificationPermissions is being called", null);
        // Below API 33 this only logs that no request was made and sends nothing to the uiHandler.
        // From 33 on it tags the action, then checks the manifest declaration, the current grant,
        // the current activity and the router, in that order. Only when all four pass is the
        // system request made and the method returns early; every other outcome, including an
        // exception, ends by sending message 1 to the owner's uiHandler.
        MarketingWebViewManager.JsCallbackHandler jsCallbackHandler = (MarketingWebViewManager.JsCallbackHandler) this.callback;
        Objects.requireNonNull(jsCallbackHandler);
        if (Build.VERSION.SDK_INT < 33) {
            jsCallbackHandler.owner.logger.logPermissionNotRequested(jsCallbackHandler.owner.campaign, "android.permission.POST_NOTIFICATIONS", "Android SDK version is less than Android 13 (TIRAMISU)");
            jsCallbackHandler.owner.logger.log(Logger.LogLevel.INFO, "Notification permissions can only be requested on Android 13 & above.", null);
        } else {
            try {
                // A null or empty action name is tagged as "click", as in tagClickEvent.
                if (TextUtils.isEmpty(str)) {
                    jsCallbackHandler.owner.tagAction("click", "js");
                } else {
                    jsCallbackHandler.owner.tagAction(str, "js");
                }
                Context context = ((LocalyticsManager) jsCallbackHandler.owner.localyticsManager).getAppContext();
                if (!ManifestChecker.hasPermission(context, "android.permission.POST_NOTIFICATIONS", jsCallbackHandler.owner.logger)) {
                    jsCallbackHandler.owner.logger.logPermissionNotRequested(jsCallbackHandler.owner.campaign, "android.permission.POST_NOTIFICATIONS", "Permission not defined in AndroidManifest.xml");
                    jsCallbackHandler.owner.logger.log(Logger.LogLevel.ERROR, "Unable to prompt for notification permissions; The permission android.permission.POST_NOTIFICATIONS are not defined in the AndroidManifest.", null);
                } else if (ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") != 0) {
                    Activity activity = (Activity) jsCallbackHandler.owner.activityProvider.call();
                    if (activity != null) {
                        // With no campaign the router is not consulted and the prompt goes ahead.
                        if (jsCallbackHandler.owner.campaign == null || InAppMessageRouter.getInstance().allowsPermissionPrompt(jsCallbackHandler.owner.campaign)) {
                            jsCallbackHandler.owner.logger.logPermissionRequested(jsCallbackHandler.owner.campaign, String.format("notification permissions for %s", "android.permission.POST_NOTIFICATIONS"));
                            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 556);
                            // The message stays open while the system prompt is shown
                            return;
                        } else {
                            jsCallbackHandler.owner.logger.logPermissionNotRequested(jsCallbackHandler.owner.campaign, "android.permission.POST_NOTIFICATIONS", "Rejected by listener");
                            jsCallbackHandler.owner.logger.log(Logger.LogLevel.INFO, "Notification prompt suppressed by CallToActionListener", null);
                        }
                    } else {
                        jsCallbackHandler.owner.logger.logPermissionNotRequested(jsCallbackHandler.owner.campaign, "android.permission.POST_NOTIFICATIONS", "Current activity is null");
                        jsCallbackHandler.owner.logger.log(Logger.LogLevel.ERROR, "The current activity is null, aborting notification permission request.", null);
                    }
                } else {
                    jsCallbackHandler.owner.logger.logPermissionNotRequested(jsCallbackHandler.owner.campaign, "android.permission.POST_NOTIFICATIONS", "Permission already granted");
                    jsCallbackHandler.owner.logger.log(Logger.LogLevel.INFO, "Notification permissions have already been granted. The user will not be prompted again.", null);
                }
            } catch (Exception e) {
                jsCallbackHandler.owner.logger.log(Logger.LogLevel.ERROR, "An unexpected error occurred while prompting for notification permissions", e);
            }
            // Reached after every outcome above except a request that was actually made.
            Message.obtain(jsCallbackHandler.owner.uiHandler, 1).sendToTarget();
        }
    }

    @JavascriptInterface
    public void removeProfileAttributesFromSet(String str, String str2, String str3) {
        this.logger.log(Logger.LogLevel.WARN, "[JavaScriptClient]: nativeRemoveProfileAttributesFromSet is being called", null);
        ((MarketingWebViewManager.JsCallbackHandler) this.callback).removeProfileAttributesFromSet(str, str2, str3);
    }

    @JavascriptInterface
    public void setProfileAttribute(String str, String str2, String str3) {
        this.logger.log(Logger.LogLevel.WARN, "[JavaScriptClient]: nativeSetProfileAttribute is being called", null);
        ((MarketingWebViewManager.JsCallbackHandler) this.callback).setProfileAttribute(str, str2, str3);
    }

    @JavascriptInterface
    public void tagClickEvent(String str) {
        this.logger.log(Logger.LogLevel.WARN, "[JavaScriptClient]: nativeTagClickEvent is being called", null);
        // Null or empty names are recorded as "click" with the "js" source; exceptions from
        // tagAction are logged, not rethrown.
        MarketingWebViewManager.JsCallbackHandler jsCallbackHandler = (MarketingWebViewManager.JsCallbackHandler) this.callback;
        Objects.requireNonNull(jsCallbackHandler);
        try {
            if (TextUtils.isEmpty(str)) {
                jsCallbackHandler.owner.tagAction("click", "js");
            } else {
                jsCallbackHandler.owner.tagAction(str, "js");
            }
        } catch (Exception e) {
            jsCallbackHandler.owner.logger.log(Logger.LogLevel.ERROR, "[JS] tagClickEvent exception", e);
        }
    }

    @JavascriptInterface
    public void setOptedOut(boolean z, boolean z2) {
        this.logger.log(Logger.LogLevel.WARN, "[JavaScriptClient]: nativeSetOptedOut is being called", null);
        ((MarketingWebViewManager.JsCallbackHandler) this.callback).setOptedOut(z, Boolean.valueOf(z2));
    }

    @JavascriptInterface
    public void setPrivacyOptedOut(boolean z, boolean z2) {
        this.logger.log(Logger.LogLevel.WARN, "[JavaScriptClient]: nativeSetPrivacyOptedOut is being called", null);
        ((MarketingWebViewManager.JsCallbackHandler) this.callback).setPrivacyOptedOut(z, Boolean.valueOf(z2));
    }

    @JavascriptInterface
    public void tagEventV2(String str, String str2) {
        // Same default customer value of "0" as the one-argument form.
        this.logger.log(Logger.LogLevel.WARN, "[JavaScriptClient]: nativeTagEvent is being called", null);
        ((MarketingWebViewManager.JsCallbackHandler) this.callback).tagEvent(str, str2, "0");
    }

    @JavascriptInterface
    public void tagEventV2(String str, String str2, long j) {
        // The customer value is passed as its decimal string, so 250 becomes "250".
        this.logger.log(Logger.LogLevel.WARN, "[JavaScriptClient]: nativeTagEvent is being called", null);
        ((MarketingWebViewManager.JsCallbackHandler) this.callback).tagEvent(str, str2, Long.toString(j));
    }

    /**
     * The tracker is read when buildBridgeScript and getSystemGestureInsets run, so a script built
     * earlier keeps its old threshold.
     */
    final void setProgressTracker(MetaTagReader metaTagReader) {
        this.progressTracker = metaTagReader;
    }
}
