/*
 * Lets the credits presenter push credits, possibly null, into a view.
 */
package app.settings.client

import app.slideshow2.SlideshowCredits

interface CreditsView {
	fun showCredits(credits: SlideshowCredits?)
}
