// Test-side stand-in of the cloud service: the HTTP server on 127.0.0.1 that the app's calls reach.
package cloudservice;

import android.content.SharedPreferences;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockWebServer;

/**
 * The replacement of the cloud services the app talks to: configuration (SNC), sign-in and tokens
 * (ATP), storage (DV: repositories, upload, listing, download, trash), shares, the contacts
 * sync (the NAB address, {@link ContactsSync}), playlists, collections, tags and search,
 * messages, profiles and the notifier's registrations. It
 * listens on 127.0.0.1 at a free port and keeps everything it is sent in a folder.
 * <p>
 * Start it with {@link #start(File)}, then point the app at it with {@link #pointAt} on the app's
 * cloud preferences ({@code preferences.SharedPreferenceStore#getPreferences()}): every server
 * address the configuration manager reads ({@code sncAddr}, {@code dvAddr}, {@code atpAddress},
 * ...) then names this server. The configuration document it serves gives the same addresses.
 * Run on its own: {@code java cloudservice.CloudService <store folder> [port]}.
 */
public final class CloudService implements AutoCloseable {

    private final MockWebServer server;
    private final CloudStore store;
    private final CloudDispatcher dispatcher;

    private CloudService(MockWebServer server, CloudStore store) {
        this.server = server;
        this.store = store;
        this.dispatcher = new CloudDispatcher(this, store);
        server.setDispatcher(dispatcher);
    }

    /** Starts the service on 127.0.0.1 at a free port, keeping its data in storeDir. */
    public static CloudService start(File storeDir) throws IOException {
        return start(storeDir, 0);
    }

    /** Starts the service on 127.0.0.1 at the port (0: a free one), keeping its data in storeDir. */
    public static CloudService start(File storeDir, int port) throws IOException {
        MockWebServer server = new MockWebServer();
        CloudService service = new CloudService(server, new CloudStore(storeDir));
        server.start(InetAddress.getByName("127.0.0.1"), port);
        return service;
    }

    /** The root address, ending in a slash, e.g. {@code http://127.0.0.1:41234/}. */
    public String baseUrl() {
        return server.url("/").toString();
    }

    public int port() {
        return server.getPort();
    }

    public CloudStore store() {
        return store;
    }

    CloudDispatcher dispatcher() {
        return dispatcher;
    }

    /** The address of each service under the name the app's configuration manager reads it by. */
    public Map<String, String> addresses() {
        String base = baseUrl();
        Map<String, String> map = new LinkedHashMap<>();
        map.put("sncAddr", base + "snc/");
        map.put("sncConfigUrl", base + "snc/");
        map.put("atpAddress", base + "atp/");
        map.put("dvAddr", base + "dv/");
        map.put("absMediaUrl", base + "dv/");
        map.put("baseUrl", base + "dv/");
        // The account path is <uploadUrl><userPathPrefix><uid>, with the prefix "/user/".
        map.put("uploadUrl", base + "dv");
        map.put("extensionUrl", base + "dv/");
        map.put("quaroZaUrl", base + "share/");
        map.put("nabUrl", base + "contacts/");
        map.put("mmAddr", base + "messages/");
        map.put("sipUrl", base + "sip/");
        map.put("timelineUrl", base + "tag/");
        map.put("spmUrl", base + "tag/");
        map.put("searchUrl", base + "search/");
        map.put("searcherUrl", base + "search/");
        map.put("collectionManagerUrl", base + "collections/");
        // The cast receivers the TV search asks for: the TV app's address and the default media receiver's id.
        map.put("smartTvAppUrl", base + "tv/");
        map.put("chromecastAppId", "CC1AD845");
        // The print store's base address: the print entries show only where the configuration names one.
        map.put("fujiPrintBaseUrl", base + "print/");
        map.put("osgAddr", base + "notifier/");
        // No network configuration of the tree names the profile service's address: its clients are given this one.
        map.put("userProfileUrl", base + "userprofile/");
        // The account summary is <wsg_connection_url>/wsg/public/nab/v1/<account>/account.
        map.put("wsg_connection_url", base.substring(0, base.length() - 1));
        return map;
    }

    /**
     * The values the configuration manager reads to build this service's storage paths
     * ({@code <dvAddr><uriUser><uid><uriRepository><repository>/...}) and to pick repositories.
     */
    public Map<String, String> pathSettings() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("uriUser", "user/");
        map.put("uriRepository", "/repository/");
        map.put("userPathPrefix", "/user/");
        map.put("defaultRepoName", CloudDispatcher.DEFAULT_REPOSITORY);
        map.put("repositoryName", CloudDispatcher.DEFAULT_REPOSITORY);
        // The private folder's repository, by the name the app's private folder code knows it.
        map.put("privateRepoName", "PRIVATE_REPO");
        // The playlist clients append "<uid>" or "/<uid>" to <extensionUrl><userPathPrefix><uid><playlistPath>.
        map.put("playlistPath", "/playlist/");
        return map;
    }

    /**
     * Writes every address and path setting into the app's cloud preferences (the ones its
     * configuration manager reads), so all of the app's calls reach this service.
     */
    public void pointAt(SharedPreferences cloudPreferences) {
        SharedPreferences.Editor editor = cloudPreferences.edit();
        for (Map.Entry<String, String> e : addresses().entrySet()) {
            editor.putString(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, String> e : pathSettings().entrySet()) {
            editor.putString(e.getKey(), e.getValue());
        }
        editor.commit();
    }

    /** The contacts the service keeps for the user's database (sync database id): server id to data. */
    public Map<String, String> contacts(String user, String database) {
        return dispatcher.contactsSync.contacts(user, database);
    }

    /** How many requests the service has answered. */
    public int requestCount() {
        return server.getRequestCount();
    }

    /**
     * Stops the server. Its sockets close at once; a request that the app is still waiting on when the test ends (its
     * answer is then not read) may keep the server's queue from ending within the wait, which is not a failure.
     */
    @Override
    public void close() throws IOException {
        try {
            server.shutdown();
        } catch (IOException queueStillAnswering) {
            System.out.println("cloud service replacement: " + queueStillAnswering.getMessage());
        }
    }

    public static void main(String[] args) throws Exception {
        File dir = new File(args.length > 0 ? args[0] : "target/cloud-store");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        CloudService service = start(dir, port);
        System.out.println("cloud service at " + service.baseUrl() + " storing in " + dir.getAbsolutePath());
        for (Map.Entry<String, String> e : service.addresses().entrySet()) {
            System.out.println(e.getKey() + "=" + e.getValue());
        }
        Thread.currentThread().join();
    }
}
