/*
 * Fetches a remote configuration index, the signatures and public keys that vouch for it, and the
 * service configuration files the index lists, then verifies and stores each file under its base
 * URL and service name. storeConfigurationFiles needs the index returned by downloadSncConfig and
 * the holder built by downloadSignatures, which fills in public keys through loadCertificates.
 * Every request goes through an SncApi taken from a provider on each access and blocks on a
 * synchronous Retrofit execute. Failures become SncException, and per-file failures go through
 * reportConfigError, which labels them and always throws, so storing stops at the first failing
 * file.
 */
package app.snc

import android.content.Context
import android.text.TextUtils
import app.feature.Placeholder
import app.http.util.HttpResponseHelper
import clock.TextComparator
import com.minonia.android.network.NetworkManager
import com.minonia.android.network.exceptions.OperationException
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.snc.exception.SncException
import com.minonia.mobilecomponents.android.snc.model.SignatureResponseHolder
import com.minonia.mobilecomponents.android.snc.model.SncConfig
import com.minonia.mobilecomponents.android.snc.store.SncConfigStore
import com.minonia.pcloud.android.syncdrive.R
import config.update.SncConfiguration
import javax.inject.Provider
import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import verification.ConfigVerifier

public class SncNetworkManager(
    private val context: Context,
    private val log: Logger,
    private val textUtils: TextComparator,
    looperUtils: Placeholder,
    private val sncConfigApiProvider: Provider<SncApi>,
    private val sncConfigStore: SncConfigStore,
    private val configVerifier: ConfigVerifier,
    sncRequestHeaderBuilder: ColumnDescriptor,
    private val sncConfigUtils: HttpResponseHelper,
    private val networkManagerProvider: Provider<NetworkManager>
) {
    /**
     * Resolved from the provider on every access; a null from the provider becomes an err_generic
     * SncException, so any request path can fail here before touching the network.
     */
    public val sncConfigApi: SncApi
        get() = sncConfigApiProvider.get() ?: throw SncException(
            "err_generic",
            "SncConfigApi object not initialized"
        )

    /**
     * Downloads the sncConfig.json file from the network and parses it
     *
     * @return the parsed sncConfig.json
     * @throws SncException exception thrown
     */
    @Throws(SncException::class)
    public fun downloadSncConfig(sncConfigurable: SncConfiguration, requestFlags: Int): SncConfig {
        // The override value is read but not applied here
        context.getString(R.string.snc_json_override)
        log.d(_TAG, "> downloadSNCConfigFile (meaning SncConfig)")
        val baseurl = sncConfigurable.baseUrl

        // TextUtils.isEmpty treats both a null and a zero-length base URL as empty, and either
        // aborts before any request is built.
        if (TextUtils.isEmpty(baseurl)) {
            throw SncException(
                "err_url",
                "Can not download local SNC config: base url is empty"
            )
        }

        // The network manager combines the two base URLs and the caller's flags into a request
        // whose url, headers and tagObjects are passed unchanged to SncApi.getFile.
        val sncConfigUrl = networkManagerProvider.get().newNetworkRequest(
            268435456,
            baseurl,
            sncConfigurable.getBaseUrl2(),
            requestFlags
        )

        log.d(_TAG, "downloadSNCConfigFile: url: %s", sncConfigUrl.url)
        val fileCall: Call<ResponseBody> =
            sncConfigApi.getFile(sncConfigUrl.url, sncConfigUrl.headers, sncConfigUrl.tagObjects)

        log.d(_TAG, "------- requesting sncconfig using GET -------")

        var response: Response<ResponseBody>
        // execute blocks until the exchange completes; only transport failures arrive as
        // IOException here, while HTTP error statuses come back as a response and are checked
        // below.
        response = try {
            fileCall.execute()
        } catch (ioe: IOException) {
            log.e(
                _TAG,
                "IOException caught when fileCall.execute(), throwing SncException",
                ioe
            )
            // The wrapped cause picks the error: an OperationException with code 54 or 56 maps to
            // err_io_snc_pin, code 57 keeps its numeric code, and any other cause, including a
            // null one, falls through to the generic err_io.
            val cause = ioe.cause
            if (cause is OperationException) {
                if (cause.code == 54
                    || cause.code == 56
                ) {
                    throw SncException("err_io_snc_pin", cause.message, ioe)
                }
                if (cause.code == 57) {
                    throw SncException(57, cause.message)
                }
            }
            throw SncException("err_io", ioe.message, ioe)
        }

        // Any status outside the 2xx range rejects the index with err_generic, so the body is read
        // only from a successful response.
        if (response == null || !response.isSuccessful) {
            throw SncException("err_generic", "downloadSNCConfigFile Response is unsuccessful")
        }

        log.d(_TAG, "------- response with sncconfig returned - HTTP_CODE_OK -------")

        // The body stream goes straight to the store's parser, so malformed content surfaces as an
        // error from parseSncConfig rather than from checks in this method.
        val responseStream = sncConfigUtils.getResponseStream(response)
        return sncConfigStore.parseSncConfig(responseStream)
    }

    /**
     * Download configuration files specified by the sncConfig.  A download will be performed
     * if the configuration is of a newer version than the locally stored version.
     *
     * @param sncConfig      containing information about the files to fetch
     * @param sigResp        containing all the sigature info and certificates
     * @param sncConfigurable containing SncConfiguration data
     */
    public fun storeConfigurationFiles(
        sncConfig: SncConfig,
        sigResp: SignatureResponseHolder,
        sncConfigurable: SncConfiguration
    ) {
        // The loop is driven by the configurable's serviceNames, not by the map's keys, so map
        // entries for services not listed there are ignored.
        val sncFileUrls = sncConfig.configUrlMap
        var configVer: Int

        // Ensure all keys in sncConfig.json have corresponding urls
        for (sncFileKey in sncConfigurable.serviceNames) {
            // A service name missing from the map aborts the whole run here, outside the try,
            // because reportConfigError never returns.
            if (!sncFileUrls.containsKey(sncFileKey)) {
                reportConfigError(
                    sncFileKey, sncConfigurable,
                    SncException("err_url", "Can not download $sncFileKey: url is empty")
                )
            }

            // Download if this is a newer version of the file than the stored one
            configVer = sncConfig.getVersion()
            // One index-wide version is compared with the stored version for this base URL and
            // service; for example, index version 5 against stored 4 downloads the file, while a
            // stored 5 or higher skips it and keeps the stored copy.
            if (configVer > sncConfigStore.getConfigVersion(sncConfigurable.baseUrl, sncFileKey)) {
                try {
                    // The containsKey check above guarantees the map has an entry for this key.
                    val sncFileUrl = sncFileUrls[sncFileKey]

                    // This overload builds the request from the file URL and the whole
                    // configurable rather than from the two base URLs used for the index.
                    val sncFileUrlDetail = networkManagerProvider.get().newNetworkRequest(
                        268435457,
                        sncFileUrl,
                        sncConfigurable
                    )

                    log.d(_TAG, "fetchConfigurationFiles: url: %s", sncFileUrlDetail.url)
                    val fileCall: Call<ResponseBody> = sncConfigApi.getFile(
                        sncFileUrlDetail.url,
                        sncFileUrlDetail.headers,
                        sncFileUrlDetail.tagObjects
                    )

                    log.d(_TAG, "------ requesting: %s : %s", sncFileKey, sncFileUrl)
                    // Unlike the index download, an IOException here is caught below and reported
                    // as err_io_ followed by the service name.
                    val response: Response<ResponseBody> = fileCall.execute()

                    log.d(_TAG, " SNC_Conf JSON : $sncFileKey : $sncFileUrl")
                    // A failed status or missing body is reported with the HTTP status code and
                    // message; because reportConfigError throws, the verifier below only sees
                    // successful responses that have a body.
                    if (response == null || !response.isSuccessful || response.body() == null) {
                        val code = response.code()
                        val message = response.message()
                        reportConfigError(sncFileKey, sncConfigurable, SncException(code, message))
                    }
                    // The verifier checks this service's downloaded bytes against the signature
                    // data in sigResp and returns the bytes to keep; anything it throws is
                    // reported through one of the handlers below.
                    val verifiedConfigInBytes: ByteArray = configVerifier.verifyConfig(
                        sigResp,
                        sncConfigUtils.getResponseStream(response),
                        sncFileKey
                    )
                    // Decoded as UTF-8 because the store keeps each configuration as a string.
                    val verifiedConfig = String(verifiedConfigInBytes, Charsets.UTF_8)
                    log.d(_TAG, " SNC_Conf : Stored : $verifiedConfig")
                    // The config is saved before its version is recorded, so if saving throws, the
                    // stored version stays old and a later run downloads the file again.
                    sncConfigStore.saveConfig(
                        sncConfigurable.baseUrl,
                        sncFileKey,
                        verifiedConfig
                    )
                    sncConfigStore.setConfigVersion(
                        sncConfigurable.baseUrl,
                        sncFileKey,
                        configVer
                    )
                } catch (sncException: SncException) {
                    // An SncException keeps its own code unless reportConfigError relabels it as
                    // outdated or partial.
                    reportConfigError(sncFileKey, sncConfigurable, sncException)
                } catch (ioe: IOException) {
                    reportConfigError(
                        sncFileKey, sncConfigurable,
                        SncException(
                            String.format("err_io_%s", sncFileKey),
                            ioe.message,
                            ioe
                        )
                    )
                } catch (exception: Exception) {
                    // Any other failure gets a code built from the service key, so a service named
                    // wifi yields err_wifi, with the original exception kept as cause.
                    val code = java.lang.String.format("err_%s", sncFileKey)
                    reportConfigError(
                        sncFileKey, sncConfigurable, SncException(code, exception.message, exception)
                    )
                }
            }
        }
    }

    /**
     * Download signature and store in in the signature model
     *
     * @param signatureUrl  signature url
     * @param sncConfigurable tells whether signature verification is required and which certificates to load
     * @return Returns a signature holder which has all the signature and certificate info
     */
    @Throws(SncException::class)
    public fun downloadSignatures(
        signatureUrl: String?,
        sncConfigurable: SncConfiguration
    ): SignatureResponseHolder {
        // The holder takes its verification flag from the configurable's isEnabled and the given
        // URL; a null URL fails with code 55 before any request.
        val signatureResponseHolder = SignatureResponseHolder()
        signatureResponseHolder.isSignatureVerificationRequired = sncConfigurable.isEnabled
        signatureResponseHolder.signatureUrl = signatureUrl
        if (signatureResponseHolder.signatureUrl == null) {
            throw SncException(
                55,
                "[signatureinfo] signature info url not present"
            )
        }

        // The non-null assertion is covered by the null check just above.
        val call =
            sncConfigApi.getSignatures(signatureResponseHolder.signatureUrl!!)
        log.d(_TAG, "Download signature started")
        // IO and runtime failures anywhere in this block, loadCertificates included, are rethrown
        // as one code 55 SncException that carries no cause.
        try {
            val response = call.execute()
            val signatures = response.body()
            if (!response.isSuccessful || signatures == null) {
                throw SncException(
                    55,
                    "[signatureinfo] signature request failed"
                )
            }
            signatureResponseHolder.signatures = signatures
            log.d(
                _TAG,
                "Download signature success %s",
                signatureResponseHolder.signatures.toString()
            )
            // Certificates are fetched only after the signatures are stored, since
            // loadCertificates reads public-key URLs from the same holder.
            this.loadCertificates(signatureResponseHolder, sncConfigurable)
        } catch (ioe: IOException) {
            throw SncException(
                55,
                "[signatureinfo] signature request failed"
            )
        } catch (rte: RuntimeException) {
            throw SncException(
                55,
                "[signatureinfo] signature request failed"
            )
        }


        return signatureResponseHolder
    }

    /**
     * Sets the error code and the failed file keys on the exception and throws it.
     * A file that is not the first one marks a partial config; otherwise the config is marked
     * outdated when any service config is already stored.
     *
     * @param fileName      file name
     * @param sncConfigurable GenericConfiguration
     * @param exception     exception to throw
     */
    public fun reportConfigError(
        fileName: String,
        sncConfigurable: SncConfiguration,
        exception: SncException
    ): Nothing {
        run {
            val mFileList = ArrayList<String>()
            mFileList.addAll(sncConfigurable.serviceNames)
            // indexOf gives -1 for a name not in serviceNames and 0 for the first one, and both
            // take the first branch.
            val index = mFileList.indexOf(fileName)
            // For the first or an unknown file, the code becomes err_config_outdated only when
            // some service already has a stored config, and otherwise the exception keeps its
            // code; a later file means earlier ones were stored or already current, so it is
            // err_partial_config.
            if (index <= 0) {
                // check if any service config is already stored
                var isServicesUpgraded = false
                val baseUrl = sncConfigurable.baseUrl
                for (service in mFileList) {
                    if (sncConfigStore.hasConfig(baseUrl, service)) {
                        isServicesUpgraded = true
                        break
                    }
                }
                if (isServicesUpgraded) {
                    exception.setCode("err_config_outdated")
                }
            } else {
                exception.setCode("err_partial_config")
            }
            // Failed keys run from the failing name to the end of the list: with services a, b, c
            // and a failure on b they are b and c, while a name not in the list is reported alone.
            if (!mFileList.isEmpty() && index >= 0) {
                exception.setFailedFileKeys(mFileList.subList(index, mFileList.size))
            } else {
                exception.setFailedFileKeys(listOf(fileName))
            }
            // Always throws, which is why the return type is Nothing and callers need no code
            // after the call.
            throw exception
        }
    }

    @Throws(SncException::class)
    public fun loadCertificates(
        signatureResponseHolder: SignatureResponseHolder,
        sncConfigurable: SncConfiguration
    ): SignatureResponseHolder {
        // Every service in serviceNames needs a public-key URL in the holder; one missing URL
        // fails the whole load with code 55 before later services are tried.
        for (name in sncConfigurable.serviceNames) {
            val signatureUrl = signatureResponseHolder.getPublicKeyUrl(name)
            if (signatureUrl == null) {
                throw SncException(
                    55,
                    "[Certificate] loadCertificate url is null"
                )
            }
            log.d(_TAG, "Public key url :: %s", signatureUrl)
            val call = sncConfigApi.fetchContent(signatureUrl)
            try {
                val response = call.execute()
                val certificateBody = response.body()
                // A non-2xx status or an empty body gives code 55, while a network or body-read
                // failure, including one from bytes(), becomes code 552.
                if (!response.isSuccessful || certificateBody == null) {
                    throw SncException(
                        55,
                        "[Certificate] loadCertificate is null"
                    )
                }
                // The whole certificate body is read into memory and stored under the service
                // name.
                signatureResponseHolder.setPublicKey(name, certificateBody.bytes())
                log.d(_TAG, "Download Certificate   success %s", name)
            } catch (ioe: IOException) {
                throw SncException(
                    552,
                    "Error reading from network"
                )
            }
        }
        return signatureResponseHolder
    }

    private companion object {
        private const val _TAG = "SncNetworkManager"
    }
}
