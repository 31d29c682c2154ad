/*
 * Builds an AAC audio encoder by trying combinations of format values until one configures. Each
 * entry in fallbackRules acts as one digit of a mixed-radix counter over the loop iteration. A
 * digit of -1 copies that key from the caller's format, and any other digit picks one of the
 * rule's own values. The first codec whose configure succeeds is returned, and a failing one is
 * released before the next attempt.
 */
package ly.img.android.lannovo.backend.utils

import android.media.MediaCodec
import android.media.MediaFormat
import kotlin.reflect.KClass

/**
 * This class contains some utility methods for media handling.
 */

object MediaUtils {

    object Audio {

        /**
         * Each rule adds one choice for "use the input format" to its own values, so sample-rate
         * has three options: input, 48000 and 44000.
         */
        private val fallbackRules = arrayOf(
            "mime"          to FallbackRule(String::class, MediaFormat.MIMETYPE_AUDIO_AAC),
            "sample-rate"   to FallbackRule(Int::class, 48000, 44000),
            "channel-count" to FallbackRule(Int::class, 2, 1),
            "channel-mask"  to FallbackRule(Int::class, null),
            "bitrate"       to FallbackRule(Int::class, 128 * 1000) //128kbit
        )

        /**
         * The type selects whether getString or getInteger reads the key, and each value is cast
         * to that type.
         */
        @Suppress("MemberVisibilityCanPrivate")
        private class FallbackRule(val type: KClass<*>, vararg val values: Any?)

        /**
         * This method will try to create an audio encoder with given some fallback apporaches.
         * The given [format] will be used to get the defaults for all fallback rules.
         */
        fun configureMatchingEncoderFor(format: MediaFormat): MediaCodec {
            fun getValuesCountOfRule(ruleIndex: Int): Int = fallbackRules[ruleIndex].second.values.size
            // For iteration 2, rule 0 has base 1 and gives 2 % 2 - 1 = -1, which means the input
            // mime. Rule 1 has base 2 and gives 1 % 3 - 1 = 0, which means 48000.
            fun getValueIndex(iteration: Int, ruleIndex: Int): Int {
                val parts = 1 + getValuesCountOfRule(ruleIndex)
                var base = 1
                repeat(ruleIndex) { base *= 1 + getValuesCountOfRule(it) }
                val offset = iteration / base
                return ((offset) % parts) - 1
            }
            // This gives 2*3*3*2*2 = 72 combinations, and iteration 0 takes every value from the
            // input format.
            fun getIterationCount(): Int {
                var size = 1
                fallbackRules.indices.forEach { ruleIndex ->
                    size *= 1 + getValuesCountOfRule(ruleIndex)
                }
                return size
            }

            repeat(getIterationCount()) { iteration ->
                try {
                    val mediaFormat = MediaFormat().apply {
                        fallbackRules.forEachIndexed { index, (key, rule) ->
                            val valueIndex = getValueIndex(iteration, index)

                            when(rule.type) {
                                String::class -> {
                                    val value = if (valueIndex == -1) format.getString(key) else rule.values[valueIndex] as String?
                                    value?.let { setString(key, it) }
                                }
                                Int::class -> {
                                    val value = if (valueIndex == -1) format.getInteger(key) else rule.values[valueIndex] as Int?
                                    value?.let { setInteger(key, it) }
                                }
                                else -> throw NotImplementedError("AutoFallbackRule type is not implemented.")
                            }
                        }
                        // These lines run after the rules, so they always override any mime value
                        // taken from the input format.
                        setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC)
                        setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 32768)
                    }

                    MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC).apply {
                        try {
                            configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
                        } catch (ex: Exception) {
                            // A rejected format releases the encoder before the next combination.
                            release()
                            throw ex
                        }
                    }.let { codec ->
                        return codec
                    }

                } catch (ex: Exception) {
                    // Try the next combination of fallback values
                }
            }

            // This line is reached only when every one of the combinations threw.
            throw IllegalStateException("AudioEncoder not supported")
        }


    }
}
