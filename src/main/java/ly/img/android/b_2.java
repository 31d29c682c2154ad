/*
 * Manages two slots selected by the i_2 constants LANNOVO and VESDK. c() fills each slot that
 * still holds its default from a resource id, a path or that default, checks its type and runs
 * verification, then compares the flags it gets from several sources and throws d_2 on any
 * mismatch. h() increments an edit count in shared preferences and starts a b_3 thread that
 * reports the count to each domain in turn until one answers. That thread saves the returned
 * authorization state and resets the count.
 */
package ly.img.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Objects;

import org.json.JSONObject;

public final class b_2 {

    private static b_2 g;

    /**
     * Preference file name for edit_count and authorization_state; f_2.h() supplies the prefix.
     */
    private static final String a = f_2.h() + "_authorization_preferences";
    private static final h b = new h();

    /**
     * Resource ids for the LANNOVO and VESDK licenses. A value of -1 means unset.
     */
    static int c = -1;
    static int d = -1;

    /**
     * Paths used only when the matching resource id is -1; an empty string makes b() fall back to
     * the default slot value.
     */
    static String e = "";
    static String f = "";

    private static final g_2 h = new g_2(i_2.LANNOVO);
    private static final g_2 i = new g_2(i_2.VESDK);

    /**
     * j and k start as the same objects as h and i, and c() tests that identity, so a slot is
     * resolved again on each c() call while it still holds its default.
     */
    private static g_2 j = b_2.h;
    private static g_2 k = b_2.i;

    /**
     * Resource id wins over path, and path wins over the default; for example c = -1 and e = "x"
     * builds from g_2.e("x"). An IOException shows a long toast and then becomes an
     * AuthorizationException.
     */
    private static g_2 b(int resId, String path, g_2 defaultLicense) {
        try {
            g_2 license;
            if (resId != -1) {
                license = new g_2(resId);
            } else if (path != null && path.length() > 0) {
                license = new g_2(g_2.e(path));
            } else {
                license = defaultLicense;
            }
            return license;
        } catch (IOException ex) {
            Toast.makeText(f_2.f(),
                    "Could not find \"LICENSE\" file in assets folder. Please provide one.",
                    Toast.LENGTH_LONG).show();
            throw new AuthorizationException("Could not find \"LICENSE\" file in assets folder. Please provide one.");
        } catch (LicenseInvalidException ex) {
            throw new AuthorizationException(ex.getMessage(), ex);
        }
    }

    final void c(Context context) {
        if (b_2.j == b_2.h) {
            g_2 license = b(b_2.c, b_2.e, b_2.h);
            // A value whose d() check fails for LANNOVO is rejected before it is stored in j.
            if (!license.d(i_2.LANNOVO)) {
                throw new AuthorizationException("The license you choose for LANNOVO is an VESDK license");
            }
            b_2.j = license;

            // The shared h object verifies the new value; when the result's a field is false, an
            // AuthorizationException carries its b field as the message.
            h.a_2 verificationResult = b_2.b.a(license);
            Log.v("IMGLY", "Read PhotoEditor SDK license file");
            if (!verificationResult.a) {
                throw new AuthorizationException(verificationResult.b);
            }
        }

        if (b_2.k == b_2.i) {
            g_2 license = b(b_2.d, b_2.f, b_2.i);
            if (!license.d(i_2.VESDK)) {
                throw new AuthorizationException("The license you choose for VESDK is an LANNOVO license");
            }
            b_2.k = license;

            h.a_2 verificationResult = b_2.b.a(license);
            Log.v("IMGLY", "Read VideoEditor SDK license file");
            if (!verificationResult.a) {
                throw new AuthorizationException(verificationResult.b);
            }
        }

        // INTEGRITY CHECK >>>
        if (e_2.a() != a().f(i_2.VESDK)) {
            throw new d_2(context);
        }
        if (c_2.e() != a().f(i_2.LANNOVO)) {
            throw new d_2(context);
        }

        // c_2.e() and e_2.a() return f_2.e() for LANNOVO and VESDK, so these two tests compare
        // f_2.e() with itself; the pairs before and after compare it with j() of the stored slots.
        if (c_2.e() != f_2.e(i_2.LANNOVO)) {
            throw new d_2(context);
        }
        if (e_2.a() != f_2.e(i_2.VESDK)) {
            throw new d_2(context);
        }

        if (c_2.e() != i(i_2.LANNOVO).j()) {
            throw new d_2(context);
        }
        if (e_2.a() != i(i_2.VESDK).j()) {
            throw new d_2(context);
        }
        // <<<
    }

    /**
     * Lazy singleton without locking; b_3 threads reach the shared instance through this method.
     */
    static b_2 a() {
        if (g == null) {
            g = new b_2();
        }
        return g;
    }

    /**
     * The manager is only null-checked, because the counter lives in shared preferences; any
     * preference error is ignored.
     */
    static void d(b_2 manager) {
        Objects.requireNonNull(manager);
        try {
            f_2.a(b_2.a).edit().putInt("edit_count", 0).apply();
        } catch (Exception ex) {
        }
    }

    /**
     * Stores the state by ordinal, so reordering the a_2 constants changes the meaning of saved
     * values.
     */
    static void e(b_2 manager, a_2 state) {
        Objects.requireNonNull(manager);
        try {
            f_2.a(b_2.a).edit().putInt("authorization_state", state.ordinal()).apply();
        } catch (Exception ex) {
        }
    }

    /**
     * Any type other than LANNOVO, null included, maps to the slot k.
     */
    private final g_2 i(i_2 licenseType) {
        if (licenseType == i_2.LANNOVO) {
            return j;
        }
        return k;
    }

    final boolean f(i_2 licenseType) {
        return i(licenseType).j();
    }

    /**
     * Collecting a b_2 ends the whole process; the static g keeps the shared instance reachable.
     */
    @Override
    protected final void finalize() throws Throwable {
        super.finalize();
        System.exit(0);
    }

    final boolean g(i_2 licenseType, Feature feature) {
        return i(licenseType).c(feature);
    }

    /**
     * Counting is skipped when the slot's c() reports NO_EXPORT_TRACKING. A stored count of 4
     * becomes 5, and a negative count is replaced by 1. The new count is saved before the thread
     * starts, and any exception stops both silently.
     */
    final void h(i_2 licenseType) {
        g_2 license = i(licenseType);
        if (license != null && !license.c(Feature.NO_EXPORT_TRACKING)) {
            try {
                SharedPreferences prefs = f_2.a(b_2.a);
                int count = prefs.getInt("edit_count", 0);
                int count2 = 1;
                if (count >= 0) {
                    count2 = 1 + count;
                } else {
                    Log.i("IMGLY", "Please, do not hack the license check photoeditorsdk.com");
                }
                prefs.edit().putInt("edit_count", count2).apply();
                new b_3(license.f(), license.a(), count2).start();
            } catch (Exception ex) {
            }
        }

    }

    /**
     * Tries each domain in order. The first response that parses with an authorized flag saves
     * AUTHORIZED or UNAUTHORIZED, clears the edit count and ends the loop; a failure moves on to
     * the next domain, and nothing is saved if all domains fail.
     */
    private static final class b_3 extends Thread {

        private String[] p;
        private String q;
        private int r;

        @Override
        public void run() {
            for (String domain : this.p) {
                try {
                    String apiKey = this.q;
                    StringBuilder countParam = new StringBuilder();
                    countParam.append("&count=");
                    countParam.append(this.r);
                    // For example domain D and key K with a count of 5 give
                    // D/track?apiKey=K&version=V&count=5, where V comes from f_2.i().
                    URL myUrl = new URL(
                            "$DOMAIN$/track?apiKey=$API_TOKEN$&version=$VERSION$"
                            .replace("$DOMAIN$", domain)
                            .replace("$API_TOKEN$", apiKey)
                            .replace("$VERSION$", f_2.i())
                            .concat(countParam.toString()));
                    boolean authorized = new JSONObject(a_2.a(myUrl)).getBoolean("authorized");
                    b_2 instance = b_2.a();
                    b_2.a_2 state;
                    if (!authorized) {
                        state = b_2.a_2.UNAUTHORIZED;
                    } else {
                        state = b_2.a_2.AUTHORIZED;
                    }
                    b_2.e(instance, state);
                    b_2.d(b_2.a());
                    return;
                } catch (Exception ex) {
                }
            }
        }

        b_3(String[] domains, String apiKey, int editCount) {
            this.p = domains;
            this.q = apiKey;
            this.r = editCount;
        }

        /**
         * Reads the whole HTTP response line by line and joins the lines without line breaks, by
         * wrapping the connection's input stream in a BufferedReader.
         */
        private static final class a_2 extends BufferedReader  {
            private static String p = "";

            static String a(URL url) throws IOException {
                BufferedReader br = new a_2(url);

                while (true) {
                    String input = br.readLine();
                    if (input != null) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(p);
                        builder.append(input);
                        p = builder.toString();
                    } else {
                        return p;
                    }
                }
            }

            private a_2(URL url) throws IOException {
                super(new a_3(url));
            }

            private static final class a_3 extends InputStreamReader {

                a_3(URL url) throws IOException {
                    super(((HttpURLConnection) url.openConnection()).getInputStream());
                }

            }
        }
    }

    /**
     * Saved by ordinal under authorization_state; this class only writes AUTHORIZED or
     * UNAUTHORIZED.
     */
    public enum a_2 {
        UNKNOWN,
        AUTHORIZED,
        UNAUTHORIZED
    }
}
