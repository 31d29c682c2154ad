package tagging3

import com.google.gson.Gson

/**
 * Interface for Tagging http Configuration
 */
interface TaggingHttpConfig {

	/**
	 * These headers are passed unchanged to every tagging API call.
	 */
	val headers: Map<String, String>

	val gson: Gson
}
