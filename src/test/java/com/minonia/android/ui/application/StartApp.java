package com.minonia.android.ui.application;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.text.AnnotatedString;
import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.functions.Function0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start command: the program run as a phone would run it (not a test; its name escapes surefire's
 * default includes, so only {@code mvn -B test -Dtest=StartApp} runs it). Robolectric creates the manifest's
 * application, this starts an activity by intent, follows each activity that the app starts, prints every screen
 * (activity class and visible text of Views and Compose nodes) and writes it to {@code target/screens/NN-Name.png}.
 * System properties: start.component, start.action, start.data, start.type, start.extras (k=v,k:int=1,k:bool=true,
 * k:cert=own), start.stream (files shared as EXTRA_STREAM), start.steps (tap:Text;longpress:Text;type:Hint=Value;
 * enter:Hint;wait:ms;pause:ms (real time, the app's background work going on);back;menu:Item;wifi:on|off;signin:USER;intent:ACTION k=v;broadcast:ACTION k=v;push:k=v), start.follow (most
 * activities followed), start.wait (phone milliseconds each screen is given to settle), start.cloud, start.tv (a stand-in TV's name), and the phone's
 * stores (start.media, start.contacts, start.calls, start.sms: {@link PhoneStores}).
 */
@RunWith(StartApp.PhoneRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {StartApp.ShadowStorageEnvironment.class, StartApp.ShadowPlayServices.class, StartApp.ShadowSecurityProvider.class,
        StartApp.ShadowServiceBinding.class, PhoneStores.ShadowMediaScanner.class, PhoneSyncFramework.class,
        PhoneMessageProviders.ShadowMessageAppOps.class})
public class StartApp {
    static final String LAUNCHER = "com.bridato.syncdrive.android.ui.nab.NabSplashLogoActivity";

    /**
     * Runs the command on a phone whose runtime has a default handler for uncaught exceptions (it ends the app), which
     * the app's own handler, made as the application is created, passes crashes on to; a plain JVM has none. This one
     * prints the crash and ends the run (at once on the main thread, as the phone settles for another's).
     */
    public static class PhoneRunner extends RobolectricTestRunner {
        static volatile IllegalStateException crashed;

        public PhoneRunner(Class<?> testClass) throws org.junit.runners.model.InitializationError {
            super(testClass);
            if (Thread.getDefaultUncaughtExceptionHandler() == null) {
                Thread.setDefaultUncaughtExceptionHandler((thread, crash) -> {
                    crash.printStackTrace();
                    crashed = new IllegalStateException("the app crashed on thread " + thread.getName(), crash);
                    throw crashed;
                });
            }
        }

        /**
         * A new phone's app starts as a fresh install's process does, without what an earlier test's app (in the same
         * sandbox) left in the process-wide statics, which are reset before this test's application is created: the
         * settings provider's database helper (a singleton holding that app's context and database: this app would start
         * with the earlier user's data classes on, so the sources screen's scan, before the user chose any, hung on when
         * the configuration came), and the media manager's first-scan flag and scan thread handler (the earlier app's
         * quit thread: scans sent there never ran, so a back-up waiting for the first scan waited for ever).
         */
        @Override
        protected void beforeTest(org.robolectric.internal.bytecode.Sandbox sandbox, org.junit.runners.model.FrameworkMethod method,
                java.lang.reflect.Method bootstrappedMethod) throws Throwable {
            ClassLoader loader = bootstrappedMethod.getDeclaringClass().getClassLoader();
            java.lang.reflect.Field settings = staticField(loader, "com.minonia.android.settings.provider.settings.SettingsDatabaseHelper", "INSTANCE");
            Object earlier = settings.get(null);
            // (the sandbox's own Android classes: called by reflection from the runner)
            if (earlier != null) earlier.getClass().getMethod("close").invoke(earlier);
            settings.set(null, null);
            String media = "com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager";
            staticField(loader, media, "initialScanFinished").set(null, false);
            staticField(loader, media + "$LmsThread", "handler").set(null, null);
            super.beforeTest(sandbox, method, bootstrappedMethod);
        }

        /**
         * The test's app goes on in the background after it (a new account's provisioning asks the cloud again half a
         * minute later, then adds its end point and backs up): the cloud replacements that the test started stop with it,
         * so that this work ends there rather than going on beside a later test's app.
         */
        @Override
        protected void afterTest(org.junit.runners.model.FrameworkMethod method, java.lang.reflect.Method bootstrappedMethod) {
            try {
                ClassLoader loader = bootstrappedMethod.getDeclaringClass().getClassLoader();
                java.lang.reflect.Method stop = Class.forName(StartApp.class.getName(), true, loader).getDeclaredMethod("stopClouds");
                stop.setAccessible(true);
                stop.invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            } finally {
                super.afterTest(method, bootstrappedMethod);
            }
        }

        private static java.lang.reflect.Field staticField(ClassLoader loader, String className, String name) throws Exception {
            java.lang.reflect.Field field = Class.forName(className, true, loader).getDeclaredField(name);
            field.setAccessible(true);
            return field;
        }
    }

    private final Application app = ApplicationProvider.getApplicationContext();
    private final Map<Activity, Intent> startedForResult = new IdentityHashMap<>();
    /** The app's activities that another app started (the start options' intent, the intent step's), for their results. */
    private final Map<Activity, Intent> fromOtherApp = new IdentityHashMap<>();
    private Intent otherAppIntent;
    /** What the other app got back with RESULT_OK from the last screen it started (null otherwise). */
    Intent otherAppGotBack;
    private int screens;
    private Toast lastToast;
    private final java.util.Set<android.app.Notification> notified = Collections.newSetFromMap(new IdentityHashMap<>());
    private Intent browserIntent;
    /** The activity of each screen shown, in order. */
    final List<Class<? extends Activity>> shown = new ArrayList<>();
    /** The activity the last screen started that was not followed (start.follow reached), if any. */
    Class<? extends Activity> notFollowed;
    /** The activity of the last screen shown. */
    Activity lastShown;
    private cloudservice.CloudService cloud;
    /** Sets the server addresses again when the app clears them (held here: the preferences hold their listeners weakly). */
    private android.content.SharedPreferences.OnSharedPreferenceChangeListener serverSettings;
    private static final List<cloudservice.CloudService> STARTED_CLOUDS = new ArrayList<>();

    static void stopClouds() throws java.io.IOException {
        for (cloudservice.CloudService started : STARTED_CLOUDS) started.close();
        STARTED_CLOUDS.clear();
    }

    @Test
    public void start() throws Exception {
        phone();
        startCloud();
        tvservice.StandInTv tv = System.getProperty("start.tv") == null ? null : tv(System.getProperty("start.tv"));
        try {
            run(intentFromProperties(), new ArrayDeque<>(Arrays.asList(System.getProperty("start.steps", "").split(";"))),
                    Integer.getInteger("start.follow", 10));
        } finally {
            PhoneStores.listWritten();
            if (tv != null) tv.close();
        }
    }

    /** A stand-in TV of that name (stubs/tv) on the phone's Wi-Fi network: the app's TV search asks it (multiscreen.tvs). */
    static tvservice.StandInTv tv(String name) throws java.io.IOException {
        tvservice.StandInTv tv = tvservice.StandInTv.start(name);
        System.setProperty("multiscreen.tvs", tv.address());
        return tv;
    }

    /** The phone as the app finds it on a real one (each part below), for this run's app. */
    static void phone() throws Exception {
        // An earlier test's cloud replacements stop, where its runner did not stop them: its app goes on in the
        // background (a new account's provisioning asks again half a minute later and adds its end point) and wrote into
        // the store that this run's cloud shares (the user that this run starts as new was seen there as an existing one).
        stopClouds();
        phoneStorage();
        phoneMedia();
        phoneBattery();
        // The phone's screen lock (a PIN), which the app's device check asks for through the system's prompt.
        shadowOf(ApplicationProvider.getApplicationContext().getSystemService(android.app.KeyguardManager.class)).setIsDeviceSecure(true);
        shadowOf(ApplicationProvider.getApplicationContext().getSystemService(android.app.KeyguardManager.class)).setIsKeyguardSecure(true);
        phonePermissions();
        phoneCertificate();
        phoneRoles();
        phoneKeyStore();
        phoneProviders();
        // A phone has a device id (the stories' configuration reads it); this host starts without one.
        android.provider.Settings.Secure.putString(ApplicationProvider.getApplicationContext().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        PhoneStores.install();
        // The app's own override, debug.properties at the storage root (start.media=FILE@.), is read as the app starts,
        // before this host places the phone's files: the app's loader reads it again, as on the app's next start.
        if (new File(android.os.Environment.getExternalStorageDirectory(), "debug.properties").exists()) {
            ApplicationComponentImpl app = ScreenBindingsJobsTest.component();
            java.lang.reflect.Constructor<?> loader = Class.forName("apiconfig.DebugConfigLoader").getDeclaredConstructors()[0];
            loader.setAccessible(true);
            ((com.minonia.android.tasks.BackgroundTask<?>) loader.newInstance(app.configPropertiesBinding.get(), app.fileFactoryBinding.get(),
                    app.fileStreamOpenerBinding.get(), "debug.properties", app.storageHandlerBinding.get(), app.dispatcherProviderBinding.get())).execute();
        }
        // The file provider keeps each authority's roots in a static map, which would hold an earlier run's app's paths.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // The picture loader is the process's one: an earlier run's loader, whose loads wait for that run's app, is shut down
        // (its waiting loads end), and this run's app makes its own.
        com.bumptech.glide.Glide.tearDown();
        // The media manager keeps the folders it watches in a static list too (an earlier run's folders may not be on this phone).
        java.lang.reflect.Field watched = com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager.class.getDeclaredField("observedFolders");
        watched.setAccessible(true);
        ((List<?>) watched.get(null)).clear();
        // An earlier run's media manager thread (of this test sandbox) stops: its scans ended in the statics that this run's app reads (its
        // first scan's end, the scan in progress), so this run's scans were seen to never end.
        Object current = com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager.class.getDeclaredField("sharedLmsThread").get(null);
        for (Thread earlier : Thread.getAllStackTraces().keySet()) {
            if ("LMS".equals(earlier.getName()) && earlier != current && earlier.getClass().getName().endsWith("$LmsThread")
                    && earlier.getClass().getClassLoader() == com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager.class.getClassLoader()) {
                java.lang.reflect.Field looper = earlier.getClass().getDeclaredField("looper");
                looper.setAccessible(true);
                if (looper.get(earlier) != null) ((android.os.Looper) looper.get(earlier)).quit();
                earlier.join(2000);
            }
        }
    }

    /** A new user's way from the launcher through the sign-in to the main screen (what's new and the opt-in closed), then the steps. */
    static String[] signIn(String user, String... then) {
        List<String> steps = new ArrayList<>(List.of("tap:Continue", "tap:Splash screen get started", "signin:" + user, "menu:Next",
                "tap:Whats new done", "tap:Tagging spm tagging opt in no"));
        steps.addAll(List.of(then));
        return steps.toArray(new String[0]);
    }

    /**
     * The phone's VM as Retrofit sees it: on Android (VM "Dalvik") Retrofit delivers the result of an asynchronous call
     * on the main thread, and the app's clients that set no callback executor of their own rely on that; the host's JVM
     * has another name. Retrofit's platform is set up once under the phone's name; nothing else reads it meanwhile.
     */
    static void phoneVm() throws Exception {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, StartApp.class.getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /** The phone's own storage, which Robolectric reports as removed and full: a phone has it mounted, with 8 GB free. */
    static void phoneStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        org.robolectric.shadows.ShadowStatFs.registerStats("/", 4_000_000, 2_000_000, 2_000_000);
    }

    /**
     * The phone's memory, of which Robolectric reports none (the app's lists take that for a low-memory phone): 3 GB free
     * of 4; and its media player, which plays whatever stream it is given (Robolectric's knows none): as 30 s of sound.
     */
    static void phoneMedia() {
        android.app.ActivityManager.MemoryInfo memory = new android.app.ActivityManager.MemoryInfo();
        memory.availMem = 3L << 30;
        memory.totalMem = 4L << 30;
        shadowOf((android.app.ActivityManager) ApplicationProvider.getApplicationContext().getSystemService(android.content.Context.ACTIVITY_SERVICE))
                .setMemoryInfo(memory);
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(30_000, 0));
    }

    /** The phone's battery, which Robolectric never reports (so it reads as empty): 80 percent charged, not plugged in. */
    static void phoneBattery() {
        ApplicationProvider.getApplicationContext().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(android.os.BatteryManager.EXTRA_LEVEL, 80).putExtra(android.os.BatteryManager.EXTRA_SCALE, 100));
    }

    /** The app's own permissions (its manifest's permission elements), which a phone grants to the app that defines them. */
    static void phonePermissions() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        for (android.content.pm.PermissionInfo own : app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).permissions) {
            shadowOf(app).grantPermissions(own.name);
        }
    }

    /**
     * The app's content providers, which a phone creates as the app's process starts (the contacts sync's store takes its
     * authority from its creation); this host makes each only when it is first asked for.
     */
    static void phoneProviders() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        for (android.content.pm.ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PROVIDERS).providers) {
            android.content.ContentProviderClient client = app.getContentResolver().acquireContentProviderClient(provider.authority.split(";")[0]);
            if (client != null) client.close();
        }
    }

    /**
     * The app's signing certificate, as the package manager of the phone it was installed on reports it (Robolectric
     * reports no signature): a self-signed X.509 certificate made for this host, the same through one run.
     */
    static void phoneCertificate() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new android.content.pm.Signature[]{new android.content.pm.Signature(appCertificate())};
    }

    /** The phone can send and receive SMS, so the SMS app role is there to be had (Robolectric's phone has no roles). */
    static void phoneRoles() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app.getSystemService(android.app.role.RoleManager.class)).addAvailableRole(android.app.role.RoleManager.ROLE_SMS);
    }

    private static byte[] appCertificate, otherCertificate;

    static synchronized byte[] appCertificate() {
        return appCertificate != null ? appCertificate : (appCertificate = certificate("CN=App signer"));
    }

    /** Another app's certificate, as another app would send in its intents. */
    static synchronized byte[] otherCertificate() {
        return otherCertificate != null ? otherCertificate : (otherCertificate = certificate("CN=Another app"));
    }

    /** A self-signed X.509 certificate (DER) of a new RSA key, built with Bouncy Castle's ASN.1 classes. */
    private static byte[] certificate(String subject) {
        try {
            java.security.KeyPairGenerator generator = java.security.KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            java.security.KeyPair key = generator.generateKeyPair();
            org.bouncycastle.asn1.x500.X500Name name = new org.bouncycastle.asn1.x500.X500Name(subject);
            org.bouncycastle.asn1.x509.AlgorithmIdentifier algorithm = new org.bouncycastle.asn1.x509.AlgorithmIdentifier(
                    org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers.sha256WithRSAEncryption, org.bouncycastle.asn1.DERNull.INSTANCE);
            org.bouncycastle.asn1.x509.V3TBSCertificateGenerator tbs = new org.bouncycastle.asn1.x509.V3TBSCertificateGenerator();
            tbs.setSerialNumber(new org.bouncycastle.asn1.ASN1Integer(System.currentTimeMillis()));
            tbs.setIssuer(name);
            tbs.setSubject(name);
            tbs.setStartDate(new org.bouncycastle.asn1.x509.Time(new java.util.Date()));
            tbs.setEndDate(new org.bouncycastle.asn1.x509.Time(new java.util.Date(System.currentTimeMillis() + 25L * 365 * 86400000)));
            tbs.setSubjectPublicKeyInfo(org.bouncycastle.asn1.x509.SubjectPublicKeyInfo.getInstance(key.getPublic().getEncoded()));
            tbs.setSignature(algorithm);
            org.bouncycastle.asn1.x509.TBSCertificate unsigned = tbs.generateTBSCertificate();
            java.security.Signature signer = java.security.Signature.getInstance("SHA256withRSA");
            signer.initSign(key.getPrivate());
            signer.update(unsigned.getEncoded("DER"));
            org.bouncycastle.asn1.ASN1EncodableVector certificate = new org.bouncycastle.asn1.ASN1EncodableVector();
            certificate.add(unsigned);
            certificate.add(algorithm);
            certificate.add(new org.bouncycastle.asn1.DERBitString(signer.sign()));
            return new org.bouncycastle.asn1.DERSequence(certificate).getEncoded("DER");
        } catch (java.security.GeneralSecurityException | java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The phone's key store, which the app's token cipher opens by name; this host's keys are held in memory. */
    static void phoneKeyStore() {
        java.security.Security.removeProvider("AndroidKeyStore");
        java.security.Security.addProvider(new SlideshowPlaylistCloudTest.HostKeyStore());
    }

    /**
     * Starts the cloud service replacement (stubs/cloud) and points the app's server settings at it. It runs after
     * the application's onCreate (Robolectric creates the application before the test method); the settings are read
     * when the app first calls its servers.
     */
    void startCloud() throws java.io.IOException {
        Application app = ApplicationProvider.getApplicationContext();
        cloud = cloudservice.CloudService.start(new File("target/cloud-store"));
        STARTED_CLOUDS.add(cloud);
        android.content.SharedPreferences settings = new preferences.SharedPreferenceStore(app).getPreferences();
        cloud.pointAt(settings);
        // As a phone's managed settings do, the addresses stand whatever the app clears: its sign-out's wipe empties its
        // preferences, and the phone sets them again.
        serverSettings = (changed, key) -> {
            if (!changed.contains("sncConfigUrl")) cloud.pointAt(changed);
        };
        settings.registerOnSharedPreferenceChangeListener(serverSettings);
        System.out.println("cloud service replacement at http://127.0.0.1:" + cloud.port());
        String held = System.getProperty("start.cloud", "");
        if (held.contains(":")) {
            List<File> files = new ArrayList<>();
            for (String path : held.substring(held.indexOf(':') + 1).split(",")) files.add(new File(path.trim()));
            holdInCloud(held.substring(0, held.indexOf(':')), files);
        }
    }

    /** Files the cloud already holds for the user, in its repository "Phone" under /Camera, as a back-up leaves them. */
    void holdInCloud(String user, List<File> files) throws java.io.IOException {
        for (File file : files) {
            com.google.gson.JsonObject mime = new com.google.gson.JsonObject();
            mime.addProperty("@name", "Mime-Type");
            mime.addProperty("$", URLConnection.guessContentTypeFromName(file.getName()));
            com.google.gson.JsonArray system = new com.google.gson.JsonArray();
            system.add(mime);
            // The back-up records when the photo was taken: here the file's modification time.
            com.google.gson.JsonObject taken = new com.google.gson.JsonObject();
            taken.addProperty("@name", "Capture-Date");
            taken.addProperty("$", java.time.Instant.ofEpochMilli(file.lastModified()).toString());
            system.add(taken);
            cloud.store().storeFile(user, "Phone", "/Camera", file.getName(), java.nio.file.Files.readAllBytes(file.toPath()), null,
                    system, new com.google.gson.JsonArray(), false);
        }
    }

    Intent intentFromProperties() {
        Map<String, String> parts = new LinkedHashMap<>();
        for (String part : new String[]{"action", "data", "type", "stream", "component"}) {
            if (System.getProperty("start." + part) != null) parts.put(part, System.getProperty("start." + part));
        }
        for (String extra : System.getProperty("start.extras", "").split(",")) {
            if (extra.indexOf('=') > 0) parts.put(extra.substring(0, extra.indexOf('=')).trim(), extra.substring(extra.indexOf('=') + 1));
        }
        Intent intent = intent(parts);
        if (intent.getComponent() == null && intent.getAction() == null && intent.getData() == null) {
            intent.setClassName(app, LAUNCHER).setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        }
        return intent;
    }

    /**
     * An intent from its parts: action, data, type, component, category, stream (files shared as EXTRA_STREAM,
     * comma-separated: one is a SEND, several a SEND_MULTIPLE unless the action is given), and extras for the other
     * keys: key=text, key:int=1, key:long=1, key:bool=true, key:cert=own (the app's signing certificate; other: another
     * app's).
     */
    Intent intent(Map<String, String> parts) {
        Intent intent = new Intent(parts.get("action"));
        String type = parts.get("type"), stream = parts.get("stream");
        if (stream != null) {
            ArrayList<Uri> uris = new ArrayList<>();
            ClipData clip = null;
            String common = null;
            for (String path : stream.split(",")) {
                // A file, or an item of a phone's store that another app shares (content://media/...).
                Uri uri = path.trim().startsWith("content:") ? Uri.parse(path.trim()) : Uri.fromFile(new File(path.trim()).getAbsoluteFile());
                uris.add(uri);
                if (clip == null) clip = ClipData.newRawUri("", uri);
                else clip.addItem(new ClipData.Item(uri));
                String one = Objects.requireNonNullElse(URLConnection.guessContentTypeFromName(path.trim()), "*/*");
                // As a phone's share sheet types several files: their type, else their kind's (image/*), else */*.
                common = common == null || common.equals(one) ? one : common.replaceFirst("/.*", "").equals(one.replaceFirst("/.*", ""))
                        ? common.replaceFirst("/.*", "/*") : "*/*";
            }
            type = type != null ? type : common;
            intent.setAction(intent.getAction() != null ? intent.getAction() : uris.size() > 1 ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND);
            if (uris.size() > 1) intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            else intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
            intent.setClipData(clip);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(parts.get("data") != null ? Uri.parse(parts.get("data")) : null, type);
        if (parts.get("component") != null) intent.setClassName(app, parts.get("component"));
        if (parts.get("category") != null) intent.addCategory(parts.get("category"));
        for (Map.Entry<String, String> part : parts.entrySet()) {
            if (List.of("action", "data", "type", "stream", "component", "category").contains(part.getKey())) continue;
            String[] key = (part.getKey() + ":").split(":", -1);
            String value = part.getValue();
            if (key[1].equals("int")) intent.putExtra(key[0], Integer.parseInt(value));
            else if (key[1].equals("long")) intent.putExtra(key[0], Long.parseLong(value));
            else if (key[1].equals("bool")) intent.putExtra(key[0], Boolean.parseBoolean(value));
            else if (key[1].equals("cert")) intent.putExtra(key[0], value.equals("own") ? appCertificate() : otherCertificate());
            else intent.putExtra(key[0], value);
        }
        return intent;
    }

    /**
     * A step's intent: "ACTION key=value key=value..."; a word without '=' after a value belongs to that value
     * ("title=Hello world"), the first one names the action.
     */
    Intent intent(String spec) {
        Map<String, String> parts = new LinkedHashMap<>();
        String last = null;
        for (String word : spec.trim().split(" +")) {
            if (word.indexOf('=') > 0) parts.put(last = word.substring(0, word.indexOf('=')), word.substring(word.indexOf('=') + 1));
            else if (last != null) parts.put(last, parts.get(last) + " " + word);
            else parts.put(last = "action", word);
        }
        return intent(parts);
    }

    /** Starts the intent's activity, then shows each screen, follows the activities it starts and plays the steps. */
    void run(Intent intent, Deque<String> steps, int follow) throws Exception {
        phoneVm();
        Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
        Class<? extends Activity> first = activityClass(intent);
        if (first == null) throw new IllegalArgumentException("no activity of the app answers " + intent);
        stack.push(Robolectric.buildActivity(first, intent).setup());
        if (!intent.hasCategory(Intent.CATEGORY_LAUNCHER)) fromOtherApp.put(stack.peek().get(), intent);
        int followed = 1, waited = 0;
        boolean unseen = true;
        while (!stack.isEmpty()) {
            settle(stack.peek().get());
            Activity current = stack.peek().get();
            ShadowActivity.IntentForResult request = shadowOf(current).peekNextStartedActivityForResult();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                boolean forResult = request != null && request.intent == next;
                if (forResult) shadowOf(current).getNextStartedActivityForResult();
                Class<? extends Activity> cls = activityClass(next);
                Activity asker = null;
                for (ActivityController<? extends Activity> screen : stack) {
                    ShadowActivity.PermissionsRequest r = shadowOf(screen.get()).getLastRequestedPermission();
                    if (asker == null && r != null && Arrays.equals(r.requestedPermissions,
                            next.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"))) asker = screen.get();
                }
                if (cls == null && asker != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                    // The phone's permission dialog, over the screen that asked (the app may have opened another above it
                    // meanwhile): the user allows what the app asks for.
                    ShadowActivity.PermissionsRequest asked = shadowOf(asker).getLastRequestedPermission();
                    shadowOf(app).grantPermissions(asked.requestedPermissions);
                    int[] granted = new int[asked.requestedPermissions.length];
                    System.out.println("-> permissions allowed: " + String.join(", ", asked.requestedPermissions));
                    org.robolectric.util.ReflectionHelpers.setField(asker, "mHasCurrentPermissionsRequest", false); // the dialog's answer ends the request, so the activity may ask again
                    asker.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
                    continue;
                }
                if (cls == null && forResult && android.app.role.RoleManager.ACTION_REQUEST_ROLE.equals(next.getAction())) {
                    // The phone's role dialog: the user makes the app the holder of the role it asks for.
                    String role = next.getStringExtra(Intent.EXTRA_ROLE_NAME);
                    shadowOf(app.getSystemService(android.app.role.RoleManager.class)).addHeldRole(role);
                    System.out.println("-> role granted: " + role);
                    shadowOf(current).receiveResult(next, Activity.RESULT_OK, null);
                    continue;
                }
                if (cls == null && PhoneMediaProvider.DELETE_REQUEST.equals(next.getAction())) {
                    // The system's confirmation of a media delete request: the user allows it, and the items leave the
                    // phone's media store (and its storage).
                    for (int i = 0; i < next.getClipData().getItemCount(); i++) app.getContentResolver().delete(next.getClipData().getItemAt(i).getUri(), null, null);
                    System.out.println("-> deletion allowed: " + next.getClipData().getItemCount() + " item(s)");
                    shadowOf(current).callOnActivityResult(shadowOf(current).getLastIntentSenderRequest().requestCode, Activity.RESULT_OK, null);
                    continue;
                }
                if (cls == null) {
                    System.out.println("-> started outside the app: " + next);
                    startedOutside.add(next);
                    if (Intent.ACTION_VIEW.equals(next.getAction()) && next.getData() != null) browserIntent = next;
                    continue;
                }
                if (cls == current.getClass() && (singleTop(next) || (next.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0)) {
                    // A singleTop activity on top gets the intent itself rather than a second instance.
                    System.out.println("-> new intent for " + cls.getName() + ": " + next);
                    stack.peek().newIntent(next);
                    continue;
                }
                if (unseen) show(current);
                if (followed++ >= follow) {
                    System.out.println("-> not followed (start.follow=" + follow + "): " + cls.getName());
                    notFollowed = cls;
                    break;
                }
                boolean other = next == otherAppIntent;
                System.out.println("-> " + cls.getName() + " started by " + (other ? "another app" : current.getClass().getSimpleName()));
                stack.peek().pause().stop();
                if ((next.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK))
                        == (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)) {
                    // The phone clears the task: the screens under the new one are finished.
                    for (ActivityController<? extends Activity> under : stack) {
                        System.out.println("<- " + under.get().getClass().getName() + " finished (task cleared)");
                        if (!under.get().isDestroyed()) under.destroy();
                    }
                    stack.clear();
                } else if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && stack.stream().anyMatch(c -> c.get().getClass() == cls)) {
                    // The phone clears the task down to the screen's running instance, which starts anew.
                    ActivityController<? extends Activity> above;
                    do {
                        above = stack.pop();
                        System.out.println("<- " + above.get().getClass().getName() + " finished (cleared to the top)");
                        if (!above.get().isDestroyed()) above.destroy();
                    } while (above.get().getClass() != cls);
                }
                stack.push(Robolectric.buildActivity(cls, new Intent(next)).setup()); // a copy: the started intent stays as the app made it, for its result
                if (forResult) startedForResult.put(stack.peek().get(), next);
                if (other) fromOtherApp.put(stack.peek().get(), next);
                unseen = true;
                waited = 0;
            } else if (current.isFinishing() || current.isDestroyed()) {
                System.out.println("<- " + current.getClass().getName() + " finished");
                ActivityController<? extends Activity> done = stack.pop();
                if (!current.isDestroyed()) done.pause().stop().destroy();
                if (fromOtherApp.remove(current) != null) printResult(shadowOf(current).getResultCode(), shadowOf(current).getResultIntent());
                if (stack.isEmpty()) break;
                Intent requested = startedForResult.remove(current);
                if (requested != null) shadowOf(stack.peek().get()).receiveResult(requested,
                        shadowOf(current).getResultCode(), shadowOf(current).getResultIntent());
                // The screen under it comes back, unless it is finishing too (the phone then shows the one under that).
                if (!stack.peek().get().isFinishing()) stack.peek().restart().resume();
                unseen = true;
                waited = 0;
            } else {
                if (waited == 0) show(current);
                unseen = false;
                String step = steps.poll();
                while (step != null && step.trim().isEmpty()) step = steps.poll();
                if (step == null) break;
                if (waited == 0) System.out.println("step: " + step.trim());
                try {
                    step(current, step.trim());
                    waited = 0;
                } catch (NotShownYet e) {
                    // What the step names is not there yet: the phone gets more time (40 more settles at most).
                    if (++waited > 40) throw e;
                    steps.push(step);
                    Thread.sleep(200);
                }
            }
        }
    }

    /**
     * Gives the phone start.wait milliseconds, its background threads included, or less once an activity starts. The
     * display draws the top screen every half second as a phone's display refreshes it (Compose lays its nodes out as
     * it is drawn).
     */
    private void settle(Activity top) throws InterruptedException {
        for (long t = 0; t < Long.getLong("start.wait", 3000) && shadowOf(app).peekNextStartedActivity() == null; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (t % 500 == 0 && top != null && !top.isDestroyed()) draw(roots(top));
            Thread.sleep(20);
            if (PhoneRunner.crashed != null) throw PhoneRunner.crashed;
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (PhoneRunner.crashed != null) throw PhoneRunner.crashed;
    }

    private boolean singleTop(Intent intent) {
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        return info != null && info.activityInfo != null && info.activityInfo.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP;
    }

    /** The app's activity that answers the intent as the manifest declares it; null for one outside the app. */
    private Class<? extends Activity> activityClass(Intent intent) {
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        ActivityInfo ai = info == null ? null : info.activityInfo;
        String name = ai != null && app.getPackageName().equals(ai.packageName)
                ? (ai.targetActivity != null ? ai.targetActivity : ai.name)
                : intent.getComponent() != null ? intent.getComponent().getClassName() : null;
        try {
            return name == null ? null : Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException | ClassCastException e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private void step(Activity activity, String step) throws java.io.IOException {
        String verb = step.replaceFirst(":.*", ""), arg = step.substring(verb.length()).replaceFirst("^:", "");
        List<Object> items = visibleItems(roots(activity));
        Dialog dialog = shownDialog(activity);
        if (verb.equals("back") && dialog != null) {
            dialog.onBackPressed();
        } else if (verb.equals("back")) {
            if (activity instanceof ComponentActivity) ((ComponentActivity) activity).getOnBackPressedDispatcher().onBackPressed();
            else activity.onBackPressed();
        } else if (verb.equals("wait")) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(arg)));
        } else if (verb.equals("pause")) {
            for (long t = 0; t < Long.parseLong(arg); t += 100) {
                java.util.concurrent.locks.LockSupport.parkNanos(100_000_000L);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
        } else if (verb.equals("menu")) {
            // The open selection bar's items and overflow, as a finger on them reaches them; else the action bar's and
            // overflow's items, as the activity and its fragments make and prepare them.
            androidx.appcompat.view.ActionMode selection = selectionBar(activity);
            android.view.MenuItem item = selection == null ? null : menuItem(selection.getMenu(), arg);
            if (item != null) {
                ((androidx.appcompat.view.menu.MenuBuilder) selection.getMenu()).performItemAction(item, 0);
                return;
            }
            android.view.Menu menu = new android.widget.PopupMenu(activity, activity.getWindow().getDecorView()).getMenu();
            activity.onCreatePanelMenu(android.view.Window.FEATURE_OPTIONS_PANEL, menu);
            activity.onPreparePanel(android.view.Window.FEATURE_OPTIONS_PANEL, null, menu);
            item = menuItem(menu, arg);
            if (item == null) throw new NotShownYet("the menu has no item " + arg);
            activity.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, item);
        } else if (verb.equals("wifi")) {
            network(arg.equals("on") ? android.net.NetworkCapabilities.TRANSPORT_WIFI : android.net.NetworkCapabilities.TRANSPORT_CELLULAR);
        } else if (verb.equals("prompt")) {
            // The system's biometric or screen-lock prompt: the user passes it (allow), cancels it, or fails it too often (lockout).
            if (org.robolectric.shadows.ShadowBiometricPrompt.getCurrentPrompt() == null) throw new NotShownYet("no prompt is shown");
            if (arg.equals("allow")) org.robolectric.shadows.ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
            else if (arg.equals("lockout")) org.robolectric.shadows.ShadowBiometricPrompt.authenticateCurrentSessionWithError(
                    android.hardware.biometrics.BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT, "Too many attempts");
            else org.robolectric.shadows.ShadowBiometricPrompt.cancelCurrentSession();
        } else if (verb.equals("signin")) {
            signIn(activity, arg);
        } else if (verb.equals("tap")) {
            click(find(items, arg));
        } else if (verb.equals("intent")) {
            otherAppIntent = intent(arg).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            System.out.println("-> another app starts " + otherAppIntent + " " + extras(otherAppIntent));
            List<String> answering = new ArrayList<>();
            for (ResolveInfo info : app.getPackageManager().queryIntentActivities(otherAppIntent, android.content.pm.PackageManager.MATCH_DEFAULT_ONLY)) {
                if (app.getPackageName().equals(info.activityInfo.packageName)) answering.add(info.activityInfo.name);
            }
            if (otherAppIntent.getComponent() == null && answering.size() > 1) {
                // The phone's chooser: the user picks the first of the app's screens (component= picks another).
                System.out.println("-> the chooser offers " + String.join(", ", answering) + "; the first is picked");
                otherAppIntent.setClassName(app, answering.get(0));
            }
            app.startActivity(otherAppIntent);
        } else if (verb.equals("broadcast")) {
            broadcast(intent(arg));
        } else if (verb.equals("push")) {
            push(intent(arg));
        } else if (verb.equals("scroll")) {
            // A finger scrolls a list until the row that shows the text is on the screen.
            for (Object o : items) {
                if (!(o instanceof AdapterView)) continue;
                AdapterView<?> list = (AdapterView<?>) o;
                for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                    View row = list.getAdapter().getView(i, null, list);
                    for (Object v : allViews(row)) {
                        if (label(v).equalsIgnoreCase(arg)) {
                            list.setSelection(i);
                            return;
                        }
                    }
                }
            }
            throw new NotShownYet("no list on the screen holds a row \"" + arg + "\"");
        } else if (verb.equals("longpress")) {
            longPress(find(items, arg));
        } else if (verb.equals("enter")) {
            pressKeyboardAction(items, arg);
        } else if (verb.equals("type") && arg.contains("=")) {
            Object field = field(items, find(items, arg.substring(0, arg.indexOf('='))));
            String value = arg.substring(arg.indexOf('=') + 1);
            if (field instanceof EditText) {
                ((EditText) field).requestFocus();
                ((EditText) field).setText(value);
            } else {
                get((SemanticsNode) field, SemanticsActions.INSTANCE.getSetText())
                        .getAction().invoke(new AnnotatedString(value, Collections.emptyList(), Collections.emptyList()));
            }
        } else {
            throw new IllegalArgumentException("unknown step " + step + " (tap:Text, longpress:Text, scroll:Text, type:Hint=Value, enter:Hint, wait:ms, back, menu:Item, wifi:on|off, signin:USER, intent:ACTION k=v, broadcast:ACTION k=v, push:k=v)");
        }
    }

    /**
     * The phone joins a Wi-Fi network (TRANSPORT_WIFI) or is back on mobile data (TRANSPORT_CELLULAR): its connectivity
     * reports the network as the system does, to the app's network callbacks and connectivity receivers.
     */
    static void network(int transport) {
        Application app = ApplicationProvider.getApplicationContext();
        android.net.ConnectivityManager connectivity = app.getSystemService(android.net.ConnectivityManager.class);
        boolean wifi = transport == android.net.NetworkCapabilities.TRANSPORT_WIFI;
        shadowOf(connectivity).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                wifi ? android.net.ConnectivityManager.TYPE_WIFI : android.net.ConnectivityManager.TYPE_MOBILE, 0, true, android.net.NetworkInfo.State.CONNECTED));
        android.net.NetworkCapabilities capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(transport);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        System.out.println("-> the phone is on " + (wifi ? "Wi-Fi" : "mobile data"));
        for (android.net.ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onCapabilitiesChanged(connectivity.getActiveNetwork(), capabilities);
        }
        app.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** The menu's shown item of that title (null: none); a disabled one fails the step. */
    private static android.view.MenuItem menuItem(android.view.Menu menu, String title) {
        for (int i = 0; i < menu.size(); i++) {
            android.view.MenuItem item = menu.getItem(i);
            if (item.isVisible() && String.valueOf(item.getTitle()).equalsIgnoreCase(title)) {
                if (!item.isEnabled()) throw new IllegalStateException("the menu item " + title + " is disabled");
                return item;
            }
        }
        return null;
    }

    /** The activity's open selection bar (its support action mode), or null. */
    private static androidx.appcompat.view.ActionMode selectionBar(Activity activity) {
        if (!(activity instanceof androidx.appcompat.app.AppCompatActivity)) return null;
        try {
            java.lang.reflect.Field mode = Class.forName("androidx.appcompat.app.AppCompatDelegateImpl").getDeclaredField("mActionMode");
            mode.setAccessible(true);
            return (androidx.appcompat.view.ActionMode) mode.get(((androidx.appcompat.app.AppCompatActivity) activity).getDelegate());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What the app's activity gives back to the app that started it, as that app reads it: code, intent, each item's bytes. */
    private void printResult(int code, Intent result) {
        otherAppGotBack = code == Activity.RESULT_OK ? result : null;
        System.out.println("-> the other app gets back: " + (code == Activity.RESULT_OK ? "OK" : code == Activity.RESULT_CANCELED
                ? "canceled" : String.valueOf(code)) + (result == null ? "" : " " + result + " " + extras(result)));
        List<Uri> items = new ArrayList<>();
        if (result != null && result.getData() != null) items.add(result.getData());
        for (int i = 0; result != null && result.getClipData() != null && i < result.getClipData().getItemCount(); i++) {
            Uri uri = result.getClipData().getItemAt(i).getUri();
            if (uri != null && !items.contains(uri)) items.add(uri);
        }
        for (Uri uri : items) {
            try (java.io.InputStream in = app.getContentResolver().openInputStream(uri)) {
                System.out.println("   " + uri + ": " + (in == null ? "nothing" : in.readAllBytes().length + " bytes") + " read");
            } catch (Exception e) {
                System.out.println("   " + uri + ": cannot be read (" + e + ")");
            }
        }
    }

    /** The intent's extras as key=value (a byte array by its length). */
    private static String extras(Intent intent) {
        List<String> extras = new ArrayList<>();
        android.os.Bundle bundle = intent.getExtras();
        for (String key : bundle == null ? java.util.Set.<String>of() : new java.util.TreeSet<>(bundle.keySet())) {
            Object value = bundle.get(key);
            extras.add(key + "=" + (value instanceof byte[] ? ((byte[]) value).length + " bytes" : value));
        }
        return extras.isEmpty() ? "" : extras.toString();
    }

    /**
     * A broadcast as the phone's system sends it: to the receivers the manifest declares for it (by their full intent
     * filters, data and type included) and to those the app registered while it runs.
     */
    private void broadcast(Intent intent) {
        List<String> names = new ArrayList<>();
        // Robolectric registers the manifest's receivers by their actions alone, which match no intent with data or a
        // type; those reach them by name.
        boolean byAction = intent.getType() == null && intent.getData() == null;
        for (ResolveInfo declared : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            if (!app.getPackageName().equals(declared.activityInfo.packageName)) continue;
            names.add(declared.activityInfo.name);
            if (!byAction) app.sendBroadcast(new Intent(intent).setClassName(app, declared.activityInfo.name));
        }
        for (org.robolectric.shadows.ShadowApplication.Wrapper registered : shadowOf(app).getRegisteredReceivers()) {
            String name = registered.getBroadcastReceiver().getClass().getName();
            if (!names.contains(name) && registered.getIntentFilter().match(app.getContentResolver(), intent, false, "host") >= 0) names.add(name);
        }
        System.out.println("-> broadcast " + intent + " " + extras(intent) + " to: " + (names.isEmpty() ? "no receiver" : String.join(", ", names)));
        app.sendBroadcast(intent);
    }

    /**
     * A push message as the push service delivers it: to the app's service for messaging events, as a received
     * message whose data map is the step's values, handled off the main thread.
     */
    private void push(Intent data) {
        ResolveInfo service = app.getPackageManager().resolveService(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        if (service == null) throw new IllegalStateException("no service of the app takes push messages");
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").setClassName(app, service.serviceInfo.name);
        if (data.getExtras() != null) message.putExtras(data.getExtras());
        message.putExtra("from", "host-push-sender").putExtra("google.message_id", "0:" + System.nanoTime())
                .putExtra("google.sent_time", System.currentTimeMillis());
        System.out.println("-> push message to " + service.serviceInfo.name + ": " + extras(data));
        com.google.firebase.messaging.FirebaseMessagingService receiver =
                (com.google.firebase.messaging.FirebaseMessagingService) ShadowServiceBinding.service(message).get();
        new Thread(() -> receiver.handleIntent(message), "push-message").start();
    }

    /**
     * The browser's part of a sign-in: it opens the page that the screen's WebView (or the custom tab or browser
     * intent it started) was given, types the user into the page's form and submits it. The link the page redirects
     * to goes to the WebView's client as its engine would hand it over, or, from a browser, out as a VIEW intent.
     */
    private void signIn(Activity activity, String user) throws java.io.IOException {
        android.webkit.WebView web = null;
        for (Object o : allViews(activity.getWindow().getDecorView())) {
            if (o instanceof android.webkit.WebView && shadowOf((android.webkit.WebView) o).getLastLoadedUrl() != null) web = (android.webkit.WebView) o;
        }
        String page = web != null ? shadowOf(web).getLastLoadedUrl() : browserIntent != null ? browserIntent.getData().toString() : null;
        if (page == null) throw new NotShownYet("no sign-in page is open");
        android.webkit.WebViewClient client = web == null ? null : shadowOf(web).getWebViewClient();
        if (client != null) client.onPageStarted(web, page, null);
        String html = fetch(page, null);
        if (client != null && !page.equals(finishedPages.put(web, page))) client.onPageFinished(web, page);
        java.util.regex.Matcher form = java.util.regex.Pattern.compile("<form[^>]*action=\"([^\"]*)\"[^>]*>(.*?)</form>",
                java.util.regex.Pattern.DOTALL).matcher(html);
        if (!form.find()) throw new IllegalStateException("the sign-in page has no form: " + html);
        StringBuilder query = new StringBuilder();
        java.util.regex.Matcher input = java.util.regex.Pattern.compile("<input([^>]*)>").matcher(form.group(2));
        while (input.find()) {
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(input.group(1));
            java.util.regex.Matcher value = java.util.regex.Pattern.compile("value=\"([^\"]*)\"").matcher(input.group(1));
            if (!name.find()) continue;
            String v = input.group(1).contains("type=\"hidden\"") ? (value.find() ? unescape(value.group(1)) : "") : user;
            query.append(query.length() == 0 ? "" : "&").append(java.net.URLEncoder.encode(unescape(name.group(1)), "UTF-8"))
                    .append('=').append(java.net.URLEncoder.encode(v, "UTF-8"));
        }
        String submit = new java.net.URL(new java.net.URL(page), unescape(form.group(1))) + "?" + query;
        System.out.println("-> signed in as " + user + " on " + submit);
        String[] location = new String[1];
        fetch(submit, location);
        if (location[0] == null) throw new IllegalStateException("the sign-in page did not redirect");
        System.out.println("-> the page redirects to " + location[0]);
        if (client != null) {
            client.shouldOverrideUrlLoading(web, location[0]);
        } else {
            app.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(location[0])).addCategory(Intent.CATEGORY_BROWSABLE)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** The page's text; a redirect is not followed but its target goes to location[0]. */
    private static String fetch(String url, String[] location) throws java.io.IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        c.setInstanceFollowRedirects(false);
        try (java.io.InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            if (location != null) location[0] = c.getHeaderField("Location");
            return in == null ? "" : new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } finally {
            c.disconnect();
        }
    }

    private static String unescape(String html) {
        return html.replace("&quot;", "\"").replace("&#39;", "'").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }

    private static List<View> allViews(View root) {
        List<View> views = new ArrayList<>(List.of(root));
        for (int i = 0; i < views.size(); i++) {
            for (int j = 0; views.get(i) instanceof ViewGroup && j < ((ViewGroup) views.get(i)).getChildCount(); j++) {
                views.add(((ViewGroup) views.get(i)).getChildAt(j));
            }
        }
        return views;
    }

    private static Object find(List<Object> items, String text) {
        if (text.matches("#\\d+")) return cell(items, Integer.parseInt(text.substring(1)));
        for (Object o : items) if (label(o).equalsIgnoreCase(text)) return o;
        for (Object o : items) if (label(o).toLowerCase().contains(text.toLowerCase())) return o;
        throw new NotShownYet("nothing on the screen shows \"" + text + "\"");
    }

    /** The n-th cell (from 1) of the first list shown that has so many, for cells that show no text. */
    private static View cell(List<Object> items, int n) {
        for (Object o : items) {
            if (o instanceof androidx.recyclerview.widget.RecyclerView) {
                androidx.recyclerview.widget.RecyclerView.ViewHolder holder =
                        ((androidx.recyclerview.widget.RecyclerView) o).findViewHolderForAdapterPosition(n - 1);
                if (holder != null) return holder.itemView;
            } else if (o instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) o;
                int child = n - 1 - list.getFirstVisiblePosition();
                if (child >= 0 && child < list.getChildCount()) return list.getChildAt(child);
            }
        }
        throw new NotShownYet("no list on the screen shows a cell " + n);
    }

    /** The field that a label names: the field itself, the Compose field that holds it, or the next field after it. */
    private static Object field(List<Object> items, Object label) {
        for (Object o = label; o instanceof SemanticsNode; o = ((SemanticsNode) o).getParent()) if (isField(o)) return o;
        for (Object o : items.subList(items.indexOf(label), items.size())) if (o instanceof EditText || isField(o)) return o;
        throw new IllegalStateException("no text field at " + label(label));
    }

    private static boolean isField(Object o) {
        return o instanceof SemanticsNode && get((SemanticsNode) o, SemanticsActions.INSTANCE.getSetText()) != null;
    }

    /**
     * Taps as a finger would: the clickable view or list row under the text, or the Compose node's click action (the
     * node's own, its clickable parent's, or that of the clickable node it holds, as a box labelled around it).
     */
    private static void click(Object target) {
        if (composeAction(target, SemanticsActions.INSTANCE.getOnClick())) return;
        if (!(target instanceof View)) throw new IllegalStateException("nothing clickable at " + label(target));
        View v = (View) target;
        while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else if (v.isClickable()) {
            v.performClick();
        } else {
            touch((View) target, 0); // no view takes clicks: the finger's touch goes to whatever listens to it (a list's gestures)
        }
    }

    /**
     * Presses and holds: the Compose node's long click action, or a finger held on the view's middle for longer than
     * the long press timeout (its window gets the touch down, the time passes, then the finger lifts), which reaches
     * long click listeners, list rows and the gesture detectors of lists alike.
     */
    private static void longPress(Object target) {
        if (composeAction(target, SemanticsActions.INSTANCE.getOnLongClick())) return;
        if (!(target instanceof View)) throw new IllegalStateException("nothing to hold at " + label(target));
        touch((View) target, android.view.ViewConfiguration.getLongPressTimeout() + 100);
    }

    /** A finger put on the view's middle, held there for the milliseconds, and lifted: the events go to its window. */
    private static void touch(View v, long hold) {
        View root = v.getRootView();
        // The display draws the screen first, as a phone does each frame: Compose lays out the views it holds as it draws
        // them (a list that has just reloaded has no positions until then).
        if (root.getWidth() > 0 && root.getHeight() > 0) root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long down = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(hold));
        long up = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, up, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Runs the Compose node's action of the key, or its nearest parent's, or that of the first node below it; false if none. */
    @SuppressWarnings("unchecked")
    private static boolean composeAction(Object target, SemanticsPropertyKey<AccessibilityAction<Function0<Boolean>>> key) {
        if (!(target instanceof SemanticsNode)) return false;
        for (Object o = target; o instanceof SemanticsNode; o = ((SemanticsNode) o).getParent()) {
            AccessibilityAction<Function0<Boolean>> action = get((SemanticsNode) o, key);
            if (action != null && action.getAction() != null) {
                action.getAction().invoke();
                return true;
            }
        }
        Deque<SemanticsNode> below = new ArrayDeque<>(((SemanticsNode) target).getChildren());
        while (!below.isEmpty()) {
            SemanticsNode node = below.poll();
            AccessibilityAction<Function0<Boolean>> action = get(node, key);
            if (action != null && action.getAction() != null) {
                action.getAction().invoke();
                return true;
            }
            below.addAll(node.getChildren());
        }
        return false;
    }

    /**
     * The keyboard's action key (search, done, go...) in the field that a label or hint names, as the keyboard sends
     * it: the action the field asks for in its editor info, or Enter where the field takes no action.
     */
    private static void pressKeyboardAction(List<Object> items, String name) {
        Object field = null;
        for (Object o : items) if (field == null && o instanceof EditText && ((EditText) o).getHint() != null && ((EditText) o).getHint().toString().equalsIgnoreCase(name)) field = o;
        if (field == null) field = field(items, find(items, name));
        if (field instanceof EditText) {
            EditText text = (EditText) field;
            text.requestFocus();
            android.view.inputmethod.EditorInfo info = new android.view.inputmethod.EditorInfo();
            android.view.inputmethod.InputConnection keyboard = text.onCreateInputConnection(info);
            int action = info.imeOptions & android.view.inputmethod.EditorInfo.IME_MASK_ACTION;
            if (keyboard == null) throw new IllegalStateException("the field " + name + " takes no keyboard");
            if ((info.imeOptions & android.view.inputmethod.EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0 || action == android.view.inputmethod.EditorInfo.IME_ACTION_NONE) {
                keyboard.sendKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
                keyboard.sendKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_ENTER));
            } else {
                keyboard.performEditorAction(action);
            }
        } else if (!composeAction(field, SemanticsActions.INSTANCE.getOnImeAction())) {
            throw new IllegalStateException("the field " + name + " has no keyboard action");
        }
    }

    private static <T> T get(SemanticsNode node, SemanticsPropertyKey<T> key) {
        SemanticsConfiguration config = node.getConfig();
        return config.contains(key) ? config.get(key) : null;
    }

    /** The activity's window and the dialog shown over it. */
    private static List<View> roots(Activity activity) {
        List<View> roots = new ArrayList<>(List.of(activity.getWindow().getDecorView()));
        Dialog dialog = shownDialog(activity);
        if (dialog != null && dialog.getWindow() != null) roots.add(dialog.getWindow().getDecorView());
        return roots;
    }

    /** The last dialog shown over the activity's own window; one of an activity below it is out of sight. */
    private static Dialog shownDialog(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        android.content.Context owner = dialog == null ? null : dialog.getContext();
        while (owner instanceof android.content.ContextWrapper && !(owner instanceof Activity)) {
            owner = ((android.content.ContextWrapper) owner).getBaseContext();
        }
        return dialog != null && dialog.isShowing() && owner == activity ? dialog : null;
    }

    /** The shown Views and the Compose semantics nodes under them, in drawing order. */
    private static List<Object> visibleItems(List<View> roots) {
        List<Object> items = new ArrayList<>();
        Deque<Object> todo = new ArrayDeque<>(roots);
        while (!todo.isEmpty()) {
            Object o = todo.pop();
            items.add(o);
            List<Object> children = new ArrayList<>();
            if (o instanceof RootForTest) children.add(((RootForTest) o).getSemanticsOwner().getUnmergedRootSemanticsNode());
            if (o instanceof SemanticsNode) children.addAll(((SemanticsNode) o).getChildren());
            for (int i = 0; o instanceof ViewGroup && i < ((ViewGroup) o).getChildCount(); i++) {
                if (((ViewGroup) o).getChildAt(i).isShown()) children.add(((ViewGroup) o).getChildAt(i));
            }
            for (int i = children.size() - 1; i >= 0; i--) todo.push(children.get(i));
        }
        return items;
    }

    /** What a user reads on a View or Compose node: its text ([hint] of an empty field), then (description). */
    private static String label(Object o) {
        List<String> parts = new ArrayList<>();
        if (o instanceof TextView) {
            TextView tv = (TextView) o;
            boolean hidden = tv.getTransformationMethod() instanceof PasswordTransformationMethod;
            if (tv.length() > 0) parts.add(hidden ? "•".repeat(tv.length()) : tv.getText().toString());
            else if (tv.getHint() != null) parts.add("[" + tv.getHint() + "]");
        }
        if (o instanceof View && ((View) o).getContentDescription() != null) parts.add("(" + ((View) o).getContentDescription() + ")");
        if (o instanceof SemanticsNode) {
            SemanticsNode n = (SemanticsNode) o;
            SemanticsProperties p = SemanticsProperties.INSTANCE;
            AnnotatedString edit = get(n, p.getEditableText());
            if (edit != null && edit.length() > 0) parts.add(get(n, p.getPassword()) != null ? "•".repeat(edit.length()) : edit.getText());
            for (AnnotatedString t : Objects.requireNonNullElse(get(n, p.getText()), List.<AnnotatedString>of())) parts.add(t.getText());
            for (String d : Objects.requireNonNullElse(get(n, p.getContentDescription()), List.<String>of())) parts.add("(" + d + ")");
        }
        return String.join(" ", parts).trim();
    }

    /** The intents the app started that another app (the phone's chooser, a browser) answers, in order. */
    final List<Intent> startedOutside = new ArrayList<>();

    /** The page each WebView's engine last finished loading. */
    private final Map<android.webkit.WebView, String> finishedPages = new java.util.WeakHashMap<>();

    /**
     * A WebView's page as the browser engine shows it: its address, and the text of a page of this machine's cloud replacement;
     * a page that loaded is reported to the view's client once, as the engine does.
     */
    private String webPage(android.webkit.WebView web) {
        String url = shadowOf(web).getLastLoadedUrl();
        if (url == null || url.isEmpty()) return "";
        String text = "";
        if (url.startsWith("http://127.0.0.1:") || url.startsWith("http://localhost:")) {
            try (java.io.InputStream in = new java.net.URL(url).openStream()) {
                text = " " + new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8)
                        .replaceAll("(?s)<head>.*</head>", "").replaceAll("<[^>]+>", " ").replaceAll("\\s+", " ").trim();
                android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
                if (!url.equals(finishedPages.put(web, url)) && client != null) client.onPageFinished(web, url);
            } catch (java.io.IOException e) {
                text = " (" + e + ")";
            }
        }
        return "web page " + url + ":" + text;
    }

    /** Prints the screen's activity and visible text, and writes its picture to target/screens/NN-Name.png. */
    private void show(Activity activity) throws Exception {
        System.out.printf("== screen %02d: %s%n", ++screens, activity.getClass().getName());
        shown.add(activity.getClass());
        lastShown = activity;
        List<View> roots = roots(activity);
        for (Object o : visibleItems(roots)) {
            if (!label(o).isEmpty()) System.out.println("   " + label(o));
            String page = o instanceof android.webkit.WebView ? webPage((android.webkit.WebView) o) : "";
            if (!page.isEmpty()) System.out.println("   " + page);
        }
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        lastToast = toast;
        android.app.NotificationManager notifications = app.getSystemService(android.app.NotificationManager.class);
        for (android.app.Notification n : shadowOf(notifications).getAllNotifications()) {
            if (!notified.add(n)) continue;
            System.out.println("   notification: " + n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE) + " / "
                    + n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT));
        }
        Bitmap bitmap = draw(roots);
        if (bitmap == null) return;
        File file = new File("target/screens", String.format("%02d-%s.png", screens, activity.getClass().getSimpleName()));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + file);
    }

    /** What a step names is not on the screen (yet): the step is tried again once the phone had more time. */
    static final class NotShownYet extends IllegalStateException {
        NotShownYet(String message) {
            super(message);
        }
    }

    /** The screen as the display shows it: the window, and a dialog over it on a dimmed background; null before layout. */
    private static Bitmap draw(List<View> roots) {
        View decor = roots.get(0);
        if (decor.getWidth() <= 0 || decor.getHeight() <= 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        for (View dialog : roots.subList(1, roots.size())) {
            canvas.drawColor(0x99000000);
            canvas.translate((decor.getWidth() - dialog.getWidth()) / 2f, (decor.getHeight() - dialog.getHeight()) / 2f);
            dialog.draw(canvas);
        }
        return bitmap;
    }

    /** This host cannot answer whether the app manages all files (Robolectric throws there): a phone says no. */
    @Implements(Environment.class)
    public static class ShadowStorageEnvironment extends ShadowEnvironment {
        @Implementation
        protected static boolean isExternalStorageManager() {
            return false;
        }
    }

    /**
     * The phone's file observer: a folder that is not on the phone is watched for nothing, as inotify refuses it quietly
     * (Robolectric's observer throws, which ends the thread that starts watching). All tests' phones have it (robolectric.properties).
     */
    @Implements(android.os.FileObserver.class)
    public static class ShadowFolderObserver extends org.robolectric.shadows.ShadowFileObserver {
        @Implementation
        @Override
        protected synchronized void startWatching() throws java.io.IOException {
            try {
                super.startWatching();
            } catch (java.io.IOException | RuntimeException e) {
                if (!(e instanceof java.nio.file.NoSuchFileException) && !(e.getCause() instanceof java.nio.file.NoSuchFileException)) throw e;
            }
        }
    }

    /** The phone this host plays has Google Play services installed and up to date. */
    @Implements(com.google.android.gms.common.GoogleApiAvailability.class)
    public static class ShadowPlayServices {
        @Implementation
        protected int isGooglePlayServicesAvailable(android.content.Context context) {
            return com.google.android.gms.common.ConnectionResult.SUCCESS;
        }
    }

    /** Its Play services security provider is installed and current. */
    @Implements(com.google.android.gms.security.ProviderInstaller.class)
    public static class ShadowSecurityProvider {
        @Implementation
        protected static void installIfNeeded(android.content.Context context) {
        }
    }

    /**
     * Binding to one of the app's services creates it, as a phone does, and hands its binder to the caller; starting
     * one creates it once and delivers each start to it on the main thread. The phone's browser answers a custom tabs
     * binding (its binder answers no calls, so no tab session is shared).
     */
    @Implements(className = "android.app.ContextImpl")
    public static class ShadowServiceBinding extends org.robolectric.shadows.ShadowContextImpl {
        private static final Map<android.content.ComponentName, android.os.IBinder> BINDERS = new java.util.HashMap<>();
        private static final Map<android.content.ComponentName, org.robolectric.android.controller.ServiceController<?>> SERVICES =
                new java.util.HashMap<>();
        private static final String CUSTOM_TABS = "android.support.customtabs.action.CustomTabsService";
        private static int startId;

        private static Application phone;

        /** The running app; a new one (the next test's) is a new phone, where none of the last one's services is bound or running. */
        private static Application app() {
            Application app = ApplicationProvider.getApplicationContext();
            if (app != phone) {
                BINDERS.clear();
                SERVICES.clear();
                phone = app;
            }
            return app;
        }

        @Implementation
        @Override
        protected boolean bindService(Intent intent, android.content.ServiceConnection connection, int flags) {
            Application app = app();
            android.content.ComponentName name = intent.getComponent();
            if (name == null && CUSTOM_TABS.equals(intent.getAction()) && intent.getPackage() != null) {
                // The phone's browser answers for custom tabs; StartApp's signin step plays its pages.
                shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                        new android.content.ComponentName(intent.getPackage(), "CustomTabsService"), new android.os.Binder());
            }
            if (name != null && !BINDERS.containsKey(name)) {
                org.robolectric.android.controller.ServiceController<?> service = service(intent);
                BINDERS.put(name, service == null ? null : service.get().onBind(intent));
                if (service != null) shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, name, BINDERS.get(name));
            }
            return super.bindService(intent, connection, flags);
        }

        @Implementation
        @Override
        protected android.content.ComponentName startService(Intent intent) {
            int id = ++startId;
            new android.os.Handler(Looper.getMainLooper()).post(() -> {
                org.robolectric.android.controller.ServiceController<?> service = service(intent);
                if (service != null) service.withIntent(intent).startCommand(0, id);
            });
            return super.startService(intent);
        }

        @Implementation
        @Override
        protected android.content.ComponentName startForegroundService(Intent intent) {
            return startService(intent);
        }

        /** The app's service that the intent names, created on first use; null for one outside the app. */
        private static org.robolectric.android.controller.ServiceController<?> service(Intent intent) {
            Application app = app();
            android.content.ComponentName name = intent.getComponent();
            if (name == null || !name.getPackageName().equals(app.getPackageName())) return null;
            if (!SERVICES.containsKey(name)) {
                try {
                    Class<? extends android.app.Service> cls = Class.forName(name.getClassName()).asSubclass(android.app.Service.class);
                    SERVICES.put(name, Robolectric.buildService(cls, intent).create());
                } catch (ClassNotFoundException e) {
                    SERVICES.put(name, null);
                }
            }
            return SERVICES.get(name);
        }
    }
}
