/*
 * Sends the finalize request for one restore session and reports the outcome. setArguments must
 * supply the session id and listener before run. run builds headers from the client configuration
 * and posts an empty JSON object to the session's finalize URL synchronously. It then calls the
 * listener, cast to RecoveryManager, with success or failure.
 */
package app.recovery.finalize;

import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import app.config6.ClientSyncConfigurable;
import language.LanguageCodeProvider;
import javax.inject.Provider;

public final class FinalizeRequestTask implements Runnable {
    FinalizeResultListener listener;
    private final Provider<FinalizeApi> apiProvider;
    private final ClientSyncConfigurable config;
    private final LanguageCodeProvider languageCodeProvider;
    private String sessionId;

    public interface FinalizeResultListener {
    }

    public FinalizeRequestTask(Provider<FinalizeApi> provider, ClientSyncConfigurable clientSyncConfigurable, LanguageCodeProvider languageCodeProvider) {
        this.apiProvider = provider;
        this.config = clientSyncConfigurable;
        this.languageCodeProvider = languageCodeProvider;
    }

    /**
     * Skips empty or null values, so a header missing from the config is absent from the map and
     * reads back below as null.
     */
    private void putIfNotEmpty(HashMap<String, String> hashMap, String str, String str2) {
        if (!TextUtils.isEmpty(str2)) {
            hashMap.put(str, str2);
        }
    }

    @Override
    public final void run() {
        HashMap hashMap = new HashMap();
        putIfNotEmpty(hashMap, "Accept-encoding", "gzip, deflate");
        putIfNotEmpty(hashMap, "X-Client-Platform", this.config.getClientPlatform());
        putIfNotEmpty(hashMap, "X-Client-Identifier", this.config.getClientIdentifier());
        putIfNotEmpty(hashMap, "User-Agent", this.config.getUserAgent());
        putIfNotEmpty(hashMap, "Feature-Code", this.config.getFeatureCode());
        // Retrofit omits a @Header argument whose value is null, so an empty config value means no
        // header is sent at all.
        String clientPlatform = (String) hashMap.get("X-Client-Platform");
        String clientIdentifier = (String) hashMap.get("X-Client-Identifier");
        String acceptEncoding = (String) hashMap.get("Accept-encoding");
        String userAgent = (String) hashMap.get("User-Agent");
        String languageCode = this.languageCodeProvider.getLcid();
        // No separator is added after the base URL, so it must end in a slash; the path then reads
        // restore/finalize/<language code>/<session id>.
        String url = this.config.getBaseUrl() + "restore/finalize/" + languageCode + "/" + this.sessionId;
        // The body is always the empty object {}.
        RequestBody create = RequestBody.create(MediaType.Companion.get("application/json"), new JSONObject().toString());
        try {
            // Only a successful HTTP status counts as success. Other statuses, IO or runtime errors report failure.
            if (this.apiProvider.get().postFinalize(url, clientPlatform, clientIdentifier, acceptEncoding, this.config.getHeaderAcceptValueDv(), String.format("NWB token=\"%s\" authVersion=\"1.0\"", new Object[]{this.config.getShortLivedToken()}), userAgent, create).execute().isSuccessful()) {
                ((RecoveryManager) this.listener).onRequestSucceeded();
            } else {
                ((RecoveryManager) this.listener).onRequestFailed();
            }
        } catch (RuntimeException | IOException e) {
            ((RecoveryManager) this.listener).onRequestFailed();
        }
    }

    /**
     * The session id and listener are stored on the task itself, so one instance serves one
     * request at a time; RecoveryManager passes the repo name as the session id.
     */
    public final void setArguments(String str, FinalizeResultListener finalizeResultListener) {
        this.listener = finalizeResultListener;
        this.sessionId = str;
    }
}
