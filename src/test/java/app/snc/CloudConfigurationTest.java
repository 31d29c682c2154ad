/*
 * Fetches and checks the service's configuration the way the app's configuration network layer
 * does. A Retrofit API on the media address serves both the configuration document and each named
 * file; its converter delegates between Gson and non-strict Simple XML. The configuration store
 * parses the document, fetched with version "0", and every global service file in its map must
 * point at the service's base URL. Signatures are downloaded through the network manager and
 * verification is forced on. Each file's bytes are then verified and parsed as JSON; for
 * global.json, the storage and atp addresses must match the app's configuration.
 */
package app.snc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.bridato.syncdrive.android.model.util.DataConverter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.minonia.android.snc.GlobalSncConfiguration;
import com.minonia.mobilecomponents.android.snc.model.SignatureResponseHolder;
import com.minonia.mobilecomponents.android.snc.model.SncConfig;
import com.minonia.mobilecomponents.android.snc.store.ConfigMerger;
import com.minonia.mobilecomponents.android.snc.store.SncConfigStore;

import app.feature.Placeholder;
import app.http.util.HttpResponseHelper;
import app.http.util.SncConverter;
import app.retrofit.DelegatingConverterFactory;
import clock.TextComparator;
import cloudservice.AppCloudClients;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;
import sncparser.XmlConfigParserFactory;
import verification.ConfigVerifier;

/**
 * Reads the cloud service's configuration as the app does: the configuration document from the
 * configuration address, its signatures and keys, and each signed file, checked by the app's
 * verifier; the files name the service's own addresses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudConfigurationTest {

    /**
     * Kept in a field so tearDown can close the clients even when an assertion fails partway
     * through.
     */
    private AppCloudClients clients;

    @After
    public void tearDown() throws Exception {
        if (clients != null) {
            clients.close();
        }
    }

    @Test
    public void configurationNamesTheServiceAndIsSigned() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        clients = new AppCloudClients(app, AppCloudClients.freshStore("CloudConfigurationTest"));
        clients.signIn("config" + System.nanoTime());

        // The configuration client as the SNC network configuration builds it.
        SncApi sncApi = new Retrofit.Builder().baseUrl(clients.config.getAbsMediaUrl())
                .addConverterFactory(new DelegatingConverterFactory(GsonConverterFactory.create(clients.lenientGson),
                        SimpleXmlConverterFactory.createNonStrict()))
                .client(clients.http).build().create(SncApi.class);
        HttpResponseHelper responses = new HttpResponseHelper();
        SncConverter converter = new SncConverter(clients.log);
        SncConfigStore store = new SncConfigStore(clients.log,
                new XmlConfigParserFactory(new DataConverter(app, clients.log, converter), clients.log),
                new ConfigMerger(clients.log), app, new Gson(), converter, responses);
        SncNetworkManager network = new SncNetworkManager(app, clients.log, new TextComparator(), new Placeholder(),
                () -> sncApi, store, new ConfigVerifier(), new ColumnDescriptor(), responses,
                () -> new com.minonia.android.network.NetworkManager(clients.log, null, null, null, null));
        GlobalSncConfiguration global = new GlobalSncConfiguration(clients.config, clients.clientInfo, app.getResources(),
                clients.credentials, clients.authHeaders, clients.features);

        // The document, at <sncAddr><override>/<name>?version=<stored version>.
        Map<String, Object> query = new HashMap<>();
        // The version is sent as the string "0"; the parsed document must still report a version
        // above zero.
        query.put("version", "0");
        // The document URL is the global base URL, the override and getBaseUrl2, joined as written
        // with one "/" added.
        Response<ResponseBody> document = sncApi.getFile(global.getBaseUrl() + clients.config.getSncJsonOverride() + "/"
                + global.getBaseUrl2(), new HashMap<>(), query).execute();
        // The helper turns the response into the stream the store parses.
        SncConfig sncConfig = store.parseSncConfig(responses.getResponseStream(document));
        assertTrue(sncConfig.getVersion() > 0);
        for (String file : global.getServiceNames()) {
            // Each global file must resolve to an address under this service's base URL.
            assertTrue(file + " is named", sncConfig.getConfigUrlMap().get(file).startsWith(clients.cloud.baseUrl()));
        }

        // Signatures and keys, then each global file checked against its signature.
        SignatureResponseHolder signatures = network.downloadSignatures(sncConfig.getSignature(), global);
        // Set to true after the download, so verifyConfig checks every file whatever the
        // downloaded holder said.
        signatures.setSignatureVerificationRequired(true);
        for (String file : global.getServiceNames()) {
            // Each file is fetched at the absolute address the document maps it to, with no
            // headers or query parameters.
            Response<ResponseBody> response = sncApi.getFile(sncConfig.getConfigUrlMap().get(file), new HashMap<>(),
                    new HashMap<>()).execute();
            // verifyConfig returns the verified bytes, which are decoded as UTF-8 and parsed as
            // one JSON object.
            byte[] verified = new ConfigVerifier().verifyConfig(signatures, responses.getResponseStream(response), file);
            JsonObject json = JsonParser.parseString(new String(verified, StandardCharsets.UTF_8)).getAsJsonObject();
            // Only global.json is checked against the app's storage and atp addresses; other files
            // are just verified and parsed.
            if (file.equals("global.json")) {
                assertEquals(clients.config.getDvAddr(), json.getAsJsonObject("digitalVault").get("url").getAsString());
                assertEquals(clients.config.getAtpAddress(), json.getAsJsonObject("atp").get("url").getAsString());
            }
        }
    }
}
