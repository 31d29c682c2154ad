package com.minonia.android.ui.application;

import android.accounts.Account;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ISyncAdapter;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.IBinder;

import androidx.test.core.app.ApplicationProvider;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;
import org.xmlpull.v1.XmlPullParser;

/**
 * The phone's sync framework, for the start command: a sync that the app requests for an authority and account type
 * runs in the app's sync adapter service declared for them (its {@code android.content.SyncAdapter} meta-data), as
 * the system's sync manager runs it: the service is bound and its adapter is told to start the sync, which runs on
 * the adapter's own thread. Robolectric's record of the request is kept.
 */
@Implements(ContentResolver.class)
public class PhoneSyncFramework extends ShadowContentResolver {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    private static final String SYNC_ADAPTER = "android.content.SyncAdapter";

    @Implementation
    protected static void requestSync(Account account, String authority, Bundle extras) {
        ShadowContentResolver.requestSync(account, authority, extras);
        Application app = ApplicationProvider.getApplicationContext();
        for (ResolveInfo info : app.getPackageManager().queryIntentServices(
                new Intent(SYNC_ADAPTER).setPackage(app.getPackageName()), PackageManager.GET_META_DATA)) {
            if (info.serviceInfo.metaData == null || !adapts(app, info.serviceInfo.metaData.getInt(SYNC_ADAPTER), authority,
                    account.type)) {
                continue;
            }
            Bundle copy = new Bundle(extras);
            app.bindService(new Intent(SYNC_ADAPTER).setComponent(new ComponentName(app, info.serviceInfo.name)),
                    new ServiceConnection() {
                        @Override
                        public void onServiceConnected(ComponentName name, IBinder binder) {
                            // The adapter takes the start from the system's sync manager only.
                            org.robolectric.shadows.ShadowBinder.setCallingUid(android.os.Process.SYSTEM_UID);
                            java.util.Set<Thread> before = Thread.getAllStackTraces().keySet();
                            try {
                                ISyncAdapter.Stub.asInterface(binder).startSync(null, authority, account, copy);
                            } catch (android.os.RemoteException e) {
                                throw new IllegalStateException(e);
                            } finally {
                                org.robolectric.shadows.ShadowBinder.setCallingUid(android.os.Process.myUid());
                            }
                            // The adapter's sync thread gets the phone's processor at once: it runs (reporting the
                            // sync's start) until it ends or waits, for 2 s at most, before the phone's clock moves on.
                            long until = System.currentTimeMillis() + 2000;
                            for (Thread sync : Thread.getAllStackTraces().keySet()) {
                                while (!before.contains(sync) && sync.getClass().getName().endsWith("SyncThread") && System.currentTimeMillis() < until
                                        && (sync.getState() == Thread.State.RUNNABLE || sync.getState() == Thread.State.BLOCKED)) {
                                    java.util.concurrent.locks.LockSupport.parkNanos(1_000_000L);
                                }
                            }
                        }

                        @Override
                        public void onServiceDisconnected(ComponentName name) {
                        }
                    }, Context.BIND_AUTO_CREATE);
        }
    }

    /** Whether the sync adapter description (an xml resource) names this authority and account type. */
    private static boolean adapts(Application app, int xml, String authority, String accountType) {
        if (xml == 0) return false;
        try (XmlResourceParser parser = app.getResources().getXml(xml)) {
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.getEventType() == XmlPullParser.START_TAG && "sync-adapter".equals(parser.getName())) {
                    return authority.equals(value(app, parser, "contentAuthority"))
                            && accountType.equals(value(app, parser, "accountType"));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return false;
    }

    private static String value(Application app, XmlResourceParser parser, String attribute) {
        int id = parser.getAttributeResourceValue(ANDROID, attribute, 0);
        return id != 0 ? app.getString(id) : parser.getAttributeValue(ANDROID, attribute);
    }
}
