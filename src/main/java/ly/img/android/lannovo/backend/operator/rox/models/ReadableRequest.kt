package ly.img.android.lannovo.backend.operator.rox.models

import ly.img.android.lannovo.backend.model.chunk.MultiRect
import ly.img.android.lannovo.backend.model.chunk.PooledMatrix
import ly.img.android.lannovo.backend.model.chunk.Recyclable

/**
 * Models a source request. The source request contains various information about the requested source.
 *
 */
interface ReadableRequest : Recyclable {

    // The sampled width of the [region].
    val sampleWidth: Int

    // The sampled height of the [region].
    val sampleHeight: Int

    // Specifies if a preview or a full image is requested.
    val isPreviewMode: Boolean

    // The total scale, with all ingoing scales
    val totalScale: Float

    // The transformation which gets applied for nested source
    val transformation: PooledMatrix

    // The region we requested.
    val region: MultiRect
}
