/*
 * Holds an IntentFactory and a Logger as constructor properties, with no members.
 */
package app.utilfactory

import com.minonia.android.util.Logger
import app.producers.IntentFactory

class IntentLogger(private val intentFactory: IntentFactory, private val log: Logger)
