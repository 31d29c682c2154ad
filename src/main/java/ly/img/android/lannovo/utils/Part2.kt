/*
 * Pairs a raw long value with the converter that supplies its time unit.
 */
package ly.img.android.lannovo.utils

import java.util.concurrent.TimeUnit

data class Part<T : Number>(
  val converter: TimeUtils.TimeUnitConverter<T>,
  val value: Long
) {
  val timeUnit: TimeUnit
    get() = converter.timeUnit
}
