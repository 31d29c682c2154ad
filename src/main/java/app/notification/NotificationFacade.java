package app.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.BaseBundle;

import com.minonia.android.common.service.ForegroundInfo;
import com.minonia.android.notification.actionservice.ActionHandler;
import com.minonia.android.notification.actionservice.NotificationActionServices;
import com.minonia.android.notification.buildservice.NotificationBuildServices;
import com.minonia.android.util.Logger;

import java.util.List;
import java.util.Map;

import app.notification.channel.Channel;
import app.notification.channel.ChannelController;
import app.notification6.NotificationComponent;
import app.notification3.NotificationFormatter;
import app.notification3.NotificationWrapper;

/**
 * Entry point for notifications. An int context packs the service id in bits 16 and up and the
 * notification id in bits 8 to 15. Example: 6559523 is 0x641723, giving service 100 and
 * notification id 23.
 */
public final class NotificationFacade {
	private final Logger util;
	/**
	 *  Controller for notifications and channels
	 */
	private final NotificationManager notificationManager;
	/**
	 * Creates the channel controller and the handlers passed to the build services
	 */
	private final NotificationComponent channelFactory;
	/**
	 * Handles the notification channels
	 */
	private final ChannelController channelService;
	/**
	 * Set of extensions to build up different Notifications
	 */
	private final NotificationBuildServices buildServices;
	/**
	 * Set of extensions to perform after interaction with a notification
	 */
	private final NotificationActionServices actionServices;
	
	public NotificationFacade(
			Logger util,
			NotificationManager notificationManager,
    		NotificationComponent channelFactory,
	        NotificationBuildServices buildServices,
			NotificationActionServices actionServices) {
		this.util = util;
		this.notificationManager = notificationManager;
		this.channelFactory = channelFactory;
		// One channel controller per facade, created from the manager at construction.
		this.channelService = channelFactory.createNotifier(notificationManager);
		this.buildServices = buildServices;
		this.actionServices = actionServices;
	}
	
	/**
	 * Returns the notify action id extra of an intent
	 * @param intent {@link Intent} to read the extra from
	 * @return Value of extra or 0 if not set
	 */
	public int getNotifyActionId(Intent intent) {
		if (null != intent) {
			BaseBundle extras = intent.getExtras();
			if (null != extras) {
				return extras.getInt("extra_notification_notify_action_id", 0);
			}
		}
		return 0;
	}

	public ForegroundInfo buildForegroundNotification(int context, Object...params) {
		// Only 8 bits are kept, so notification ids range from 0 to 255. Contexts sharing that
		// byte replace each other's notification.
		int id = (context >> 8) & 0xFF;

		android.app.Notification notification = buildNotification(context, params);
		if (null == notification) {
			// Unlike showNotification, a missing service or channel is an error here rather than a
			// log line.
			String errorMessage = String.format("ForegroundServiceNotification is null. NotificationService or NotificationChannel does not exist for %d", context);
			throw new IllegalArgumentException(errorMessage);
		}
		return new ForegroundInfo(id, notification);
	}
	
	/**
	 * Shows a notification for the context id. If the channel does not exist or is blocked, no notification will be sent.
	 * @param context to specify the serviceId
	 * @param params to pass to the build notification
	 */
	public void showNotification(int context, Object... params) {
		final Notification notification = buildNotification(context, params);
		if (null != notification && !isChannelBlocked(context >> 16)) {

			int id = (context >> 8) & 0xFF;
			notificationManager.notify(id, notification);
		}
		else {
			util.d("dp.h", "NotificationChannel is blocked or Notification is not defined for %d",context);
		}
	}
	
	/**
	 * Shows the notification of a data-class push for the context id: the push message, the action
	 * run when it is tapped and the push data (button labels and their actions) go to the
	 * notification builder registered for the service, in that order. Blocked or unregistered
	 * channels show nothing, as in showNotification.
	 */
	public void showDataClassNotification(int context, String message, String action, Map<String, String> data) {
		showNotification(context, message, action, data);
	}

	/**
	 * Shows the default notification with the given tag when its channel is not blocked.
	 * @param tag of the notification
	 * @param params to pass to the build notification
	 */
	public void showDefaultNotification(String tag, Object... params) {
		// Same decoding applies: 6559523 yields service 100 and id 23, which match the channel
		// check and the notify id below.
		final Notification notification = buildNotification(6559523, params);
	    if (null != notification && !isChannelBlocked(100)) {
		    notificationManager.notify(tag, 23,	notification);
		}
        else {
		    util.d("dp.h", "NotificationChannel is blocked or Notification is null for %d",6559523);
	    }
	}
	
	/**
	 * Builds a generic notification for a context
	 * @param context the serviceId is taken from its upper bits
	 * @param params cx_data for build notification
	 * @return null or notification for registered service and active channel
	 */
	private Notification buildNotification(final int context, final Object... params) {
		
		// Arithmetic shift, so a negative context gives a negative service id.
		final int serviceId = context >> 16;
		final Channel channel = channelService.findChannel(serviceId);
		final String channelId;
		if(null != channel) {
			channelId = channel.getId();
		} else {
			channelId = null;
		}
		// Both a registered build service and a channel are required. If either is missing, the
		// result is null.
		if (isRegistered(serviceId) && null != channelId) {
			// The full context, not only the service id, reaches the builder. The channel id is
			// set before build.
			final NotificationWrapper wrapper = buildServices.getService(serviceId).buildNotification(channelFactory.createSyncHandler(), context, params);
			wrapper.setChannelId(channelId);
			return wrapper.build();
		}
		else {
			util.d("dp.h", "NotificationService or NotificationChannel does not exist for %d",context);
		}
		return null;
	}
	
	// NotificationBuildServices functions
	public void registerService(int type, NotificationFormatter builder, ActionHandler actionHandler) {
		// First registration wins. A second call for the same type keeps the original builder and
		// handler.
		if(isRegistered(type)) return;
		
		buildServices.register(type, builder);
		actionServices.register(type, actionHandler);
        final Channel channel;
        // A channel is built only if the build service now holds the type.
        if(isRegistered(type)) {
	        channel = buildServices.getService(type).buildChannel(channelFactory.createItemHandler(type));
        } else {
        	channel = null;
        }
		if (null != channel) {
			channelService.addChannel(channel);
		}
	}
	
	public void unregisterAll() {
		// Posted notifications are cancelled before their channels are deleted, and registrations
		// are cleared last.
		cancelAllNotifications();
		channelService.deleteAllChannels();
		buildServices.unRegisterAll();
		actionServices.unRegisterAll();
	}
	
	public void unregisterService(final int serviceId) {
		// No-op for unregistered ids, so a channel without a registered service is not deleted
		// here.
		if (!isRegistered(serviceId)) return;
		
		buildServices.unRegister(serviceId);
		actionServices.unRegister(serviceId);
		channelService.deleteChannel(serviceId);
	}

	private boolean isRegistered(final int serviceId) {
		return buildServices.containsKey(serviceId);
	}
	
	// ChannelController functions
	
	/**
	 * @return true if channel notifications enabled
	 */
	public boolean hasChannels() {
		return channelService.areNotificationsEnabled();
	}

	/**
	 * @return true if the app's notifications are enabled in the system settings
	 */
	public boolean areNotificationsEnabled() {
		return notificationManager.areNotificationsEnabled();
	}
	
	/**
	 * Cancel a specific Notification associated with the id taken from the context.
	 * @param context of the notification
	 */
	public void cancelNotification(final int context) {
		// Uses the same 8-bit id as showNotification: (context >> 8) & 0xFF.
		notificationManager.cancel((context >> 8) & 0xFF);
	}
	
	/**
	 * Cancel a specific Notification associated with the same tag and id in the current package.
	 * @param tag of the notification
	 */
	public void cancelTagNotification(final String tag) {
		// Tag cancels pair with id 23, the id used by showDefaultNotification.
		notificationManager.cancel(tag, 23);
	}
	
	/**
	 * Cancels the transfer status notifications: the upload and backup progress one (id 20, the
	 * 0x6414xx types such as 6558720) and the download and restore progress one (id 23, the
	 * 0x6417xx types such as 6559522).
	 */
	public void clearStatusNotifications() {
		cancelNotification(6558720);
		cancelNotification(6559522);
	}

	/**
	 * Cancels all Notifications previously created by notify().
	 */
	public void cancelAllNotifications() {
		notificationManager.cancelAll();
	}

	/**
	 * Deletes the stories channel
	 */
	void cancelDefaultChannel() {
		channelService.deleteChannel(103);
	}

    /**
     * Blocks Notification for a serviceId. It will be not displayed in the notification center.
     * @param serviceId (defines the channel)
     */
	public void blockChannel(int serviceId) {
		channelService.blockChannel(serviceId);
	}
	
	/**
	 * Removes the block for the Notification. It will again displayed in the notification center.
	 * @param serviceId (defines the channel)
	 */
	public void unblockChannel(int serviceId) {
		channelService.unblockChannel(serviceId);
	}
	
	public Channel getChannel(int channelId) {
		return channelService.findChannel(channelId);
	}
	
	public List<Channel> getChannels() {
		return channelService.getChannels();
	}
	
	/**
	 * @param channelId
	 * @return true if channel with id is blocked
	 */
	public boolean isChannelBlocked(final int channelId) {
		return channelService.isChannelAllowed(channelId);
	}



}
