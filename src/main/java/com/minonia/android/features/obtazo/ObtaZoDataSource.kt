package com.minonia.android.features.obtazo

import app.clientsync.nodes.FileNodeList
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.minonia.salt.LinkBuilder

interface ObtaZoDataSource {
    /**
     * Inputs come in one parameters object, so new query fields need no signature change.
     */
    fun getFolderDetails(details: FolderDetailQueryParameters): FileNodeList
    fun getLinkBuilder(): LinkBuilder
    fun openItem(item: DescriptionItem)
    fun getFolderPath(): String
}
