package tagging3

import tagging.TagApi

/**
 * Interface for Tagging Configuration
 */
interface TaggingConfiguration: TaggingHttpConfig {

	val api: TagApi
	val userUid: String
	/**
	 * Sent only with tag queries. Person and file queries do not send it.
	 */
	val locale: String
}
