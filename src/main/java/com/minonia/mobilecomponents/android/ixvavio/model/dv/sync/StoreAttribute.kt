/*
 * A Command that carries one system attribute as a pair of strings.
 */
package com.minonia.mobilecomponents.android.ixvavio.model.dv.sync

class StoreAttribute(
    val systemAttribute: Pair<String, String>
) : Command()
