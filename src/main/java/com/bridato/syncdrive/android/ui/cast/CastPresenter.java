/*
 * Drives the casting user interface: it sets up the cast-related menu items, shows the info,
 * error, Wi-Fi and disconnect dialogs, and starts or tears down the TV connection. startConnection
 * registers the presenter with the CastSessionController, which then reports TV discovery through
 * onTVStatusChanged; that callback updates tvFound, refreshes the options menu of the activity
 * held weakly in activityRef, and then removes the listener and disconnects. Before casting
 * starts, the Wi-Fi requirement is checked through the SearchSession, and handleAppStatus adds or
 * removes the presenter as that session's listener as the cast app connects or disconnects. Error
 * dialogs are held back while a slideshow is started in SlideshowManager.
 */
package com.bridato.syncdrive.android.ui.cast;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import analytics.AnalyticsTracker;
import app.cast.slide.CastDialogClickListener;
import app.cast.slide.DismissClickListener;
import app.cast.slide.TVStatusListener;
import app.event.ErrorCode;
import app.search.session.SearchSession;
import app.search.session.SearchSessionListener;
import apiconfig.FeatureChecker;
import belnolor.CastDialogFragment;
import belnolor.CastUserInfoDialog;
import belnolor.SelectSlideShowContentDialog;
import com.bridato.syncdrive.android.ui.util.ContextMenuManager;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogDetails;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.minonia.pcloud.android.syncdrive.R;
import com.pelvatix.smartview.event.MediaEvent;
import com.pelvatix.smartview.model.Device;

import java.lang.ref.WeakReference;

import permission.PermissionManager;

public final class CastPresenter implements CastControllerListener, SearchSessionListener {
   /**
    * Is the slideshow view showing and playing content
    */
   private boolean slideshowRunning;

   /**
    * Is at least one TV found
    */
   private boolean tvFound;

   /**
    * Shared cast controller; every connection check in this class reads isConnected() on it, so
    * menu and dialog choices follow its current state.
    */
   protected final CastSessionController castManager;
   private final DialogFactory dialogFactory;
   private final ContextMenuManager menuHelper;
   private final javax.inject.Provider<FeatureChecker> castConfigProvider;
   private final SearchSession networkMonitor;
   private final SlideshowManager slideshowManager;
   private TVStatusListener tvStatusListener;
   private final PermissionManager tvConnector;
   private final AnalyticsTracker analyticsTracker;

   /**
    * Set only in startConnection and cleared after the first menu refresh, so a discovery callback
    * that arrives before startConnection finds this null. The weak reference means the presenter
    * does not keep the activity alive.
    */
   WeakReference<Activity> activityRef;
   /**
    * Kept so showErrorDialog can skip building a second error dialog while this one is still
    * showing.
    */
   AlertDialog errorDialog;

   public CastPresenter(CastSessionController castManager, DialogFactory dialogFactory,
                        ContextMenuManager menuHelper, javax.inject.Provider<FeatureChecker> castConfigProvider,
                        SearchSession networkMonitor, SlideshowManager slideshowManager,
                        AnalyticsTracker analyticsTracker, PermissionManager tvConnector) {
      this.castManager = castManager;
      this.dialogFactory = dialogFactory;
      this.menuHelper = menuHelper;
      this.castConfigProvider = castConfigProvider;
      this.networkMonitor = networkMonitor;
      this.slideshowManager = slideshowManager;
      this.analyticsTracker = analyticsTracker;
      this.tvConnector = tvConnector;
   }

   /**
    * The slideshow item is hidden first and shown again only when connected. With smart TV
    * disabled, the connect item is hidden too. If a TV was found but not connected, only the cast
    * icon is set. If no TV was found and none is connected, nothing else changes.
    */
   public void updateCastMenu(Menu menu) {
      menuHelper.setItemVisible(menu, R.id.context_cast_slideshow, false, false);
      if (!castConfigProvider.get().isSmartTvEnabled()) {
         menuHelper.setItemVisible(menu, R.id.connect_tv, false, false);
         return;
      }
      if (tvFound && !castManager.isConnected()) {
         MenuItem menuItem = menu.findItem(R.id.connect_tv);
         if (menuItem != null) {
            menuItem.setIcon(R.drawable.asset_action_cast);
         }
         return;
      }
      if (castManager.isConnected()) {
         MenuItem miActionCast = menu.findItem(R.id.connect_tv);
         if (miActionCast != null) {
            miActionCast.setTitle(R.string.cast_disconnect);
         }
         // When connected, the print shop item is hidden, but only if the menu actually contains
         // the slideshow item.
         menuHelper.setItemVisible(menu, R.id.context_cast_slideshow, true, false);
         if (menu.findItem(R.id.context_cast_slideshow) != null) {
            menuHelper.setItemVisible(menu, R.id.print_shop, false, false);
         }
      }
   }

   public void hideSlideshowItem(Menu menu) {
      // Hide the sliding option if not connected to TV
      if (!castManager.isConnected()) {
         menuHelper.setItemVisible(menu, R.id.context_cast_slideshow, false, false);
      }
   }

   public void showSelectSlideshowContentDialog(FragmentActivity activity) {
      // Mode 0 is Context.MODE_PRIVATE. The dialog shows until the "don't show" flag is stored as
      // true, and a missing flag counts as false.
      if (!activity.getSharedPreferences("cast_pref", 0).getBoolean("select_slideshow_content_dialog_dont_show", false)) {
         dialogFactory.showCastDialog(activity, new SelectSlideShowContentDialog());
      }
   }

   /**
    * Shows the info dialog at most once per install, and only after a TV has been discovered.
    */
   public void showCastUserInfoDialog(FragmentActivity activity) {
      if (tvFound) {
         SharedPreferences sharedPreferences = activity.getSharedPreferences("cast_pref", 0);
         // Only shown once
         if (!sharedPreferences.getBoolean("cast_dialog_notification_shown", false)) {
            dialogFactory.showCastDialog(activity, new CastUserInfoDialog());
            // The flag is written with apply(), which updates the in-memory preferences at once
            // and writes to disk in the background, so a second call right after this one already
            // sees true.
            sharedPreferences.edit().putBoolean("cast_dialog_notification_shown", true).apply();
         }
      }
   }

   public boolean isSlideshowRunning() {
      return slideshowRunning;
   }

   public boolean isTvFound() {
      return tvFound;
   }

   public void addCastListener(CastAppStatusListener castAppStatusListener) {
      castManager.addAppStatusListener(castAppStatusListener);
   }

   public void removeCastListener(CastAppStatusListener castAppStatusListener) {
      castManager.removeAppStatusListener(castAppStatusListener);
   }

   public void startSlideshow() {
      slideshowRunning = true;
   }

   public void stopSlideshow() {
      slideshowRunning = false;
   }

   /**
    * Three outcomes: without Wi-Fi a warning is shown; when already connected a confirmation
    * dialog offers to disconnect; otherwise the cast chooser opens with no connection listener.
    */
   public void onCastRequested(final FragmentActivity activity, CastingTriggerSource voiceAssistant) {
      if (!networkMonitor.accepts("WiFi")) {
         showWifiRequiredDialog(activity);
      } else if (castManager.isConnected()) {

         String message = "";
         Device currentDevice = castManager.getDevice();
         if (currentDevice != null) {
            // Wraps the device name in double quotes so the message ends, for a device named
            // Living Room, as the disconnect text followed by "Living Room"?.
            message = new StringBuilder().append('"').append(currentDevice.getName()).append('"').toString();
         }
         // This dialog uses the same-package CastDialogClickListener, while showWifiRequiredDialog
         // uses the imported app.cast.slide class of the same name.
         DialogDetails dialogDetails = new DialogDetails(activity, DialogDetails.MessageType.INFORMATION, activity.getString(R.string.cast_disconnect), activity.getString(R.string.cast_disconnect_message) + message + "?", activity.getString(R.string.disconnect), new com.bridato.syncdrive.android.ui.cast.CastDialogClickListener(this, activity), activity.getString(R.string.cast_cancel), null);
         Dialog alertDialog = dialogFactory.buildAlertDialog(dialogDetails);
         alertDialog.show();
      } else {
         startCasting(activity, voiceAssistant, null);
      }
   }

   /**
    * Same checks as onCastRequested, but the result is reported to the caller's listener: false
    * when Wi-Fi is missing, true at once if already connected, and otherwise the listener is
    * passed to the chooser dialog to be told later.
    */
   public void requestCast(FragmentActivity activity, CastDialogFragment.ConnectionListener connectionListener,
                           CastingTriggerSource source) {
      if (!networkMonitor.accepts("WiFi")) {
         showWifiRequiredDialog(activity);
         connectionListener.onConnectionChanged(false);
      } else if (castManager.isConnected()) {
         connectionListener.onConnectionChanged(true);
      } else {
         startCasting(activity, source, connectionListener);
      }
   }

   /**
    * A null listener selects the plain dialog constructor; otherwise the Companion factory binds
    * the listener to the fragment.
    */
   final void startCasting(FragmentActivity activity, CastingTriggerSource source,
                     CastDialogFragment.ConnectionListener connectionListener) {
      if (connectionListener == null) {
         dialogFactory.showCastDialog(activity, new CastDialogFragment());
      } else {
         dialogFactory.showCastDialog(activity, CastDialogFragment.Companion.newInstance(connectionListener));
      }

      // Only ASSISTANT is tracked as "Assistant"; every other source, including null, is tracked
      // as "App".
      String onCastFrom = source == CastingTriggerSource.ASSISTANT ? "Assistant" : "App";
      analyticsTracker.trackCastSource(onCastFrom);
   }

   public void showErrorDialog(final FragmentActivity activity, ErrorCode errorEvent) {
      // All three conditions must hold: no error dialog currently showing, a live connection, and
      // no slideshow started, so errors during a slideshow or after a disconnect are dropped
      // silently.
      if ((errorDialog == null || !errorDialog.isShowing()) && castManager.isConnected() && !slideshowManager
            .isStarted()) {
         String message;
         String defaultMsg = activity.getString(R.string.smart_tv_default_error_msg);
         // CONNECTION_ERROR gets the generic localized message; every other code shows its own
         // description.
         if (ErrorCode.CONNECTION_ERROR.equals(errorEvent)) {
            message = defaultMsg;
         } else {
            message = errorEvent.getDescription();
         }

         DialogDetails dialogDetails = new DialogDetails(activity, DialogDetails.MessageType.ERROR, null, message,
               activity.getString(R.string.ok), null, null, DismissClickListener.INSTANCE);
         errorDialog = dialogFactory.buildAlertDialog(dialogDetails);
         // Owner activity and showOnUiThread let this be called from a non-UI thread, such as a
         // cast controller callback.
         errorDialog.setOwnerActivity(activity);
         dialogFactory.showOnUiThread(activity, errorDialog);
      }
   }

   @Override
   public void onTVStatusChanged(TVStatus status) {
      switch (status) {
         // A found TV invalidates the menu once so updateCastMenu runs with tvFound true, then the
         // listener is removed and the session disconnected.
         case TV_FOUND:
            tvFound = true;
            Activity activity = activityRef.get();
            if (activity != null) {
               activity.invalidateOptionsMenu();
               activityRef.clear();
            }
            resumeConnection();
            break;
         case TV_NOT_FOUND:
            // Acts only on the change from found to not found, so repeated not-found reports cause
            // no menu refresh or disconnect.
            if (tvFound) {
               activity = activityRef.get();
               if (activity != null) {
                  activity.invalidateOptionsMenu();
                  activityRef.clear();
               }
               tvFound = false;
               resumeConnection();
            }
            break;
         default:
            // ignore other statuses
            break;
      }

      // Every status, including ignored ones, is passed on to the optional external listener after
      // the local state is updated.
      if (tvStatusListener != null) {
         tvStatusListener.onTVStatusChanged(status);
      }
   }

   /**
    * Does nothing if smart TV is disabled or a session is already connected; otherwise it
    * remembers the activity for the later menu refresh and subscribes before opening the device
    * chooser, so no discovery callback is missed.
    */
   public void startConnection(Activity activity, int actionStatus) {
      if (castConfigProvider.get().isSmartTvEnabled() && !castManager.isConnected()) {
         activityRef = new WeakReference<>(activity);
         castManager.addListener(this);
         castManager.showDeviceChooser(actionStatus);
      }
   }

   /**
    * Reverses startConnection's subscription and disconnects the session; skipped entirely when
    * smart TV is disabled.
    */
   public void resumeConnection() {
      if (castConfigProvider.get().isSmartTvEnabled()) {
         castManager.removeListener(this);
         castManager.disconnect();
      }
   }

   public void setTvStatusListener(TVStatusListener tvStatusListener) {
      this.tvStatusListener = tvStatusListener;
   }

   @Override
   public void setSession(SearchSession searchSession) {
      // do nothing
   }

   /**
    * Listens to the search session only while the cast app is disconnected; APP_CONNECTED
    * unsubscribes, and any other status leaves the subscription as it is.
    */
   public void handleAppStatus(AppStatus appStatus) {
      if (CastControllerListener.AppStatus.APP_CONNECTED == appStatus) {
         networkMonitor.removeListener(this);
      } else if (CastControllerListener.AppStatus.APP_DISCONNECTED == appStatus) {
         networkMonitor.addListener(this);
      }
   }

   @Override
   public void onAppConnectionStatusChanged(AppStatus appStatus) {
      // do nothing
   }

   @Override
   public void onMediaEvent(MediaEvent mediaEvent, Device device) {
      // do nothing
   }

   @Override
   public void onError(ErrorCode errorEvent) {
      // do nothing
   }

   /**
    * Warning dialog whose negative button carries the Wi-Fi settings label and whose click handler
    * is the imported CastDialogClickListener.
    */
   final void showWifiRequiredDialog(FragmentActivity activity) {
      DialogDetails dialogDetails = new DialogDetails(activity, DialogDetails.MessageType.WARNING, activity.getString(R.string.wifi_required_title), activity.getString(R.string.wifi_required_msg), activity.getString(R.string.ok), null, activity.getString(R.string.wifi_settings), new CastDialogClickListener(this, activity));
      Dialog alertDialog = dialogFactory.buildAlertDialog(dialogDetails);
      alertDialog.setOwnerActivity(activity);
      dialogFactory.showOnUiThread(activity, alertDialog);
   }

   /**
    * Static entry point that opens the app settings screen through the presenter's
    * PermissionManager.
    */
   public static void launchCastTarget(CastPresenter castPresenter, FragmentActivity activity) {
      castPresenter.tvConnector.openAppSettings(activity);
   }

   @Override
   public String getText2() {
      // Returns the same "WiFi" string that accepts is queried with in onCastRequested and
      // requestCast.
      return "WiFi";
   }

   @Override
   public void onRefresh() {
      // Called back by the search session this presenter listens to while the cast app is
      // disconnected; it stops any casting in progress.
      castManager.stopCasting();
   }
}
