/*
 * Simple XML reads an element's name attribute into name and its text into path. With
 * strict=false, unmapped content is skipped, and missing parts stay empty strings.
 */
package com.minonia.mobilecomponents.android.ixvavio.model.dv_ext

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

@Root(strict = false)
data class AttributedRepositoryPathModel(
    @field:Attribute(
        required = false
    ) var name: String = "",
    @field:Text(
        required = false
    ) var path: String = ""
)
