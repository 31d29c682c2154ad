/*
 * Bundles a ClientSyncVaultCache with a FetchRequest into one value; as a data class, its equals,
 * hashCode and copy use just these two properties.
 */
package com.minonia.mobilecomponents.android.clientsync.models

import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.FetchRequest

@Suppress("unused")
public data class ClientSyncFolderItemRequest
@Suppress("LongParameterList")
public constructor(
    val clientSyncVaultCache: ClientSyncVaultCache,
    val fetchRequest: FetchRequest,
)
