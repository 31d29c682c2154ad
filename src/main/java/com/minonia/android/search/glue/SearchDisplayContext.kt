/*
 * An ActivityHost for search that exposes the given activity and content type. Everything else has
 * a fixed answer: it is always searchable and has no title, query or extras.
 */
package com.minonia.android.search.glue

import android.app.Activity
import android.os.Bundle
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto
import host.ActivityHost

class SearchDisplayContext(private val activity: Activity, private val contentType: String?) : ActivityHost {
    override fun getActivity() = activity

    /**
     * Visibility changes are ignored.
     */
    override fun onVisibilityChanged(visible: Boolean) {}

    override fun isSearchable() = true

    override fun getContentTitle(): String? = null

    override fun getQuery(): QueryDto? = null

    override fun getContentType() = contentType

    /**
     * onResume and onPause do nothing and have no override modifier, so they are plain members.
     */
    fun onResume() {}

    fun onPause() {}

    override fun getExtras(): Bundle? = null

}
