/*
 * Lists, looks up and creates IxvaVio repositories for the signed-in user, and ensures that the
 * repository named by the config exists. Every request builds its base URL from the config and the
 * user's UID, takes fresh headers from VaultUrlBuilder, and resolves IxvaVio through its provider
 * on that call. refresh lists the repositories and, when none matches the configured name, falls
 * through to getRepositoryForItem, which chooses between two kinds of create call and may replace
 * the stored attribute map. Failures are logged and surface as a null result rather than an
 * exception.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio;
import com.minonia.mobilecomponents.android.ixvavio.model.dv.repositories.Repositories;
import com.minonia.mobilecomponents.android.ixvavio.model.dv.repositories.Repository;
import com.minonia.mobilecomponents.android.ixvavio.model.dv_ext.ClientAttribute;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery;

import apiconfig.SncConfigManager;
import app.download2.VaultUrlBuilder;
import app.features.RepositoryProvider;
import auth2.AuthSession;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Handles the repository endpoints of IxvaVio for the signed-in user. Every request runs
 * synchronously through Call.execute(), so each public method blocks the calling thread until the
 * network call returns or fails.
 */
public final class RepositoryDataSource implements RepositoryProvider {
    private final Logger logger;
    private final AuthSession userInfo;
    private final SncConfigManager config;
    private final VaultUrlBuilder urlBuilder;
    /**
     * Resolved with get() on each request rather than once, so each request uses whatever instance
     * the provider currently supplies.
     */
    private final Provider<IxvaVio> ixvaVio;
    /**
     * Not final: getRepositoryForItem replaces it with a map built from a query's attributes, and
     * later calls for the configured name then reuse that map.
     */
    private Map<String, String> attributeMap;

    public RepositoryDataSource(
        Logger logger,
        AuthSession userInfo,
        VaultUrlBuilder urlBuilder,
        SncConfigManager config,
        Provider<IxvaVio> ixvaVio,
        Map<String, String> attributeMap) {
        this.logger = logger;
        this.userInfo = userInfo;
        this.config = config;
        this.urlBuilder = urlBuilder;
        this.ixvaVio = ixvaVio;
        this.attributeMap = attributeMap;
    }

    @Override
    public Repositories getRepositories() {
        userInfo.isAuthenticated();
        String userUid = userInfo.getUserUid();
        String baseUrl = urlBuilder.buildTrimmedUrl(config, userUid);
        Map<String, String> headers = urlBuilder.buildHeaders();
        Call<Repositories> call = ixvaVio.get().listRepositories(baseUrl, headers);
        Repositories repositories = null;
        try {
            Response<Repositories> res = call.execute();
            // Any exception, not only IOException, is caught here, and Retrofit's body() is null
            // for an unsuccessful response, so both a failed call and a failed status yield null,
            // which refresh treats as an unknown state.
            repositories = res.body();
        } catch (Exception e) {
            logger.e("d", "ERROR in list()", e);
        }
        return repositories;
    }

    @Override
    public Repository getRepositoryByName(String name) {
        userInfo.isAuthenticated();
        String userUid = userInfo.getUserUid();
        String baseUrl = urlBuilder.buildTrimmedUrl(config, userUid);
        // The name is appended as a path segment, e.g. base "…/repos" with name "docs" gives
        // "…/repos/docs".
        baseUrl = baseUrl.concat("/" + name);
        Map<String, String> headers = urlBuilder.buildHeaders();
        // buildHeaders must return a mutable map, because this adds a Content-Type set to the
        // config's accept header value.
        headers.put("Content-Type", config.getAcceptHeaderValue());
        Call<Repository> call = ixvaVio.get().getRepository(baseUrl, headers);
        try {
            Response<Repository> res = call.execute();
            if (res != null && res.isSuccessful()) {
                return res.body();
            }
        } catch (IOException e1) {
            logger.e("d", "ERROR in create()", e1);
        }
        return null;
    }

    @Override
    public Repository findMatchingRepository(Repository repo) {
        userInfo.isAuthenticated();
        String userUid = userInfo.getUserUid();
        String baseUrl = urlBuilder.buildTrimmedUrl(config, userUid);
        Map<String, String> headers = urlBuilder.buildHeaders();
        headers.put("Content-Type", config.getAcceptHeaderValue());
        // Posts the given repository to the create endpoint and returns the server's body only for
        // a successful response; any other status, or an IOException, gives null.
        Call<Repository> call = ixvaVio.get().createRepository(baseUrl, headers, repo);
        try {
            Response<Repository> res = call.execute();
            if (res != null && res.isSuccessful()) {
                return res.body();
            }
        } catch (IOException e1) {
            logger.e("d", "ERROR in create()", e1);
        }
        return null;
    }

    @Override
    public void refresh() {
        boolean defaultRepoFound = false;
        Repositories repositories = getRepositories();
        if (repositories == null) {
            // The listing failed, so it is unknown whether the default repository exists.
            return;
        }
        if (repositories.getRepositoryList() != null) {
            for (Repository repository : repositories.getRepositoryList()) {
                // The comparison ignores case, so a server name "Docs" matches a configured
                // "docs"; a null repository list counts as no match.
                if (repository.getName().equalsIgnoreCase(config.getRepositoryName())) {
                    defaultRepoFound = true;
                    break;
                }
            }
        }

        if (!defaultRepoFound) {
            // The query carries only the name, with no attributes or type, so getRepositoryForItem
            // takes its stored-attributes path when the stored map is non-empty and the form-field
            // path otherwise; the created repository is discarded.
            ItemRepositoryQuery repositoryQuery = new ItemRepositoryQuery();
            repositoryQuery.setName(config.getRepositoryName());
            getRepositoryForItem(repositoryQuery);
        }
    }

    @Override
    public Repository getRepositoryForItem(ItemRepositoryQuery itemRepositoryQuery) {
        // Path one: a non-empty stored map and a name equal, ignoring case, to the configured
        // repository name send the stored attributes, and any attributes on the query itself are
        // ignored.
        if (!attributeMap.isEmpty() && itemRepositoryQuery.getName() != null && itemRepositoryQuery.getName().equalsIgnoreCase(config.getRepositoryName())) {
            return createRepositoryWithAttributes(itemRepositoryQuery, attributeMap);
        } else if (itemRepositoryQuery.getAttributes() != null) {
            // Path two replaces the stored map. Entries are keyed by attribute name, so for
            // attributes (a,1) then (a,2) the map holds a=2, and only that value is sent.
            attributeMap = new HashMap<>();
            for (ClientAttribute clientAttribute : itemRepositoryQuery.getAttributes()) {
                attributeMap.put(clientAttribute.getName(), clientAttribute.getContent());
            }
            return createRepositoryWithAttributes(itemRepositoryQuery, attributeMap);
        }
        userInfo.isAuthenticated();
        String userUid = userInfo.getUserUid();
        String baseUrl = urlBuilder.buildTrimmedUrl(config, userUid);
        Map<String, String> headers = urlBuilder.buildHeaders();
        // Path three, taken when no attributes are known, posts the name and type as form fields.
        // The response is returned without a success check, and Retrofit gives a null body for an
        // error status.
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        Call<Repository> call = ixvaVio.get().createRepository(baseUrl, headers, itemRepositoryQuery.getName(), itemRepositoryQuery.getType());
        try {
            final Response<Repository> res = call.execute();
            if (res != null) {
                return res.body();
            }
        } catch (IOException e1) {
            logger.e("d", "ERROR in create()", e1);
        }
        return null;
    }

    /**
     * Builds a Repository carrying the query's name and type plus one ClientAttribute per map
     * entry, in the map's iteration order, and posts it to the create endpoint. A null map leaves
     * the attributes unset, while an empty map sends an empty list. The body is returned without a
     * success check, so an error status gives Retrofit's null body, and an IOException is logged
     * and also yields null.
     */
    public Repository createRepositoryWithAttributes(ItemRepositoryQuery itemRepositoryQuery, Map<String, String> attributeMap) {
        userInfo.isAuthenticated();
        String userUid = userInfo.getUserUid();
        String baseUrl = urlBuilder.buildTrimmedUrl(config, userUid);
        Repository repository = new Repository();
        repository.setName(itemRepositoryQuery.getName());
        repository.setType(itemRepositoryQuery.getType());
        if (attributeMap != null) {
            List<ClientAttribute> attributes = new ArrayList<>(attributeMap.size());
            for (Map.Entry<String, String> entry : attributeMap.entrySet()) {
                final ClientAttribute clientAttribute = new ClientAttribute();
                clientAttribute.setName(entry.getKey());
                clientAttribute.setContent(entry.getValue());
                attributes.add(clientAttribute);
            }
            repository.setAttributes(attributes);
        }
        Map<String, String> headers = urlBuilder.buildHeaders();
        headers.put("Content-Type", config.getAcceptHeaderValue());
        Call<Repository> call = ixvaVio.get().createRepository(baseUrl, headers, repository);
        try {
            final Response<Repository> res = call.execute();
            if (res != null) {
                return res.body();
            }
        } catch (IOException e1) {
            logger.e("d", "ERROR in create()", e1);
        }
        return null;
    }
}
