package app.cast;

import android.content.Context;
import android.os.Bundle;

import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.gson.Gson;
import com.minonia.pcloud.android.syncdrive.R;
import com.pelvatix.smartview.event.Event;
import com.pelvatix.smartview.event.MediaEvent;
import com.pelvatix.smartview.model.ChunkMessage;
import com.pelvatix.smartview.model.ChunkPartMessage;
import com.pelvatix.smartview.model.Device;
import com.pelvatix.smartview.model.MediaDescription;
import com.pelvatix.smartview.model.Message;
import com.pelvatix.smartview.model.RequestParameters;

import compat.ComposeHelpersKt;
import app.event.ErrorCode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class wraps the Google Cast APIs and implements all the functions defined in
 * {@link BaseController BaseController}.
 */
public final class CastController extends BaseController
        implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Maximum length of a single message sent to the receiver; longer payloads are split in chunks.
     */
    private static final int MAX_PAYLOAD_SIZE = 32000;

    public static final Device.Type castType = Device.Type.CAST;

    private static CastController instance;

    private boolean discovering = false;

    /**
     * Null until the first startDiscovery. It is package-private so RouteRefreshTask can read it.
     */
    MediaRouter router;

    private Context context;

    private MediaRouteSelector routeSelector;

    private HashMap<String, CastDevice> castDevices;

    private GoogleApiClient apiClient;

    /**
     * Holds a client that disconnect() replaced while its connect was still pending. The launch
     * callback uses it to stop the session that client opened.
     */
    private GoogleApiClient staleClient;

    private String sessionId;

    private String appId;

    private boolean sessionStarted = false;

    /**
     * Set on suspension so the next onConnected re-attaches the channel instead of launching the
     * receiver app again.
     */
    private boolean reconnecting = false;

    /**
     * True from connect() until the launch result arrives. It decides whether disconnect() keeps
     * the old client as staleClient.
     */
    private boolean connecting = false;

    private MessageListener messageChannel;

    /**
     * Slides not yet sent, in order, guarded by this. startSlideshow replaces it with the caller's
     * own list, which is then consumed as batches go out.
     */
    private ArrayList<MediaDescription> pendingSlides = new ArrayList<>();

    private CastController(Context context) {
        // The error is only reported, with a null device, and construction still completes.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
                != ConnectionResult.SUCCESS) {
            notifyError(ErrorCode.USER_RECOVERABLE, device);
        }
        this.context = context;
        castDevices = new HashMap<>();
    }

    /**
     * Moves slides from the head of pendingSlides into m while the running total stays below
     * MAX_PAYLOAD_SIZE. Returns false, with the slides still queued, when nothing fits.
     */
    private boolean fillSlides(Message m) {
        // The total starts from the JSON length of m before slides are set. For example, a
        // 300-character message plus slides of 20000 and 15000 takes only the first, because 35300
        // is not below 32000.
        int currentSize = new Gson().toJson(m).length();
        ArrayList<MediaDescription> currentBatch = new ArrayList<>();
        // Same monitor as the synchronized methods and the clears in stopMedia and stopSlideshow,
        // since sendSlidesTask runs on the main handler while commands may arrive from other
        // threads.
        synchronized (this) {
            while (!pendingSlides.isEmpty()) {
                currentSize += pendingSlides.get(0).getLength();
                if (currentSize < MAX_PAYLOAD_SIZE) {
                    MediaDescription d = pendingSlides.remove(0);
                    currentBatch.add(d);
                } else {
                    break;
                }
            }
        }
        m.setSlides(currentBatch);
        return !currentBatch.isEmpty();
    }

    private void attachMessageChannel() {
        try {
            // One listener is reused across reconnects, so the namespace registration stays the
            // same object.
            if (messageChannel == null) {
                messageChannel = new MessageListener();
            }
            Cast.CastApi.setMessageReceivedCallbacks(apiClient,
                    messageChannel.getChannelNamespace(), messageChannel);
        } catch (IOException e) {
            notifyError(ErrorCode.MESSAGE_NOT_SENT, device);
            disconnect();
        }
    }

    /**
     * Singleton creator
     * @param context
     * @return instance
     */
    public static synchronized CastController getInstance(Context context) {
        if (instance == null) {
            instance = new CastController(context);
        }
        return instance;
    }

    /**
     * Reports CONNECTION_ERROR without sending anything unless the client is connected and a
     * channel is attached.
     */
    private void sendPayload(String json) {
        if (apiClient != null && apiClient.isConnected() && messageChannel != null) {
            // A payload of exactly MAX_PAYLOAD_SIZE characters is still sent whole.
            if (json.length() > MAX_PAYLOAD_SIZE) {
                // The same id goes on the header and every part so the receiver can group them.
                long chunkMessageId = System.currentTimeMillis();
                // For example, 70000 characters give 70000 / 32000 + 1 = 3 parts, covering
                // 0-32000, 32000-64000 and 64000-70000.
                int chunkCount = (json.length() / MAX_PAYLOAD_SIZE) + 1;
                String[] chunks = new String[chunkCount];
                for (int i = 0; i <= json.length() / MAX_PAYLOAD_SIZE; i++) {
                    chunks[i] = json.substring(i * MAX_PAYLOAD_SIZE,
                            Math.min((i + 1) * MAX_PAYLOAD_SIZE, json.length()));
                }

                ChunkMessage chunkMessage = new ChunkMessage()
                        .setEvent("CHUNK_MESSAGE")
                        .setId(chunkMessageId)
                        .setCount(chunkCount);

                String chunkJson = new Gson().toJson(chunkMessage);

                // The header announcing id and count is sent before the parts, and the parts go in
                // index order.
                sendMessage(chunkJson);

                for (int j = 0; j < chunkCount; j++) {
                    ChunkPartMessage chunkPartMessage = new ChunkPartMessage()
                            .setEvent("CHUNK_PART")
                            .setId(chunkMessageId)
                            .setIndex(j)
                            .setMessage(chunks[j]);

                    String partJson = new Gson().toJson(chunkPartMessage);
                    sendMessage(partJson);
                }
            } else {
                sendMessage(json);
            }
        } else {
            notifyError(ErrorCode.CONNECTION_ERROR, device);
        }
    }

    private void sendMessage(String message) {
        Cast.CastApi.sendMessage(apiClient, messageChannel.getChannelNamespace(), message)
                .setResultCallback(new ResultCallback() {
                    @Override
                    public void onResult(Result res) {
                        Status result = (Status) res;
                        // A null client means disconnect() ran while this send was in flight, so
                        // nothing is reported.
                        if (apiClient == null) {
                            // Disconnected while the message was sending
                        } else if (!result.isSuccess()) {
                            notifyError(ErrorCode.MESSAGE_NOT_SENT, device);
                        } else if (!pendingSlides.isEmpty()) {
                            // Any successful send with slides still queued schedules the next
                            // batch 5 seconds later. Batches are therefore paced by delivered
                            // messages.
                            handler.postDelayed(sendSlidesTask, 5000);
                        }
                    }
                });
    }

    private Runnable sendSlidesTask = new Runnable() {
        @Override
        public void run() {
            Message m = new Message().setEvent("ADD_SLIDESHOW");
            // Nothing is sent, and nothing is rescheduled, when no slide fits.
            if (fillSlides(m)) {
                String json = new Gson().toJson(m);
                sendPayload(json);
            }
        }
    };

    /**
     * Stops the slideshow and the discovery, unregisters the Google API callbacks, stops the
     * receiver application if a session was started, refreshes the media router and notifies
     * the {@linkplain com.pelvatix.smartview.event.Event#DISCONNECTED DISCONNECTED} event.
     */
    public synchronized void disconnect() {
        stopSlideshow();
        stopDiscovery();
        // Unregistered first so callbacks from the client being torn down no longer reach this
        // controller.
        if (apiClient != null) {
            apiClient.unregisterConnectionCallbacks(this);
            apiClient.unregisterConnectionFailedListener(this);
            if (sessionStarted) {
                // The receiver app is only stopped when a session was launched and the client can
                // still reach it.
                if (apiClient.isConnected() || apiClient.isConnecting()) {
                    try {
                        Cast.CastApi.stopApplication(apiClient, sessionId);
                        if (messageChannel != null) {
                            Cast.CastApi.removeMessageReceivedCallbacks(apiClient,
                                    messageChannel.getChannelNamespace());
                            messageChannel = null;
                        }
                    } catch (Exception e) {
                        // the application may already be stopped
                    }
                }
                sessionStarted = false;
            }
            if (!connecting || !apiClient.isConnected()) {
                apiClient.disconnect();
                apiClient = null;
                staleClient = null;
            } else {
                // before connect() there was another excecution of connect but that is not complete
                // so wait for it to complete to remove the obsolete session.
                staleClient = apiClient;
                apiClient = null;
            }
        }
        // sync media router
        handler.post(new RouteRefreshTask(this));
        reconnecting = false;
        sessionId = null;
        castDevices.clear();
        appId = null;
        // notifyEvent captures the device value now, so clearing the field afterwards does not
        // affect what listeners receive.
        if (device != null) {
            notifyEvent(Event.DISCONNECTED, device);
            device = null;
        }
    }

    /**
     * Get the devices list found during {@link #startDiscovery(HashMap, long)}
     * @return the devices list
     */
    public ArrayList<Device> getDevices() {
        ArrayList<Device> devices = new ArrayList<>();
        for (CastDevice cd : castDevices.values()) {
            devices.add(new Device()
                    .setId(cd.getDeviceId())
                    .setName(cd.getFriendlyName())
                    .setType(castType));
        }
        return devices;
    }

    /**
     * Start discovery for Google Cast devices, on every findings a new event will be triggered.
     * @param appIds the applicationId list (use only one optimally).
     * @param timeout the maximum acceptable timeout
     *
     * Requires the {@linkplain com.pelvatix.smartview.event.Event#TV_FOUND TV_FOUND} event to be listened to.
     */
    public synchronized void startDiscovery(HashMap<Device.Type, String> appIds, long timeout) {
        // Ignored while a discovery is running or when no app id is given for the Cast type.
        if (!discovering && appIds.containsKey(castType) && appIds.get(castType) != null) {
            String newAppId = appIds.get(castType);
            // The selector and router are rebuilt only when the app id changes. A repeat call with
            // the same id reuses them.
            if (appId == null || !appId.equals(newAppId)) {
                appId = newAppId;
                MediaRouteSelector.Builder builder = new MediaRouteSelector.Builder();
                String category = CastMediaControlIntent.categoryForCast(appId);

                builder.addControlCategory(category);
                routeSelector = builder.build();
                // Posted before the registering runnable below. The main handler runs both in
                // order, so router is set before it is used.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (context != null) {
                            router = MediaRouter.getInstance(context);
                        }
                    }
                });
            }

            // Each discovery starts from an empty list, so getDevices reports only what this run
            // finds.
            castDevices.clear();
            discovering = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (router != null) {
                        // 1: callback flags
                        router.addCallback(routeSelector, routeCallback, 1);
                    }
                }
            });
            // Discovery ends by itself after timeout milliseconds, even if stopDiscovery is never
            // called.
            handler.postDelayed(stopDiscoveryTask, timeout);
        }
    }

    /**
     * This method stops the discovery if started. If no devices were found after calling this method
     * a {@linkplain com.pelvatix.smartview.event.Event#TV_NOT_FOUND TV_NOT_FOUND}
     * event will be triggered.
     */
    public void stopDiscovery() {
        // Removed first so a manual stop is not followed by a second one from the timer.
        handler.removeCallbacks(stopDiscoveryTask);
        if (discovering) {
            discovering = false;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (router != null) {
                        router.removeCallback(routeCallback);
                    }
                }
            });
            // TV_NOT_FOUND is reported only when a running discovery ends with no device.
            if (castDevices.isEmpty()) {
                /*
                 * No devices were found so before calling this methods a discovery was running and
                 * now it stopped with no devices found.
                 */
                notifyEvent(Event.TV_NOT_FOUND, null);
            }
        }
        // else discovery is already stopped
    }

    private Runnable stopDiscoveryTask = new Runnable() {
        @Override
        public void run() {
            stopDiscovery();
        }
    };

    private MediaRouter.Callback routeCallback =
            new MediaRouter.Callback() {
                @Override
                public void onRouteAdded(MediaRouter router, MediaRouter.RouteInfo route) {
                    handleRoute(route);
                }

                @Override
                public void onRouteChanged(MediaRouter router, MediaRouter.RouteInfo route) {
                    handleRoute(route);
                }

                private void handleRoute(MediaRouter.RouteInfo route) {
                    // Routes whose bundle holds no CastDevice are ignored.
                    CastDevice device = CastDevice.getFromBundle(route.getExtras());
                    if (device != null) {
                        // Routes named "Nearby device", in any letter case, are neither listed nor
                        // reported.
                        if (!device.getFriendlyName().equalsIgnoreCase("Nearby device")) {
                            // Keyed by device id, so a changed route replaces its entry but still
                            // fires another TV_FOUND.
                            castDevices.put(device.getDeviceId(), device);
                            notifyEvent(Event.TV_FOUND, new Device().setId(device.getDeviceId())
                                    .setName(device.getFriendlyName())
                                    .setType(castType));
                        }
                    }
                }

                @Override
                public void onRouteRemoved(MediaRouter router, MediaRouter.RouteInfo route) {
                    CastDevice device = CastDevice.getFromBundle(route.getExtras());
                    if (device != null) {
                        castDevices.remove(device.getDeviceId());
                        notifyEvent(Event.TV_LOST, new Device().setId(device.getDeviceId())
                                .setName(device.getFriendlyName())
                                .setType(castType));
                    }
                }
            };

    /**
     * Attempts to connect with a device, the device must be part of
     * {@link #getDevices() devices list.}
     * @param d the device to use, not null
     *
     * Requires the {@linkplain com.pelvatix.smartview.event.Event#CONNECTED CONNECTED} event to be
     * listened to in order to know when the connection is complete or fails.
     */
    @Override
    public synchronized void connect(Device d) {
        // isConnected also counts a connection in progress, so a second connect during connecting
        // is refused.
        if (device != null && isConnected()) {
            // a device is already being used
            notifyError(ErrorCode.TV_ALREADY_CONNECTED, device);
            return;
        }
        // device is assigned before the lookup, so it holds d even when the lookup fails.
        device = d;
        if (castDevices.get(d.getId()) == null) {
            // Device is not in the devices list
            notifyError(ErrorCode.CONNECTION_ERROR, d);
            return;
        }
        CastDevice castDevice = castDevices.get(d.getId());
        Cast.CastOptions.Builder apiOptionsBuilder = new Cast.CastOptions.Builder(castDevice,
                castListener);

        apiClient = new GoogleApiClient.Builder(context)
                .addApi(Cast.API, apiOptionsBuilder.build())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        // connect() only starts the attempt. onConnected and the launch callback later report
        // CONNECTED or an error.
        apiClient.connect();
        connecting = true;
    }

    @Override
    protected void loadMedia(MediaDescription d, RequestParameters params) {
        String uri = d.getUrl();
        if (uri == null) {
            notifyError(ErrorCode.CONTENT_LINK_ERROR, device);
            return;
        }
        // A missing MIME type is derived from the URL and written back into d.
        if (d.getMime() == null) {
            String mime = ComposeHelpersKt.getMimeType(uri);
            d.setMime(mime);
        }

        Message m = new Message().setEvent("LOAD_START").setMediaDescription(d)
                .setRequestParameters(params);
        String json = new Gson().toJson(m);
        sendPayload(json);
    }

    /**
     * Sends a resume command to the Google cast application.
     */
    @Override
    public void resume() {
        Message m = new Message().setEvent("RESUME");
        String json = new Gson().toJson(m);
        sendPayload(json);
    }

    /**
     * Sends a pause command to the Google cast application.
     */
    @Override
    public void pause() {
        Message m = new Message().setEvent("PAUSE");
        String json = new Gson().toJson(m);
        sendPayload(json);
    }

    /**
     * Sends a stop command to the Google cast application.
     */
    @Override
    public void stopMedia() {
        Message m = new Message().setEvent("STOP_MEDIA");
        String json = new Gson().toJson(m);
        sendPayload(json);
        // Queued slides are dropped, and the pending batch task is removed, so no slides follow
        // the stop.
        synchronized (this) {
            pendingSlides.clear();
        }
        handler.removeCallbacks(sendSlidesTask);
    }

    /**
     * When a slideshow is running it's possible to skip to the next slide.
     *
     * @see #startSlideshow(ArrayList, MediaDescription, int, int, com.pelvatix.smartview.event.MediaEvent.AnimationType)
     */
    @Override
    public void nextSlide() {
        // slideshowActive changes only when the receiver reports SLIDESHOW_STARTED or
        // SLIDESHOW_STOPPED, so right after startSlideshow this still reports an error.
        if (!slideshowActive) {
            notifyError(ErrorCode.SLIDESHOW_NOT_STARTED, device);
        }
        if (slideshowActive) {
            Message m = new Message().setEvent("NEXT_SLIDE");
            String json = new Gson().toJson(m);
            sendPayload(json);
        }
    }

    /**
     * When a slideshow is running it's possible to skip to the previous slide.
     *
     * @see #startSlideshow(ArrayList, MediaDescription, int, int, com.pelvatix.smartview.event.MediaEvent.AnimationType)
     */
    @Override
    public void previousSlide() {
        if (!slideshowActive) {
            notifyError(ErrorCode.SLIDESHOW_NOT_STARTED, device);
        }
        if (slideshowActive) {
            Message m = new Message().setEvent("PREVIOUS_SLIDE");
            String json = new Gson().toJson(m);
            sendPayload(json);
        }
    }

    /**
     * Stops a running slideshow, dropping the slides that were not sent yet.
     */
    @Override
    protected void stopSlideshow() {
        // Does nothing until the receiver has reported the slideshow as started.
        if (slideshowActive) {
            // Cleared before the stop is sent so no later batch reaches the receiver after it.
            synchronized (this) {
                pendingSlides.clear();
            }
            handler.removeCallbacks(sendSlidesTask);
            Message m = new Message().setEvent("STOP_SLIDESHOW");
            String json = new Gson().toJson(m);
            sendPayload(json);
        }
    }

    /**
     * Sends the first batch of slides immediately when the slideshow is launched; the remaining
     * slides are sent in batches by {@code sendSlidesTask} after each successfully sent message.
     * @param images the list of MediaDescription images
     * @param payload the first MediaDescription to be shown, may be <code>null</code>
     */
    @Override
    public void startSlideshow(ArrayList images, MediaDescription payload,
                               int duration, int animDuration,
                               MediaEvent.AnimationType animationType) {
        // Removed slides are taken out of the caller's list itself.
        pendingSlides = images;
        Message m = new Message().setEvent("START_SLIDESHOW").setMediaDescription(payload)
                .setRequestParameters(null).setAnimationDuration(animDuration)
                .setSlideDuration(duration).setType(animationType.name()).setRepeated(true);
        // The first batch goes inside the START_SLIDESHOW message. The rest follow through
        // sendSlidesTask after each successful send.
        fillSlides(m);
        String json = new Gson().toJson(m);
        sendPayload(json);
    }

    @Override
    public boolean isConnected() {
        // A connection still in progress counts as connected.
        return apiClient != null && (apiClient.isConnected() || apiClient.isConnecting());
    }

    @Override
    public void onConnected(Bundle bundle) {
        if (apiClient == null) {
            // Connection closed before callback.
            return;
        }
        // After a suspension the running receiver app is reused rather than launched again.
        if (reconnecting) {
            reconnecting = false;
            // Check if the receiver app is still running
            if ((bundle != null) && bundle.getBoolean(Cast.EXTRA_APP_NO_LONGER_RUNNING)) {
                disconnect();
            } else {
                // Re-attach the data channel
                attachMessageChannel();
            }
        } else {
            Cast.CastApi.launchApplication(apiClient, appId)
                    .setResultCallback(new ResultCallback() {
                        @Override
                        public void onResult(Result res) {
                            Cast.ApplicationConnectionResult result =
                                    (Cast.ApplicationConnectionResult) res;
                            // An earlier client was replaced while connecting, so the session this
                            // result reports is stopped instead of kept.
                            if (connecting && staleClient != null) {
                                // another execution of connect() connection completed before
                                // this, stop its session
                                Cast.CastApi.stopApplication(staleClient,
                                        result.getSessionId());
                                staleClient.disconnect();
                                staleClient = null;
                                connecting = false;
                            } else {
                                staleClient = null;
                                connecting = false;
                                // A null client means disconnect() ran during the launch, so the
                                // result is dropped.
                                if (apiClient == null) {
                                    // Disconnected while the application was launching
                                } else if (result.getStatus().isSuccess()) {
                                    // The session id and channel are recorded right after the
                                    // event is posted. Listeners run later on the main thread.
                                    notifyEvent(Event.CONNECTED, device);
                                    sessionStarted = true;
                                    sessionId = result.getSessionId();
                                    attachMessageChannel();
                                } else {
                                    notifyError(ErrorCode.APP_LAUNCH_FAILED, device);
                                    disconnect();
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        // the next onConnected() call re-attaches to the running application
        reconnecting = true;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        notifyError(ErrorCode.CONNECTION_ERROR, device);
        disconnect();
    }

    /**
     * Decreases the Cast device's volume one step.
     */
    @Override
    public void volumeDown() {
        try {
            // Cast volume ranges from 0.0 to 1.0. Each step moves it by 0.01, clamped at 0.
            Cast.CastApi.setVolume(apiClient, Math.max(Cast.CastApi.getVolume(apiClient) - 0.01, 0));
        } catch (IOException e) {
            notifyError(ErrorCode.VOLUME_CONTROL_FAILED, device);
        }
    }

    /**
     * Increases the Cast device's volume one step.
     */
    @Override
    public void volumeUp() {
        try {
            // Clamped at 1, so 0.995 becomes 1.0 rather than 1.005.
            Cast.CastApi.setVolume(apiClient,
                    Math.min(Cast.CastApi.getVolume(apiClient) + 0.01, 1));
        } catch (IOException e) {
            notifyError(ErrorCode.VOLUME_CONTROL_FAILED, device);
        }
    }

    private final class MessageListener implements Cast.MessageReceivedCallback {

        /**
         * Handles a message received from the receiver application on the session namespace.
         * @param device the device that sent the message
         * @param namespace the session namespace (unique for session)
         * @param message the message
         */
        @Override
        public void onMessageReceived(CastDevice device, String namespace, String message) {
            try {
                Message m = new Gson().fromJson(message, Message.class);

                // A message with no event makes the switch throw, and the catch below absorbs it.
                switch (m.getEvent()) {
                case "MEDIA_PLAYBACK":
                    MediaEvent e = m.getMediaEvent();
                    // The playback URI travels in the message field and is copied into the event.
                    e.setUri(m.getMessage());
                    notifyMediaEvent(e, CastController.this.device);
                    break;

                case "ERROR":
                    notifyError(m.getError(), CastController.this.device);
                    break;

                default:
                    break;
                }
            } catch (Exception e) {
                // malformed messages are ignored
            }
        }

        public String getChannelNamespace() {
            // Sender and receiver must use the same namespace string.
            return context.getString(R.string.cast_app_channel);
        }
    }

    private Cast.Listener castListener = new Cast.Listener() {
        @Override
        public void onApplicationDisconnected(int errorCode) {
            super.onApplicationDisconnected(errorCode);
            // Ending the receiver app tears down the whole connection.
            disconnect();
        }
    };
}
