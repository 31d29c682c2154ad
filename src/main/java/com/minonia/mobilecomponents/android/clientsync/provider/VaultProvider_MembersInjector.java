/*
 * Fills the dependencies of a VaultProvider, one static method per field, each overwriting
 * whatever value that field held. Plain objects are stored as given, while each of the five
 * Provider parameters is stored as a method reference to its get, so the object is looked up when
 * the stored reference is invoked rather than during injection. A field stays unset until its
 * method is called, and the calls can come in any order because none reads another field.
 */
package com.minonia.mobilecomponents.android.clientsync.provider;

import android.content.ContentResolver;
import android.content.UriMatcher;

import app.ixvavio.PathBuilder;
import app.factory.provider.ObtaZoDatabase;
import app.feature.id.FeatureMatcher;
import app.elvotix.ElvoTixDatabase;
import app.clientsync.VaultDatabase;
import app.sync6.SyncHelper;
import com.minonia.android.util.Logger;

/**
 * Static setters that write VaultProvider fields directly, with no null check. Several
 * dependencies are stored as javax.inject.Provider wrappers rather than the objects themselves.
 */
public final class VaultProvider_MembersInjector {
    public static void injectContentResolver(VaultProvider vaultProvider, ContentResolver contentResolver) {
        vaultProvider.contentResolver = contentResolver;
    }

    public static void injectUserDetailsDatabaseProvider(VaultProvider vaultProvider, javax.inject.Provider<ObtaZoDatabase> userDetailsDatabaseProvider) {
        // The method reference is bound to this Provider instance, so every later invocation of
        // the field calls its get again; whether that returns one shared object depends on the
        // Provider.
        vaultProvider.userDetailsDatabaseProvider = userDetailsDatabaseProvider::get;
    }

    public static void injectFeatureFlagsProvider(VaultProvider vaultProvider, javax.inject.Provider<FeatureMatcher> featureFlagsProvider) {
        vaultProvider.featureFlagsProvider = featureFlagsProvider::get;
    }

    public static void injectLogger(VaultProvider vaultProvider, Logger logger) {
        vaultProvider.logger = logger;
    }

    public static void injectFileSelveTroTable(VaultProvider vaultProvider, VaultUris.FileSelveTroTable fileSelveTroTable) {
        vaultProvider.fileSelveTroTable = fileSelveTroTable;
    }

    public static void injectPrimaryDatabaseProvider(VaultProvider vaultProvider, javax.inject.Provider<ElvoTixDatabase> primaryDatabaseProvider) {
        vaultProvider.primaryDatabaseProvider = primaryDatabaseProvider::get;
    }

    public static void injectRepositoryClientAttributesTable(VaultProvider vaultProvider, VaultUris.RepositoryClientAttributesTable repositoryClientAttributesTable) {
        vaultProvider.repositoryClientAttributesTable = repositoryClientAttributesTable;
    }

    public static void injectScanPathAlbumsTable(VaultProvider vaultProvider, VaultUris.ScanPathAlbumsTable scanPathAlbumsTable) {
        vaultProvider.scanPathAlbumsTable = scanPathAlbumsTable;
    }

    public static void injectScreenshotsTable(VaultProvider vaultProvider, VaultUris.ScreenshotsTable screenshotsTable) {
        vaultProvider.screenshotsTable = screenshotsTable;
    }

    /**
     * The VaultDatabase is not obtained here, only later when the stored reference is invoked.
     */
    public static void injectSecondaryDatabaseProvider(VaultProvider vaultProvider, javax.inject.Provider<VaultDatabase> secondaryDatabaseProvider) {
        vaultProvider.secondaryDatabaseProvider = secondaryDatabaseProvider::get;
    }

    public static void injectQueryBuilderProvider(VaultProvider vaultProvider, javax.inject.Provider<SyncHelper> queryBuilderProvider) {
        vaultProvider.queryBuilderProvider = queryBuilderProvider::get;
    }

    public static void injectCursorWrapperConfig(VaultProvider vaultProvider, PathBuilder cursorWrapperConfig) {
        vaultProvider.cursorWrapperConfig = cursorWrapperConfig;
    }

    /**
     * The matcher is stored as given; this class registers no URIs on it.
     */
    public static void injectUriMatcher(VaultProvider vaultProvider, UriMatcher uriMatcher) {
        vaultProvider.uriMatcher = uriMatcher;
    }

    public static void injectObtaZoFileTable(VaultProvider vaultProvider, VaultUris.ObtaZoFileTable obtaZoFileTable) {
        vaultProvider.obtaZoFileTable = obtaZoFileTable;
    }

    public static void injectVaultUris(VaultProvider vaultProvider, VaultUris vaultUris) {
        vaultProvider.vaultUris = vaultUris;
    }

    /**
     * Stores the helper itself rather than a provider, so the VaultProvider keeps this one
     * VaultDatabaseHelper until the field is reassigned.
     */
    public static void injectDatabaseHelper(VaultProvider vaultProvider, VaultDatabaseHelper databaseHelper) {
        vaultProvider.databaseHelper = databaseHelper;
    }
}
