/*
 * Routes discovery, connection and playback commands to two casting backends, CastController and
 * TizenCastSession, and presents them as one controller. One shared instance registers itself as a
 * listener on both backends. Their events, errors and media events therefore arrive in onEvent,
 * onError and onMediaEvent and are passed on to this router's own listeners. startSearch runs
 * discovery on both backends and arms one shared timeout. connect picks a backend from the device
 * type and stores it in activeType, which each later playback command uses. reset clears that
 * choice and shuts both backends down.
 */
package app.cast;

import android.content.Context;

import com.pelvatix.smartview.event.Event;
import com.pelvatix.smartview.event.MediaEvent;
import com.pelvatix.smartview.event.MediaEvent.AnimationType;
import com.pelvatix.smartview.model.Device;
import com.pelvatix.smartview.model.Device.Type;
import com.pelvatix.smartview.model.MediaDescription;
import com.pelvatix.smartview.model.RequestParameters;

import app.event.DeviceEventListener;
import app.event.ErrorCode;

import java.util.ArrayList;
import java.util.HashMap;

public final class DeviceRouter extends BaseController implements DeviceEventListener {
	/**
	 * Created lazily by getInstance; the Context from the first call is kept, and contexts passed
	 * later are ignored.
	 */
	private static DeviceRouter instance = null;

	private Context context;
	/**
	 * Backend chosen by the last connect. While it is null, each playback command reports
	 * CONNECTION_ERROR instead of forwarding.
	 */
	private Type activeType = null;
	/**
	 * True from the first startSearch until onSearchTimeout or reset, so repeated startSearch
	 * calls do not arm a second timeout.
	 */
	private boolean searching;
	private Runnable stopSearchTask = new Runnable() {
		@Override
		public final void run() {
			onSearchTimeout();
		}
	};

	/**
	 * Synchronized so concurrent first calls build only one router, and so register only one
	 * listener on each backend.
	 */
	public static synchronized DeviceRouter getInstance(Context context) {
		if (instance == null) {
			instance = new DeviceRouter(context);
		}
		return instance;
	}

	private DeviceRouter(Context context) {
		this.context = context;

		CastController.getInstance(context).addListener(this);
		TizenCastSession.getInstance(context).addListener(this);
	}

	public final ArrayList<Device> getDevices() {
		ArrayList<Device> list = CastController.getInstance(context).getDevices();
		// The two lists are concatenated with CastController's devices first; a device reported by
		// both backends appears twice.
		list.addAll(TizenCastSession.getInstance(context).getDevices());
		return list;
	}

	public final void startSearch(HashMap<Type, String> appIdMap, long timeoutMs) {
		CastController.getInstance(context).startDiscovery(appIdMap, timeoutMs);
		TizenCastSession.getInstance(context).connect(appIdMap, timeoutMs);

		// A second call while searching restarts both backends but keeps the first timer. Example:
		// startSearch with 10000 ms, then again 4 s later, still stops at 10 s, not 14 s.
		if (!searching) {
			searching = true;
			handler.postDelayed(stopSearchTask, timeoutMs);
		}
	}

	public final void onSearchTimeout() {
		searching = false;
		// Removing the pending task lets this be called directly without it running again when the
		// delay expires.
		handler.removeCallbacks(stopSearchTask);

		CastController.getInstance(context).stopDiscovery();
		TizenCastSession.getInstance(context).disconnect();

		// TV_NOT_FOUND is emitted only here, after both backends have stopped, and only when their
		// combined list is empty.
		if (0 == getDevices().size()) {
			notifyEvent(Event.TV_NOT_FOUND, null);
		}
	}

	@Override
	public final void onEvent(Event event, Device device) {
		// A backend's own TV_NOT_FOUND is dropped, because one backend finding nothing says
		// nothing about the other; onSearchTimeout decides instead.
		switch (event) {
		case TV_NOT_FOUND:
			return;

		default:
			notifyEvent(event, device);
			break;
		}
	}

	@Override
	public final void connect(Device device) {
		// If already connected through the active backend, the device goes to that same backend
		// without stopping discovery or checking the device's type.
		if ((null != activeType) && getController(activeType).isConnected()) {
			getController(activeType).connect(device);
			return;
		}

		// Otherwise discovery stops on both backends, and the backend is switched to the one
		// matching the device type.
		CastController.getInstance(context).stopDiscovery();
		TizenCastSession.getInstance(context).disconnect();

		this.activeType = device.getType();
		// A device without a type cannot be routed; activeType stays null, so later commands also
		// fail with CONNECTION_ERROR.
		if (null == activeType) {
			notifyError(ErrorCode.CONNECTION_ERROR, device);
		} else {
			getController(activeType).connect(device);
		}
	}

	@Override
	public final void loadMedia(MediaDescription description, RequestParameters parameters) {
		// Like each command below, this checks only that connect chose a backend, not isConnected,
		// and reports a null device on failure.
		if (null != activeType) {
			getController(activeType).load(description, parameters);
		} else {
			notifyError(ErrorCode.CONNECTION_ERROR, null);
		}
	}

	@Override
	public final void nextSlide() {
		if (null != activeType) {
			getController(activeType).nextSlide();
		} else {
			notifyError(ErrorCode.CONNECTION_ERROR, null);
		}
	}

	@Override
	public final void pause() {
		if (null != activeType) {
			getController(activeType).pause();
		} else {
			notifyError(ErrorCode.CONNECTION_ERROR, null);
		}
	}

	@Override
	public final void previousSlide() {
		if (null != activeType) {
			getController(activeType).previousSlide();
		} else {
			notifyError(ErrorCode.CONNECTION_ERROR, null);
		}
	}

	@Override
	public final void resume() {
		if (null != activeType) {
			getController(activeType).resume();
		} else {
			notifyError(ErrorCode.CONNECTION_ERROR, null);
		}
	}

	@Override
	public final void volumeDown() {
		if (null != activeType) {
			getController(activeType).volumeDown();
		} else {
			notifyError(ErrorCode.CONNECTION_ERROR, null);
		}
	}

	@Override
	public final void volumeUp() {
		if (null != activeType) {
			getController(activeType).volumeUp();
		} else {
			notifyError(ErrorCode.CONNECTION_ERROR, null);
		}
	}

	@Override
	public final void startSlideshow(ArrayList items, MediaDescription originator, int startPosition, int period,
			AnimationType animation) {
		if (null != activeType) {
			getController(activeType).startSlideshow(items, originator, startPosition, period, animation);
		} else {
			notifyError(ErrorCode.CONNECTION_ERROR, null);
		}
	}

	@Override
	public final void stopMedia() {
		if (null != activeType) {
			getController(activeType).stopMedia();
		} else {
			notifyError(ErrorCode.CONNECTION_ERROR, null);
		}
	}

	public final void reset() {
		activeType = null;
		searching = false;

		// Cancelling the timer stops a pending timeout from emitting TV_NOT_FOUND after the reset;
		// CastController is then disconnected and TizenCastSession released.
		handler.removeCallbacks(stopSearchTask);

		CastController.getInstance(context).disconnect();
		TizenCastSession.getInstance(context).release();
	}

	public final BaseController getController(Type type) {
		// TIZEN maps to TizenCastSession and every other type to CastController. A null type makes
		// this switch throw NullPointerException, which is why callers check activeType first.
		switch (type) {
		case TIZEN:
			return TizenCastSession.getInstance(context);

		default:
			return CastController.getInstance(context);
		}
	}

	@Override
	public final void onError(ErrorCode error, Device device) {
		notifyError(error, device);
	}

	@Override
	public final void onMediaEvent(MediaEvent event, Device device) {
		notifyMediaEvent(event, device);
	}

	@Override
	public final boolean isConnected() {
		// True only when connect chose a backend and that backend reports a live connection.
		return ((null != activeType) && getController(activeType).isConnected());
	}
}
