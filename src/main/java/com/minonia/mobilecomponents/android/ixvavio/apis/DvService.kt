package com.minonia.mobilecomponents.android.ixvavio.apis

import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio
import com.minonia.mobilecomponents.android.ixvavio.model.dv.repositories.Repositories
import com.minonia.mobilecomponents.android.ixvavio.model.dv.repositories.Repository
import com.minonia.mobilecomponents.android.ixvavio.model.network.DvConfigurable
import com.minonia.mobilecomponents.android.ixvavio.repo.Path

import okhttp3.ResponseBody

import javax.inject.Provider

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Service API which make retrofit call to perform the DV operations.
 */
internal class DvService(
    private val ixvaVioProvider: Provider<IxvaVio>,
    var dvConfigurable: DvConfigurable,
) {

    /**
     * Builds the copy API call for the source paths to the destination.
     * @param header HashMap<String, String> It contain all the headers
     * @param destination String It is the target which contain destination path
     * @param source List<String> It is source which contain path
     * @param keepBoth Boolean
     * @param conflictSolve String
     * @param newParentCreator Boolean
     */
    fun retrieveCopyApiCall(
        header: HashMap<String, String>,
        destination: String,
        source: List<String>,
        keepBoth: Boolean,
        conflictSolve: String,
        newParentCreator: Boolean,
    ): Call<ResponseBody> {
        // A IxvaVio is taken from the provider on every call. baseUrl is read at that moment, so
        // reassigning dvConfigurable only affects calls built afterwards.
        return ixvaVioProvider.get().copy(
            dvConfigurable.baseUrl,
            header,
            destination,
            source,
            keepBoth,
            conflictSolve,
            newParentCreator,
        )
    }

    /**
     * Reterieve CreateFolder Api Call
     * @param headerMap HashMap<String, String> It contain all the headers
     * @param path String It contain path
     * @param name String It contain folder name
     */
    fun reterieveCreateFolderApi(
        headerMap: HashMap<String, String>,
        path: String,
        name: String,
    ): Call<ResponseBody> {
        return ixvaVioProvider.get().createFolder(
            dvConfigurable.baseUrl,
            headerMap,
            path,
            name,
        )
    }

    /**
     * Reterieve GetRepo API call
     * @param headerMap HashMap<String, String> It constain all the headers
     */
    fun reterieveGetRepoCall(headerMap: HashMap<String, String>): Call<Repository> {
        return ixvaVioProvider.get().getRepository(
            dvConfigurable.baseUrl,
            headerMap,
        )
    }

    /**
     * Reterieve ListRepositories API call
     * @param headerMap HashMap<String, String> It constain all the headers
     */
    fun reterieveListRepoCall(headerMap: HashMap<String, String>): Call<Repositories> {
        return ixvaVioProvider.get().listRepositories(
            dvConfigurable.baseUrl,
            headerMap,
        )
    }

    /**
     * Builds the Job API url.
     * @param userId String which contain the userId
     * @param baseUrl String which contain the baseurl
     */
    fun buildJobApiUrlRequest(
        userId: String?,
        baseUrl: String?,
    ): String {
        // No separator is inserted, so baseUrl must end with "/". For example, "base/" and "u1"
        // give "base/user/u1/job".
        val stringBuilder = StringBuilder(baseUrl)
        stringBuilder.append(URI_USER).append(userId).append("/job")
        return stringBuilder.toString()
    }

    /**
     * Building file path parameter to dv service urls.
     *
     * @param path List of paths
     *
     * @return Map with the path parameter
     */
    fun buildGetFilePath(path: List<Path>?): Map<String, String> {
        // Every path writes to the same "path" key, so only the last entry's value is kept. A null
        // or empty list gives an empty map.
        val filePathMap = HashMap<String, String>()
        if (!path.isNullOrEmpty()) {
            for (p in path) {
                p.path.also { filePathMap[SEARCH_PATH] = it }
            }
        }
        return filePathMap
    }

    /**
     * Function to add commonly used headers to call.
     * @param headerMap MutableMap<String, String>
     */
    fun addCommonHeadersMap(headerMap: MutableMap<String, String>): MutableMap<String, String> {
        // These three keys overwrite any values the caller already set. The same map is returned
        // so calls can be chained.
        headerMap[HEADER_CLIENT_PLATFORM] = dvConfigurable.clientPlatform
        headerMap[HEADER_CLIENT_IDENTIFIER] = dvConfigurable.clientIdentifier
        headerMap[HEADER_UA] = dvConfigurable.userAgent
        return headerMap
    }

    /**
     * Return headerMap for move operation with the Accept and Connection headers.
     *
     * @return HashMap of request headers
     */
    fun buildMoveRequestParameter(): HashMap<String, String> {
        val requestHeaderParams = HashMap<String, String>()
        requestHeaderParams.run {
            // The header name comes from dvConfigurable.accept rather than HEADER_ACCEPT_NAME, so
            // both the name and the value follow the configuration.
            put(dvConfigurable.accept, dvConfigurable.headerAcceptValueDv)
            put(CONNECTION, KEEP_ALIVE)
        }
        return requestHeaderParams
    }

    /**
     * Perform the copy of file/folder.
     *
     * @param repository String which contain the repository
     * @param source List<String> which contain the source paths
     * @param destination String the target path
     * @param renameIfExists Boolean
     * @param conflictSolve String
     * @param resetCreator Boolean
     * @param completion Function1 method to get the response of the API call
     */
    fun copy(
        repository: String,
        source: List<String>,
        destination: String,
        renameIfExists: Boolean = false,
        conflictSolve: String,
        resetCreator: Boolean = false,
        completion: (Result<Unit>) -> Unit,
    ) {
        // Copy starts from an empty header map. Move, create folder and the repository calls send
        // the Accept and keep-alive headers instead.
        val req = retrieveCopyApiCall(
            HashMap<String, String>(),
            destination,
            source,
            renameIfExists,
            conflictSolve,
            resetCreator,
        )
        // enqueue runs the call asynchronously, and completion is invoked from the Retrofit
        // callback.
        req.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                completion(Result.failure(t))
            }

            // Any HTTP response counts as success, whatever its status code. Only a failure to get
            // a response at all, such as a network error, reaches onFailure.
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                completion(Result.success(Unit))
            }

        })
    }

    /**
     * Perform create folder action.
     * @param repository String
     * @param path String
     * @param name String
     * @param completion Function1<Result<Unit>, Unit>
     */
    fun createFolder(
        repository: String,
        path: String,
        name: String,
        completion: (Result<Unit>) -> Unit,
    ) {
        // Sends the Accept and keep-alive headers from buildMoveRequestParameter.
        val req = reterieveCreateFolderApi(buildMoveRequestParameter(), path, name)
        req.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                completion(Result.failure(t))
            }

            // As in copy, any HTTP status is reported as success, and the body is not read.
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                completion(Result.success(Unit))
            }

        })
    }

    /**
     * Perform the delete action
     * @param repository String
     * @param source List<String>
     * @param purge String
     * @param retainChildren Boolean
     * @param completion Function1<Result<Unit>, Unit>
     */
    fun delete(
        repository: String,
        source: List<String>,
        purge: String,
        retainChildren: Boolean,
        completion: (Result<Unit>) -> Unit,
    ) {
        // Headers start empty here, as they do in copy.
        val req = retriveDeleteApiCall(HashMap<String, String>(), source, purge, retainChildren)
        req.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                completion(Result.failure(t))
            }

            // Any HTTP status is reported as success.
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                completion(Result.success(Unit))
            }

        })
    }

    /**
     * Perform the delete api call operation.
     * @param header HashMap<String, String>
     * @param source List<String>
     * @param purge String
     * @param retainChildren Boolean
     */
    fun retriveDeleteApiCall(
        header: HashMap<String, String>,
        source: List<String>,
        purge: String,
        retainChildren: Boolean,
    ): Call<ResponseBody> {
        return ixvaVioProvider.get().delete(
            dvConfigurable.baseUrl,
            header,
            source,
            purge,
            retainChildren,
        )
    }

    /**
     * Requests the repository.
     * @param repository String
     * @param completion Function1<Result<Unit>, Unit>
     */
    fun getRepositories(
        repository: String,
        completion: (Result<Unit>) -> Unit,
    ) {
        // The returned Repository is discarded, so callers only learn whether a response arrived.
        val req = reterieveGetRepoCall(buildMoveRequestParameter())
        req.enqueue(object : Callback<Repository> {
            override fun onFailure(call: Call<Repository?>, t: Throwable) {
                completion(Result.failure(t))
            }

            // An error status still produces success here.
            override fun onResponse(call: Call<Repository>, response: Response<Repository>) {
                completion(Result.success(Unit))
            }

        })
    }

    /**
     * Listing of repositories.
     * @param repository String
     * @param completion Function1<Result<Unit>, Unit>
     */
    fun listRepositories(
        repository: String,
        completion: (Result<Unit>) -> Unit,
    ) {
        // The Repositories body is discarded in the same way. Only the arrival of a response is
        // reported.
        val req = reterieveListRepoCall(buildMoveRequestParameter())
        req.enqueue(object : Callback<Repositories> {
            override fun onFailure(call: Call<Repositories?>, t: Throwable) {
                completion(Result.failure(t))
            }

            override fun onResponse(call: Call<Repositories>, response: Response<Repositories>) {
                completion(Result.success(Unit))
            }

        })
    }

    /**
     * Move API call operation
     * @param headerMap HashMap<String, String>
     * @param destination String
     * @param source List<String>
     * @param overWrite Boolean
     * @param conflictSolve String
     * @param newParentCreator Boolean
     * @return Call<ResponseBody>
     */
    fun reteriveMoveApiCall(
        headerMap: HashMap<String, String>,
        destination: String,
        source: List<String>,
        overWrite: Boolean,
        conflictSolve: String,
        newParentCreator: Boolean,
    ): Call<ResponseBody> {
        return ixvaVioProvider.get().move(
            dvConfigurable.baseUrl,
            headerMap,
            destination,
            source,
            overWrite,
            conflictSolve,
            newParentCreator,
        )
    }

    /**
     * Perform the move operation
     * @param repository String
     * @param source List<String>
     * @param destination String
     * @param overWrite Boolean
     * @param conflictSolve String
     * @param newParentCreator Boolean
     * @param completion Function1<Result<Unit>, Unit>
     */
    fun move(
        repository: String,
        source: List<String>,
        destination: String,
        overWrite: Boolean = false,
        conflictSolve: String,
        newParentCreator: Boolean = false,
        completion: (Result<Unit>) -> Unit,
    ) {
        // Move sends the Accept and keep-alive headers.
        val req = reteriveMoveApiCall(
            buildMoveRequestParameter(),
            destination,
            source,
            overWrite,
            conflictSolve,
            newParentCreator,
        )
        req.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                completion(Result.failure(t))
            }

            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>,
            ) {
                // Success is reported for any HTTP status. Only a failure to get a response
                // reaches onFailure.
                completion(Result.success(Unit))
            }

        })
    }

    companion object {

        const val HEADER_CLIENT_PLATFORM = "X-Client-Platform"

        const val HEADER_CLIENT_IDENTIFIER = "X-Client-Identifier"

        const val URI_USER = "user/"

        const val SEARCH_PATH = "path"

        const val HEADER_UA = "User-Agent"

        const val HEADER_CONTENT_TYPE = "content-type"

        const val CONNECTION = "Connection"

        const val KEEP_ALIVE = "keep-alive"

        const val HEADER_XML = "application/vnd.bridato.dv-1.0+xml"

        const val HEADER_ACCEPT_NAME = "Accept"
    }
}
