/*
 * Handles Localytics push payloads and push-open intents, and runs the dashboard test-mode pairing
 * requests. handleReceivedPush first applies the control keys in the bundle (remote logging,
 * privacy opt-out, marketing and manifest refresh, in-app delivery). It then parses a
 * PushCampaign, runs handlePushKeys to tag receipt, save or delete inbox campaigns and report test
 * events, and decides whether to display a notification. handlePushOpened tags an open, with an
 * intent extra stopping a second tag, before the intent is opened. Test events and device info are
 * sent by PushIntegrationTask, and their JSON bodies are built later through BodyProvider.
 */
package com.localytics.androidx;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PushHandler extends BaseHandler
{
    /**
     * Parses a year-month-day string to midnight of that day in the default time zone; this single
     * static instance is shared by every call.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd"); // ISO 8601 SimpleDateFormat

    /**
     * Handles a push campaign with "ll_inbox" metadata. It validates the optional and required Push to Inbox
     * metadata and saves the campaign to the inbox store.
     * @param campaign the campaign with "ll_inbox" metadata
     */
    private void handleInboxCampaign(final PushCampaign campaign)
    {
        // Collects the derived inbox columns; the campaign's raw attributes are passed to
        // insertCampaign separately.
        final HashMap<String, Object> attributes = new HashMap<>();
        final String inboxTitle = campaign.getAttributes().get("ll_inbox_title");
        final String inboxSummary = campaign.getAttributes().get("ll_inbox_summary");
        final String title = campaign.getAttributes().get("ll_title");
        final String message = campaign.getMessage();
        final String expiration = campaign.getAttributes().get("ll_expiration_date");
        final String startTime = campaign.getAttributes().get("ll_start_time");
        final String sortOrder = campaign.getAttributes().get("ll_sort_order");
        final String deepLinkUrl = campaign.getAttributes().get("ll_deep_link_url");

        // A zero or negative id is rejected before any other field is examined.
        if(campaign.getCampaignId() <= 0)
        {
            logger.logInboxCampaignRejected(campaign.getCampaignId(), expiration, deepLinkUrl, "Campaign ID must be set");
            return;
        }

        // Listing title falls back to the push title; without any title a summary or message is required
        if(!TextUtils.isEmpty(inboxTitle))
        {
            attributes.put("listing_title_nullable", inboxTitle);
        }
        else if(!TextUtils.isEmpty(title))
        {
            attributes.put("listing_title_nullable", title);
        }
        else if(TextUtils.isEmpty(inboxSummary) && TextUtils.isEmpty(message))
        {
            logger.logInboxCampaignRejected(campaign.getCampaignId(), expiration, deepLinkUrl, "The push had no displayable content");
            logger.log(Logger.LogLevel.WARN, "Push to inbox campaign has no message or listing", null);
            return;
        }

        // Listing summary is optional, but we need a message from somewhere
        if(!TextUtils.isEmpty(inboxSummary))
        {
            attributes.put("listing_summary", inboxSummary);
        }
        else
        {
            // The message can be null or empty here only when a title was set, because the case
            // with no title, summary or message has already returned.
            attributes.put("listing_summary", message);
        }

        // Expiration date is required. It must be able to be parsed and it must exist
        if(TextUtils.isEmpty(expiration))
        {
            logger.logInboxCampaignRejected(campaign.getCampaignId(), expiration, deepLinkUrl, "The expiration date must be set");
            logger.log(Logger.LogLevel.WARN, "Push to inbox campaign has no expiration date", null);
            return;
        }
        try
        {
            final Date expDate = dateFormat.parse(expiration);
            // Stored as epoch seconds; for example, a parsed Date of 1,700,000,000,000 ms is
            // stored as 1,700,000,000.
            attributes.put("expiration", expDate.getTime() / 1000);
        }
        catch(ParseException e)
        {
            logger.logInboxCampaignRejected(campaign.getCampaignId(), expiration, deepLinkUrl, "Unable to parse expiration date");
            logger.log(Logger.LogLevel.ERROR, "Unable to parse push to inbox campaign expiration date", e);
            return;
        }

        // The current time in epoch seconds, the shared fallback for both start_time and
        // sort_order, so when both are missing they get the same instant.
        long time = System.currentTimeMillis() / 1000;

        // Start time is optional so if it is set then check that it is a valid epoch time. If not, start from now
        if(!TextUtils.isEmpty(startTime))
        {
            try
            {
                // Must be a whole number such as "1700000000"; text like "1.5" or "abc" is logged
                // and replaced by the current time. No range check is made.
                final long startTimeEpoch = Long.parseLong(startTime);
                attributes.put("start_time", startTimeEpoch);
            }
            catch (NumberFormatException e)
            {
                logger.log(Logger.LogLevel.ERROR, "Unable to parse push to inbox campaign start time", e);
                attributes.put("start_time", time);
            }
        }
        else
        {
            attributes.put("start_time", time);
        }


        // Sort order is optional so if it is set then check that it is a valid epoch time. If not, use now
        if(!TextUtils.isEmpty(sortOrder))
        {
            try
            {
                final long sortOrderEpoch = Long.parseLong(sortOrder);
                attributes.put("sort_order", sortOrderEpoch);
            }
            catch(NumberFormatException e)
            {
                logger.log(Logger.LogLevel.ERROR, "Unable to parse push to inbox campaign sort order", e);
                // An unparsable sort order is treated the same as a missing one: the current time
                // is used.
                attributes.put("sort_order", time);
            }
        }
        else
        {
            attributes.put("sort_order", time);
        }

        // Deep link url is optional
        if(!TextUtils.isEmpty(deepLinkUrl))
        {
            attributes.put("deep_link_url", deepLinkUrl);
        }
        attributes.put("campaign_id", campaign.getCampaignId());
        attributes.put("ab_test", campaign.getAbTest());
        // The insert sees only the fully validated columns, because every rejection returns before
        // this point; a result of -1 skips the live-log report.
        final long inserted = configHolder.inboxStore.insertCampaign(attributes, campaign.getAttributes());
        if(inserted != -1)
        {
            final long campaignId = campaign.getCampaignId();
            // Report the saved campaign to live logging
            try
            {
                final JSONObject liveLog = new JSONObject();
                liveLog.put("type", "pti");
                liveLog.put("text", "Push To Inbox message saved in DB");
                final JSONObject metadata = new JSONObject();
                metadata.put("campaign_id", campaignId);
                // The raw strings are logged, not the parsed values; a null startTime or
                // deepLinkUrl removes that key from the org.json object instead of storing null.
                metadata.put("expiration", expiration);
                metadata.put("startTime", startTime);
                metadata.put("deeplink", deepLinkUrl);
                liveLog.put("metadata", metadata);
                logger.sendLiveLog(liveLog.toString());
            }
            catch(JSONException e)
            {
                logger.log(Logger.LogLevel.ERROR, "Failed to create JSON Object for live logging", e);
            }
        }
    }

    /**
     * Tags the receive event and then handles the inbox keys; it returns only the result of
     * tagReceived, which the try blocks below catch failures from and never change.
     */
    private boolean handlePushKeys(final PushCampaign campaign)
    {
        boolean handled = campaign.tagReceived(manager, "sdk");
        try
        {
            // A suppressed campaign is still tagged as received but is never saved to the inbox.
            if(campaign.getAttributes().get("ll_inbox") != null && !campaign.isSuppressed())
            {
                logger.logPushToInboxReceived();
                handleInboxCampaign(campaign);
            }
            final String deleteCampaignIdsStr = campaign.getAttributes().get("ll_delete_inbox_campaigns");
            if(!TextUtils.isEmpty(deleteCampaignIdsStr))
            {
                // The attribute must be a JSON array string; malformed text goes to the
                // JSONException branch and nothing is deleted.
                final JSONArray deleteCampaignIds = new JSONArray(deleteCampaignIdsStr);
                if(deleteCampaignIds.length() > 0)
                {
                    logger.logInboxCampaignsDeleted(deleteCampaignIds);
                    final InboxStore inboxStore = configHolder.inboxStore;
                    if(deleteCampaignIds.length() > 0)
                    {
                        // Deletion runs on the inbox store's worker, so it can finish after this
                        // method has returned.
                        inboxStore.worker.submit(new DeleteInboxCampaignsTask(inboxStore, deleteCampaignIds));
                    }
                }
            }
        }
        catch (JSONException e)
        {
            logger.log(Logger.LogLevel.ERROR, "Failed to parse inbox campaign ids for deletion", e);
        }
        catch (Exception e)
        {
            logger.log(Logger.LogLevel.ERROR, "Failed to handle Push To Inbox keys", e);
        }
        // Send push received event to dashboard if in test mode
        final String pipId = campaign.getPipId();
        if(!TextUtils.isEmpty(pipId))
        {
            // Test-mode receipt is reported even when inbox handling threw, and it is sent with
            // show set to false.
            sendPushEvent(pipId, "received", "Localytics Push Received event was tagged.", false);
        }
        return handled;
    }

    /**
     * Posts a JSON body of pip_id and event to the test push events path on the configured
     * device-events host; the body is built through BodyProvider and is null if JSON construction
     * fails.
     */
    private void sendPushEvent(final String pipId, final String event, final String toastMessage, final boolean show)
    {
        final String url = String.format("https://%s%s",
                (String) LocalyticsConfiguration.Arg.RPV_DEVICE_EVENTS_HOST.getValue(), "/test_push_events");

        final BodyProvider provider = new BodyProvider()
        {
            @Override
            public String getBody()
            {
                try
                {
                    final JSONObject obj = new JSONObject();
                    obj.put("pip_id", pipId);
                    obj.put("event", event);
                    return obj.toString();
                }
                catch(JSONException e)
                {
                    logger.log(Logger.LogLevel.ERROR, "Failed to create test push event POST body", e);
                }
                return null;
            }
        };

        new PushIntegrationTask(this, provider, url, toastMessage, show).execute();
    }

    /**
     * Parse the push and determine if a push should be displayed.
     * @param data The push payload.
     * @return True if a push should be displayed,
     */
    boolean handleReceivedPush(final Bundle data)
    {
        PushCampaign campaign = null;
        boolean showPush = false;

        // The control keys are applied before the campaign is parsed, so they take effect even
        // when the payload is not a valid campaign or push is disabled.
        if (data.containsKey("ll_remote_logging_switch"))
        {
            Logger.remoteLoggingEnabled = JsonUtils.getBundleBoolean(data, "ll_remote_logging_switch");
        }
        // The payload's value is applied directly, so a push can opt the device out or back in.
        if(data.containsKey("ll_privacy_delete"))
        {
            final boolean optOut = JsonUtils.getBundleBoolean(data, "ll_privacy_delete");
            logger.log(Logger.LogLevel.INFO, "Received privacy opt out value from push message. Opt Out: " + optOut, null);
            ((LocalyticsManager)manager).setPrivacyOptedOut(optOut);
        }
        if(data.containsKey("ll_refresh_marketing_delivery"))
        {
            ((LocalyticsManager)manager).getMarketingHandler().refreshMarketing();
        }
        if(data.containsKey("ll_refresh_manifest_delivery"))
        {
            ((LocalyticsManager)manager).getManifestHandler().refreshManifest();
        }
        // Both keys must be present; the in-app is handled on its own, whatever then happens to
        // the notification.
        if(data.containsKey("ll_in_app") && data.containsKey("ll_in_app_type"))
        {
            try
            {
                final JSONObject jsonInApp = new JSONObject(data.getString("ll_in_app"));
                // The type can arrive as a number or a string; any other kind leaves it null, and
                // the campaign is then neither shown nor saved.
                Object typeObj = data.get("ll_in_app_type");
                String type = null;
                if(typeObj != null)
                {
                    if(typeObj instanceof Number)
                    {
                        type = typeObj.toString();
                    }
                    else if(typeObj instanceof String)
                    {
                        type = (String)typeObj;
                    }
                }
                final InAppCampaign inAppCampaign = InAppCampaign.fromJsonWithDefaults(jsonInApp, manager, logger);
                if(inAppCampaign == null)
                {
                    logger.log(Logger.LogLevel.WARN, "Failed to parse In-App from push.", null);
                }
                else if(((LocalyticsManager)manager).isAppInForeground() && "now".equals(type))
                {
                    configHolder.inAppManager.showCampaign(inAppCampaign, Constants.getDefaultAttributes());
                }
                else
                {
                    if("now".equals(type) || "qualified".equals(type))
                    {
                        configHolder.inAppManager.saveCampaign(inAppCampaign);
                    }
                }
            }
            catch(JSONException e)
            {
                logger.log(Logger.LogLevel.ERROR, "Failed to parse In-App as json from push payload", e);
            }
        }
        // Retrieve campaign object
        try
        {
            // A parse failure leaves campaign null, which skips every display path below.
            campaign = PushCampaign.fromBundle(data);
        }
        catch(JSONException e)
        {
            logger.log(Logger.LogLevel.WARN, "Failed to parse push campaign from payload, ignoring message", e);
        }

        // The push-disabled check comes first, even for a null campaign; handlePushKeys then does
        // not run, so receipt is not tagged through this path.
        if(((LocalyticsManager)manager).isPushDisabled())
        {
            logger.logPushNotDisplayed(campaign, "Notifications have been disabled on the client");
            logger.log(Logger.LogLevel.WARN, "Got push notification while push is disabled.", null);
        }
        else if(campaign != null)
        {
            final InAppMessageRouter router = InAppMessageRouter.getInstance();
            // When the router rejects the push, handlePushKeys is skipped as well, so nothing is
            // tagged or saved to the inbox.
            if(router.shouldShowPush(campaign))
            {
                handlePushKeys(campaign);
                // Tagging and inbox handling have already run by now, even when no notification is
                // displayed because the campaign has no content or is suppressed.
                if(campaign.hasContent() && !campaign.isSuppressed())
                {
                    displayNotification(campaign, data);
                    showPush = true;
                }
                else
                {
                    if(campaign.isSuppressed())
                    {
                        logger.logSuppressedPush(campaign);
                    }
                    else if(!campaign.hasContent())
                    {
                        logger.logPushNotDisplayed(campaign, "Notification has no content.");
                    }
                }
            }
            else
            {
                logger.logPushNotDisplayed(campaign, "Rejected by listener");
            }
        }
        // True only when displayNotification was called.
        return showPush;
    }

    /**
     * Parses the payload and runs handlePushKeys without displaying anything, returning true only
     * when parsing succeeds and tagReceived reports the push handled. Unlike handleReceivedPush,
     * it consults neither the push-disabled flag nor the router.
     */
    boolean shouldHandlePush(final Bundle payload)
    {
        PushCampaign campaign = null;
        // Retrieve campaign object
        try
        {
            campaign = PushCampaign.fromBundle(payload);
        }
        catch(JSONException e)
        {
            logger.log(Logger.LogLevel.WARN, "Failed to parse push campaign from payload, ignoring message", e);
        }
        return (campaign != null && handlePushKeys(campaign));
    }

    /**
     * Builds the POST body containing the device info.
     * @param data the uri holding the query parameters
     * @param manager the manager
     * @param future the future with the customer id
     * @param context the context
     * @return the POST body
     */
    String buildDeviceInfoBody(final Uri data, final UploadContext manager, final Future<String> future, final Context context)
    {
        try
        {
            final JSONObject json = new JSONObject();

            // Test mode query params
            final JSONObject queryParams = new JSONObject();
            // Every query parameter of the pairing Uri is echoed back; for a repeated key,
            // getQueryParameter returns only its first value.
            for(String key : data.getQueryParameterNames())
            {
                queryParams.put(key, data.getQueryParameter(key));
            }
            json.put("request_info", queryParams);

            // Device Info
            final JSONObject deviceInfo = new JSONObject();
            final String pushToken = ((LocalyticsManager)manager).getPushToken();
            final LocalyticsConfiguration configuration = LocalyticsConfiguration.getInstance();
            deviceInfo.put("app_id", configuration.getAppId());
            // future.get() blocks until the customer id is ready; if it fails, the outer catch
            // returns null for the whole body.
            deviceInfo.put("customer_id", future.get());
            deviceInfo.put("install_id", ((LocalyticsManager)manager).getInstallId());
            deviceInfo.put("manufacturer", Build.MANUFACTURER);
            deviceInfo.put("os_version", Build.VERSION.RELEASE);
            deviceInfo.put("model", Build.MODEL);
            deviceInfo.put("library_version", Constants.LIBRARY_VERSION);
            deviceInfo.put("app_version", MostUsedTagsSource.getAppVersion(context));
            deviceInfo.put("rpv_version", 2);
            deviceInfo.put("push_token", pushToken);
            // Notifications count as enabled only when push is not disabled and a non-empty token
            // exists.
            deviceInfo.put("notifications_enabled", !((LocalyticsManager)manager).isPushDisabled() && !TextUtils.isEmpty(pushToken));
            deviceInfo.put("device_platform", "Android");
            deviceInfo.put("package_name", context.getPackageName());
            deviceInfo.put("is_opted_out", ((LocalyticsManager)manager).isOptedOut());
            // Notification channels exist only from API 26, so older devices send no channel
            // fields.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                final String localyticsChannelId = configuration.getNotificationChannelId();
                deviceInfo.put("default_localytics_channel_id", localyticsChannelId);
                boolean localyticsChannelEnabled = true;
                // Used unchanged when the manager or the channel is unavailable: the channel is
                // reported enabled with priority 4, numerically equal to
                // NotificationManager.IMPORTANCE_HIGH.
                int localyticsChannelPriority = 4;
                final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if(notificationManager != null)
                {
                    final NotificationChannel channel = notificationManager.getNotificationChannel(localyticsChannelId);
                    if(channel != null)
                    {
                        final int importance = channel.getImportance();
                        // IMPORTANCE_NONE means the channel is blocked; the raw importance is sent
                        // as the priority.
                        localyticsChannelEnabled = importance != NotificationManager.IMPORTANCE_NONE;
                        localyticsChannelPriority = importance;
                    }
                 }
                else
                {
                    logger.log(Logger.LogLevel.WARN, "Failed to retrieve NotificationManager from Context.", null);
                }
                deviceInfo.put("default_localytics_channel_enabled", localyticsChannelEnabled);
                deviceInfo.put("default_localytics_channel_priority", localyticsChannelPriority);
            }
            json.put("device_info", deviceInfo);

            // Integration info
            final JSONObject integrationInfo = new JSONObject();
            final JSONObject manifestInfo = new JSONObject();
            final boolean hasFcmLocalyticsXml = (Boolean) LocalyticsConfiguration.Arg.FCM_ENABLED.getValue();
            manifestInfo.put("has_fcm_in_localytics_xml", hasFcmLocalyticsXml);
            manifestInfo.put("has_push_tracking_activity_in_localytics_xml", ((Boolean) LocalyticsConfiguration.Arg.PUSH_TRACKING_ENABLED.getValue()).booleanValue());

            final JSONObject manualIntegration = new JSONObject();
            // Manual manifest checks run only when FCM is not enabled in the configuration;
            // otherwise manual_integration is sent as an empty object.
            if (!hasFcmLocalyticsXml) // Ignore manual now
            {
                manualIntegration.put("has_push_tracking_activity", ManifestChecker.hasPushTrackingActivity(context, logger));

                final JSONObject fcm = new JSONObject();
                fcm.put("has_localytics_firebase_token_service", ManifestChecker.hasService(context, "com.localytics.androidx.FirebaseTokenService", logger));
                fcm.put("has_localytics_firebase_token_service_extended", ManifestChecker.hasServiceExtending(context, "com.localytics.androidx.FirebaseTokenService", logger));
                fcm.put("has_firebase_token_service", ManifestChecker.hasService(context, "com.google.firebase.iid.FirebaseInstanceIdService", logger));
                fcm.put("has_firebase_token_service_extended", ManifestChecker.hasServiceExtending(context, "com.google.firebase.iid.FirebaseInstanceIdService", logger));
                fcm.put("has_localytics_firebase_messaging_service", ManifestChecker.hasService(context, "com.localytics.androidx.FirebaseService", logger));
                fcm.put("has_localytics_firebase_messaging_service_extended", ManifestChecker.hasServiceExtending(context, "com.localytics.androidx.FirebaseService", logger));
                fcm.put("has_firebase_messaging_service", ManifestChecker.hasService(context, "com.google.firebase.messaging.FirebaseMessagingService", logger));
                fcm.put("has_firebase_messaging_service_extended", ManifestChecker.hasServiceExtending(context, "com.google.firebase.messaging.FirebaseMessagingService", logger));
                manualIntegration.put("fcm", fcm);

                // Builds the app-specific permission name from the package; package
                // com.example.app gives com.example.app.permission.C2D_MESSAGE.
                final String c2dmPermission = String.format("%s.permission.C2D_MESSAGE", context.getPackageName());
                manualIntegration.put("has_permission_c2d_message", ManifestChecker.hasPermission(context, c2dmPermission, logger));
                manualIntegration.put("has_uses_permission_c2d_message", ManifestChecker.hasUsesPermission(context, c2dmPermission, logger));
                manualIntegration.put("has_uses_permission_receive", ManifestChecker.hasUsesPermission(context, "com.google.android.c2dm.permission.RECEIVE", logger));
            }
            manifestInfo.put("manual_integration", manualIntegration);
            integrationInfo.put("manifest_info", manifestInfo);

            final JSONObject dependencies = new JSONObject();
            boolean hasGcm = false;
            try
            {
                // Each library's presence is probed by loading one of its classes by name;
                // ClassNotFoundException means it is absent.
                Class.forName("com.google.android.gms.gcm.GcmReceiver");
                hasGcm = true;
            }
            catch(ClassNotFoundException e)
            {
                hasGcm = false;
            }
            dependencies.put("has_gcm", hasGcm);
            boolean hasFcm = false;
            try
            {
                Class.forName("com.google.firebase.messaging.FirebaseMessagingService");
                hasFcm = true;
            }
            catch(ClassNotFoundException e)
            {
                hasFcm = false;
            }
            dependencies.put("has_fcm", hasFcm);
            integrationInfo.put("dependency_info", dependencies);
            json.put("integration_info", integrationInfo);

            return json.toString();
        }
        catch(Exception e)
        {
            logger.log(Logger.LogLevel.ERROR, "Failed to create device info POST body", e);
        }
        // Any exception while building yields null, which BodyProvider documents as meaning the
        // body could not be built.
        return null;
    }

    /**
     * Sends a POST with information about the device and its integration.
     * @param uri the requesting intent's data Uri whose query parameters are sent along
     */
    void sendDeviceInfo(final Uri uri)
    {
        final Context context = ((LocalyticsManager)manager).getAppContext();
        // The future is captured now but resolved only when the body is built.
        final Future<String> future = ((LocalyticsManager)manager).getCustomerIdFuture();

        final String url = String.format("https://%s%s",
                (String) LocalyticsConfiguration.Arg.RPV_DEVICE_INFO_HOST.getValue(), "/test_devices");

        final BodyProvider provider = new BodyProvider()
        {
            @Override
            public String getBody()
            {
                return buildDeviceInfoBody(uri, manager, future, context);
            }
        };

        new PushIntegrationTask(this, provider, url, "You have successfully paired your device with the Dashboard.", true).execute();
    }

    /**
     * For a Localytics open intent, tags the open, cancels the notification on an action tap,
     * marks the intent and then opens it; every failure, including missing extras, is only logged.
     */
    void handlePushOpened(final Intent intent)
    {
        try
        {
            final Bundle extras = intent.getExtras();
            // "ll" marks a Localytics payload; the safeguard extra, set below, stops a second tag
            // when the same intent is handled again.
            if (extras.getString("ll") != null && !extras.getBoolean("ll_tagging_safegaurd"))
            {
                final PushCampaign campaign = PushCampaign.fromBundle(extras);
                final String actionId = extras.getString("ll_action_identifier");
                logger.logPushOpened(campaign, actionId);
                campaign.tagOpened(manager, actionId, logger);

                // Only action taps cancel the notification, using the campaign id cast to int; for
                // example, 4294967297 becomes 1.
                if(actionId != null)
                {
                    final NotificationManager notificationManager = (NotificationManager)
                            ((LocalyticsManager)manager).getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.cancel((int) campaign.getCampaignId());
                }
                // Set before openNotificationIntent, so the intent it opens already carries the
                // safeguard.
                intent.putExtra("ll_tagging_safegaurd", true);
                openNotificationIntent(intent, campaign);
                // Send push opened event to dashboard if in test mode
                final String pipId = campaign.getPipId();
                if(!TextUtils.isEmpty(pipId))
                {
                    sendPushEvent(pipId, "opened", "Localytics Push Opened event was tagged.", true);
                }
            }
        }
        catch (Exception e)
        {
            logger.log(Logger.LogLevel.ERROR, "Failed to extract Localytics Push campaign information from intent", e);
        }
    }

    /**
     * Fetches the push token off the UI thread and then starts test mode with it.
     */
    @SuppressLint("StaticFieldLeak")
    void handleTestMode(final List<String> pathSegments)
    {
        try
        {
            // Expects at least four path segments with the organization and app id at indexes 2
            // and 3; a shorter path throws and is only logged.
            final String organizationId = pathSegments.get(2);
            final String appId = pathSegments.get(3);
            final Future<String> future = ((LocalyticsManager)manager).getCustomerIdFuture();
            final Context context = ((LocalyticsManager)manager).getAppContext();
            if (!TextUtils.isEmpty(organizationId) && !TextUtils.isEmpty(appId))
            {
                // The push token is read in doInBackground; onPostExecute then starts
                // TestModeFetcher, even when the token came back null.
                new AsyncTask<Void, Void, String>()
                {
                    @Override
                    protected String doInBackground(Void... objects)
                    {
                        String value = null;
                        try
                        {
                            value = ((LocalyticsManager)manager).getPushToken();
                        }
                        catch(Exception e)
                        {
                            logger.log(Logger.LogLevel.ERROR, "Exception while handling test mode", e);
                        }
                        return value;
                    }

                    @Override
                    protected void onPostExecute(String pushToken)
                    {
                        new TestModeFetcher(PushHandler.this, organizationId, appId, pushToken, future, context).execute();
                    }
                }.execute();
            }
        }
        catch(Exception e)
        {
            logger.log(Logger.LogLevel.ERROR, "Exception while handling test mode", e);
        }
    }

    PushHandler(final UploadContext manager, final ConfigHolder configHolder,
                final CampaignData callbacks
    )
    {
        super(manager, configHolder, callbacks);
    }

    /**
     * Provides HTTP POST body content for a push integration task.
     */
    interface BodyProvider
    {
        /**
         * Provides the content.
         * @return the content as a string or null if unable to build
         */
        String getBody();
    }
}
