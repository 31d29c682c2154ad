package com.minonia.android.dradavo.model

/**
 * The space saver was started while a backup is still running.
 */
class DradaVoBackUpInProgressException(message: String) : DradaVoException(message)
