package com.minonia.mobilecomponents.android.ixvavio.model.dv_ext

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

/**
 * When the playlistShareVisibility attribute is absent, the value stays "PUBLIC". A missing uid
 * attribute or element text stays empty.
 */
@Root(strict = false)
data class ShareAssociationModel(
    @field:Attribute(
        required = false
    ) var uid: String = "",
    @field:Attribute(
        required = false
    ) var playlistShareVisibility: String = "PUBLIC",
    @field:Text(
        required = false
    ) var value: String = ""
)
