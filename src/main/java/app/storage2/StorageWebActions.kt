package app.storage2

/**
 * Controller of web page actions
 */
interface StorageWebActions {

  /**
   * Loads the given web page url
   * @param url String value
   */
  fun loadUrl(url: String)

  /**
   * Method will show error message
   */
  fun showError()

  /**
   * Removing of current storage screen
   */
  fun closeView()

  /**
   * Reloading of the current screen
   */
  fun retry()
}
