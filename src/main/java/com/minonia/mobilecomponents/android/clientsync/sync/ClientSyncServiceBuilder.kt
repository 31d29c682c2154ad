/*
 * Collects the settings for one repository's sync through chained setters and, in build, turns
 * them into a ClientSyncService. build first checks that seven required values are present. It
 * then asks the feature matcher whether resumable full sync is on and passes the same values
 * either to the resumable builder, together with a page count from configuration, or to a builder
 * from the legacy factory. The setters only store values, so they can be called in any order and
 * repeatedly, with the last call winning, as long as all of them come before build.
 */
package com.minonia.mobilecomponents.android.clientsync.sync

import android.content.SyncResult
import android.database.sqlite.SQLiteDatabase
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.clientsync.ClientSyncMarker
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio
import com.minonia.mobilecomponents.android.ixvavio.model.dv.repositories.Repository
import app.feature.id.FeatureMatcher
import app.feature.id.FeatureIdentifier
import legacysync.LegacyClientSyncServiceBuilderFactory
import javax.inject.Provider
import app.sync4.LanmeTraServiceBuilder
import app.config6.DigitalVaultConfig

public class ClientSyncServiceBuilder(
    private val log: Logger,
    private val clientSyncSNCConfigurationService: DigitalVaultConfig,
    private val legacyClientSyncServiceBuilderFactory: LegacyClientSyncServiceBuilderFactory,
    private val resumableClientSyncServiceBuilder: LanmeTraServiceBuilder,
    private val featureManagerProvider: Provider<FeatureMatcher>,
) {
    /**
     * Required by build; leaving it null makes build throw.
     */
    private var authorizationTokenProvider: Provider<String>? = null
    /**
     * Optional: passed through as null when unset, as the client id to the resumable builder and
     * as the device id to the legacy one.
     */
    private var clientId: String? = null
    private var database: SQLiteDatabase? = null
    private var repository: Repository? = null
    /**
     * Required at build time, even though setDvAddress accepts null.
     */
    private var dvAddress: String? = null
    private var syncResult: SyncResult? = null
    /**
     * Optional; forwarded unchanged to whichever builder is chosen.
     */
    private var clientSyncListener: ClientSyncMarker? = null
    private var userUid: String? = null
    private var ixvaVioProvider: Provider<IxvaVio>? = null

    public fun setAuthorizationTokenProvider(authorizationTokenProvider: Provider<String>?): ClientSyncServiceBuilder {
        this.authorizationTokenProvider = authorizationTokenProvider
        return this
    }

    public fun setClientId(clientId: String?): ClientSyncServiceBuilder {
        this.clientId = clientId
        return this
    }

    public fun setDatabase(database: SQLiteDatabase?): ClientSyncServiceBuilder {
        this.database = database
        return this
    }

    public fun setDvAddress(dvAddress: String?): ClientSyncServiceBuilder {
        this.dvAddress = dvAddress
        return this
    }

    public fun setIxvaVioProvider(ixvaVioProvider: Provider<IxvaVio>?): ClientSyncServiceBuilder {
        this.ixvaVioProvider = ixvaVioProvider
        return this
    }

    public fun setRepository(repository: Repository?): ClientSyncServiceBuilder {
        this.repository = repository
        return this
    }

    public fun setSyncResult(syncResult: SyncResult?): ClientSyncServiceBuilder {
        this.syncResult = syncResult
        return this
    }

    public fun setUserUid(userUid: String?): ClientSyncServiceBuilder {
        this.userUid = userUid
        return this
    }

    public fun setClientSyncListener(clientSyncListener: ClientSyncMarker?): ClientSyncServiceBuilder {
        this.clientSyncListener = clientSyncListener
        return this
    }

    /**
     * Each missing required value raises ExceptionInInitializerError naming it. The checks run in
     * the order below, so only the first missing value is reported. Nothing is validated or built
     * before this call.
     */
    public fun build(): ClientSyncService {
        var repository = repository ?: throw ExceptionInInitializerError("repository can't be null.")
        var database = database ?: throw ExceptionInInitializerError("database can't be null.")
        var syncResult = syncResult ?: throw ExceptionInInitializerError("syncResult can't be null.")
        var dvAddress = dvAddress ?: throw ExceptionInInitializerError("dvAddress can't be null.")
        var userUid = userUid ?: throw ExceptionInInitializerError("userUid can't be null.")
        var ixvaVioProvider = ixvaVioProvider ?: throw ExceptionInInitializerError("ixvaVioProvider can't be null.")
        var authorizationTokenProvider = authorizationTokenProvider ?: throw ExceptionInInitializerError("authorizationTokenProvider can't be null.")

        // The provider is queried on every build, so a flag change affects later builds without
        // recreating this object; both branches receive the same nine values.
        return if (featureManagerProvider.get().matches(FeatureIdentifier("resumableFullSyncEnabled"))) {
            // Read only in the resumable branch; the legacy service gets no page count.
            val syncPageCount = clientSyncSNCConfigurationService.sync.resumableSyncPageCount
            log.d(TAG, "ResumableFullSyncEnabled buildClientSyncServiceable for ResumableClientSyncService with syncPageCount - $syncPageCount")
            // The same injected builder instance serves every build call, whereas the legacy
            // branch creates a fresh builder each time.
            resumableClientSyncServiceBuilder
                .withRepository(repository)
                .withDatabase(database)
                .withClientSyncContext(clientSyncListener)
                .withSyncResult(syncResult)
                .withDvAddress(dvAddress)
                .withUserUid(userUid)
                .withIxvaVioProvider(ixvaVioProvider)
                .withClientId(clientId)
                .withAuthorizationToken(authorizationTokenProvider)
                .withResumableSyncCount(syncPageCount)
                .build()
        } else {
            log.d(TAG, "Disabled flag for ResumableFullSyncEnabled, buildClientSyncServiceable with LegacyClientSyncService")
            // A new legacy builder comes from the factory on each build call.
            legacyClientSyncServiceBuilderFactory.create()
                .setRepository(repository)
                .setDatabase(database)
                .setClientSync(clientSyncListener)
                .setSyncResult(syncResult)
                .setDvAddress(dvAddress)
                .setUserUid(userUid)
                .setIxvaVioProvider(ixvaVioProvider)
                .setDeviceId(clientId)
                .setAuthorizationToken(authorizationTokenProvider)
                .build()
        }
    }

    public companion object {
        private val TAG = ClientSyncServiceBuilder::class.simpleName
    }
}
