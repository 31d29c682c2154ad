/*
 * Handles a package-specific logout broadcast. Once injection succeeds and both the action and the
 * sender's certificate bytes pass, intent extras pick one of three paths. A standalone logout runs
 * a logout task whose result callback resets preferences, then relaunches or reports a service
 * error. Logout-and-relogin moves the stored account status code into a pending reset, then
 * relaunches or reports a restore error. Otherwise a plain logout runs on non-tablets only.
 */
package com.bridato.syncdrive.android.ui.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import apiconfig.SncConfigManager;
import app.logout.LogOutTaskFactory;
import app.logout.LogoutCallbackImpl;
import app.notification.NabSyncNotificationCallback;
import clientsync.SyncSettingsManager;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.model.util.AppPreferences;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.SignatureVerifier;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.minonia.android.common.injection.InjectableBroadcastReceiver;
import com.minonia.android.util.Logger;

import preferences.PreferenceStore;

public class LogoutReceiver extends InjectableBroadcastReceiver
{
	ActivityLauncher activityLauncher;
	AppInfoProvider appConfig;
	Logger logger;
	NabSyncNotificationCallback dvStatusHandler;
	AppPreferences sessionManager;
	SignatureVerifier certificateValidator;
	SyncSettingsManager dataclassHelper;
	SncConfigManager loginState;
	AuthenticationStorage dataclassSettings;
	LogOutTaskFactory logoutTaskRunner;
	PreferenceStore preferencesStore;
	NabUiUtils nabUiUtils;
	NabUtil nabUtil;
	
	@Override
	public final void onReceive(Context context, Intent intent)
	{
		// The fields used below come from injection, so nothing at all runs when injectApp reports
		// failure.
		if(this.injectApp(context) == true)
		{
			final boolean logout;
			final boolean wifi;
			
			// Both flags become true if uploads are paused or PARAM_GET_TOKEN_FROM_WIFI_SCREEN is
			// set; e.g. uploads running and the extra absent give false and false, which later
			// means reporting an error instead of relaunching.
			if(this.loginState.isUploadsPaused() == false && intent.getBooleanExtra("PARAM_GET_TOKEN_FROM_WIFI_SCREEN", false) == false)
			{
				wifi = false;
				logout = false;
			}
			else
			{
				wifi = true;
				logout = true;
			}
			
			// Only an action equal, ignoring case, to the package name plus .LOGOUT is handled;
			// for package a.b, a.b.logout also matches.
			if(intent.getAction().equalsIgnoreCase(this.appConfig.getPackageName() + ".LOGOUT"))
			{
				final byte[] certificate = intent.getByteArrayExtra("cert_bytes");
				
				// The cert_bytes array must pass matchesSignature before any state changes; a
				// broadcast that fails is dropped without logging.
				if(this.certificateValidator.matchesSignature(certificate))
				{
					this.logger.debug(this.getClass().getSimpleName(), "onReceive Invoked");
					
					if(intent.getBooleanExtra("standalone_logout", false))
					{
						this.sessionManager.clearDisplayWhatsNew();
						final boolean refreshToken = logout;
						// With a null Handler the ResultReceiver runs onReceiveResult on whatever
						// thread sends the result, so the cleanup below happens when the logout
						// task reports back, not when onReceive returns.
						this.logoutTaskRunner.createLogOutTask(new LogoutCallbackImpl(context, this.logger), true, new ResultReceiver(null)
						{
							@Override
							protected final void onReceiveResult(int result, Bundle receivedBundle)
							{
								super.onReceiveResult(result, receivedBundle);
								LogoutReceiver.this.preferencesStore.putBoolean("authenticated_once", true);
								
								LogoutReceiver.this.dataclassHelper.setFlag("contacts.sync", context.getSharedPreferences("ch_prefs", 0).getBoolean("IS_CONTACTS_DATACLASS_SELECTED", false));
								
								if(LogoutReceiver.this.nabUiUtils.getNabPreferences().contains("last_account_summary_time"))
								{
									LogoutReceiver.this.nabUiUtils.getNabPreferences().edit().remove("last_account_summary_time").apply();
								}
								
								context.getSharedPreferences("ch_prefs", 0).edit().putBoolean("logout_on_DV_block", false).apply();
								LogoutReceiver.this.nabUtil.setMediaDataclasses(LogoutReceiver.this.dataclassHelper, LogoutReceiver.this.dataclassSettings, false, true);
								
								// refreshToken holds the logout value fixed at receive time, so
								// that decides between relaunching and reporting
								// dvAccountStatusCode, which is -1 when absent.
								if(refreshToken)
								{
									LogoutReceiver.this.activityLauncher.launchApp(context);
								}
								else
								{
									LogoutReceiver.this.dvStatusHandler.onServiceError(LogoutReceiver.this.nabUiUtils.getNabPreferences().getInt("dvAccountStatusCode", -1));
								}
							}
						}, false).execute();
					}
					else if(intent.getBooleanExtra("app_logout_and_relogin", false))
					{
						// Read before its key is removed below; e.g. a stored 7 becomes
						// resetPendingWithStatusCode 7, and an absent code stores -1.
						final int accountStatusCode = this.nabUiUtils.getNabPreferences().getInt("dvAccountStatusCode", -1);
						this.dataclassSettings.setReloginPending(false);
						
						this.nabUiUtils.getNabPreferences().edit().remove("dvAccountStatusCode").apply();
						this.nabUiUtils.getNabPreferences().edit().putInt("resetPendingWithStatusCode", accountStatusCode).apply();
						this.nabUiUtils.getNabPreferences().edit().remove("home_screen_ever_shown").apply();
						
						if(wifi)
						{
							this.activityLauncher.launchApp(context);
						}
						else
						{
							this.dvStatusHandler.onRestoreError(accountStatusCode);
						}
					}
					else if(this.loginState.isTablet() == false)
					{
						this.logoutTaskRunner.createLogOutTask(new LogoutCallbackImpl(context, this.logger), true, null, false).execute();
					}
				}
			}
		}
	}
}
