/*
 * Gathers the values a SyncFetcher needs through chained setters and builds it once every value is
 * present. AutoFactory injects the logger, request builder and error parser, so the caller
 * supplies only the target and identity values.
 */
package app.lanmetra

import app.sync6.ErrorParser
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio
import javax.inject.Provider

@AutoFactory
class SyncFetcherBuilder(
        @Provided private val log: Logger,
        @Provided private val syncRequestBuilder: SyncRequestBuilder,
        @Provided private val responseConverter: ErrorParser
) {
    /**
     * Unlike the changes builder, this one has no local version field, because full sync sends no
     * repository version.
     */
    private var ixvaVioProvider: Provider<IxvaVio>? = null
    private var repositoryName: String? = null
    private var authorizationToken: Provider<String>? = null
    private var dvAddress: String? = null
    private var userUid: String? = null


    fun setIxvaVioProvider(ixvaVioProvider: Provider<IxvaVio>) = apply { this.ixvaVioProvider = ixvaVioProvider }
    fun setRepositoryName(repositoryName: String) = apply { this.repositoryName = repositoryName }
    fun setAuthorizationTokenProvider(authorizationToken: Provider<String>) = apply { this.authorizationToken = authorizationToken }
    /**
     * The address and user setters accept null, but build() rejects a null value for either.
     */
    fun setDvAddress(dvAddress: String?) = apply { this.dvAddress = dvAddress }
    fun setUserUid(userUid: String?) = apply { this.userUid = userUid }

    fun build(): SyncFetcher {
        // Fields are checked in declaration order, and the first missing one throws
        // ExceptionInInitializerError naming that field.
        ixvaVioProvider ?: throw ExceptionInInitializerError("ixvaVioProvider can't be null.")
        repositoryName ?: throw ExceptionInInitializerError("repositoryName can't be null.")
        authorizationToken ?: throw ExceptionInInitializerError("authorizationToken can't be null.")
        dvAddress ?: throw ExceptionInInitializerError("dvAddress can't be null.")
        userUid ?: throw ExceptionInInitializerError("userUid can't be null.")

        // The non-null assertions are covered by the checks above.
        return SyncFetcher(
                ixvaVioProvider!!, repositoryName!!, authorizationToken!!,
                dvAddress!!, userUid!!, log, syncRequestBuilder, responseConverter
        )
    }
}
