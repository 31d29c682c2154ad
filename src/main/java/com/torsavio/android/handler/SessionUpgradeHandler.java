/*
 * On "sp/action/init" it migrates a session stored in legacy binary files when the session flag
 * "upgrade_needed" is set. It then sends "sp/action/sessionManagement/load" with the incoming
 * listener and source, whether or not an upgrade ran. The migration reads up to three files in
 * order: "session", "Session_<phoneNumber>" and, for numbers starting with 1, "Session_" plus the
 * number without that digit. Each file holds an int count followed by entries of a UTF key and a
 * typed value, decoded by restoreSessionEntry, and each file is deleted once read. An EOFException
 * makes it fill the device fields from device properties instead. The stored tokens are then
 * encrypted in place and the upgrade flag is cleared.
 */
package com.torsavio.android.handler;

import android.content.Context;
import android.content.SharedPreferences;

import app.settings2.SettingsHelper;

import bundle.EventContext;
import container.ServiceLocator;
import event.Event2;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Handles the "sp/action/init" event. When an upgrade is needed, the legacy session files are copied
 * into the session and the stored tokens are encrypted. Afterwards the
 * "sp/action/sessionManagement/load" event is sent.
 */
public final class SessionUpgradeHandler extends BaseSyncHandler{

	/**
	 * Returns null when the first argument is non-blank. Otherwise it returns
	 * "torsavio.<platform>.[tablet.]<manufacturer> <model>", e.g.
	 * "torsavio.android.tablet.<manufacturer> <model>".
	 */
	private String buildDeviceName(String deviceSoftwareVersion, String platform) {
		String syncPlatformModel = null;
		StringBuilder sb;
		// A null or whitespace-only first argument builds the name. For example, platform
		// "android", no tablet flag, manufacturer "M" and model "X1" give the fixed prefix
		// followed by "android.M X1". The 42 is only the builder's starting capacity.
		if (null == deviceSoftwareVersion || deviceSoftwareVersion.trim().isEmpty()) {
			sb = new StringBuilder(42);
			sb.append("torsavio.");
			sb.append(platform);
			sb.append('.');
			if(getSession().getBoolean("device_tablet_type", false)) {
				sb.append("tablet.");
			}
			sb.append(((ServiceLocator) bundleContext).getProperty("device_manufacturer")).append(' ');
			sb.append(((ServiceLocator) bundleContext).getProperty("device_model"));
			syncPlatformModel = sb.toString();
		}
		return syncPlatformModel;
	}

	private void loadLegacySession(String phoneNumber) throws IOException {
		// openFileInput throws FileNotFoundException when the file is absent, so callers check
		// that it exists first.
		FileInputStream fis = androidContext.openFileInput ("Session_" + phoneNumber);
		DataInputStream dis = new DataInputStream (fis);
		try {
			int n = dis.readInt ();
			// Post-decrement runs the body exactly n times: a count of 3 reads three entries, and
			// 0 or a negative count reads none.
			while (0 < n--) {
				restoreSessionEntry(dis, dis.readUTF ());
			}
		} finally {
			// The streams are closed even when an entry fails to decode.
			dis.close ();
			fis.close ();
		}
	}

    public SessionUpgradeHandler() {
        super("sp/action/init/complete");
    }

    /*session need to be brought forward to current version it does this with the
    help of session Management handler*/
    @Override
    public final void handleEventInternal (final Event2 event, final EventContext context) {
        // Any other action does nothing, not even send the load event.
        if ("sp/action/init".equals(event.getAction())) {
                // upgrade required
                if (getSession().getBoolean("upgrade_needed", false)) {
                    try {
                        // The number may be null, which makes the file name below "Session_null";
                        // mode 0 is MODE_PRIVATE.
                        final String phoneNumberTmp = androidContext.getSharedPreferences("ch_prefs", 0).getString("phoneNumber", null);
                        File sessionFile = androidContext.getFileStreamPath("Session_" + phoneNumberTmp);
                        File sessionFileWithoutCountryId = androidContext.getFileStreamPath("session");
                        // Session file without phone number
                        if (sessionFileWithoutCountryId.exists()) {
                            FileInputStream fis = androidContext.openFileInput("session");
                            DataInputStream dis = new DataInputStream(fis);
                            try {
                                int n = dis.readInt();
                                while (0 < n--) {
                                    restoreSessionEntry(dis, dis.readUTF());
                                }
                            } finally {
                                dis.close();
                                fis.close();
                            }
                            // Deleted only after a full read; a failing read jumps to the catch,
                            // which keeps this file and skips the later files.
                            sessionFileWithoutCountryId.delete();

                        }

                        if (sessionFile.exists()) {
                            // load legacy session to support migration from old session to new session
                            loadLegacySession(phoneNumberTmp);
                            sessionFile.delete();
                        }
                        //short code phone number
                        if( phoneNumberTmp!= null && phoneNumberTmp.startsWith("1")) {
                            // applied a different phoneNumber string to handle only the short code number  by removing the country code
                            final String  shortCodePhoneNumber = phoneNumberTmp.substring(1);
                            // For "15550100199" this looks for "Session_5550100199".
                            File shortCodeSessionFile = androidContext.getFileStreamPath("Session_" + shortCodePhoneNumber);
                            // Session exists according to the short code phone number
                            if (shortCodeSessionFile.exists()) {
                                // load legacy session to support migration from old session to new session
                                loadLegacySession(shortCodePhoneNumber);
                                shortCodeSessionFile.delete();
                            }

                        }



                    } catch (Exception ex) {
                        // On EOF the session is rebuilt from the device properties
                        if (ex instanceof EOFException) {
                            // EOFException means a file ended before all its entries were read;
                            // entries read so far stay in the session, and the device fields are
                            // filled from device properties.
                            String syncPlatform = null;
	                        syncPlatform = getDeviceProperty ("platform");
	                        getSession().putString("platform", syncPlatform);
                            final String platform = syncPlatform;
                            final String deviceModel = getDeviceProperty ("syncplatform_device_model");
                            // buildDeviceName returns null when the device model property is
                            // non-blank, and that property is then stored as it is.
                            syncPlatform = buildDeviceName(deviceModel, platform);
                            if (syncPlatform == null) {
                                syncPlatform = deviceModel;
                            }
                            getSession().putString("syncplatform_device_model", syncPlatform);
                            final StringBuilder sb = new StringBuilder(42);
                            // The device name is the manufacturer, a space, "tablet." on tablets,
                            // then the model, e.g. "M tablet.X1".
                            sb.append(((ServiceLocator) bundleContext).getProperty("device_manufacturer")).append(' ');
                            if(getSession().getBoolean("device_tablet_type", false)) {
                                sb.append("tablet.");
                            }
                            syncPlatform = sb.append(((ServiceLocator) bundleContext).getProperty("device_model")).toString();
                            getSession().putString("device_name", syncPlatform);
                            syncPlatform = ((ServiceLocator) bundleContext).getProperty("device_software_version");
                            // Stored as the software type, a space, then the version.
                            syncPlatform = ((ServiceLocator) bundleContext).getProperty("device_software_type") + " " + syncPlatform;
                            getSession().putString("syncplatform_device_software_version", syncPlatform);
                            getSession().putInt("smSupportedDataClasses", 1);

                            syncPlatform = ((ServiceLocator) bundleContext).getProperty("syncplatform_device_base_model");
                            if (syncPlatform == null || syncPlatform.trim().isEmpty()) {
                                // Only a blank base model property is replaced.
                                syncPlatform = buildDeviceName(deviceModel, platform);
                                getSession().putString("syncplatform_device_base_model", syncPlatform);
                            }

                            buildDeviceEndPointId ();
	                        syncPlatform = getDeviceProperty ("platfrom_version");
	                        getSession().putString("platfrom_version", syncPlatform);
                            // An "app.state" setting of 1 marks the phone as provisioned in the
                            // session.
                            if ( 1 == SettingsHelper.getIntValue("app.state", androidContext) ) {
                                getSession().putBoolean("phProvisionState", true);
                            }

                        } else {
                            // Other exceptions are only printed, and the token step below still
                            // runs.
                            ex.printStackTrace();
                        }
                    }
                    // encrypt the stored tokens
                    final SharedPreferences prefs = androidContext.getSharedPreferences ("ch_prefs", 0);
                    // The tokens are encrypted in place, so this step must run once per upgrade;
                    // removing "upgrade_needed" afterwards keeps the next init from encrypting the
                    // already encrypted values again.
                    final String nabToken = prefs.getString ("nab_token", null);
                    final String slToken = prefs.getString ("sl_token", null);
                    final String refreshToken = prefs.getString ("refresh_token", null);

                    final SharedPreferences.Editor editor = prefs.edit();
                    editor.putString ("nab_token", encryption.encrypt(nabToken));
                    editor.putString ("sl_token", encryption.encrypt(slToken));
                    editor.putString ("refresh_token", encryption.encrypt(refreshToken));
                    editor.remove ("loginPassword");
                    editor.apply ();

                    // remove the upgrade needed attribute
                    getSession().remove ("upgrade_needed");
                    getSession().putBoolean("FORCE_FULL_SYNC_NEEDED", true);

                    SharedPreferences generalPrefs = androidContext.getSharedPreferences ("GeneralPref", Context.MODE_PRIVATE);
        			if(generalPrefs.getBoolean("in_debug_mode", false)) {
                        getSession().putBoolean("smEncodingXML", true);
        			}
                }
            // start the session load
            final Event2 outEvent = new Event2("sp/action/sessionManagement/load", null, null, event.getListener(), event.getSource());
            ((ServiceLocator) bundleContext).sendEvent(outEvent);
        }
    }
    
    private String getDeviceProperty (final String propertyName) {
        return ((ServiceLocator) bundleContext).getProperty(propertyName);
    }

	/**
	 * Reads one typed value after its key. Tag 0 is a UTF string, and "nabToken", "dvToken" and
	 * "refreshToken" in any case are encrypted before storing. Tag 1 is an int length followed by
	 * that many bytes, decoded with the default charset. Tags 2, 3 and 4 are a boolean, an int and
	 * a long. Any other tag throws IOException, which ends the whole file load.
	 */
	public final void restoreSessionEntry (final DataInputStream dis, final String key) throws IOException {
		int type;
		byte[] strarr;
		type = dis.readInt ();
		switch (type) {
			case 0:
				if ( key.equalsIgnoreCase("nabToken") || key.equalsIgnoreCase("dvToken") || key.equalsIgnoreCase("refreshToken") ) {
					getSession().putString(key, encryption.encrypt(dis.readUTF()));
				}
				else {
					getSession().putString(key, dis.readUTF());
				}
				break;
			case 1:
				strarr = new byte[dis.readInt ()];
				dis.read (strarr);
				getSession().putString(key, new String(strarr));
				break;
			case 2:
                getSession().putBoolean(key, dis.readBoolean());
				break;
			case 3:
                getSession().putInt(key, dis.readInt());
				break;
			case 4:
                getSession().putLong(key, dis.readLong());
				break;
			default:
				throw new IOException ("Read of non-supported type: " + type);
		}
	}

}
