/*
 * Reads this app's own package metadata through the Context's PackageManager: version code,
 * version name and display label, plus the package name and a helper that appends a suffix to it.
 * Each call repeats the lookup, since nothing is cached.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;

import com.minonia.android.util.Logger;

public final class AppInfoProvider {

	private final Logger logger;
	private final Context context;

	public AppInfoProvider(Logger logger,
						   Context context)
	{
		this.logger = logger;
		this.context = context;
	}

	/**
	 * Falls back to 0 when the lookup throws NameNotFoundException, after logging the exception.
	 */
	public int getAppVersionCode() {
		int ret = 0;
		try {
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(getPackageName(), 0);
			ret = pInfo.versionCode;
		} catch (NameNotFoundException e) {
			logger.e("s0", "ERROR in getAppVersion()", e);
		}

		return ret;

	}

	/**
	 * Returns null rather than a version name when the package lookup fails.
	 */
	public String getAppVersionName2() {
		String ret = null;
		try {
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(getPackageName(), 0);
			ret = pInfo.versionName;
		} catch (NameNotFoundException e) {
			logger.e("s0", "ERROR in getAppVersionName()", e);
		}

		return ret;
	}

	/**
	 * Resolves the ApplicationInfo first because getApplicationLabel needs it; on a failed lookup
	 * the result stays null.
	 */
	public String getAppName() {
		String ret = null;
		try {
			PackageManager packageManager = context.getPackageManager();
			ApplicationInfo applicationInfo =
					packageManager.getApplicationInfo(getPackageName(), 0);

			ret = packageManager.getApplicationLabel(applicationInfo).toString();
		} catch (NameNotFoundException e) {
			logger.e("s0", "ERROR in getApplicationName()", e);
		}

		return ret;
	}

	/**
	 * Plain concatenation with no separator added, so a suffix of ".files" yields the package name
	 * directly followed by ".files".
	 */
	public String appendToPackageName(String suffix) {
		return getPackageName() + suffix;
	}

	public String getPackageName() {
		return context.getPackageName();
	}
}
