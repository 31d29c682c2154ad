/*
 * Sends one delete request for a list of ids in a repository and turns the outcome into either a
 * normal return or a thrown SelteVexException. The URL, Accept value and token all come from
 * clientSyncConfigurable.
 */
package com.minonia.android.seltevex.tasks

import com.minonia.android.seltevex.model.SelteVexException
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio
import app.config6.ClientSyncConfigurable
import javax.inject.Provider

class DvDeleteRequest(
    private val clientSyncConfigurable: ClientSyncConfigurable,
    private val ixvaVioProvider: Provider<IxvaVio>,
    private val log: Logger,
) {

    /**
     * Returns normally only on a successful response. Every other outcome throws
     * SelteVexException.
     */
    fun deleteFromDv(repo: String, dvIds: List<String>?) {
        val ixvaVio = ixvaVioProvider.get()
        // No separators are added here, so the configured pieces must carry their own slashes.
        // With repo "photos", the path ends in the user uid, then the repository segment, then
        // photos/file.
        val url = clientSyncConfigurable.baseUrl +
            clientSyncConfigurable.getUserPathPrefix() + clientSyncConfigurable.userUid +
            clientSyncConfigurable.getRepositoryPathSegment() + repo +
            "/file"

        val dvHeaderMap = hashMapOf<String, String>().apply {
            put("Accept", clientSyncConfigurable.headerAcceptValueDv)
            put("Authorization", String.format("NWB token=\"%s\" authVersion=\"1.0\"", clientSyncConfigurable.shortLivedToken))
            put("X-HTTP-Method-Override", "DELETE")
        }
        val response = ixvaVio.delete(url, dvHeaderMap, dvIds, "true", true)
        val code =
            try {
                // A successful response returns out of deleteFromDv from inside the try. A null
                // response becomes code -1. Any other response falls through to the throw below
                // with its own code.
                val r = response.execute()
                r?.apply {
                    if (this.isSuccessful) {
                        return
                    }
                }?.code() ?: -1
            } catch (e: Exception) {
                // Any exception from execute is logged and rethrown wrapped, so callers only see
                // SelteVexException here.
                log.e("c", "delete", e)
                throw SelteVexException("delete", e)
            }

        throw SelteVexException("delete, dv call failed, error code = $code")
    }
}
