/*
 * Navigation steps a slideshow screen asks for: picking music or closing.
 */
package slideshow3

interface SlideShowNavigator {
  fun openChangeMusic()
  fun finishWithResult(isModified: Boolean, updatedName: String?)
  fun finish()
}
