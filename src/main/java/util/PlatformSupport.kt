package util

import random.source.RandomFactory

/**
 * Holds the suppression and random helper for the platform the code runs on. The factory picks
 * the platform addSuppressed and random source by SDK level.
 */
object PlatformSupport {
    @JvmField
    val instance: SuppressionHelper = RandomFactory()
}
