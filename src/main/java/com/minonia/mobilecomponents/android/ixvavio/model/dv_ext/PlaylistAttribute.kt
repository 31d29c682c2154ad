/*
 * Simple XML reads an element's name attribute into name and its text into value. With
 * strict=false, unmapped content is skipped, and absent parts stay empty strings.
 */
package com.minonia.mobilecomponents.android.ixvavio.model.dv_ext

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

@Root(strict = false)
data class PlaylistAttribute(
    @field:Attribute(
        required = false
    ) var name: String = "",
    @field:Text(
        required = false
    ) var value: String = ""
)
