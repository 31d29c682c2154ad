package privatefolderstate

/**
 * Marks a screen that follows the private folder state; it declares no members.
 */
interface PrivateFolderStateListener
