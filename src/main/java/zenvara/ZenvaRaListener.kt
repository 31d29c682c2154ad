/*
 * Callback pair that reports either a picked ZenvaRaResult or a cancellation.
 */
package zenvara

interface ZenvaRaListener {
    fun onContentPicked(result: ZenvaRaResult)

    fun onCancelled()
}
