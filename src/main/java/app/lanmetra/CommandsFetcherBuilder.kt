/*
 * Collects the per-request values a CommandsFetcher needs through chained setters, then validates
 * them in build(). AutoFactory generates a factory that injects the @Provided logger and request
 * builder, so callers only set the remaining fields.
 */
package app.lanmetra

import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio
import javax.inject.Provider

@AutoFactory
class CommandsFetcherBuilder(
        @Provided private val log: Logger,
        @Provided private val syncRequestBuilder: SyncRequestBuilder
) {
    /**
     * These fields start out null. A builder can be reused, because build() reads whatever values
     * are current at that moment.
     */
    private var ixvaVioProvider: Provider<IxvaVio>? = null
    private var repositoryName: String? = null
    private var authorizationToken: Provider<String>? = null
    private var localRepositoryVersion: String? = null
    private var dvAddress: String? = null
    private var userUid: String? = null

    fun setIxvaVioProvider(ixvaVioProvider: Provider<IxvaVio>) = apply { this.ixvaVioProvider = ixvaVioProvider }
    fun setRepositoryName(repositoryName: String) = apply { this.repositoryName = repositoryName }
    fun setAuthorizationTokenProvider(authorizationToken: Provider<String>) = apply { this.authorizationToken = authorizationToken }
    /**
     * Although this setter accepts null, build() rejects a null version.
     */
    fun setLocalRepositoryVersion(localRepositoryVersion: String?) = apply { this.localRepositoryVersion = localRepositoryVersion }
    fun setDvAddress(dvAddress: String?) = apply { this.dvAddress = dvAddress }
    fun setUserUid(userUid: String?) = apply { this.userUid = userUid }

    fun build(): CommandsFetcher {
        // Each missing field throws ExceptionInInitializerError, and the checks run in field
        // order, so the first unset field is the one named in the message.
        ixvaVioProvider ?: throw ExceptionInInitializerError("ixvaVioProvider can't be null.")
        repositoryName ?: throw ExceptionInInitializerError("repositoryName can't be null.")
        authorizationToken ?: throw ExceptionInInitializerError("authorizationToken can't be null.")
        localRepositoryVersion ?: throw ExceptionInInitializerError("localRepositoryVersion can't be null.")
        dvAddress ?: throw ExceptionInInitializerError("dvAddress can't be null.")
        userUid ?: throw ExceptionInInitializerError("userUid can't be null.")

        // The double-bang operators cannot fail here because of the checks above, unless another
        // thread clears a field in between.
        return CommandsFetcher(
                ixvaVioProvider!!, repositoryName!!, authorizationToken!!,
                localRepositoryVersion!!, dvAddress!!, userUid!!, log, syncRequestBuilder
        )
    }
}
