/*
 * Runnable that, when run, opens and connects to a fixed URL whose id query parameter is the given
 * context's package name; URL and I/O failures are only printed.
 */
package ly.img.android;

import android.content.Context;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

final class d_2$a implements Runnable {
    final Context val$p;

    d_2$a(Context context) {
        this.val$p = context;
    }

    public final void run() {
        try {
            new URL(
                    "https://img.ly/haveaniceday?id=".concat(String.valueOf(this.val$p.getPackageName()))
            ).openConnection().connect();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
    }
}
