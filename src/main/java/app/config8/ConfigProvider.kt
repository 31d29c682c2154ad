/*
 * Exposes an enabled flag, a retry count and a PrivateFolderUser config.
 */
package app.config8

import app.privatefolder.PrivateFolderUser

interface ConfigProvider {
  val isEnabled: Boolean

  val retryCount: Int

  val config: PrivateFolderUser
}
