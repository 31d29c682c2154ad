/*
 * Wraps the SDK's optional dependencies: Firebase Messaging, Google location services, Play
 * Services and WorkManager. A static initializer sets each availability flag once at class load,
 * and the methods check those flags before touching a library. The install referrer is fetched
 * over an asynchronous connection, and its outcome reaches the caller only through the two
 * callbacks passed in. Background work is scheduled through WorkManager, with the tag used as both
 * the work tag and its unique name, and cancelled by tag.
 */
package com.localytics.androidx;

import android.content.Context;
import android.os.Bundle;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.messaging.FirebaseMessaging;

final class OptionalLibraries
{
    public static final int STATUS_NONE = 0;

    /**
     * Each flag is assigned once in the static initializer and never changes after class load.
     */
    private static final boolean hasFirebaseMessaging;
    private static final boolean hasLocationServices;
    private static final boolean hasPlayServices;
    private static final boolean hasWorkManager;

    // Touches the optional dependencies; the messaging and location flags follow their probes,
    // the other flags end up true whatever the probes do.
    static
    {
        boolean found = false;
        try
        {
            // Reading a static field forces FirebaseMessaging to load, so when the class is absent
            // a Throwable such as NoClassDefFoundError skips the next line and leaves found false.
            final int unused = FirebaseMessaging.p;
            found = true;
        }
        catch (final Throwable ignored) {}
        hasFirebaseMessaging = found;

        found = false;
        try
        {
            Class.forName("com.google.android.gms.location.LocationServices");
            found = true;
        }
        catch (final Throwable ignored) {}
        hasLocationServices = found;

        try
        {
            Class.forName("androidx.ads.identifier.AdvertisingIdClient");
        }
        catch (final Throwable ignored) {}
        hasPlayServices = true;

        hasWorkManager = true;

        try
        {
            final int unused = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE;
        }
        catch (final Throwable ignored) {}
    }

    static void cancelWork(final String tag)
    {
        if (hasWorkManager)
        {
            final WorkManagerImpl workManager = WorkManagerImpl.getInstance();
            // The method throws rather than returning silently when no WorkManager instance
            // exists.
            if (workManager == null)
            {
                throw new IllegalStateException("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.");
            }
            workManager.b(tag);
        }
    }

    static void fetchInstallReferrer(final Context context,
        final Logger logger, final ResultCallback2<String> idCallback,
        final ResultCallback2<Boolean> checkCallback)
    {
        // This starts false, so any Throwable from the Play Services check below skips the
        // referrer fetch.
        boolean playServicesAvailable = false;
        if (hasPlayServices)
        {
            try
            {
                final GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
                // Zero is ConnectionResult.SUCCESS, and any other status counts as unavailable.
                playServicesAvailable = availability.isGooglePlayServicesAvailable(context) == 0;
            }
            catch (final Throwable unused) {}
        }

        if (!playServicesAvailable)
        {
            logger.log(Logger.LogLevel.DEBUG, "The Android InstallReferrer library is unavailable,"
                + " suppressing check for Attribution ID", null);
        }
        else
        {
            final InstallReferrerClient client = InstallReferrerClient.newBuilder(context).build();
            // The listener is called asynchronously, so this method returns before either callback
            // runs.
            client.startConnection(new InstallReferrerStateListener()
            {
                @Override
                public final void onInstallReferrerServiceDisconnected()
                {
                }

                @Override
                public final void onInstallReferrerSetupFinished(final int responseCode)
                {
                    // Zero is the library's OK response. On success only idCallback runs, and if
                    // reading the referrer throws, neither callback runs and only the error is
                    // logged.
                    if (responseCode == 0)
                    {
                        try
                        {
                            final ReferrerDetails referrerDetails = client.getInstallReferrer();
                            idCallback.onResult(referrerDetails.getInstallReferrer());
                        }
                        catch (final Throwable error)
                        {
                            logger.log(Logger.LogLevel.ERROR, "Failed to collect attribution id with error",
                                error);
                        }
                    }
                    else
                    {
                        logger.log(Logger.LogLevel.DEBUG, "Failed to collect attribution id", null);
                        // -1 (service disconnected) and 1 (service unavailable) report true, while
                        // any other failure, such as 2 (feature not supported), reports false.
                        final boolean serviceUnavailable = responseCode == -1 || responseCode == 1;
                        checkCallback.onResult(serviceUnavailable);
                    }

                    // The connection is closed after every setup result, including one where
                    // reading the referrer failed, because that error is caught above.
                    client.endConnection();
                }
            });
        }
    }

    static void scheduleBackgroundTask(final String tag, final Bundle extras, final Logger logger)
    {
        if (hasWorkManager)
        {
            final Constraints.Builder constraintsBuilder = new Constraints.Builder();
            // The work runs only while the device has a connected network.
            constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
            constraintsBuilder.c();
            final Constraints constraints = constraintsBuilder.build();

            final OneTimeWorkRequest.Builder workerBuilder = new OneTimeWorkRequest.Builder(BackgroundService.class)
                .setConstraints(constraints)
                .addTag(tag);

            final Data.Builder dataBuilder = new Data.Builder();
            for (final String key : extras.keySet())
            {
                dataBuilder.put(key, extras.get(key));
            }
            // This is written after the extras, so an extra keyed "tag" is overwritten, and the
            // worker always receives the tag in its input.
            dataBuilder.putString("tag", tag);

            final OneTimeWorkRequest workRequest = workerBuilder
                .setInputData(dataBuilder.build())
                .build();

            final WorkManager workManager = WorkManagerImpl.getInstance();
            if (workManager == null)
            {
                throw new IllegalStateException("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.");
            }
            // With the tag as the unique name and REPLACE, scheduling the same tag again cancels
            // the earlier pending work and enqueues the new request in its place.
            workManager.enqueueUniqueWork(tag, ExistingWorkPolicy.REPLACE, workRequest);
        }
        else
        {
            logger.log(Logger.LogLevel.ERROR, String.format(
                "Unable to schedule task %s. Task failed due to %s",
                tag, "WorkManager not imported or unavailable on this device."), null);
        }
    }

    static boolean isFirebaseMessagingAvailable()
    {
        return hasFirebaseMessaging;
    }

    static boolean isFirebaseMessagingEnabled()
    {
        // This returns the same probe result as isFirebaseMessagingAvailable.
        return hasFirebaseMessaging;
    }

    static boolean isLocationServicesAvailable()
    {
        return hasLocationServices;
    }

    static boolean isWorkManagerAvailable()
    {
        return hasWorkManager;
    }
}
