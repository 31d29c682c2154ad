/*
 * Write-side view of a request that can hand out its readable form.
 */
package ly.img.android.lannovo.backend.operator.rox.models

import ly.img.android.lannovo.backend.model.chunk.Recyclable

/**
 * A custom [ReadableRequest]
 *
 */
interface WritableRequest : Recyclable {

    fun asReadable(): ReadableRequest

}
