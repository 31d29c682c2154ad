/*
 * Class whose constructor takes a Context but stores no property.
 */
package app.bitmap

import android.content.Context

class AppContextHolder(context: Context)
