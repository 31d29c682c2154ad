/*
 * A Dagger Factory that decides what to build from switchId: an AccessibilityManager or
 * SharedPreferences from a Context, a FolderQueryDataSource, a PermissionRequests built from
 * Resources, or a LocalDataEndPointImpl for any other id. Every branch casts the same provider's
 * value to the type that branch expects, so the provider and switchId must be paired to match.
 * Otherwise the cast throws ClassCastException.
 */
package com.minonia.android.di

import android.content.Context
import android.content.res.Resources
import android.view.accessibility.AccessibilityManager
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.FolderQueryDataSource
import com.bridato.syncdrive.android.ui.datalayer.gui.endpoints.impl.LocalDataEndPointImpl
import permission.PermissionRequests
import dagger.internal.Factory
import javax.inject.Provider
import java.util.Objects

class AccessibilityServiceProvider(
    private val instance: Any,
    private val provider: Provider<*>,
    val switchId: Int
) : Factory<Any>
{
    override fun get(): Any? {
        when (switchId) {
            // requireNonNull makes a null system service fail at once with a NullPointerException
            // carrying this message, instead of returning null.
            ACCESSIBILITY_MANAGER_PROVIDER_OBJECT ->
                return Objects.requireNonNull( (provider.get() as Context
                        ).getSystemService("accessibility") as AccessibilityManager?,
                        "Cannot return null from a non-@Nullable @Provides method" )
            // Mode 0 is Context.MODE_PRIVATE, so the "messageManager" preferences file is private
            // to the app.
            REQUEST_RESPONSE_PROVIDER_OBJECT ->
                return Objects.requireNonNull( (provider.get() as Context
                        ).getSharedPreferences("messageManager", 0),
                        "Cannot return null from a non-@Nullable @Provides method" )
            FOLDER_QUERY_DATA_OBJECT  ->
                return Objects.requireNonNull( provider.get() as FolderQueryDataSource?,
                        "Cannot return null from a non-@Nullable @Provides method" )
            // This branch wraps the Resources in a new PermissionRequests on each get() and has no
            // null check.
            PERMISSION_REQUEST_OBJECT ->
                return PermissionRequests( provider.get() as Resources
                        )
            else ->
                return provider.get() as LocalDataEndPointImpl
        }
    }

    /**
     * Ids 0 to 3 pick the first four branches; any other value, such as 4 or -1, reaches the else
     * branch.
     */
    private companion object {
        const val ACCESSIBILITY_MANAGER_PROVIDER_OBJECT: Int = 0
        const val REQUEST_RESPONSE_PROVIDER_OBJECT: Int = 1
        const val FOLDER_QUERY_DATA_OBJECT: Int = 2
        const val PERMISSION_REQUEST_OBJECT: Int = 3
    }
}
