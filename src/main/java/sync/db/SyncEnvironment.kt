package sync.db

/**
 * Handed to the vault cache delete task, which reads nothing from it.
 */
interface SyncEnvironment
