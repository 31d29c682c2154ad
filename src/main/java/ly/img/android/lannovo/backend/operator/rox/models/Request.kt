/*
 * Describes a pooled, reusable request for a source region at some scale, used as both the
 * writable and readable view of the same object. Callers obtain an instance from the companion
 * pool, fill it through the chaining setters or copyFrom, pass it on as a ReadableRequest and
 * return it with recycle. The region and transformation objects are held for the instance's whole
 * life and overwritten in place, so they carry over pool cycles without new allocations. Scale
 * composes across nested sources: copyFrom takes the parent's total scale as a pre-step factor,
 * which is multiplied with this request's own scale.
 */
package ly.img.android.lannovo.backend.operator.rox.models

import ly.img.android.lannovo.backend.model.chunk.MultiRect
import ly.img.android.lannovo.backend.model.chunk.ObjectPool
import ly.img.android.lannovo.backend.model.chunk.PooledMatrix
import ly.img.android.lannovo.backend.model.chunk.Recyclable
import kotlin.math.roundToInt

/**
 * Implementation of [WritableRequest] and [ReadableRequest]
 */
class Request private constructor() : WritableRequest, ReadableRequest {

    companion object : ObjectPool<Request>(30, { Request() }) {
        // Gives a pooled request holding the region, preview flag, transformation and total scale
        // of the given request; the own scale is not copied.
        fun obtainCopy(dependOn: ReadableRequest): Request {
            val request = Request.obtain()
            request.copyFrom(dependOn)
            return request
        }
    }

    private var owner: Recyclable? = null

    override fun getOwner(): Recyclable? = owner

    override fun setOwner(owner: Recyclable?) {
        this.owner = owner
    }

    /**
     * Total scale of the request this one was copied from; it stays 1 unless copyFrom sets it.
     */
    private var preStepSourceSample = 1f

    override val region = MultiRect.obtainPermanent()

    override val transformation: PooledMatrix = PooledMatrix.obtainPermanent()

    // True to specify that we are requesting a scaled down preview
    override var isPreviewMode: Boolean = true
        private set

    private var scale = 1f

    private val inTextureRegion = MultiRect.obtainPermanent()

    /**
     * Because reset runs here, a new instance starts with isPreviewMode false, not the declared
     * true.
     */
    init {
        reset()
    }

    override val totalScale: Float
        get() = scale * preStepSourceSample

    /**
     * Maps region into sample coordinates by dividing each edge by the per-axis ratio of region
     * size to sample size; e.g. width 1000 with sampleWidth 500 gives scaleX 2, so left 100
     * becomes 50. It is only recomputed in setRegion and reset.
     */
    private fun updateInTextureRegion() {
        val scaleX = region.width() / sampleWidth
        val scaleY = region.height() / sampleHeight

        inTextureRegion.top = region.top / scaleY
        inTextureRegion.left = region.left / scaleX
        inTextureRegion.right = region.right / scaleX
        inTextureRegion.bottom = region.bottom / scaleY
    }

    /**
     * Region size divided by the total scale, rounded to the nearest pixel; e.g. height 1000 with
     * scale 2 and pre-step 1.5 gives round(333.3) = 333.
     */
    override val sampleHeight: Int
        get() = (region.height() / (scale * preStepSourceSample)).roundToInt()

    override val sampleWidth: Int
        get() = (region.width() / (scale * preStepSourceSample)).roundToInt()

    fun copyFrom(request: ReadableRequest) {
        this.region.copyFrom(request.region)
        this.isPreviewMode = request.isPreviewMode
        this.transformation.set(request.transformation)
        // The parent's total becomes this request's pre-step factor, so with a parent total of 2
        // and an own scale of 1.5, totalScale is 3.
        this.preStepSourceSample = request.totalScale
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o?.javaClass != Request::class.java) return false
        o as Request
        if (region != o.region) return false
        if (isPreviewMode != o.isPreviewMode) return false
        if (transformation != o.transformation) return false
        if (java.lang.Float.compare(scale, o.scale) != 0) return false
        // Scales are compared exactly, so equal requests always share a hash code.
        return java.lang.Float.compare(preStepSourceSample, o.preStepSourceSample) == 0
    }

    override fun reset() {
        isPreviewMode = false
        scale = 1f
        preStepSourceSample = 1f
        transformation.reset()
        region.reset()

        updateInTextureRegion()
    }

    override fun recycle() {
        Companion.recycle(this)
    }

    override fun asReadable(): ReadableRequest {
        return this
    }

    /**
     * Scale is left out here, so requests that differ only in scale get the same hash but stay
     * unequal.
     */
    override fun hashCode(): Int {
        var result = 1
        result = 31 * result + java.lang.Float.valueOf(preStepSourceSample).hashCode()
        result = 31 * result + region.hashCode()
        result = 31 * result + transformation.hashCode()
        result = 31 * result + java.lang.Boolean.valueOf(isPreviewMode).hashCode()
        return result
    }

    /**
     * Chaining setters each return this same instance as a WritableRequest.
     */
    fun setScale(scale: Float): WritableRequest {
        return this.also { it.scale = scale }
    }

    fun setPreviewMode(previewMode: Boolean): WritableRequest {
        return also { it.isPreviewMode = previewMode }
    }

    fun setTransformation(request: PooledMatrix): WritableRequest {
        return this.also { it.transformation.set(request) }
    }

    /**
     * Copies the values of the given region into the owned one, so the caller keeps its argument,
     * and then refreshes the texture-space region.
     */
    fun setRegion(region: MultiRect): WritableRequest {
        return this.also {
            it.region.copyFrom(region)
            updateInTextureRegion()
        }
    }

    override fun toString(): String {
        return "Request(preStepSourceSample=$preStepSourceSample, region=$region, isPreviewMode=$isPreviewMode, inTextureRegion=$inTextureRegion, transformation=$transformation, )"
    }


}
