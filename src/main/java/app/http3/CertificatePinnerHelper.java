/*
 * Collects certificate pins per host key, in insertion order, and turns them into an OkHttp
 * CertificatePinner. Callers chain addHeader and then call build, which fills the builder passed
 * in.
 */
package app.http3;

import androidx.compose.animation.core.l_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.retrofit.Logger;
import okhttp3.CertificatePinner;

public final class CertificatePinnerHelper {
    private final CertificatePinner.Builder pinnerBuilder;
    private LinkedHashMap<String, List<String>> headers = new LinkedHashMap<>();
    private final Logger logger;

    public CertificatePinnerHelper(Logger logger, CertificatePinner.Builder builder) {
        this.logger = logger;
        this.pinnerBuilder = builder;
    }

    public final CertificatePinnerHelper addHeader(String key, String header) {
        // Keys for which l_2.o returns true are skipped silently. A repeated key appends to its
        // existing list, so two calls with key "a" give one entry holding two pins.
        if (!l_2.o(key)) {
            List<String> list = this.headers.get(key);
            if (list == null) {
                list = new ArrayList<>();
            }
            list.add(header);
            this.headers.put(key, list);
        }
        return this;
    }

    public final CertificatePinner build() {
        if (this.headers.isEmpty()) {
            // Null means no pinning; OkHttpClientBuilder installs a pinner only when it is
            // non-null.
            return null;
        }
        for (String key : this.headers.keySet()) {
            List list = this.headers.get(key);
            int size = list.size();
            // Pins are only registered for hosts that have at least two of them.
            if (2 <= size) {
                // For example, {"a":[p1], "b":[p1,p2]} registers only b. If no key reaches two
                // pins, build still returns a non-null pinner with nothing pinned.
                this.pinnerBuilder.add(key, (String[]) list.toArray(new String[size]));
            }
        }
        return this.pinnerBuilder.build();
    }
}
