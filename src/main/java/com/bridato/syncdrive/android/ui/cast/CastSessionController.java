/*
 * Connects a device backend to two sets of listeners and drives casting through it. Registered
 * with the backend from construction, it turns backend events into TV discovery, app connection
 * and media callbacks; CastControllerListeners get all of these, while CastAppStatusListeners get
 * only connection changes and errors. Items are mapped to media descriptions before loading or
 * slideshows, and a connection error or a disconnect also ends casting. Many other public methods
 * forward a single call to the backend.
 */
package com.bridato.syncdrive.android.ui.cast;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.util.Logger;
import com.pelvatix.smartview.event.Event;
import com.pelvatix.smartview.event.MediaEvent;
import com.pelvatix.smartview.model.Device;
import com.pelvatix.smartview.model.MediaDescription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import apiconfig.SncConfigManager;
import app.cast.DeviceRouter;
import belnolor.SlideShowControlDialog;
import app.event.DeviceEventListener;
import app.event.ErrorCode;
import app.producers.IntentFactory;
import app.media.list.DescriptionBuilder;
import app.media.list.DescriptionMapper;

/**
 * Bridges the cast device backend with the registered cast listeners.
 */
public final class CastSessionController implements
        DeviceEventListener {

    /** Device search time of an automatic cast, in ms; the device chooser dialog searches as long. */
    private static final int AUTO_CAST_SEARCH_TIMEOUT_MS = 30000;

    private final Logger logger;

    private final SncConfigManager stringProvider;

    private Activity activity;

    DescriptionBuilder currentMedia;

    private SlideShowControlDialog castDialog;

    private final DescriptionMapper mediaConverter;

    private final DeviceRouter castBackend;

    /**
     * Copy-on-write sets: dispatch loops walk a snapshot, so a listener may add or remove
     * listeners during a callback without a ConcurrentModificationException, and adding the same
     * listener twice keeps one entry.
     */
    private CopyOnWriteArraySet<CastControllerListener> listeners;

    private CopyOnWriteArraySet<CastAppStatusListener> appStatusListeners;

    /**
     * Overwritten by every onEvent call, including TV_FOUND and TV_LOST, so getDevice returns the
     * device of the latest event.
     */
    private Device connectedDevice;

    /** An auto-cast search runs, whose first TV found is connected. */
    private boolean autoCast;

    private final ActivityManager activityManager;

    private final FileFormatHelper utils;

    final private IntentFactory serviceSupplier;

    private final Context appContext;
    private ServiceHelper serviceHelper;

    public CastSessionController(final Logger logger,
                                 final DeviceRouter pDeviceBackend,
                                 final DescriptionMapper converter,
                                 final SncConfigManager pSettingsInterface,
                                 IntentFactory dispatcher,
                                 Context appContext,
                                 ActivityManager activityManager,
                                 ServiceHelper serviceHelper,
                                 FileFormatHelper utils) {
        listeners = new CopyOnWriteArraySet<>();
        appStatusListeners = new CopyOnWriteArraySet<>();
        castBackend = pDeviceBackend;
        mediaConverter = converter;
        // From here on the backend can call onEvent, onError and onMediaEvent on this instance; no
        // code in this class removes the registration.
        castBackend.addListener(this);
        this.logger = logger;
        stringProvider = pSettingsInterface;
        serviceSupplier = dispatcher;
        this.appContext = appContext;
        this.serviceHelper = serviceHelper;
        this.activityManager = activityManager;
        this.utils = utils;
    }

    /**
     * Called only for CONNECTED and DISCONNECTED, so CastAppStatusListeners never receive
     * APP_ERROR.
     */
    private void notifyAppListeners(CastControllerListener.AppStatus status) {
        for (CastAppStatusListener listener : appStatusListeners) {
            listener.onAppConnectionStatusChanged(status);
        }
    }

    /**
     * Starts the device search for a screen that was opened to cast right away (the "auto_cast"
     * launch, for example from the assistant). It searches like the device chooser and for as
     * long; the listeners hear TV_FOUND or TV_NOT_FOUND as usual, and the first TV found is
     * connected, as a tap on it in the device chooser connects it.
     */
    public final void startAutoCast() {
        autoCast = true;
        showDeviceChooser(AUTO_CAST_SEARCH_TIMEOUT_MS);
    }


    public final void showDeviceChooser(int timeout) {
        // Each device type is searched with its own app reference: TIZEN with getSmartTvAppUrl,
        // CAST with getChromecastAppId; results arrive later through onEvent.
        HashMap<Device.Type, String> types = new HashMap<>();
        types.put(Device.Type.TIZEN, stringProvider.getSmartTvAppUrl());
        types.put(Device.Type.CAST, stringProvider.getChromecastAppId());
        castBackend.startSearch(types, timeout);
    }

    @Override
    public final void onError(ErrorCode errorCode, Device device) {
        logger.d("b", errorCode.getCode() + ":" + errorCode.getDescription());

        if (!listeners.isEmpty()) {
            for (CastControllerListener listener : listeners) {
                listener.onError(errorCode);
            }
        }

        if (!appStatusListeners.isEmpty()) {
            for (CastAppStatusListener listener : appStatusListeners) {
                listener.onError(errorCode);
            }
        }
        // Listeners of both sets hear the error before the teardown; for CONNECTION_ERROR
        // disconnect calls the backend's onSearchTimeout, then stopCasting stops media only if the
        // backend still reports a connection.
        if (ErrorCode.CONNECTION_ERROR.equals(errorCode)) {
            disconnect();
            stopCasting();
        }
    }

    @Override
    public final void onMediaEvent(MediaEvent mediaEvent, Device device) {
        // Listeners see each media event first; the controller then only logs loadcomplete and
        // turns error into APP_ERROR for the CastControllerListeners.
        for (CastControllerListener listener : listeners) {
            listener.onMediaEvent(mediaEvent, device);
        }

        switch (mediaEvent.getEvent()) {
            case "loadcomplete":
                logger.d("b", "loadcomplete");
                break;
            case "error":
                notifyAppStatus(CastControllerListener.AppStatus.APP_ERROR);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onEvent(Event event, Device device) {
        logger.d("b", event.toString());
        connectedDevice = device;
        switch (event) {
            case CONNECTED:
                notifyAppStatus(CastControllerListener.AppStatus.APP_CONNECTED);
                notifyAppListeners(CastControllerListener.AppStatus.APP_CONNECTED);
                break;
            case DISCONNECTED:
            	// The cancel intent is sent only if the notification service is already running,
            	// so a disconnect never starts it; that service then stops casting and removes its
            	// notification.
            	if(utils.isServiceRunning2(activityManager, CastNotificationService.class)){
                    Intent castServiceIntent = new Intent(appContext, CastNotificationService.class);
                    castServiceIntent.setAction("CAST_CANCEL_NOTIFICATION");
                    serviceHelper.startService(CastNotificationService.class, castServiceIntent);
            	}
                notifyAppStatus(CastControllerListener.AppStatus.APP_DISCONNECTED);
                notifyAppListeners(CastControllerListener.AppStatus.APP_DISCONNECTED);
                break;
            case TV_FOUND:
                notifyTvStatus(CastControllerListener.TVStatus.TV_FOUND);
                // Auto-cast connects only the first TV found while nothing is connected and clears
                // the flag, so later TV_FOUND events just notify; listeners hear TV_FOUND before
                // the connect is started.
                if (autoCast && !isConnected()) {
                    autoCast = false;
                    connect(device);
                }
                break;
            case TV_NOT_FOUND:
                // A search that ends with no TV also ends auto-cast, so a later search does not
                // connect on its own.
                autoCast = false;
                notifyTvStatus(CastControllerListener.TVStatus.TV_NOT_FOUND);
                break;
            case TV_LOST:
                notifyTvStatus(CastControllerListener.TVStatus.TV_LOST);
                break;
            default:
                break;
        }
    }

    public final void stopCasting() {
        // Media is stopped and the backend reset only when connected; the slideshow dialog is
        // dismissed either way, if set and showing.
        if (isConnected()) {
            castBackend.stopMedia();
            castBackend.reset();
        }
        if(null != castDialog && castDialog.isShowing()) {
        	castDialog.dismiss();
        }
    }

    public final void castItem(DescriptionItem item) {
        // Does nothing while disconnected; when connected, currentMedia holds the builder made for
        // this item, which may be null, and a null builder loads nothing.
        if (castBackend.isConnected()) {
            currentMedia = mediaConverter.createBuilder(item);
            if (currentMedia != null) {
                castBackend.load(
                        currentMedia.getMediaDescription(),
                        currentMedia.getRequestParameters());
            }
        }
    }

    final ArrayList<MediaDescription> toMediaDescriptions(
            final List<DescriptionItem> items) {
        ArrayList<MediaDescription> castGalleryItems = new ArrayList<>();
        // Items whose builder is null are dropped, so the result may be shorter than the input;
        // order is kept, and an empty list gives an empty list.
        for (DescriptionItem item : items) {
            DescriptionBuilder converted = mediaConverter.createBuilder(item);
            if (converted != null) {
                castGalleryItems.add(converted.getMediaDescription());
            }
        }
        return castGalleryItems;
    }

    final void notifyAppStatus(CastControllerListener.AppStatus connected) {
        for (CastControllerListener listener : listeners) {
            listener.onAppConnectionStatusChanged(connected);
        }
    }

    final void notifyTvStatus(CastControllerListener.TVStatus status) {
        for (CastControllerListener listener : listeners) {
            listener.onTVStatusChanged(status);
        }
    }

    public final boolean handleVolumeKey(final int keyCode) {
        // Both volume keys return true whether or not a device is connected, and change the volume
        // only when connected; any other key code returns false.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (castBackend.isConnected()) {
                    castBackend.volumeUp();
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (castBackend.isConnected()) {
                    castBackend.volumeDown();
                }
                return true;
            default:
                return false;
        }
    }

    final void startAnimation(ArrayList galleryItems, MediaDescription description, int delay, int order,
                              MediaEvent.AnimationType type) {
        // The raw list goes to the backend unchanged; toMediaDescriptions can build it from
        // description items.
        castBackend.startSlideshow(galleryItems, description, delay, order, type);
    }

    public final void disconnect() {
    	// Ends the session through the backend's onSearchTimeout; onError relies on this for
    	// connection errors.
    	castBackend.onSearchTimeout();
    }

    public final void resetSession() {
        castBackend.stopMedia();
    }

    public final void addListener(final CastControllerListener listener) {
        listeners.add(listener);
    }

    public final void addAppStatusListener(final CastAppStatusListener listener) {
        appStatusListeners.add(listener);
    }

    public final void connect(Device device) {
        castBackend.connect(device);
    }

    public final Activity getActivity() {
        return activity;
    }
    
    public final Device getDevice() {
    	return connectedDevice;
    }

    public final List<Device> getDevices() {
        return castBackend.getDevices();
    }

    public final boolean isConnected() {
        return castBackend.isConnected();
    }

    public final boolean isDialogShowing() {
        // False when no dialog was set.
        return castDialog != null && castDialog.isShowing();
    }

    public final void scanDevices() {
        castBackend.nextSlide();
    }

    public final void pausePlayback() {
        castBackend.pause();
    }

    public final void resumePlayback() {
        castBackend.previousSlide();
    }

    public final void removeListener(final CastControllerListener listener) {
        listeners.remove(listener);
    }

    public final void removeAppStatusListener(final CastAppStatusListener listener) {
        appStatusListeners.remove(listener);
    }

    public final void stopSession() {
        castBackend.resume();
    }

    /**
     * Called once per item on the first "playing" event from a Tizen device; like CastManager's
     * handling of that event, it forwards to the backend's resume.
     */
    public final void onInitialPlayback() {
        castBackend.resume();
    }

    public final void setActivity(Activity att) {
        activity = att;
    }

    public final void setCastDialog(SlideShowControlDialog castDialog) {
        // Kept so stopCasting can dismiss the dialog and isDialogShowing can report it.
        this.castDialog = castDialog;
    }

}
