/*
 * Gives callers access to a SearchNavigator.
 */
package search

interface NavigatorProvider {
  fun getNavigator(): SearchNavigator
}
