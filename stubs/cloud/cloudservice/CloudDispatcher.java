// Test-side stand-in of the cloud service: answers each request from what it says and what is stored.
package cloudservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Routes each request by its path to the service family that owns it:
 * <ul>
 * <li>{@code /snc/...}: the configuration document (XML), its files (JSON) and their signatures;</li>
 * <li>{@code /atp/oauth2/authorize}: the sign-in page, which ends in the app's redirect with the
 * user id and a refresh token; {@code /atp/oauth2/sessions}: access tokens for a refresh token;</li>
 * <li>{@code /dv/user/{uid}/...}: repositories, background upload and its job, full listing and
 * changes, file download (with ranges), delete to trash, trash list and restore;</li>
 * <li>{@code /contacts/...}: the contacts sync address: the sync documents of the app's contacts sync session;</li>
 * <li>{@code /share/...}: shares of stored files, and {@code /s/{shareUid}} the public link;</li>
 * <li>{@code /wsg/public/nab/v1/{account}/account}: the account summary (GET), with the account's plan, its creation (POST) and plan change (PUT);
 * {@code .../endpoints}: the account's end points ({@link WsgEndpoints});</li>
 * <li>{@code /dv/user/{uid}/playlist...}: playlists ({@link PlaylistService});
 * {@code /collections/users/{uid}/collections...}: collections ({@link CollectionService});</li>
 * <li>{@code /tag/user/{uid}/...}: tags and persons; {@code /tag/{uid}/tagging/enrollment}: the user's
 * tagging enrollment; {@code /search/user/{uid}/search...}: search and suggestions ({@link TagSearchService});</li>
 * <li>{@code /messages/user/{uid}/messages...}: message back-up ({@link MessageService});
 * {@code /userprofile/...}: profiles, and {@code /dv/public/user/{uid}/registration/{channel}}: the
 * notifier's device registration ({@link ProfileService}).</li>
 * <li>{@code /dv/thumbnail/...}, {@code /dv/alternate/...}: the stored files' pictures and renditions ({@link MediaService});
 * {@code /dv/user/{uid}/search/repository/systemAttributes}: attributes set on files, the favourite ({@link FileAttributes});
 * a POST to {@code /dv/user/{uid}/repository/{repository}}: files moved to another folder ({@link FileMoves}).</li>
 * </ul>
 * Every call but configuration, sign-in, the account summary and public links needs an access
 * token this service issued. Repeated slashes in a path count as one.
 */
final class CloudDispatcher extends Dispatcher {

    private static final String DV_NS = "http://dv.bridato.com/ns/1.0";
    static final String DEFAULT_REPOSITORY = "Phone";
    private static final long TOKEN_SECONDS = 3600;

    private static final Pattern DV_USER = Pattern.compile("^/dv/user/([^/]+)/repository(?:/([^/]+)(/.*)?)?$");
    private static final Pattern DV_TRASH = Pattern.compile("^/dv/user/([^/]+)/uri/trash(?:/(restore|purge))?$");
    private static final Pattern SHARE_CREATE = Pattern.compile("^/share/user/([^/]+)/shares$");
    private static final Pattern SHARE_MEMBERS = Pattern.compile("^/share/shares/([^/]+)/members$");
    private static final Pattern PUBLIC_LINK = Pattern.compile("^/s/([A-Za-z0-9]+)(?:/(\\d+))?$");
    private static final Pattern DV_PLAYLIST = Pattern.compile("^/dv/user/([^/]+)/playlists?(/.*)?$");
    private static final Pattern COLLECTIONS = Pattern.compile("^/collections/users/([^/]+)/collections(/.*)?$");
    private static final Pattern TAGS = Pattern.compile("^/tag/user/([^/]+)(/.*)?$");
    private static final Pattern ENROLLMENT = Pattern.compile("^/tag/([^/]+)/tagging/enrollment$");
    private static final Pattern SEARCH = Pattern.compile("^/search/user/([^/]+)/search(/.*)?$");
    private static final Pattern MESSAGES = Pattern.compile("^/messages/user/([^/]+)/messages(/.*)?$");
    private static final Pattern REGISTRATION = Pattern.compile("^/(?:dv|notifier)/public/user/([^/]+)/registration/(\\w+)$");
    private static final Pattern WSG_ACCOUNT = Pattern.compile("^/wsg/public/nab/v1/([^/]+)/account$");
    private static final String F1_NS = "http://www.torsavio.com/xmlns/f1";
    private static final String SV_NS = "http://www.syncvendor.example/xmlns/sv";
    /** The one plan this service grants: the free plan (quota in MB); it sells none. */
    static final String FREE_FEATURE_CODE = "free";
    static final long FREE_QUOTA_MB = 5 * 1024;

    private final CloudService service;
    private final CloudStore store;
    private final KeyPair signingKey;
    private final Map<String, JsonObject> jobs = new ConcurrentHashMap<>();
    private final Map<String, String> shareTokens = new ConcurrentHashMap<>();
    final ContactsSync contactsSync;
    final PlaylistService playlists;
    final CollectionService collections;
    final TagSearchService tagSearch;
    final FlashbackService flashbacks;
    final MessageService messages;
    final ProfileService profiles;
    final MediaService media;
    final FileAttributes attributes;
    final FileMoves moves;

    CloudDispatcher(CloudService service, CloudStore store) {
        this.service = service;
        this.store = store;
        this.contactsSync = new ContactsSync(store);
        this.playlists = new PlaylistService(service, store);
        this.collections = new CollectionService(store);
        this.tagSearch = new TagSearchService(store, playlists, collections);
        this.flashbacks = new FlashbackService(store, collections);
        this.messages = new MessageService(store);
        this.profiles = new ProfileService(store);
        this.media = new MediaService(store);
        this.attributes = new FileAttributes(store);
        this.moves = new FileMoves(store);
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            this.signingKey = generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        // The clients join a service address that ends in '/' to a path that starts with one.
        String path = request.getRequestUrl().encodedPath().replaceAll("/{2,}", "/");
        try {
            if (path.startsWith("/snc/")) {
                return configuration(request, path.substring("/snc/".length()));
            }
            if (path.startsWith("/atp/")) {
                return signIn(request, path.substring("/atp".length()));
            }
            if (path.startsWith("/s/")) {
                return publicLink(request, path);
            }
            if (WebPages.matches(path)) {
                return WebPages.answer(request, path);
            }
            if (StorageUpgradeStore.matches(path)) return StorageUpgradeStore.answer(request, store);
            if (WsgTokens.matches(path)) {
                return WsgTokens.answer(request, path, store);
            }
            if (WsgEndpoints.matches(path)) {
                return WsgEndpoints.answer(request, path, store);
            }
            if (path.startsWith("/wsg/")) {
                return accountSummary(request, path);
            }
            String user = authenticatedUser(request);
            if (user == null && MediaService.matches(path) && request.getHeader("Authorization") == null) {
                // Players the app hands a media address to (a slideshow, a TV) send no header: the address carries the token (NWB).
                String token = request.getRequestUrl().queryParameter("NWB");
                user = token == null ? null : store.userOfAccessToken(token);
            }
            if (user == null) {
                return error(401, "err_auth", "a valid access token is required");
            }
            Matcher playlist = DV_PLAYLIST.matcher(path);
            if (playlist.matches()) {
                return decode(playlist.group(1)).equals(user) ? playlists.handle(request, user, playlist.group(2) == null ? "" : playlist.group(2))
                        : error(403, "err_forbidden", "not your account");
            }
            Matcher collection = COLLECTIONS.matcher(path);
            if (collection.matches()) {
                flashbacks.update(request, user, collection.group(2) == null ? "" : collection.group(2));
                return decode(collection.group(1)).equals(user) ? collections.handle(request, user, collection.group(2) == null ? "" : collection.group(2))
                        : error(403, "err_forbidden", "not your account");
            }
            Matcher tag = TAGS.matcher(path);
            if (tag.matches()) {
                return decode(tag.group(1)).equals(user) ? tagSearch.tags(request, user, tag.group(2) == null ? "" : tag.group(2))
                        : error(403, "err_forbidden", "not your account");
            }
            Matcher enrollment = ENROLLMENT.matcher(path);
            if (enrollment.matches()) {
                return decode(enrollment.group(1)).equals(user) ? tagSearch.enrollment(request, user)
                        : error(403, "err_forbidden", "not your account");
            }
            Matcher search = SEARCH.matcher(path);
            if (search.matches()) {
                return decode(search.group(1)).equals(user) ? tagSearch.search(request, user, search.group(2) == null ? "" : search.group(2))
                        : error(403, "err_forbidden", "not your account");
            }
            Matcher message = MESSAGES.matcher(path);
            if (message.matches()) {
                return decode(message.group(1)).equals(user) ? messages.handle(request, user, message.group(2) == null ? "" : message.group(2))
                        : error(403, "err_forbidden", "not your account");
            }
            if (path.startsWith("/userprofile/")) {
                return profiles.profiles(request, user, path.substring("/userprofile".length()));
            }
            if (SharedStorageEligibility.matches(path)) return SharedStorageEligibility.answer(request, path, user, store);
            Matcher registration = REGISTRATION.matcher(path);
            if (registration.matches()) {
                return profiles.register(request, user, decode(registration.group(1)), registration.group(2));
            }
            if (MediaService.matches(path)) {
                return media.answer(request, path, user);
            }
            if (FileAttributes.matches(path)) {
                return attributes.answer(request, path, user);
            }
            if (FileMoves.matches(request, path)) {
                return moves.answer(request, path, user);
            }
            if (StorageQueries.matches(path)) {
                return StorageQueries.answer(request, path, user, store);
            }
            if (path.startsWith("/dv/")) {
                return storage(request, path, user);
            }
            if (NabDeployment.matches(request, path)) return NabDeployment.answer(request, path, user, store);
            if (path.startsWith("/contacts/")) {
                return contacts(request, path, user);
            }
            if (path.startsWith("/share/")) {
                return shares(request, path, user);
            }
            return error(404, "err_not_found", "no service at " + path);
        } catch (IllegalArgumentException | com.google.gson.JsonParseException
                 | org.xml.sax.SAXException e) {
            return error(400, "err_bad_request", e.getMessage());
        } catch (Exception e) {
            return error(500, "err_server", String.valueOf(e));
        }
    }

    // ================================================================ configuration

    /** The configuration files the document names; each user who signed in has a local file. */
    private Map<String, String> configFiles() {
        Map<String, String> files = new LinkedHashMap<>();
        String base = service.baseUrl() + "snc/files/";
        for (String key : new String[]{"global.json", "global_ui.json", "local.json", "local_ui.json"}) {
            files.put(key, base + key);
        }
        java.io.File[] users = new java.io.File(store.getRoot(), "users").listFiles(java.io.File::isDirectory);
        if (users != null) {
            java.util.Arrays.sort(users);
            for (java.io.File u : users) {
                String key = "localconfig-" + u.getName() + ".json";
                files.put(key, base + key);
            }
        }
        return files;
    }

    /** The content of one configuration file: the sections the app reads, naming this service. */
    private JsonObject configFile(String key) {
        String base = service.baseUrl();
        JsonObject o = new JsonObject();
        if (key.startsWith("global") && !key.contains("_ui")) {
            JsonObject atp = new JsonObject();
            atp.addProperty("url", base + "atp/");
            o.add("atp", atp);
            JsonObject dv = new JsonObject();
            dv.addProperty("url", base + "dv/");
            dv.addProperty("extensionUrl", base + "dv/");
            dv.addProperty("defaultRepositoryName", DEFAULT_REPOSITORY);
            dv.addProperty("defaultCameraRepositoryName", DEFAULT_REPOSITORY);
            dv.addProperty("defaultTabletRepositoryName", DEFAULT_REPOSITORY);
            o.add("digitalVault", dv);
            JsonObject urls = new JsonObject();
            urls.addProperty("serviceUrl", base);
            urls.addProperty("nabUrl", base + "contacts/");
            urls.addProperty("ssoLoginURL", base + "atp/oauth2/authorize");
            urls.addProperty("registrationUrl", base + "atp/oauth2/authorize");
            urls.addProperty("cloudRevokeUrl", base + "atp/oauth2/revoke");
            o.add("urls", urls);
            WebPages.configure(o, base);
            StorageUpgradeStore.configure(o, base);
            JsonObject addresses = new JsonObject();
            for (Map.Entry<String, String> e : service.addresses().entrySet()) {
                addresses.addProperty(e.getKey(), e.getValue());
            }
            o.add("addresses", addresses);
            JsonObject paths = new JsonObject();
            for (Map.Entry<String, String> e : service.pathSettings().entrySet()) {
                paths.addProperty(e.getKey(), e.getValue());
            }
            o.add("paths", paths);
            o.add("sharedStorage", SharedStorageEligibility.configuration(base));
            o.add("slideShow", SlideshowSettings.section());
            // The feature switches the service turns on: songs' share links, slideshows of a selection, and the
            // settings' back-up interval.
            JsonObject features = new JsonObject();
            for (String feature : new String[]{"musicSharing", "slideshowEnabled", "showWhenToBackUp"}) {
                JsonObject on = new JsonObject();
                on.addProperty("enabled", true);
                features.add(feature, on);
            }
            o.add("features", features);
            o.add("localization", FlashbackService.localization());
        } else if (key.startsWith("localconfig-")) {
            String user = key.substring("localconfig-".length(), key.length() - ".json".length());
            JsonObject account = new JsonObject();
            account.addProperty("lcid", user);
            account.addProperty("repositories", store.repositories(user, DEFAULT_REPOSITORY).size());
            o.add("myAccount", account);
        } else {
            JsonObject info = new JsonObject();
            info.addProperty("file", key);
            info.addProperty("host", base);
            o.add("info", info);
        }
        return o;
    }

    private byte[] configFileBytes(String key) {
        return CloudStore.GSON.toJson(configFile(key)).getBytes(StandardCharsets.UTF_8);
    }

    /** The configuration version: it changes whenever any file's content would change. */
    private int configVersion() {
        CRC32 crc = new CRC32();
        for (String key : configFiles().keySet()) {
            crc.update(key.getBytes(StandardCharsets.UTF_8));
            crc.update(configFileBytes(key));
        }
        return (int) (crc.getValue() % 1_000_000_000L) + 1;
    }

    private MockResponse configuration(RecordedRequest request, String rest) throws IOException {
        if (!"GET".equals(request.getMethod())) {
            return error(405, "err_method", "configuration is read only");
        }
        if (rest.startsWith("files/")) {
            String key = URLDecoder.decode(rest.substring("files/".length()), "UTF-8");
            if (!configFiles().containsKey(key)) {
                return error(404, "err_url", "no configuration file " + key);
            }
            return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                    .setBody(new Buffer().write(configFileBytes(key)));
        }
        if (rest.equals("publickey")) {
            String pem = "-----BEGIN PUBLIC KEY-----\n"
                    + Base64.getMimeEncoder(64, new byte[]{'\n'}).encodeToString(signingKey.getPublic().getEncoded())
                    + "\n-----END PUBLIC KEY-----\n";
            return new MockResponse().setHeader("Content-Type", "application/x-pem-file").setBody(pem);
        }
        if (rest.equals("signatures")) {
            JsonArray list = new JsonArray();
            // Each signature names the address of the key that checks it.
            String publicKey = service.baseUrl() + "snc/publickey";
            for (String key : configFiles().keySet()) {
                JsonObject s = new JsonObject();
                s.addProperty("filename", key);
                s.addProperty("publickey", publicKey);
                s.addProperty("value", sign(configFileBytes(key)));
                list.add(s);
            }
            JsonObject o = new JsonObject();
            o.add("signature", list);
            return json(200, o);
        }
        // Any other name is the configuration document itself (the app asks for
        // <sncAddr><override>/<name>?version=<its version>).
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<sncconfig>\n");
        xml.append("  <version>").append(configVersion()).append("</version>\n");
        xml.append("  <signatureinfo>").append(escape(service.baseUrl() + "snc/signatures")).append("</signatureinfo>\n");
        xml.append("  <files>\n");
        for (Map.Entry<String, String> e : configFiles().entrySet()) {
            xml.append("    <file name=\"").append(escape(e.getKey())).append("\">")
                    .append(escape(e.getValue())).append("</file>\n");
        }
        xml.append("  </files>\n</sncconfig>\n");
        return new MockResponse().setHeader("Content-Type", "application/xml; charset=utf-8").setBody(xml.toString());
    }

    private String sign(byte[] bytes) {
        try {
            Signature s = Signature.getInstance("SHA256withRSA");
            s.initSign(signingKey.getPrivate());
            s.update(bytes);
            return Base64.getEncoder().encodeToString(s.sign());
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // ================================================================ sign-in and tokens

    private MockResponse signIn(RecordedRequest request, String rest) throws IOException {
        HttpUrl url = request.getRequestUrl();
        if (rest.equals("/oauth2/authorize") && "GET".equals(request.getMethod())) {
            String redirect = url.queryParameter("redirect_url");
            if (redirect == null) {
                redirect = url.queryParameter("redirect_uri");
            }
            if (redirect == null || redirect.isEmpty()) {
                return error(400, "err_redirect", "redirect_url is required");
            }
            String scheme = redirect.contains(":") ? redirect.substring(0, redirect.indexOf(':')) : "";
            if (scheme.isEmpty() || scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")) {
                return error(400, "err_redirect", "the redirect must be the app's own link");
            }
            String user = url.queryParameter("user");
            if (user == null || user.trim().isEmpty()) {
                // The page a browser shows: one field, sent back here with the redirect.
                String html = "<!DOCTYPE html><html><head><title>Sign in</title></head><body>"
                        + "<form method=\"get\" action=\"" + escape(url.encodedPath()) + "\">"
                        + "<input type=\"hidden\" name=\"redirect_url\" value=\"" + escape(redirect) + "\">"
                        + "<label>User <input name=\"user\"></label> <button type=\"submit\">Sign in</button>"
                        + "</form></body></html>";
                return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(html);
            }
            user = user.trim();
            if (!user.matches("[A-Za-z0-9._@-]{1,64}")) {
                return error(400, "err_user", "not a user name: " + user);
            }
            String refreshToken = store.issueRefreshToken(user);
            store.userDir(user).mkdirs();
            // The status comes first: the sign-in screen reports it as its result before it takes the credentials.
            String location = redirect + (redirect.contains("?") ? "&" : "?") + "status=200"
                    + "&lcid=" + encode(user) + "&refresh_token=" + encode(refreshToken);
            return new MockResponse().setResponseCode(302).setHeader("Location", location);
        }
        if (rest.equals("/oauth2/sessions") && "POST".equals(request.getMethod())) {
            Map<String, List<String>> form = form(request);
            String grant = first(form, "grant_type");
            if (!"refresh_token".equals(grant)) {
                return error(400, "unsupported_grant_type", "only refresh_token is granted");
            }
            String refreshToken = first(form, "refresh_token");
            String user = store.userOfRefreshToken(refreshToken);
            if (user == null) {
                return error(401, "invalid_grant", "unknown refresh token");
            }
            JsonObject token = new JsonObject();
            token.addProperty("lcid", user);
            token.addProperty("access_token", store.issueAccessToken(user, TOKEN_SECONDS));
            token.addProperty("refresh_token", refreshToken);
            token.addProperty("expires_in", String.valueOf(TOKEN_SECONDS));
            token.addProperty("token_type", "Bearer");
            token.addProperty("scope", "storage contacts share");
            token.addProperty("location.uri", service.baseUrl() + "snc/");
            return json(200, token);
        }
        return error(404, "err_not_found", "no sign-in call " + rest);
    }

    private static final Pattern NWB_TOKEN = Pattern.compile("token=\"([^\"]+)\"");

    /**
     * The user of the access token in the Authorization header (NWB token="...", Bearer ..., or the
     * bare token, as the contacts sync client sends it under its configured header).
     */
    private String authenticatedUser(RecordedRequest request) {
        String header = request.getHeader("Authorization");
        if (header == null) {
            return null;
        }
        Matcher m = NWB_TOKEN.matcher(header);
        String token = m.find() ? m.group(1) : header.startsWith("Bearer ") ? header.substring(7).trim() : header.trim();
        return store.userOfAccessToken(token);
    }

    // ================================================================ account summary

    /**
     * The account summary (a get-account-response document) of the signed-in user. The request
     * carries {@code Authorization: base64([authType|]account:token)}, the token being an access
     * token this service issued to that account. The account has its one plan, the free plan
     * (default and current); no paid plan, purchase or licence is ever offered or granted.
     */
    /**
     * The user of a WSG call: its Basic credential is "[domain|]account:access token", and the token must be one the
     * sign-in gave to that account; null when it is not.
     */
    static String wsgUser(RecordedRequest request, CloudStore store) {
        String header = request.getHeader("Authorization");
        if (header == null) {
            return null;
        }
        String credentials;
        try {
            credentials = new String(Base64.getMimeDecoder().decode(header.replaceFirst("^Basic ", "").trim()),
                    StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
        int colon = credentials.lastIndexOf(':');
        if (colon <= 0) {
            return null;
        }
        String name = credentials.substring(credentials.indexOf('|') + 1, colon);
        String tokenUser = store.userOfAccessToken(credentials.substring(colon + 1));
        return tokenUser != null && tokenUser.equals(name) ? tokenUser : null;
    }

    private MockResponse accountSummary(RecordedRequest request, String path) {
        Matcher m = WSG_ACCOUNT.matcher(path);
        if (!m.matches()) {
            return error(404, "err_not_found", "no account call " + path);
        }
        if (!"GET".equals(request.getMethod()) && !"PUT".equals(request.getMethod()) && !"POST".equals(request.getMethod())) {
            return error(405, "err_method", "the account is created with POST, read with GET and changed with PUT");
        }
        String account = decode(m.group(1));
        String user = wsgUser(request, store);
        if (user == null) {
            return error(401, "err_auth", "a valid access token of the account is required");
        }
        if (!account.equals(user)) {
            return error(403, "err_forbidden", "not your account");
        }
        if ("PUT".equals(request.getMethod())) {
            return modifyAccount(request.getBody().readUtf8(), user);
        }
        if ("POST".equals(request.getMethod())) {
            return addAccount(request.getBody().readUtf8(), user);
        }
        long usedBytes = store.usedBytes(user);
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        xml.append("<f1:get-account-response xmlns:f1=\"").append(F1_NS).append("\" xmlns:sv=\"").append(SV_NS).append("\">");
        xml.append("<f1:account-type>").append("consumer").append("</f1:account-type>");
        xml.append("<f1:attributes>");
        xml.append("<sv:attribute name=\"status\" value=\"active\"/>");
        xml.append("<sv:attribute name=\"dvusage\" value=\"").append(usedBytes).append("\"/>");
        xml.append("</f1:attributes>");
        // The account was made on the sign-in page, which stands for the web registration where the terms are accepted.
        xml.append("<f1:events><sv:event><sv:attribute name=\"termsandconditionsaccepted\" value=\"true\"/></sv:event></f1:events>");
        xml.append("<f1:features itemcount=\"1\">");
        xml.append("<f1:feature default=\"true\">");
        xml.append("<f1:name>Free</f1:name>");
        xml.append("<f1:featurecode>").append(FREE_FEATURE_CODE).append("</f1:featurecode>");
        xml.append("<f1:quota>").append(FREE_QUOTA_MB).append("</f1:quota>");
        xml.append("<f1:charge>0</f1:charge>");
        xml.append("<f1:chargefrequency>none</f1:chargefrequency>");
        String[][] attributes = {
                {"uiname", "Free"},
                {"uicurrentname", "Free"},
                {"uidescription", (FREE_QUOTA_MB / 1024) + " GB of cloud storage"},
                {"uicharge", "0"},
                {"premium", "false"},
                {"contactsonly", "false"},
                {"planDetails", "{\"unlimited\":false,\"vdrive\":false,\"isDefault\":true}"},
        };
        for (String[] a : attributes) {
            xml.append("<f1:featureAttribute name=\"").append(escape(a[0])).append("\" value=\"")
                    .append(escape(a[1])).append("\"/>");
        }
        xml.append("</f1:feature></f1:features>");
        xml.append("<f1:featurecode>").append(FREE_FEATURE_CODE).append("</f1:featurecode>");
        xml.append("<f1:lcid>").append(escape(user)).append("</f1:lcid>");
        xml.append("<f1:nabuserid>").append(escape(user)).append("</f1:nabuserid>");
        // An account that no device has created (add-account-request) or provisioned (end point) yet still needs
        // provisioning; one with an end point is an existing user, whose phone's sign-up offers to restore what it holds.
        JsonObject endpoints = store.read(new java.io.File(store.userDir(user), "endpoints.json"));
        boolean created = new java.io.File(store.userDir(user), "account.json").exists();
        xml.append("<f1:need-prov>").append(!created && (endpoints == null || endpoints.size() == 0)).append("</f1:need-prov>");
        xml.append("<f1:status><sv:code>4000</sv:code><sv:msg>success</sv:msg></f1:status>");
        xml.append("</f1:get-account-response>");
        return xml(200, xml.toString());
    }

    /**
     * A modify-account-request: the plan (feature code) the device asks for. Only the free plan is
     * offered, so the account keeps it: asking for it again is recorded and answered with success,
     * any other plan is refused and nothing changes.
     */
    private MockResponse modifyAccount(String body, String user) {
        Matcher code = Pattern.compile("<(?:\\w+:)?featurecode>([^<]*)</(?:\\w+:)?featurecode>").matcher(body);
        if (!code.find()) {
            return error(400, "err_request", "a modify-account-request names its featurecode");
        }
        if (!FREE_FEATURE_CODE.equals(code.group(1).trim())) {
            return error(403, "err_plan", "no plan but the free plan is offered");
        }
        java.io.File file = new java.io.File(store.userDir(user), "account.json");
        JsonObject account = store.read(file) != null ? store.read(file) : new JsonObject();
        account.addProperty("featurecode", FREE_FEATURE_CODE);
        account.addProperty("modified", CloudStore.iso(System.currentTimeMillis()));
        store.write(file, account);
        return xml(200, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<f1:modify-account-response xmlns:f1=\"" + F1_NS
                + "\" xmlns:sv=\"" + SV_NS + "\" userid=\"" + escape(user) + "\">"
                + "<f1:status><sv:code>4000</sv:code><sv:msg>success</sv:msg></f1:status></f1:modify-account-response>");
    }

    /**
     * An add-account-request: a new user's phone creates the account. It gets the free plan (a request for another
     * plan is refused, as in {@link #modifyAccount}) and the request's email; from then on the account needs no
     * provisioning.
     */
    private MockResponse addAccount(String body, String user) {
        Matcher code = Pattern.compile("<(?:\\w+:)?featurecode>([^<]*)</(?:\\w+:)?featurecode>").matcher(body);
        if (code.find() && !FREE_FEATURE_CODE.equals(code.group(1).trim())) {
            return error(403, "err_plan", "no plan but the free plan is offered");
        }
        Matcher email = Pattern.compile("<(?:\\w+:)?email>([^<]*)</(?:\\w+:)?email>").matcher(body);
        JsonObject account = new JsonObject();
        account.addProperty("featurecode", FREE_FEATURE_CODE);
        if (email.find()) {
            account.addProperty("email", email.group(1).trim());
        }
        account.addProperty("created", CloudStore.iso(System.currentTimeMillis()));
        store.write(new java.io.File(store.userDir(user), "account.json"), account);
        return xml(200, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<f1:add-account-response xmlns:f1=\"" + F1_NS
                + "\" xmlns:sv=\"" + SV_NS + "\"><f1:status><sv:code>4000</sv:code><sv:msg>success</sv:msg></f1:status>"
                + "</f1:add-account-response>");
    }

    // ================================================================ storage

    private MockResponse storage(RecordedRequest request, String path, String user) throws IOException {
        Matcher trash = DV_TRASH.matcher(path);
        if (trash.matches()) {
            if (!trash.group(1).equals(user)) {
                return error(403, "err_forbidden", "not your account");
            }
            return trash(request, user, trash.group(2));
        }
        Matcher m = DV_USER.matcher(path);
        if (!m.matches()) {
            return error(404, "err_not_found", "no storage call " + path);
        }
        String uid = decode(m.group(1));
        if (!uid.equals(user)) {
            return error(403, "err_forbidden", "not your account");
        }
        String repo = m.group(2) != null ? decode(m.group(2)) : null;
        String rest = m.group(3) != null ? m.group(3) : "";
        String method = request.getMethod();
        if (repo == null) {
            if ("GET".equals(method)) {
                StringBuilder xml = new StringBuilder("<repositories xmlns=\"" + DV_NS + "\">");
                for (String name : store.repositories(uid, DEFAULT_REPOSITORY)) {
                    xml.append(repositoryXml(uid, name));
                }
                return xml(200, xml.append("</repositories>").toString());
            }
            if ("POST".equals(method)) {
                String name = first(form(request), "name");
                if (name == null || name.isEmpty()) {
                    return error(400, "err_name", "a repository needs a name");
                }
                return xml(201, repositoryXml(uid, name).replaceFirst("<repository>", "<repository xmlns=\"" + DV_NS + "\">"));
            }
        } else if (rest.isEmpty() && "GET".equals(method)) {
            return xml(200, repositoryXml(uid, repo).replaceFirst("<repository>", "<repository xmlns=\"" + DV_NS + "\">"));
        } else if (rest.equals("/copy") && "POST".equals(method)) {
            // A copy into this repository: each source ("repository:/path", or a path of this one) goes to the
            // destination, a folder ("/Handset/") that it enters under its own name, or the copy's own path, with its
            // content and attributes; several sources enter the folder of a destination path under their own names.
            Map<String, List<String>> form = form(request);
            String destination = first(form, "destination");
            List<String> sources = form.getOrDefault("source", new ArrayList<>());
            if (sources.size() > 1) destination = destination.substring(0, destination.lastIndexOf('/') + 1);
            for (String source : sources) {
                String from = source.contains(":") ? source.substring(0, source.indexOf(':')) : repo;
                JsonObject node = store.findByPath(uid, from, source.substring(source.indexOf(':') + 1));
                if (node == null || node.get("deleted").getAsBoolean()) {
                    return error(404, "err_not_found", "no file " + source);
                }
                boolean folder = destination.endsWith("/");
                store.storeFile(uid, repo, folder ? destination : destination.substring(0, destination.lastIndexOf('/') + 1),
                        folder ? node.get("name").getAsString() : destination.substring(destination.lastIndexOf('/') + 1),
                        store.content(node.get("contentToken").getAsString()), null, node.getAsJsonArray("systemAttribute"),
                        node.getAsJsonArray("clientAttribute"), true);
            }
            return new MockResponse().setResponseCode(200).setHeader("x-vault-repository-etag", store.repositoryVersion(uid, repo));
        } else if (rest.equals("/file/background") && "POST".equals(method)) {
            return upload(request, uid, repo);
        } else if (rest.equals("/file/background/status") && "GET".equals(method)) {
            JsonObject job = jobs.get(String.valueOf(request.getRequestUrl().queryParameter("jobUid")));
            return job == null ? error(404, "err_job", "no such job") : json(200, job);
        } else if ((rest.equals("/fullsync") || rest.equals("/changes")) && "GET".equals(method)) {
            long since = -1;
            if (rest.equals("/changes")) {
                String v = request.getHeader("X-Vault-Repository-If-None-Match");
                since = v == null || v.isEmpty() ? 0 : Long.parseLong(v.trim());
            }
            return listing(uid, repo, since);
        } else if ((rest.equals("/file") || rest.equals("/content") || rest.equals("/file/content")) && "GET".equals(method)) {
            String filePath = request.getRequestUrl().queryParameter("path");
            JsonObject node = filePath == null ? null : store.findByPath(uid, repo, filePath);
            if (node == null || node.get("deleted").getAsBoolean()) {
                return error(404, "err_not_found", "no file " + filePath);
            }
            return download(request, node);
        } else if (rest.equals("/file") && "POST".equals(method) && request.getHeader("X-HTTP-Method-Override") == null) {
            return FileCreate.answer(request, uid, repo, store, this);
        } else if ((rest.equals("/file") || rest.isEmpty()) && ("DELETE".equals(method) || ("POST".equals(method)
                && "DELETE".equalsIgnoreCase(request.getHeader("X-HTTP-Method-Override"))))) {
            // The delete (at the file address or, for several paths, the repository's): each path goes to the trash, or
            // for good with purge=true.
            Map<String, List<String>> form = form(request);
            boolean purge = "true".equalsIgnoreCase(first(form, "purge"));
            boolean ignoreMissing = "true".equalsIgnoreCase(first(form, "ignoreMissing"));
            for (String p : form.getOrDefault("path", new ArrayList<>())) {
                if (!store.delete(uid, repo, p, purge) && !ignoreMissing) {
                    return error(404, "err_not_found", "no file " + p);
                }
            }
            return new MockResponse().setResponseCode(200)
                    .setHeader("x-vault-repository-etag", store.repositoryVersion(uid, repo));
        }
        return error(404, "err_not_found", "no storage call " + method + " " + path);
    }

    private String repositoryXml(String uid, String name) {
        long usage = 0;
        for (JsonObject n : store.nodes(uid, name)) {
            if (!n.get("deleted").getAsBoolean()) {
                usage += n.get("size").getAsLong();
            }
        }
        return "<repository><name>" + escape(name) + "</name><type>" + "phone" + "</type>"
                + "<uri>" + escape(service.baseUrl() + "dv/user/" + uid + "/repository/" + encode(name)) + "</uri>"
                + "<eTag>" + store.repositoryVersion(uid, name) + "</eTag>"
                + "<totalUsage>" + usage + "</totalUsage></repository>";
    }

    /**
     * The background upload: a "files" part with the file's metadata (JSON) and one part with the
     * content. The file is stored at once; the job that reports it is done.
     */
    private MockResponse upload(RecordedRequest request, String uid, String repo) throws IOException {
        MediaType type = MediaType.parse(String.valueOf(request.getHeader("Content-Type")));
        String boundary = type != null ? type.parameter("boundary") : null;
        if (boundary == null) {
            return error(400, "err_multipart", "a multipart body is required");
        }
        JsonObject metadata = null;
        byte[] content = null;
        String contentPartName = null;
        try (MultipartReader reader = new MultipartReader(request.getBody().clone(), boundary)) {
            MultipartReader.Part part;
            while ((part = reader.nextPart()) != null) {
                String disposition = String.valueOf(part.headers().get("Content-Disposition"));
                String name = dispositionValue(disposition, "name");
                byte[] bytes = part.body().readByteArray();
                if ("files".equals(name) && metadata == null) {
                    metadata = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
                } else {
                    content = bytes;
                    contentPartName = name;
                }
            }
        }
        if (metadata == null || content == null) {
            return error(400, "err_multipart", "the metadata and the content parts are required");
        }
        JsonObject file = metadata.getAsJsonObject("files").getAsJsonObject("file");
        String name = value(file.get("name"));
        if (name == null || name.isEmpty() || name.contains("/")) {
            return error(400, "err_name", "a file needs a name");
        }
        String checksum = value(file.get("checksum"));
        if (checksum == null || checksum.isEmpty()) {
            checksum = contentPartName;
        }
        boolean copy = "copy".equals(request.getRequestUrl().queryParameter("conflictSolve"));
        JsonObject node = store.storeFile(uid, repo, value(file.get("parentPath")), name, content, checksum,
                asArray(file.get("systemAttribute")), asArray(file.get("clientAttribute")), copy);

        String jobId = CloudStore.newId();
        JsonObject job = new JsonObject();
        JsonObject data = new JsonObject();
        data.add("uid", wrap(jobId));
        data.add("status", wrap("success"));
        JsonObject result = new JsonObject();
        JsonObject files = new JsonObject();
        files.add("file", fileModel(uid, node));
        result.add("files", files);
        data.add("result", result);
        job.add("job", data);
        jobs.put(jobId, job);
        return json(202, job);
    }

    /** The node as the job result's file (every value wrapped as {"$": value}). */
    private JsonObject fileModel(String uid, JsonObject node) {
        JsonObject f = new JsonObject();
        f.add("nodeId", wrap(node.get("nodeId").getAsString()));
        f.add("name", wrap(node.get("name").getAsString()));
        f.add("parentPath", wrap(node.get("parentPath").getAsString()));
        JsonObject author = new JsonObject();
        author.add("lcid", wrap(uid));
        f.add("author", author);
        f.add("size", wrap(node.get("size").getAsString()));
        f.add("versionCreated", wrap(node.get("versionCreated").getAsString()));
        f.add("systemAttribute", node.get("systemAttribute"));
        f.add("attributesChanged", wrap(node.get("versionCreated").getAsString()));
        f.add("deleted", wrap(node.get("deleted").getAsString()));
        f.add("repository", wrap(node.get("repository").getAsString()));
        f.add("uri", wrap(fileUrl(uid, node)));
        f.add("version", wrap(node.get("fileVersion").getAsString()));
        f.add("checksum", wrap(node.get("checksum").getAsString()));
        int dot = node.get("name").getAsString().lastIndexOf('.');
        f.add("extension", wrap(dot > 0 ? node.get("name").getAsString().substring(dot + 1) : ""));
        f.add("fileAttribute", node.get("clientAttribute"));
        f.add("contentToken", wrap(node.get("contentToken").getAsString()));
        f.add("contentAccessible", wrap("true"));
        f.add("contentChanged", wrap(node.get("versionCreated").getAsString()));
        return f;
    }

    String fileUrl(String uid, JsonObject node) {
        return service.baseUrl() + "dv/user/" + encode(uid) + "/repository/" + encode(node.get("repository").getAsString())
                + "/file?path=" + encode(node.get("path").getAsString());
    }

    /** The repository's files as commands: storeFile for each live file, delete for trashed ones. */
    private MockResponse listing(String uid, String repo, long since) {
        long version = store.repositoryVersion(uid, repo);
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<commands xmlns=\"" + DV_NS + "\">\n");
        for (JsonObject n : store.nodes(uid, repo)) {
            boolean deleted = n.get("deleted").getAsBoolean();
            if (since >= 0 ? n.get("repositoryVersion").getAsLong() <= since : deleted) {
                continue;
            }
            String p = escape(n.get("path").getAsString());
            if (deleted) {
                xml.append("  <delete path=\"").append(p).append("\"/>\n");
                continue;
            }
            xml.append("  <storeFile path=\"").append(p).append("\">\n");
            xml.append("    <nodeId>").append(escape(n.get("nodeId").getAsString())).append("</nodeId>\n");
            xml.append("    <uri>").append(escape(fileUrl(uid, n))).append("</uri>\n");
            xml.append("    <versionCreated>").append(n.get("versionCreated").getAsString()).append("</versionCreated>\n");
            xml.append("    <size>").append(n.get("size").getAsLong()).append("</size>\n");
            xml.append("    <version>").append(n.get("fileVersion").getAsInt()).append("</version>\n");
            xml.append("    <checksum>").append(escape(n.get("checksum").getAsString())).append("</checksum>\n");
            xml.append("    <contentToken>").append(escape(n.get("contentToken").getAsString())).append("</contentToken>\n");
            for (JsonElement a : n.getAsJsonArray("systemAttribute")) {
                JsonObject attr = a.getAsJsonObject();
                if (attr.has("@name") && attr.has("$")) {
                    xml.append("    <systemAttribute name=\"").append(escape(attr.get("@name").getAsString())).append("\">")
                            .append(escape(attr.get("$").getAsString())).append("</systemAttribute>\n");
                }
            }
            // The server's timeline date: when the photo was taken, else when it was stored.
            xml.append("    <systemAttribute name=\"Timeline-Date\">").append(escape(TagSearchService.timelineDate(n))).append("</systemAttribute>\n");
            for (JsonElement a : n.getAsJsonArray("clientAttribute")) {
                JsonObject attr = a.getAsJsonObject();
                if (attr.has("@name") && attr.has("$")) {
                    xml.append("    <clientAttribute name=\"").append(escape(attr.get("@name").getAsString())).append("\">")
                            .append(escape(attr.get("$").getAsString())).append("</clientAttribute>\n");
                }
            }
            xml.append("    <author><lcid>").append(escape(uid)).append("</lcid></author>\n");
            xml.append("  </storeFile>\n");
        }
        xml.append("</commands>\n");
        return xml(200, xml.toString()).setHeader("x-vault-repository-etag", String.valueOf(version));
    }

    /** The file's bytes; a Range header gives 206 with that part. */
    private MockResponse download(RecordedRequest request, JsonObject node) {
        byte[] bytes = store.content(node.get("contentToken").getAsString());
        if (bytes == null) {
            return error(404, "err_not_found", "content is gone");
        }
        String etag = "\"" + node.get("sha256").getAsString().substring(0, 16) + "\"";
        if (etag.equals(request.getHeader("If-None-Match")) && request.getHeader("Range") == null) {
            return new MockResponse().setResponseCode(304).setHeader("ETag", etag);
        }
        String type = mimeType(node);
        String range = request.getHeader("Range");
        if (range != null && range.startsWith("bytes=")) {
            String[] r = range.substring(6).split("-", 2);
            long start = r[0].isEmpty() ? 0 : Long.parseLong(r[0].trim());
            long end = r.length > 1 && !r[1].trim().isEmpty() ? Long.parseLong(r[1].trim()) : bytes.length - 1;
            end = Math.min(end, bytes.length - 1);
            if (start > end) {
                return new MockResponse().setResponseCode(416).setHeader("Content-Range", "bytes */" + bytes.length);
            }
            Buffer part = new Buffer().write(bytes, (int) start, (int) (end - start + 1));
            return new MockResponse().setResponseCode(206).setHeader("Content-Type", type).setHeader("ETag", etag)
                    .setHeader("Content-Range", "bytes " + start + "-" + end + "/" + bytes.length).setBody(part);
        }
        return new MockResponse().setHeader("Content-Type", type).setHeader("ETag", etag)
                .setHeader("Accept-Ranges", "bytes").setBody(new Buffer().write(bytes));
    }

    static String mimeType(JsonObject node) {
        for (JsonElement a : node.getAsJsonArray("systemAttribute")) {
            JsonObject attr = a.getAsJsonObject();
            if (attr.has("@name") && "Mime-Type".equalsIgnoreCase(attr.get("@name").getAsString())) {
                return attr.get("$").getAsString();
            }
        }
        String name = node.get("name").getAsString().toLowerCase(java.util.Locale.ROOT);
        String guess = java.net.URLConnection.guessContentTypeFromName(name);
        return guess != null ? guess : "application/octet-stream";
    }

    /** The address a trashed file goes by in the trash: dv-user://<uid>/<repository><path>. */
    private static String trashUri(String uid, String repo, String path) {
        return "dv-user://" + uid + "/" + repo + path;
    }

    /**
     * The trash of the account ({@code <userPath>/uri/trash?uri=dv-user://<uid>}): GET lists the
     * trashed files of every repository; POST restore or purge takes the files' trash addresses.
     */
    private MockResponse trash(RecordedRequest request, String uid, String action) throws IOException {
        List<String> repos = store.repositories(uid, DEFAULT_REPOSITORY);
        if (action == null && "GET".equals(request.getMethod())) {
            String folder = request.getRequestUrl().queryParameter("uri");
            if (folder != null && !folder.equals("dv-user://" + uid) && !folder.startsWith("dv-user://" + uid + "/")) {
                return error(403, "err_forbidden", "not your trash");
            }
            StringBuilder xml = new StringBuilder("<trash xmlns=\"" + DV_NS + "\">");
            int count = 0;
            for (String r : repos) {
                for (JsonObject n : store.nodes(uid, r)) {
                    if (!n.get("deleted").getAsBoolean() || (n.has("purged") && n.get("purged").getAsBoolean())) {
                        continue;
                    }
                    String uri = trashUri(uid, r, n.get("path").getAsString());
                    if (folder != null && !uri.startsWith(folder)) {
                        continue;
                    }
                    String name = n.get("name").getAsString();
                    int dot = name.lastIndexOf('.');
                    xml.append("<file><name>").append(escape(name)).append("</name>");
                    if (dot > 0) {
                        xml.append("<extension>").append(escape(name.substring(dot + 1))).append("</extension>");
                    }
                    String parent = n.get("parentPath").getAsString();
                    xml.append("<parentPath>").append(escape(parent.length() > 1 ? parent.substring(0, parent.length() - 1) : parent))
                            .append("</parentPath>");
                    xml.append("<repository>").append(escape(r)).append("</repository>");
                    xml.append("<uri>").append(escape(uri)).append("</uri>");
                    xml.append("<size>").append(n.get("size").getAsLong()).append("</size>");
                    xml.append("<contentToken>").append(escape(n.get("contentToken").getAsString())).append("</contentToken>");
                    xml.append("<checksum>").append(escape(n.get("checksum").getAsString())).append("</checksum>");
                    for (JsonElement a : n.getAsJsonArray("systemAttribute")) {
                        JsonObject attr = a.getAsJsonObject();
                        if (attr.has("@name") && attr.has("$")) {
                            xml.append("<systemAttribute name=\"").append(escape(attr.get("@name").getAsString())).append("\">")
                                    .append(escape(attr.get("$").getAsString())).append("</systemAttribute>");
                        }
                    }
                    xml.append("<versionCreated>").append(n.get("versionCreated").getAsString()).append("</versionCreated>");
                    xml.append("<deletionDate>").append(n.get("deletedAt").getAsString()).append("</deletionDate></file>");
                    count++;
                }
            }
            return xml(200, xml.append("<totalCount>").append(count).append("</totalCount></trash>").toString());
        }
        if (action != null && "POST".equals(request.getMethod())) {
            List<String> uris = form(request).getOrDefault("uri", new ArrayList<>());
            String prefix = "dv-user://" + uid + "/";
            for (String uri : uris) {
                boolean done = false;
                if (uri.startsWith(prefix)) {
                    String rest = uri.substring(prefix.length());
                    int slash = rest.indexOf('/');
                    if (slash > 0) {
                        String repo = rest.substring(0, slash);
                        String path = rest.substring(slash);
                        done = "restore".equals(action) ? store.restore(uid, repo, path) : store.purge(uid, repo, path);
                    }
                }
                if (!done) {
                    return error(404, "err_not_found", "not in the trash: " + uri);
                }
            }
            return new MockResponse().setResponseCode(200);
        }
        return error(405, "err_method", "trash: GET to list, POST restore or purge");
    }

    // ================================================================ contacts

    /**
     * The contacts sync at the NAB address: each POST is one WBXML sync document of the app's
     * sync session, answered by {@link ContactsSync} from the contacts it keeps.
     */
    private MockResponse contacts(RecordedRequest request, String path, String user) {
        MockResponse response = contactsSync.handle(request, user);
        return response != null ? response : error(405, "err_method", "contacts sync: POST a sync document");
    }

    // ================================================================ shares

    private MockResponse shares(RecordedRequest request, String path, String user) throws IOException {
        Matcher create = SHARE_CREATE.matcher(path);
        if (create.matches() && "POST".equals(request.getMethod())) {
            if (!decode(create.group(1)).equals(user)) {
                return error(403, "err_forbidden", "not your account");
            }
            JsonObject body = JsonParser.parseString(request.getBody().clone().readUtf8()).getAsJsonObject();
            JsonArray resources = new JsonArray();
            int index = 0;
            String shareUid = CloudStore.newId();
            for (JsonElement e : body.getAsJsonArray("resources")) {
                JsonObject item = e.getAsJsonObject();
                JsonObject node = resolve(user, item);
                if (node == null) {
                    return error(400, "err_resource", "not stored: " + item);
                }
                JsonObject r = new JsonObject();
                r.addProperty("uid", node.get("nodeId").getAsString());
                r.addProperty("name", node.get("name").getAsString());
                r.addProperty("type", item.has("type") ? item.get("type").getAsString() : "FILE");
                if (item.has("subType")) {
                    r.add("subType", item.get("subType"));
                }
                r.addProperty("mimeType", mimeType(node));
                r.addProperty("location", node.get("path").getAsString());
                r.addProperty("repository", node.get("repository").getAsString());
                r.addProperty("contentToken", node.get("contentToken").getAsString());
                r.addProperty("checksum", node.get("checksum").getAsString());
                r.addProperty("size", node.get("size").getAsLong());
                r.addProperty("lastModifiedDate", node.get("versionCreated").getAsString());
                JsonArray links = new JsonArray();
                links.add(link("content", service.baseUrl() + "s/" + shareUid + "/" + index++));
                r.add("links", links);
                resources.add(r);
            }
            if (resources.size() == 0) {
                return error(400, "err_resource", "a share needs at least one resource");
            }
            String now = CloudStore.iso(System.currentTimeMillis());
            JsonObject share = new JsonObject();
            share.addProperty("uid", shareUid);
            share.addProperty("name", resources.get(0).getAsJsonObject().get("name").getAsString());
            JsonObject owner = new JsonObject();
            owner.addProperty("uid", user);
            share.add("owner", owner);
            share.add("sharer", owner);
            share.add("resources", resources);
            share.addProperty("totalResourceCount", resources.size());
            share.addProperty("totalMemberCount", 1);
            if (body.has("expiresIn")) {
                share.add("expiresIn", body.get("expiresIn"));
            }
            share.addProperty("creationDate", now);
            share.addProperty("lastModifiedDate", now);
            share.addProperty("visibility", body.has("visibility") ? body.get("visibility").getAsString() : "private_");
            JsonArray links = new JsonArray();
            links.add(link("self", service.baseUrl() + "share/shares/" + shareUid));
            if (share.get("visibility").getAsString().startsWith("public")) {
                links.add(link("web", service.baseUrl() + "s/" + shareUid));
            }
            share.add("links", links);
            store.putShare(share);
            return json(201, share);
        }
        if (path.equals("/share/shares") && "GET".equals(request.getMethod())) {
            JsonArray list = new JsonArray();
            for (JsonObject s : store.shares()) {
                if (s.getAsJsonObject("owner").get("uid").getAsString().equals(user)) {
                    list.add(s);
                }
            }
            JsonObject o = new JsonObject();
            o.add("shares", list);
            return json(200, o);
        }
        Matcher members = SHARE_MEMBERS.matcher(path);
        if (members.matches() && "GET".equals(request.getMethod())) {
            JsonObject share = store.share(members.group(1));
            if (share == null) {
                return error(404, "err_not_found", "no such share");
            }
            JsonArray list = new JsonArray();
            list.add(share.get("owner"));
            JsonObject o = new JsonObject();
            o.add("members", list);
            return json(200, o);
        }
        if (path.equals("/share/auth") && "POST".equals(request.getMethod())) {
            String shareUid = first(form(request), "shareUid");
            if (shareUid == null || store.share(shareUid) == null) {
                return error(404, "err_not_found", "no such share");
            }
            return json(200, shareAuth(shareUid));
        }
        if (path.equals("/share/auth/refresh") && "POST".equals(request.getMethod())) {
            String old = first(form(request), "shareToken");
            String shareUid = old == null ? null : shareTokens.remove(old);
            return shareUid == null ? error(401, "err_auth", "unknown share token") : json(200, shareAuth(shareUid));
        }
        return error(404, "err_not_found", "no share call " + request.getMethod() + " " + path);
    }

    private JsonObject shareAuth(String shareUid) {
        String token = "st-" + CloudStore.newId();
        shareTokens.put(token, shareUid);
        JsonObject o = new JsonObject();
        o.addProperty("shareUid", shareUid);
        o.addProperty("shareToken", token);
        o.addProperty("expirationDate", CloudStore.iso(System.currentTimeMillis() + TOKEN_SECONDS * 1000L));
        return o;
    }

    /** The stored file a share item names, by its content token or else by its path. */
    private JsonObject resolve(String user, JsonObject item) {
        if (item.has("contentToken") && !item.get("contentToken").isJsonNull()) {
            JsonObject n = store.findByContentToken(user, item.get("contentToken").getAsString());
            if (n != null) {
                return n;
            }
        }
        if (item.has("location") && !item.get("location").isJsonNull()) {
            String location = item.get("location").getAsString();
            for (String r : store.repositories(user, DEFAULT_REPOSITORY)) {
                JsonObject n = store.findByPath(user, r, location);
                if (n != null && !n.get("deleted").getAsBoolean()) {
                    return n;
                }
            }
        }
        return null;
    }

    /** The public link: a page listing the shared files, and each file's content. */
    private MockResponse publicLink(RecordedRequest request, String path) {
        Matcher m = PUBLIC_LINK.matcher(path);
        JsonObject share = m.matches() ? store.share(m.group(1)) : null;
        if (share == null || !share.get("visibility").getAsString().startsWith("public")) {
            return error(404, "err_not_found", "no such link");
        }
        JsonArray resources = share.getAsJsonArray("resources");
        if (m.group(2) != null) {
            int i = Integer.parseInt(m.group(2));
            if (i >= resources.size()) {
                return error(404, "err_not_found", "no such item");
            }
            JsonObject r = resources.get(i).getAsJsonObject();
            String owner = share.getAsJsonObject("owner").get("uid").getAsString();
            JsonObject node = store.findByContentToken(owner, r.get("contentToken").getAsString());
            return node == null ? error(410, "err_gone", "the file was removed") : download(request, node);
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><title>")
                .append(escape(share.get("name").getAsString())).append("</title></head><body><ul>");
        for (int i = 0; i < resources.size(); i++) {
            JsonObject r = resources.get(i).getAsJsonObject();
            html.append("<li><a href=\"/s/").append(m.group(1)).append('/').append(i).append("\">")
                    .append(escape(r.get("name").getAsString())).append("</a> (").append(r.get("size").getAsLong())
                    .append(" bytes)</li>");
        }
        html.append("</ul></body></html>");
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(html.toString());
    }

    // ================================================================ helpers

    static JsonObject link(String rel, String href) {
        JsonObject l = new JsonObject();
        l.addProperty("rel", rel);
        l.addProperty("href", href);
        return l;
    }

    private static JsonObject wrap(String value) {
        JsonObject o = new JsonObject();
        o.addProperty("$", value);
        return o;
    }

    private static String value(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonObject()) {
            JsonElement v = e.getAsJsonObject().get("$");
            return v == null || v.isJsonNull() ? null : v.getAsString();
        }
        return e.getAsString();
    }

    private static JsonArray asArray(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return new JsonArray();
        }
        if (e.isJsonArray()) {
            return e.getAsJsonArray();
        }
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private static String dispositionValue(String disposition, String key) {
        Matcher m = Pattern.compile("(?:^|;)\\s*" + key + "=\"([^\"]*)\"").matcher(disposition);
        return m.find() ? m.group(1) : null;
    }

    static Map<String, List<String>> form(RecordedRequest request) throws IOException {
        Map<String, List<String>> map = new LinkedHashMap<>();
        String body = request.getBody().clone().readUtf8();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            map.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return map;
    }

    static String first(Map<String, List<String>> form, String key) {
        List<String> list = form.get(key);
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static MockResponse json(int code, JsonObject body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(CloudStore.GSON.toJson(body));
    }

    static MockResponse xml(int code, String body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/xml; charset=utf-8")
                .setBody(body);
    }

    static MockResponse error(int code, String error, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("message", message);
        return json(code, o);
    }
}
