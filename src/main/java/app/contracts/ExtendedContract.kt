/*
 * Declares two member-less subtypes of ParentContract, one nested inside the other.
 */
package app.contracts

interface ExtendedContract : ParentContract {

    /**
     * Nesting only scopes the name; this does not extend ExtendedContract.
     */
    interface NestedContract : ParentContract
}
