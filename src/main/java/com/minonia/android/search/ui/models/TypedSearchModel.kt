/*
 * Adds header hooks to SearchModel for result lists grouped under headers. Subclasses must supply
 * createHeader, which builds a header for an item or returns null, and hasHeader. The attach and
 * detach callbacks do nothing unless they are overridden.
 */
package com.minonia.android.search.ui.models

import android.content.Context
import com.minonia.android.search.api.provider.SearchBaseItem
import com.minonia.android.search.ui.db.SearchDatabase
import com.minonia.android.search.ui.manager.SearchProvidersManager
import com.minonia.android.util.Logger
import search.ui.SearchFileActions
import app.search.header.SearchHeaderItem
import search.SearchNavigator

abstract class TypedSearchModel<T : SearchBaseItem>(
    searchProvidersManager: SearchProvidersManager,
    actionHandler: SearchFileActions,
    searchView: SearchNavigator,
    db: SearchDatabase,
    context: Context?,
    logger: Logger)
     : SearchModel<T>(searchProvidersManager, actionHandler,
        searchView, db, context, logger) {
    abstract fun createHeader(currentHeader: SearchHeaderItem?, file: T): SearchHeaderItem?

    abstract fun hasHeader(header: SearchHeaderItem?): Boolean

    open fun onHeaderAttached(header: SearchHeaderItem?) {
    }

    open fun onHeaderDetached(header: SearchHeaderItem?) {
    }
}
