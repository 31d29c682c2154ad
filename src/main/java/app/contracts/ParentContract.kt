package app.contracts

/**
 * Base contract that ExtendedContract and its NestedContract extend.
 */
interface ParentContract
