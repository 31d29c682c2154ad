/*
 * Fills the session from system properties each time a session load or store event arrives;
 * ProvisionHandler dispatches the load topic and SyncHandler the store topic. Integer network
 * settings are copied first and abort the whole fill on a bad value. Phone number and logging flag
 * are set only when absent, while connection URLs, device model strings, base model and a fresh
 * UUID are rewritten every time, and the model gains a tablet form when the session marks the
 * device as a tablet.
 */
package com.torsavio.android.handler;

import androidx.appcompat.widget.f0_2;

import com.torsavio.android.exceptions.SyncPlatformServiceException;

import connection.ConnectionConfig;
import event.Event2;
import bundle.EventContext;
import container.ServiceLocator;
import app.session4.SystemSessionStore;

import java.util.UUID;

/**
 * Session handler. Fills in missing session values when the session is loaded or stored.
 */
public final class SessionInitHandler extends BaseSyncHandler {

    public SessionInitHandler() {
        super("sp/action/sessionManagement/resp");
    }

    /**
     * A null property is skipped, so any value already in the session is kept.
     */
    private void copyStringProperty(final SystemSessionStore session, final String sessionProperty, final String systemProperty) {
        final String value = ((ServiceLocator) bundleContext).getProperty(systemProperty);
        if (value != null) {
            session.putString(sessionProperty, value);
        }
    }

    /**
     * A missing property reaches parseInt as null and fails like a non-number, so both end as
     * error 11; since the int copies run first, one bad value stops every later step.
     */
    void copyIntProperty(final SystemSessionStore session, final String sessionProperty, final String systemProperty) throws SyncPlatformServiceException {
        final String strValue = ((ServiceLocator) bundleContext).getProperty(systemProperty);
        try {
            int value = Integer.parseInt(strValue);
            session.putInt(sessionProperty, value);
        } catch(NumberFormatException e) {
            throw new SyncPlatformServiceException(11,
                    "Incorrect system info property " + systemProperty + ": " + strValue + ". Integer value expected.");
        }
    }

    @Override
    public void handleEventInternal(final Event2 event, final EventContext context) throws SyncPlatformServiceException {
        if ("sp/action/sessionManagement/load".equals(event.getTopic()) || "sp/action/sessionManagement/store".equals(event.getTopic())) {
            log.d("m","session handler calling initMissingPreferences");
            // Initialize data only when we store or load session
            final SystemSessionStore session = getSession();
            copyIntProperty(session, "network_timeout_int", "network_timeout");
            copyIntProperty(session, "network_retries_count_int", "network_retries_count");
            copyIntProperty(session, "network_retry_delay_int", "network_retry_delay");
            // Copied only when absent, so an existing phone number wins over device_mdn.
            if(!session.contains("phoneNumber")) {
                copyStringProperty(session, "phoneNumber", "device_mdn");
            }
            final ConnectionConfig connectionConfig = (ConnectionConfig) ((ServiceLocator) bundleContext).getService(ConnectionConfig.class.getName());
            // Both URL keys get the same value from ConnectionConfig on every load or store,
            // replacing earlier values.
            session.putString("wsg_connection_url", connectionConfig.getUrl());
            session.putString("sm_connection_url", connectionConfig.getUrl());
            if(!session.contains("log_enabled")) {
                final String logEnabled = ((ServiceLocator) bundleContext).getProperty("log_enabled");
                // Example: "TRUE" or "true" gives true; null, "yes" or "1" give false.
                session.putBoolean("log_enabled", logEnabled != null && "true".equalsIgnoreCase(logEnabled));
            }

            copyStringProperty(session, "platform", "platform");
            String deviceModel = ((ServiceLocator) bundleContext).getProperty("syncplatform_device_model");
            String systemModel = ((ServiceLocator) bundleContext).getProperty("device_software_version");

            // Fallback value: with platform "android", manufacturer "maker" and model "X1", this
            // gives "torsavio.android.maker X1". A null property concatenates as "null".
            if(deviceModel == null || deviceModel.trim().isEmpty()) {
                deviceModel = "torsavio." + ((ServiceLocator) bundleContext).getProperty("platform") + "." + ((ServiceLocator) bundleContext).getProperty("device_manufacturer") + " " +
                        ((ServiceLocator) bundleContext).getProperty("device_model");
            }

            // Example: "torsavio.android.maker X1" splits into "torsavio", "android" and "maker
            // X1"; parts 0 and 2 are appended around the helper call given part 1. The model needs
            // at least three dot-separated parts, and a fourth part or later is dropped.
            if(session.getBoolean("device_tablet_type", false) && !deviceModel.contains("tablet.")){
                String[] stringArray = deviceModel.split("\\.");
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(stringArray[0]);
                stringBuilder.append(".");
                f0_2.e(stringBuilder,stringArray[1],".","tablet.");
                stringBuilder.append(stringArray[2]);
                deviceModel = stringBuilder.toString();
            }
            session.putString("syncplatform_device_model", deviceModel);
            log.i("m","%s is %s", "syncplatform_device_model", deviceModel);
            session.putString("device_name", ((ServiceLocator) bundleContext).getProperty("device_manufacturer") + " " + ((ServiceLocator) bundleContext).getProperty("device_model"));

            String deviceBaseModel = ((ServiceLocator) bundleContext).getProperty("syncplatform_device_base_model");
            if(deviceBaseModel == null || deviceBaseModel.trim().isEmpty()) {
                // Falls back to the model just stored, including any tablet change.
                deviceBaseModel = session.getString("syncplatform_device_model", null);
            }
            session.putString("syncplatform_device_base_model", deviceBaseModel);
            log.i("m","%s is %s", "syncplatform_device_base_model", deviceBaseModel);

            // A new random UUID replaces the stored one on every load and store.
            String deviceID = UUID.randomUUID().toString();
            log.i("m","%s is %s", "UUID", deviceID);
            session.putString("UUID", deviceID);

            String deviceManufacturerModel = ((ServiceLocator) bundleContext).getProperty("device_manufacturer")
                    + "_" + ((ServiceLocator) bundleContext).getProperty("device_model");
            session.putString("device_manufacturer_model", deviceManufacturerModel);
            log.i("m","%s is %s", "device_manufacturer_model", deviceManufacturerModel);

            // systemModel holds device_software_version, so this reads as software type, a space,
            // then that version.
            String deviceVersion =
                    ((ServiceLocator) bundleContext).getProperty("device_software_type") + " " + systemModel;
            log.i("m","%s is %s", "syncplatform_device_software_version", deviceVersion);
            session.putString("syncplatform_device_software_version", deviceVersion);

            // Key and property name are used as spelled; a null property leaves the session value
            // untouched.
            copyStringProperty(session, "platfrom_version", "platfrom_version");
        }
    }
}
