/*
 * Declares a helper class that holds only a logger.
 */
package app.quaroza

import com.minonia.android.util.Logger

class ShareTaskHelper(private val log: Logger)
