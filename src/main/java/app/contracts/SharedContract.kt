package app.contracts

/**
 * Base contract that DerivedContract extends.
 */
interface SharedContract
