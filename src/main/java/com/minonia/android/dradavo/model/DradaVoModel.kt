package com.minonia.android.dradavo.model

/**
 * Runs the space saver: finds the local photos and videos that are safely backed up and frees
 * their space.
 */
interface DradaVoModel {

    /**
     * Throws DradaVoBackUpInProgressException while a backup is running, and DradaVoException
     * when the sync before the scan fails.
     */
    suspend fun run(): DradaVoResults
}
