/*
 * Declares an interface with no members and only an empty companion object.
 */
package search.ui

interface SearchArguments {
    companion object
}
