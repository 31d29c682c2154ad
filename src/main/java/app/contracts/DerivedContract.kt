/*
 * Declares a marker interface that adds no members to SharedContract.
 */
package app.contracts

interface DerivedContract: SharedContract
