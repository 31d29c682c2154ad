package app.cast;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import app.event.ErrorCode;
import com.google.gson.Gson;
import com.samsung.multiscreen.Application;
import com.samsung.multiscreen.Channel;
import com.samsung.multiscreen.Client;
import com.samsung.multiscreen.Search;
import com.samsung.multiscreen.Service;
import com.minonia.pcloud.android.syncdrive.R;
import com.pelvatix.smartview.event.Event;
import com.pelvatix.smartview.event.MediaEvent;
import com.pelvatix.smartview.model.Device;
import com.pelvatix.smartview.model.MediaDescription;
import com.pelvatix.smartview.model.Message;
import com.pelvatix.smartview.model.RequestParameters;
import compat.ComposeHelpersKt;
import multiscreen.MultiscreenCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * A cast session used for controlling Tizen devices.
 */
public final class TizenCastSession
        extends BaseController
        implements Search.OnStartListener,
        Search.OnStopListener,
        Search.OnServiceFoundListener,
        Search.OnServiceLostListener,
        Channel.OnConnectListener,
        Channel.OnDisconnectListener,
        Channel.OnMessageListener

{
    // Device type for Tizen Session
    public final static Device.Type DEVICE_TYPE = Device.Type.TIZEN;

    // Tizen Service Channel
    private Application channel;

    // Singleton
    private static TizenCastSession instance = null;

    // Tizen services nearby
    private HashMap<String, Service> services;

    // Tizen models by id
    private HashMap<String, String> deviceModels;

    // Tizen service search
    private Search session;

    // Tizen app id or url
    private String appTarget;

    // Connection status
    private boolean connected = true;

    // Context
    private Context context;

    /**
     * Posted by connect(map, delay) to end the device search after the delay. disconnect removes
     * it, so a stale post cannot stop a later search.
     */
    private Runnable disconnectTask = new Runnable()
    {
        @Override
        public void run()
        {
            disconnect();
        }
    };

    private Runnable reconnectTask = new Runnable()
    {
        @Override
        public void run()
        {
            // Retries only while this flag is true. A "CLOSE" message sets it false, which ends
            // the chain of retries that onConnectFailed starts.
            if (connected) {
                Objects.toString(device);
                if (device != null) {
                    // This is the same device that failed to connect. If a channel is open by now,
                    // connect reports TV_ALREADY_CONNECTED instead.
                    connect(device);
                }
            }
        }
    };

    private TizenCastSession(Context context) {
        this.context = context;
        services = new HashMap<>();
        deviceModels = new HashMap<>();
    }


    /**
     * Gets the instance of the cast session, creating it on first use.
     *
     * @return the singleton of the object
     */
    public static synchronized TizenCastSession getInstance(Context context) {
        // Only the context from the first call is kept. Contexts passed on later calls are
        // ignored.
        if (instance == null) {
            instance = new TizenCastSession(context);
        }
        return instance;
    }

    /**
     * Channel notifications
     * @param source message source
     */
    private void subscribe(final String source) {
        // register notifications. must register each event individually.
        if (channel != null) {
            channel.addOnMessageListener(source, this);
        }
    }

    /**
     * Sends a message on the channel, or reports a connection error if the channel is not connected.
     *
     * @param action channel event
     */
    private void sendMessage(String action, String data) {
        // Nothing is queued. Every send without a usable channel fails at once with
        // CONNECTION_ERROR.
        if (channel == null ||
                !channel.isConnected()) {
            notifyError(ErrorCode.CONNECTION_ERROR, device);
        } else {
            channel.publish(action, data);
        }
    }

    /**
     * Disconnect from cast device and release all resources.
     */
    public void release() {
        // stop slideshow if any
        stopSlideshow();

        // disconnect
        disconnect();

        if (channel != null) {
            channel.disconnect(new DisconnectCallback(this));
        }

        // clean local models
        services.clear();
        deviceModels.clear();

        // DISCONNECTED is sent only once. The device is cleared, so a second release sends no
        // event.
        if (device!= null) {
            notifyEvent(Event.DISCONNECTED, device);
            device = null;
        }
    }

    /**
     * Gets all nearby Tizen devices.
     *
     * @return List<Device> devices. Always returns a collection.
     */
    public ArrayList<Device> getDevices() {
        ArrayList<Device> devices = new ArrayList<>();
        for(Service service:  services.values()) {
            devices.add(
                    new Device()
                            .setId(service.getId())
                            .setName(service.getName())
                            .setType(DEVICE_TYPE)
                            .setModel(deviceModels.get(service.getId()))
            );
        }
        return devices;
    }

    /**
     * Connect to a Tizen device specified by the {@link Device} parameter.
     *
     * @param target device
     */
    @Override
    public void connect(Device target) {
        // Already connected?
        if (device != null && isConnected()) {
            // An open channel is never replaced. Call release before switching to another device.
            notifyError(ErrorCode.TV_ALREADY_CONNECTED, device);
            return;
        }

        // Updates the TV device
        device = target;

        // Connects to the new channel
        if (appTarget != null &&
                services.get(target.getId()) != null) {

            // determines the application by url or application id
            if (appTarget.startsWith("http")) {
                // A target starting with "http" is opened as a web app URL. Anything else is used
                // as an app id.
                channel = services.get(target.getId()).createApplication(Uri.parse(appTarget), context.getString(R.string.tizen_app_channel));
            } else {
                channel = services.get(target.getId()).createApplication(appTarget, context.getString(R.string.tizen_app_channel));
            }

            // Channel listeners
            channel.removeAllListeners();
            channel.setOnConnectListener(this);
            channel.setOnDisconnectListener(this);

            // Register the channel events
            subscribe("ERROR");
            // Subscribed before the channel connects, so early messages still reach c(). These
            // names match the cases handled there.
            subscribe("MEDIA_PLAYBACK");
            subscribe("CLOSE");

            HashMap<String, String> attributes = new HashMap<>();
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            // Keeps the manufacturer from appearing twice. Manufacturer "Acme" with model "Acme
            // X1" gives "Acme X1", and with model "X1" gives "Acme X1".
            if (model.startsWith(manufacturer)) {
                attributes.put("name", model);
            } else {
                attributes.put("name", manufacturer + ' ' + model);
            }

            // Connect to channel
            channel.setDebug(false);
            channel.connect(attributes, new MultiscreenCallback<Client>() {

                @Override
                public void onError(com.samsung.multiscreen.Error channelError) {
                    // Copies the SDK error code and description into a new ErrorCode for
                    // listeners.
                    ErrorCode errorCode = new ErrorCode();
                    errorCode.setCode(channelError.getCode());
                    errorCode.setDescription(channelError.getMessage());
                    notifyError(errorCode, device);
                }

                @Override
                public void onSuccess(Client client) {
                    client.getChannel().isConnected();
                }
            });

        } else {
            // Reached when no app target was set or the device was not found by the current
            // search.
            notifyError(ErrorCode.CONNECTION_ERROR, device);
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onConnect(final Client client) {
        onConnected(client);
    }

    @Override
    public void onDisconnect(Client client) {
        onConnectFailed(client);
    }

    public void onConnected(final Client client) {
        Objects.toString(client);
        client.getChannel().isConnected();
        // Reset to true so that a later failed connect retries again after an earlier "CLOSE".
        connected = true;
        notifyEvent(Event.CONNECTED, device);
    }

    public void onConnectFailed(Client client) {
        Objects.toString(client);
        // Each failed attempt schedules another one a second later. The retries continue until a
        // "CLOSE" message arrives or release clears the device.
        handler.postDelayed(reconnectTask, 1000L);
    }

    /**
     * Starts searching for Tizen devices with the app target given for {@link Device.Type#TIZEN}.
     * Does nothing if the map has no target or a search is already running.
     * @param map with Tizen APP ID and the delay after which the search is stopped
     */
    public void connect(HashMap<Device.Type, String> map, long disconnectTask) {
        // Get the app target
        Device.Type type = TizenCastSession.DEVICE_TYPE;
        // A null value is treated like a missing key. The call returns and the previous appTarget
        // is kept.
        if (map.containsKey(type) &&
                map.get(type) != null) {
            appTarget = map.get(type);
        } else {
            return;
        }

        // Do not start if already have a session
        if (session != null &&  session.isSearching()) {
            // appTarget is already updated at this point, so a later connect uses the new target
            // even though the running search goes on.
            return;
        }

        // Clear all previously found Tizen devices
        services.clear();
        // Models are cleared too, so getDevices and onStop reflect only this search.
        deviceModels.clear();

        // Service searching. Setup SDK context.
        session = Service.search(context);
        session.setOnStartListener(this);
        session.setOnStopListener(this);
        session.setOnServiceFoundListener(this);
        session.setOnServiceLostListener(this);

        // Start searching
        session.start();

        // Stop searching after a delay
        handler.postDelayed(this.disconnectTask, disconnectTask);
    }

    /**
     * Stops the device search and cancels the pending stop task.
     */
    public void disconnect() {
        // Disconnect Tasks
        handler.removeCallbacks(disconnectTask);

        // Stop previous session if needed.
        if (session != null && session.isSearching()) {
            // Stop search. Release the listeners and services
            session.stop();
            session = null;
        }
    }

    /**
     * Check if the cast session is currently connected to the target device.
     *
     * @return true if the session has an open connection to the target device,
     * otherwise false
     */
    @Override
    public boolean isConnected() {
        return channel != null && channel.isConnected();

    }

    // DEVICE MEDIA

    /**
     * Method load a new media.
     *
     * @param description of object to play
     * @param parameters  of the object to play.
     */
    @Override
    protected void loadMedia(MediaDescription description, RequestParameters parameters) {
        description.getUrl();
        String url = description.getUrl();
        // Without a URL nothing is sent to the device.
        if (url == null) {
            notifyError(ErrorCode.CONTENT_LINK_ERROR, device);
            return;
        }
        // derive the mime type from the url
        if (description.getMime() == null) {
            // The MIME type is derived from the URL only when the caller left it unset.
            description.setMime(ComposeHelpersKt.getMimeType(url));
        }
        // create the message and send it to display
        Message message = new Message()
                .setMediaDescription(description)
                .setRequestParameters(parameters);
        // send
        sendMessage("LOAD_START", new Gson().toJson(message));

    }

    /**
     * Method will display the next item in the slideshow.
     */
    @Override
    public void nextSlide() {
        if (!slideshowActive) {
            notifyError(ErrorCode.SLIDESHOW_NOT_STARTED, device);
        }
        if (slideshowActive) {
            sendMessage("NEXT_SLIDE", null);
        }
    }

    /**
     * Method will display the previous item in the slideshow.
     */
    @Override
    public void previousSlide() {
        if (!slideshowActive) {
            notifyError(ErrorCode.SLIDESHOW_NOT_STARTED, device);
        }
        if (slideshowActive) {
            sendMessage("PREVIOUS_SLIDE", null);
        }
    }

    /**
     * Stops the playback.
     */
    @Override
    public void stopMedia() {
        sendMessage("STOP_MEDIA", null);
    }

    /**
     * Pause the media player.
     */
    @Override
    public void pause() {
        sendMessage("PAUSE", null);
    }

    /**
     * Resume the media player.
     */
    @Override
    public void resume() {
        sendMessage("RESUME", null);
    }

    /**
     * Decrease the device volume
     */
    @Override
    public void volumeDown() {
        sendMessage("SET_VOLUME_DOWN", null);
    }

    /**
     * Increase the device volume
     */
    @Override
    public void volumeUp() {
        sendMessage("SET_VOLUME_UP", null);
    }

    /**
     * Starts a repeating slideshow on the Tizen device.
     *
     * @param mediaEvents slides to show
     * @param slideshow description of the slideshow
     * @param slideDuration of the each slide
     * @param animationDuration of the each slide
     * @param type of the each slide
     */

    @Override
    public void startSlideshow(
            ArrayList mediaEvents,
            MediaDescription slideshow,
            int slideDuration,
            int animationDuration,
            MediaEvent.AnimationType type) {

        // create a new message
        Message message = new Message()
                .setMediaDescription(slideshow)
                .setRequestParameters(null)
                .setAnimationDuration(animationDuration)
                .setSlideDuration(slideDuration)
                .setType(type.name())
                .setSlides(mediaEvents)
                .setRepeated(true);
        // Device
        sendMessage("START_SLIDESHOW", new Gson().toJson(message));
    }

    /**
     * Stops the slideshow after checking if one was started.
     */
    @Override
    protected void stopSlideshow() {
        // Nothing is sent when no slideshow is active.
        if (slideshowActive) {
            sendMessage("STOP_SLIDESHOW", null);
        }
    }

    // TIZEN NOTIFICATIONS

    @Override
    public void onStop() {
        // TV not found
        if (services.isEmpty()) {
            // Sent with no device, because the search ended without any TV answering its info
            // request.
            notifyEvent(Event.TV_NOT_FOUND, null);
        }
    }

    @Override
    public void onFound(final Service service) {
        // request info for this tv
        service.getDeviceInfo(new MultiscreenCallback<com.samsung.multiscreen.Device>() {
            @Override
            public void onSuccess(com.samsung.multiscreen.Device GAEformatter) {
                // A service is recorded and announced only after its info request succeeds. On
                // error it is never listed.
                services.put(service.getId(), service);
                deviceModels.put(service.getId(), GAEformatter.getModel());
                deviceModels.toString();
                notifyEvent(Event.TV_FOUND,
                        new Device()
                                .setId(service.getId())
                                .setName(service.getName())
                                .setType(DEVICE_TYPE)
                                .setModel(GAEformatter.getModel())
                );
            }

            @Override
            public void onError(com.samsung.multiscreen.Error channelError) {
            }
        });
        service.toString();

    }

    @Override
    public void onLost(Service service) {
        Objects.toString(service);
        // The model entry stays in deviceModels. getDevices iterates services only, so the
        // leftover model is not listed.
        services.remove(service.getId());
        notifyEvent(Event.TV_LOST,
                new Device()
                        .setId(service.getId())
                        .setName(service.getName())
                        .setType(DEVICE_TYPE)
        );
    }

    @Override
    public void onMessage(com.samsung.multiscreen.Message channelMessage) {
        Objects.requireNonNull(channelMessage);
        // Any exception from parsing or handling ends here, including a "MEDIA_PLAYBACK" message
        // without a media event or a null action.
        try {
            Message messageCopy;
            // A message without a payload still gets an empty Message, so "CLOSE" is handled.
            if (channelMessage.getData() == null) {
                messageCopy = new Message();
            } else {
                messageCopy = new Gson().fromJson(channelMessage.getData().toString(), Message.class);
            }
            String action = channelMessage.getEvent();
            switch (action) {
                case "CLOSE":
                    connected = false;
                    break;
                case "ERROR":
                    notifyError(messageCopy.getError(), device);
                    break;
                case "MEDIA_PLAYBACK":
                    MediaEvent mediaEvent = messageCopy.getMediaEvent();
                    // The URI comes from the message text, not from the media event itself.
                    mediaEvent.setUri(messageCopy.getMessage());
                    notifyMediaEvent(mediaEvent, device);
                    break;
            }
        } catch (Exception e) {
            e.toString();
        }
    }
}
