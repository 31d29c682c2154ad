/*
 * Actions a storage-management screen needs: reading usage, opening storage pages, closing the
 * view, and supplying package and user-agent strings.
 */
package storage

import com.minonia.android.model.usage.Usage

interface StorageManagementPresenter {

    fun closeView()
    fun requestUsage()
    fun getUsage(): Usage
    fun openManageStorage()
    fun openStorageInfo()
    fun openStorageSettings()
    fun getPackageName(): String
    fun getUserAgent(): String
}
