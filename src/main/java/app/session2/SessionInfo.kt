/*
 * Session properties on top of BaseUrlSource; each nullable string may be absent for a given
 * session.
 */
package app.session2

import app.media.request.BaseUrlSource

interface SessionInfo : BaseUrlSource {
  val isPremium: Boolean
  val accountId: String?
  val shortLivedToken: String?
  val sessionId: String?
  val featureCode: String?
  val isAvailable: Boolean
  val isActive: Boolean
  val clientPlatform: String?
  val clientIdentifier: String?
  val userAgent: String?
}
