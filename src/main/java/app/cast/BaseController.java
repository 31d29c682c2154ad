package app.cast;

import android.os.Handler;
import android.os.Looper;

import app.event.DeviceEventListener;
import app.event.ErrorCode;

import com.pelvatix.smartview.event.Event;
import com.pelvatix.smartview.event.MediaEvent;
import com.pelvatix.smartview.model.Device;
import com.pelvatix.smartview.model.MediaDescription;
import com.pelvatix.smartview.model.RequestParameters;

import java.util.ArrayList;

/**
 * Base class for receiver device implementation, this class implements the essential methods
 * of all the device controllers.
 *
 * You <b>MUST</b> listen to events/errors thrown by the implementation to determine the status of the
 * call that was made via {@link #load(MediaDescription, RequestParameters)},
 * {@link #connect(Device)}.
 *
 * @see app.cast.CastController CastController
 */
public abstract class BaseController {
    /**
     * Shared by all controllers. Every notification is posted to the main thread, so listeners
     * always run there and only after the notifying call returns.
     */
    protected static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Read on the main thread by the posted runnables. Listeners cannot be removed.
     */
    protected ArrayList<DeviceEventListener> listeners = new ArrayList<>();
    /**
     * The device the controller targets. It is attached to every notification and reset by
     * disconnect in CastController.
     */
    protected Device device;
    /**
     * Written by notifyMediaEvent, which may run on a receiver callback thread, and read by
     * callers on other threads. Hence volatile.
     */
    protected volatile boolean slideshowActive = false;

    /**
     * Connects to a device.
     * @param d the device to connect
     *
     * Requires the {@linkplain com.pelvatix.smartview.event.Event#CONNECTED CONNECTED} event to be
     * listened to in order to know when the connection is complete or fails.
     *
     * @see #addListener(DeviceEventListener)
     */
    public abstract void connect(Device d);

    /**
     * Checks whether or not there is an active connection to a device.
     * @return <code>true</code> if there is an active connection to a device;
     * <code>false</code> otherwise.
     * */
    public abstract boolean isConnected();

    /**
     * Stops a running slideshow and loads an image or video on the current connected device.
     *
     * @param d the MediaDescription
     * @param params the RequestParams
     */
    public final void load(MediaDescription d, RequestParameters params) {
        // Stopping first keeps queued slideshow batches from reaching the receiver after the new
        // media.
        stopSlideshow();
        loadMedia(d, params);
    }

    /** Method to be implemented by concrete classes */
    protected abstract void loadMedia(MediaDescription d, RequestParameters params);

    /**
     * Sends a resume command to the connected device.
     */
    public abstract void resume();

    /**
     * Sends a pause command to the connected device.
     */
    public abstract void pause();

    /**
     * Sends a stop command to the connected device.
     */
    public abstract void stopMedia();

    /**
     * When a slideshow is running it's possible to skip to the next slide.
     *
     * @see #startSlideshow(ArrayList, MediaDescription, int, int, com.pelvatix.smartview.event.MediaEvent.AnimationType)
     */
    public abstract void nextSlide();

    /**
     * When a slideshow is running it's possible to skip to the previous slide.
     *
     * @see #startSlideshow(ArrayList, MediaDescription, int, int, com.pelvatix.smartview.event.MediaEvent.AnimationType)
     */
    public abstract void previousSlide();

    /**
     * Starts a slideshow in the current connected device. The transitions between slides are taken
     * care of by the receiver
     * @param images the list of media descriptions in order
     * @param payload the first MediaDescription to be shown (optional)
     * @param duration the duration for every slide
     * @param transitionDuration the duration of the animation
     * @param transition the type of animation to use
     */
    public abstract void startSlideshow(ArrayList images,
                                        MediaDescription payload, int duration,
                                        int transitionDuration,
                                        MediaEvent.AnimationType transition);


    /**
     * Decreases the connected device's volume one step.
     */
    public abstract void volumeDown();

    /**
     * Increases the connected device's volume one step.
     */
    public abstract void volumeUp();


    /**
     * Stops a running slideshow; does nothing unless overridden by concrete classes.
     */
    protected void stopSlideshow() {

    }

    protected final void notifyError(final ErrorCode error, final Device device) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (DeviceEventListener listener : listeners) {
                    listener.onError(error, device);
                }
            }
        });
    }

    protected final void notifyEvent(final Event event, final Device device) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (DeviceEventListener listener : listeners) {
                    listener.onEvent(event, device);
                }
            }
        });
    }

    protected final void notifyMediaEvent(final MediaEvent event, final Device device) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (DeviceEventListener listener : listeners) {
                    listener.onMediaEvent(event, device);
                }
            }
        });
        // slideshowActive is updated immediately on the calling thread, before listeners receive
        // the event on the main thread. Other media events leave it unchanged.
        if (MediaEvent.SLIDESHOW_STOPPED.equals(event) || MediaEvent.SLIDESHOW_STARTED
                .equals(event)) {
            if (MediaEvent.SLIDESHOW_STOPPED.equals(event)) {
                slideshowActive = false;
            } else if (MediaEvent.SLIDESHOW_STARTED.equals(event)) {
                slideshowActive = true;
            }
        }
    }

    /**
     * Adds the listener for events coming from the device.
     * @param listener the listener, where the events will be notified from
     *
     * @see com.pelvatix.smartview.event.Event
     * @see com.pelvatix.smartview.event.MediaEvent
     */
    public final void addListener(DeviceEventListener listener) {
        // Listeners are never deduplicated, so adding the same one twice delivers every event
        // twice.
        listeners.add(listener);
    }
}
