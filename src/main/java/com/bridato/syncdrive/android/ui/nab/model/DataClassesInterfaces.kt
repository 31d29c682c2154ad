package com.bridato.syncdrive.android.ui.nab.model

/**
 * Implemented by the screens that hold a data class selection: gives the selection state, the
 * view showing it and the source of permission results, and frees the state when done.
 */
interface DataClassesInterfaces {

    /**
     * The selection state, built on first read and kept until [releaseDataClasses]. Null while
     * the holder cannot build it yet.
     */
    val dataClassesData: DataClassesData?

    /**
     * The view controller of the selection, or null while no such view is shown.
     */
    val dataClassesViewController: DataClassesViewController?

    /**
     * Where permission results are reported, or null if this holder reports none.
     */
    val permissionStatusNotifier: PermissionStatusNotifier?

    /**
     * Frees the selection state; the next read of [dataClassesData] builds a new one.
     */
    fun releaseDataClasses()
}
