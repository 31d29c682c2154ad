/*
 * Content request pairing a content token and a Recipe2 with a base-URL source.
 */
package app.media.request

import recipe.Recipe2
import ixvavio.config.ContentRequest

data class AlternateRequest(
        val contentToken: String,
        val recipe: Recipe2,
        val saltConfigurable: BaseUrlSource
) : ContentRequest
