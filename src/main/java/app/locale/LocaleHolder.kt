@file:JvmName("LocaleHolder")

package app.locale

import androidx.biometric.k_2

/** Holds reference to [LocaleSource]. */
private val provider = k_2()

/** Returns stored provider. */
fun getProvider(): LocaleSource = provider
