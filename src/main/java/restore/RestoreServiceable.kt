package restore

/**
 * A restore that the restore controller can start and report the progress of.
 */
interface RestoreServiceable : Transfer
