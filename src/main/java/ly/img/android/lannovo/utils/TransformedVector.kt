/*
 * Keeps one shape, made of a position, a width, a height and a rotation, in two coordinate spaces
 * at once, and converts between them lazily through a matrix and its inverse. Each quantity has a
 * source slot and a destination slot. Writing one slot stores the value, clears its dirty flag and
 * invalidates its partner, and the next read of the partner recomputes it from the written side.
 * setTransformation installs a new matrix and context size, and it decides for each quantity which
 * side stays authoritative. Each accessor either takes one shared ReentrantLock or skips it, as
 * chosen in the constructor; instances are pooled by the companion and cleared with reset.
 */
package ly.img.android.lannovo.utils

import java.util.Objects
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.math.max
import ly.img.android.lannovo.backend.model.chunk.ObjectPool
import ly.img.android.lannovo.backend.model.chunk.PooledMatrix
import ly.img.android.lannovo.backend.model.chunk.Recyclable
import ly.img.android.lannovo.backend.model.chunk.Resettable

/**
 * Holds a vector (position, size and rotation) in a source coordinate space together with its
 * counterpart in a destination coordinate space, mapped by a transformation matrix.
 * A side that was invalidated is recalculated from the other side when it is read.
 */
class TransformedVector constructor(useLockMechanism: Boolean = false) : Recyclable, Resettable {
    /**
     * Size of the source context. Normalized positions are multiplied or divided by these sides,
     * and minScale uses the smaller one. Both start at 1.0, so normalized and absolute source
     * values are the same until setTransformation supplies a size.
     */
    private var sourceContextWidth = 1.0
    private var sourceContextHeight = 1.0
    /**
     * Maps source coordinates to destination coordinates. The field itself never changes;
     * updateTransformation only overwrites the matrix contents, so references to it stay valid.
     */
    internal val transformation: PooledMatrix = PooledMatrix.obtainPermanent()
    /**
     * Set by updateTransformation to the inverse of transformation, and used to map destination
     * positions back to source.
     */
    internal val inverseTransformation: PooledMatrix = PooledMatrix.obtainPermanent()
    /**
     * Each of the six raw holders below gets a callback that marks its partner on the other side
     * dirty. Source and destination of rotation, width and height therefore form three linked
     * pairs.
     */
    internal val sourceRotationRaw: TransformedVectorSourceRotation = TransformedVectorSourceRotation(this, callback@{
        destinationRotationRaw.dirty = true
    })
    internal val destinationRotationRaw: TransformedVectorXValue = TransformedVectorXValue(this, callback@{
        sourceRotationRaw.dirty = true
    })
    internal val sourceWidthRaw: TransformedVectorSourceWidth = TransformedVectorSourceWidth(this, callback@{
        destinationWidthRaw.dirty = true
    })
    internal val destinationWidthRaw: TransformedVectorMappedRadius = TransformedVectorMappedRadius(this, callback@{
        sourceWidthRaw.dirty = true
    })
    internal val sourceHeightRaw: TransformedVectorMappedRadiusOther = TransformedVectorMappedRadiusOther(this, callback@{
        destinationHeightRaw.dirty = true
    })
    internal val destinationHeightRaw: TransformedRadius = TransformedRadius(this, callback@{
        sourceHeightRaw.dirty = true
    })
    // Position
    private val sourcePositionRaw: CachedValue<TransformedVector, FloatArray> = CachedValue(
            floatArrayOf(0f, 0f),
            calculator@{
                // Recomputes the source point by copying the destination array's contents into
                // this cached array and passing it to the inverse matrix's mapPoints. It reads
                // destinationPositionRaw.value directly rather than through the
                // destinationPosition getter, so a dirty destination is not recomputed first and
                // the two calculators cannot recurse into each other.
                destinationPositionRaw.value.copyInto(this)
                inverseTransformation.mapPoints(this)
                this
            },
            valueMapper@{
                // Runs after the source position is written. It marks the destination stale, so
                // the next destination read maps the new source point forward.
                destinationPositionRaw.isDirty = true
            }
    )

    /**
     * Mirror of sourcePositionRaw. Its array is mapped forward through transformation when dirty,
     * and writing it marks the source side stale.
     */
    private val destinationPositionRaw: CachedValue<TransformedVector, FloatArray> = CachedValue(
            floatArrayOf(0f, 0f),
            calculator@{
                sourcePositionRaw.value.copyInto(this)
                transformation.mapPoints(this)
                this
            },
            valueMapper@{
                sourcePositionRaw.isDirty = true
            }
    )

    /**
     * Owner recorded for the Recyclable contract; within this class only getOwner reads it.
     */
    private var parent: Recyclable? = null
    override fun setOwner(newOwner: Recyclable?) {
        parent = newOwner
    }

    override fun getOwner(): Recyclable? = parent

    fun onRecycle() {}

    /**
     * Guards reads and writes when useLockMechanism is true. It is reentrant, which matters
     * because setters here call other setters and getters that take it again; for example,
     * setDestinationRaw reaches destinationRadius and then the destinationWidth setter.
     */
    private val lock = ReentrantLock()
    /**
     * Fixed at construction. Instances made by the companion pool use the default false and never
     * lock.
     */
    private val useLockMechanism = useLockMechanism

    /**
     * Lazy getter. If the cached source point is dirty, it clears the flag, runs the calculator on
     * the existing array and stores the result. It then returns that same array, not a copy, so
     * callers see later in-place updates.
     */
    private val sourcePosition: FloatArray
        get() {
            val raw = sourcePositionRaw
            return if (useLockMechanism) {
                lock.withLock {
                    if (raw.isDirty) {
                        raw.isDirty = false
                        raw.value = raw.calculator(raw.value)
                    }
                    raw.value
                }
            } else {
                if (raw.isDirty) {
                    raw.isDirty = false
                    raw.value = raw.calculator(raw.value)
                }
                raw.value
            }
        }

    /**
     * Same lazy pattern as sourcePosition, but it recomputes through transformation instead of its
     * inverse.
     */
    private val destinationPosition: FloatArray
        get() {
            val raw = destinationPositionRaw
            return if (useLockMechanism) {
                lock.withLock {
                    if (raw.isDirty) {
                        raw.isDirty = false
                        raw.value = raw.calculator(raw.value)
                    }
                    raw.value
                }
            } else {
                if (raw.isDirty) {
                    raw.isDirty = false
                    raw.value = raw.calculator(raw.value)
                }
                raw.value
            }
        }

    /**
     * The X position in the "source" coordinate space
     */
    val sourceX: Float
        get() = sourcePosition[0]

    /**
     * The Y position of the "source" coordinate space
     */
    val sourceY: Float
        get() = sourcePosition[1]

    /**
     * The X position in the "destination" coordinate space
     */
    val destinationX: Float
        get() = destinationPosition[0]

    /**
     * The Y position of the "destination" coordinate space
     */
    val destinationY: Float
        get() = destinationPosition[1]

    /**
     * Source X as a fraction of the context width. With a width of 1000 and a sourceX of 250, this
     * reads 0.25.
     */
    val normalizedSourceX: Double
        get() = sourceX / sourceContextWidth

    val normalizedSourceY: Double
        get() = sourceY / sourceContextHeight

    /**
     * Smaller context side, used as a common scale for sizes so that a normalized size stands for
     * the same length both ways. A 1000 by 500 context gives 500.
     */
    private val minScale: Double
        get() = minOf(sourceContextWidth, sourceContextHeight)

    /**
     * Source height in units of minScale. A height of 100 in that 1000 by 500 context reads as
     * 0.2.
     */
    val sourceHeightScaled: Double
        get() = sourceHeight / minScale

    val sourceWidthScaled: Double
        get() = sourceWidth / minScale

    /**
     * The radius is the larger of width and height (see sourceRadius), scaled the same way.
     */
    val sourceRadiusScaled: Double
        get() = sourceRadius / minScale

    /**
     * NaN defaults mean the value is left unchanged. The call forwards to setDestinationRaw with
     * NaN as its height argument, so a finite widthIn is applied through destinationRadius and
     * keeps the current aspect ratio.
     */
    fun setDestinationPositionWidthRotation(x: Float = Float.NaN,
                                            y: Float = Float.NaN,
                                            widthIn: Float = Float.NaN,
                                            heightIn: Float = Float.NaN
    ) {
        setDestinationRaw(x, y, widthIn, Float.NaN, heightIn)
    }

    /**
     * Non-finite arguments are skipped, so callers change only what they pass. If exactly one of
     * width and height is finite, it sets the radius and keeps the aspect ratio; if both are
     * finite, they are set directly. Coordinates are written into the cached array in place.
     */
    fun setDestinationRaw(x: Float,
                          y: Float,
                          widthIn: Float,
                          heightIn: Float,
                          rotation: Float
    ) {
        if (useLockMechanism) {
            lock.withLock {
                var hasChanged = false
                // Example: widthIn 80 with heightIn NaN on a 200 by 100 destination sets the width
                // to 80 and the height to 40.
                if (widthIn.isFinite() && !heightIn.isFinite()) {
                    destinationRadius = widthIn
                } else if (!widthIn.isFinite() && heightIn.isFinite()) {
                    destinationRadius = heightIn
                } else if (widthIn.isFinite() && heightIn.isFinite()) {
                    destinationWidth = widthIn
                    destinationHeight = heightIn
                }
                if (rotation.isFinite()) {
                    destinationRotation = rotation
                }
                if (x.isFinite()) {
                    hasChanged = true
                    destinationPositionRaw.value[0] = x
                }
                if (y.isFinite()) {
                    hasChanged = true
                    destinationPositionRaw.value[1] = y
                }
                // Only when a coordinate was written is the array marked current and onInvalidate
                // called. That marks the source position dirty, so it is later recomputed through
                // the inverse matrix.
                if (hasChanged) {
                    destinationPositionRaw.let {
                        it.isDirty = false
                        it.onInvalidate()
                    }
                }
            }
        } else {
            // Same steps as the locked branch above, without the lock.
            var hasChanged = false

            if (widthIn.isFinite() && !heightIn.isFinite()) {
                destinationRadius = widthIn
            } else if (!widthIn.isFinite() && heightIn.isFinite()) {
                destinationRadius = heightIn
            } else if (widthIn.isFinite() && heightIn.isFinite()) {
                destinationWidth = widthIn
                destinationHeight = heightIn
            }
            if (rotation.isFinite()) {
                destinationRotation = rotation
            }
            if (x.isFinite()) {
                hasChanged = true
                destinationPositionRaw.value[0] = x
            }
            if (y.isFinite()) {
                hasChanged = true
                destinationPositionRaw.value[1] = y
            }
            if (hasChanged) {
                destinationPositionRaw.let {
                    it.isDirty = false
                    it.onInvalidate()
                }
            }

        }
    }

    /**
     * Adds the offset to the current destination position. Reading destinationX and destinationY
     * first recomputes a dirty destination from the source, so the offset applies to an up-to-date
     * point. Example: at (10, 20), translateDestination(5, -5) leaves (15, 15) and marks the
     * source position dirty.
     */
    fun translateDestination(x: Float, y: Float) {
        if (useLockMechanism) {
            lock.withLock {
                val priX = destinationX
                val priY = destinationY
                destinationPositionRaw.value[0] = x + priX
                destinationPositionRaw.value[1] = y + priY
                destinationPositionRaw.let {
                    it.isDirty = false
                    it.onInvalidate()
                }
            }
        } else {
            val priX = destinationX
            val priY = destinationY
            destinationPositionRaw.value[0] = x + priX
            destinationPositionRaw.value[1] = y + priY
            destinationPositionRaw.let {
                it.isDirty = false
                it.onInvalidate()
            }
        }
    }

    /**
     * Normalized variant with a single size. Height is passed as NaN, so the width becomes the
     * source radius scaled by minScale, and the aspect ratio is kept.
     */
    fun setSourceNormalizedPositionWidthRotation(x: Double, y: Double, width: Double, rotation: Float) {
        setSourceNormalized(x, y, width, Double.NaN, rotation)
    }

    /**
     * Example: in a 1000 by 500 context, a radius of 0.1 becomes an absolute source radius of 50.
     */
    fun setSourceRadiusNormalized(radius: Double) {
        sourceRadius = (minScale * radius).toFloat()
    }

    /**
     * Set the destination position by its absolute values
     */
    fun setDestination(x: Float, y: Float) {
        // Overwrites both coordinates without checking finiteness, then invalidates the source
        // position.
        if (useLockMechanism) {
            lock.withLock {
                destinationPositionRaw.value[0] = x
                destinationPositionRaw.value[1] = y
                destinationPositionRaw.let {
                    it.isDirty = false
                    it.onInvalidate()
                }
            }
        } else {
            destinationPositionRaw.value[0] = x
            destinationPositionRaw.value[1] = y
            destinationPositionRaw.let {
                it.isDirty = false
                it.onInvalidate()
            }
        }
    }

    /**
     * The same as [setDestination].
     */
    fun setDestinationPosition(x: Float, y: Float) = setDestination(x, y)

    /**
     * Set the Source properties by its absolute values
     */
    fun setSourceRaw(x: Float, y: Float, width: Float = Float.NaN, height: Float = Float.NaN, rotationDegree: Float = sourceRotation) {
        // The default rotationDegree reads sourceRotation at call time, recomputing it if dirty,
        // so leaving it out keeps the current rotation. Unlike the size arguments, x and y are
        // always written, even when NaN, and the destination position is always invalidated.
        val raw = this.sourcePositionRaw
        if (useLockMechanism) {
            lock.withLock {
                if (width.isFinite() && !height.isFinite()) {
                    sourceRadius = width
                } else if (!width.isFinite() && height.isFinite()) {
                    sourceRadius = height
                } else if (width.isFinite() && height.isFinite()) {
                    sourceWidth = width
                    sourceHeight = height
                }
                sourceRotation = rotationDegree
                raw.value[0] = x
                raw.value[1] = y
                raw.isDirty = false
                raw.onInvalidate()
            }
        } else {
            if (width.isFinite() && !height.isFinite()) {
                sourceRadius = width
            } else if (!width.isFinite() && height.isFinite()) {
                sourceRadius = height
            } else if (width.isFinite() && height.isFinite()) {
                sourceWidth = width
                sourceHeight = height
            }
            sourceRotation = rotationDegree
            raw.value[0] = x
            raw.value[1] = y
            raw.isDirty = false
            raw.onInvalidate()
        }
    }

    /**
     * Converts fractions of the source context into absolute source values: positions scale by the
     * matching context side and sizes by minScale, while non-finite arguments are left unchanged.
     * Example: in a 1000 by 500 context, x 0.5, y 0.2 and width 0.1 with a NaN height give
     * position (500, 100) and radius 50.
     */
    fun setSourceNormalized(x: Double, y: Double, width: Double, height: Double, rotation: Float) {
        val raw = this.sourcePositionRaw
        if (useLockMechanism) {
            lock.withLock {
                if (width.isFinite() && !height.isFinite()) {
                    sourceRadius = (minScale * width).toFloat()
                } else if (!width.isFinite() && height.isFinite()) {
                    sourceRadius = (minScale * height).toFloat()
                } else if (width.isFinite() && height.isFinite()) {
                    sourceWidth = (minScale * width).toFloat()
                    sourceHeight = (minScale * height).toFloat()
                }
                if (rotation.isFinite()) {
                    sourceRotation = rotation
                }
                // Each finite coordinate invalidates the destination position on its own. A second
                // onInvalidate call only sets the same flag again.
                if (x.isFinite()) {
                    raw.value[0] = (sourceContextWidth * x).toFloat()
                    raw.let {
                        it.isDirty = false
                        it.onInvalidate()
                    }
                }
                if (y.isFinite()) {
                    raw.value[1] = (sourceContextHeight * y).toFloat()
                    raw.let {
                        it.isDirty = false
                        it.onInvalidate()
                    }
                }
            }
        } else {
            if (width.isFinite() && !height.isFinite()) {
                sourceRadius = (minScale * width).toFloat()
            } else if (!width.isFinite() && height.isFinite()) {
                sourceRadius = (minScale * height).toFloat()
            } else if (width.isFinite() && height.isFinite()) {
                sourceWidth = (minScale * width).toFloat()
                sourceHeight = (minScale * height).toFloat()
            }
            if (rotation.isFinite()) {
                sourceRotation = rotation
            }
            if (x.isFinite()) {
                raw.value[0] = (sourceContextWidth * x).toFloat()
                raw.let {
                    it.isDirty = false
                    it.onInvalidate()
                }
            }
            if (y.isFinite()) {
                raw.value[1] = (sourceContextHeight * y).toFloat()
                raw.let {
                    it.isDirty = false
                    it.onInvalidate()
                }
            }
        }
    }

    /**
     * The setter stores the value as current and calls the holder's onInvalidate hook. The getter
     * recomputes through the holder's calculate only while the value is dirty, and both run under
     * the lock when locking is on.
     */
    var sourceHeight: Float
        set(value) {
            val height = sourceHeightRaw
            if (useLockMechanism) {
                lock.withLock {
                    height.value = value
                    height.dirty = false
                    height.onInvalidate()
                }
            } else {
                height.value = value
                height.dirty = false
                height.onInvalidate()
            }
        }
        get() {
            return sourceHeightRaw.let { raw ->
                if (useLockMechanism) {
                    lock.withLock {
                        if (raw.dirty) {
                            raw.dirty = false
                            raw.value = raw.calculate()
                        }
                        raw.value
                    }
                } else {
                    if (raw.dirty) {
                        raw.dirty = false
                        raw.value = raw.calculate()
                    }
                    raw.value
                }
            }
        }

    /**
     * The radius is the larger of width and height. Setting it scales the larger side to the
     * radius and the other side by the current aspect ratio. A non-finite ratio, such as one from
     * a zero or NaN height, falls back to 1, so both sides become the radius.
     */
    var sourceRadius: Float
        set(radius) {
            var aspectRatio = sourceWidth / sourceHeight
            if (!aspectRatio.isFinite()) {
                aspectRatio = 1f
            }
            // Example: 200 by 100 gives a ratio of 2, so radius 50 yields 50 by 25; 100 by 200
            // gives 0.5, so radius 50 yields 25 by 50. Each sourceWidth or sourceHeight access
            // here is a full getter or setter, which may recompute and takes the lock on its own.
            if (sourceWidth >= sourceHeight) {
                sourceWidth = radius
                sourceHeight = radius / aspectRatio
            } else {
                sourceWidth = radius * aspectRatio
                sourceHeight = radius
            }
        }
        get() {
            // When the width is NaN or infinite, the height is returned as is; when only the
            // height is, the width is returned; otherwise the larger of the two is returned.
            val width = sourceWidth
            return if (width.isInfinite() || width.isNaN()) {
                sourceHeight
            } else {
                val height = sourceHeight
                if (height.isInfinite() || height.isNaN()) {
                    sourceWidth
                } else {
                    max(sourceWidth, sourceHeight)
                }
            }
        }

    /**
     * Same store-and-invalidate and lazy-recompute pattern as sourceHeight.
     */
    var sourceWidth: Float
        set(value) {
            val width = sourceWidthRaw
            if (useLockMechanism) {
                lock.withLock {
                    width.value = value
                    width.dirty = false
                    width.onInvalidate()
                }
            } else {
                width.value = value
                width.dirty = false
                width.onInvalidate()
            }
        }
        get() {

            return sourceWidthRaw.let {
                if (useLockMechanism) {
                    lock.withLock {
                        if (it.dirty) {
                            it.dirty = false
                            it.value = it.calculate()
                        }
                        it.value
                    }
                } else {
                    if (it.dirty) {
                        it.dirty = false
                        it.value = it.calculate()
                    }
                    it.value
                }
            }

        }

    /**
     * Rotation follows the same pattern. setSourceRaw always calls this setter, so every
     * setSourceRaw call invalidates the destination rotation even when the angle is unchanged.
     */
    var sourceRotation: Float
        get() = sourceRotationRaw.let {
            if (useLockMechanism) {
                lock.withLock {
                    if (it.dirty) {
                        it.dirty = false
                        it.value = it.calculate()
                    }
                    it.value
                }
            } else {
                if (it.dirty) {
                    it.dirty = false
                    it.value = it.calculate()
                }
                it.value
            }
        }
        set(value) {
            if (useLockMechanism) {
                sourceRotationRaw.let {
                    lock.withLock {
                        it.value = value
                        it.dirty = false
                        it.onInvalidate()
                    }
                }
            } else {
                sourceRotationRaw.let {
                    it.value = value
                    it.dirty = false
                    it.onInvalidate()
                }
            }
        }

    /**
     * Destination mirror of sourceRadius, with the same aspect-ratio handling and the same
     * fallback to 1.
     */
    var destinationRadius: Float
        set(radius) {
            var aspectRatio = destinationWidth / destinationHeight
            if (!aspectRatio.isFinite()) {
                aspectRatio = 1f
            }
            if (destinationWidth >= destinationHeight) {
                destinationWidth = radius
                destinationHeight = radius / aspectRatio
            } else {
                destinationWidth = radius * aspectRatio
                destinationHeight = radius
            }
        }
        get() {
            val width = destinationWidth
            return if (width.isInfinite() || width.isNaN()) {
                destinationHeight
            } else {
                val height = destinationHeight
                if (height.isInfinite() || height.isNaN()) {
                    destinationWidth
                } else {
                    max(destinationWidth, destinationHeight)
                }
            }
        }

    /**
     * Destination height follows the store-and-invalidate pattern of the source sizes. A dirty
     * value is recomputed through the holder's calculate on the next read.
     */
    var destinationHeight: Float
        set(value) {
            if (useLockMechanism) {
                destinationHeightRaw.let {
                    lock.withLock {
                        it.value = value
                        it.dirty = false
                        it.onInvalidate()
                    }
                }
            } else {
                destinationHeightRaw.let {
                    it.value = value
                    it.dirty = false
                    it.onInvalidate()
                }
            }
        }
        get() {
            return run {
                if (useLockMechanism) {
                    lock.withLock {
                        if (destinationHeightRaw.dirty) {
                            destinationHeightRaw.let {
                                it.dirty = false
                                it.value = it.calculate()
                            }
                        }
                    }
                } else {
                    if (destinationHeightRaw.dirty) {
                        destinationHeightRaw.let {
                            it.dirty = false
                            it.value = it.calculate()
                        }
                    }
                }
                destinationHeightRaw.value
            }
        }

    var destinationWidth: Float

        set(value) {
            if (useLockMechanism) {
                destinationWidthRaw.let {
                    lock.withLock {
                        it.value = value
                        it.dirty = false
                        it.onInvalidate()
                    }
                }
            } else {
                destinationWidthRaw.let {
                    it.value = value
                    it.dirty = false
                    it.onInvalidate()
                }
            }
        }
        get() {
            run {
                if (useLockMechanism) {
                    lock.withLock {
                        if (destinationWidthRaw.dirty) {
                            destinationWidthRaw.let {
                                it.dirty = false
                                it.value = it.calculate()
                            }
                        }
                    }
                } else {
                    if (destinationWidthRaw.dirty) {
                        destinationWidthRaw.let {
                            it.dirty = false
                            it.value = it.calculate()
                        }
                    }
                }
                return destinationWidthRaw.value
            }
        }

    /**
     * Rotation of the destination side. Writing it invalidates the source rotation, and a dirty
     * value is recomputed through the holder's calculate when read.
     */
    var destinationRotation: Float
        get() = run {
            destinationRotationRaw.let {
                if (useLockMechanism) {
                    lock.withLock {
                        if (it.dirty) {
                            it.dirty = false
                            it.value = it.calculate()
                        }
                        it.value
                    }
                } else {
                    if (it.dirty) {
                        it.dirty = false
                        it.value = it.calculate()
                    }
                    it.value
                }
            }

        }

        set(value) {
            if (useLockMechanism) {
                destinationRotationRaw.let {
                    lock.withLock {
                        it.value = value
                        it.dirty = false
                        it.onInvalidate()
                    }
                }
            } else {
                destinationRotationRaw.let {
                    it.value = value
                    it.dirty = false
                    it.onInvalidate()
                }
            }
        }

    /**
     * Stores the context size and replaces the forward matrix, resetting it when matrix is null.
     * It then writes the inverse into inverseTransformation, so the two always describe the same
     * mapping. Callers go through setTransformation, which adds the lock.
     */
    private fun updateTransformation(matrix: PooledMatrix?, copyWithWidth: Double, copyWithHeight: Double) {
        sourceContextWidth = copyWithWidth
        sourceContextHeight = copyWithHeight
        if (matrix == null) {
            transformation.reset()
        } else {
            transformation.set(matrix)
        }
        transformation.invert(inverseTransformation)

        // Decides for each quantity which side survives the new matrix. A clean source is kept,
        // and the destination is marked for recomputation through the new matrix. A dirty source
        // means the destination holds the last written value, so the destination stays clean and
        // the source is later rebuilt through the new inverse. If both sides were dirty, as right
        // after reset, the destination is treated as current.
        destinationWidthRaw.dirty = !sourceWidthRaw.dirty
        destinationHeightRaw.dirty = !sourceHeightRaw.dirty
        destinationPositionRaw.isDirty = !sourcePositionRaw.isDirty
        destinationRotationRaw.dirty = !sourceRotationRaw.dirty
    }

    /**
     * The 1.0 defaults make normalized source values equal to absolute ones.
     */
    fun setTransformation(matrix: PooledMatrix?, copyWithWidth: Double = 1.0, copyWithHeight: Double = 1.0) {
        if (useLockMechanism) {
            lock.withLock {
                updateTransformation(matrix, copyWithWidth, copyWithHeight)
            }
        } else {
            updateTransformation(matrix, copyWithWidth, copyWithHeight)
        }
    }

    /**
     * Int overload that widens the context size to Double.
     */
    fun setTransformation(matrix: PooledMatrix?, copyWithWidth: Int, copyWithHeight: Int) {
        setTransformation(matrix, copyWithWidth.toDouble(), copyWithHeight.toDouble())
    }

    /**
     * Named alias of the Int overload.
     */
    fun setTransformationInts(matrix: PooledMatrix?, copyWithWidth: Int, copyWithHeight: Int) =
        setTransformation(matrix, copyWithWidth, copyWithHeight)


    /**
     * Value that is recalculated by [calculator] while it is marked dirty.
     */
    protected inner class CachedValue<R, T>(
            public var value: T,
            val calculator: T.() -> T,
            val onInvalidate: () -> Unit) {

        // Starts dirty, so the first read of a fresh holder runs its calculator.
        public var isDirty = true
    }

    /**
     * Returns this instance to the companion pool.
     */
    override fun recycle() {
        Companion.recycle(this)
    }

    protected fun finalize() {
        Objects.requireNonNull(Companion)
    }

    /**
     * Returns the object to its starting state for reuse: both matrices are reset, the context
     * goes back to 1 by 1, and all eight holders are marked dirty. Stored values and the owner are
     * not touched.
     */
    override fun reset() {
        inverseTransformation.reset()
        transformation.reset()
        sourceContextHeight = 1.0
        sourceContextWidth = 1.0


        sourceWidthRaw.dirty = true
        sourceHeightRaw.dirty = true
        sourcePositionRaw.let {
            it.isDirty = true
        }
        sourceRotationRaw.dirty = true


        destinationWidthRaw.dirty = true
        destinationHeightRaw.dirty = true
        destinationPositionRaw.let {
            it.isDirty = true
        }
        destinationRotationRaw.dirty = true

    }

    /**
     * Builds the text from the getters, so calling it can recompute dirty values and, with locking
     * on, takes the lock.
     */
    override fun toString(): String {
        return "TransformedVector(" +
                "sourceContextWidth=$sourceContextWidth, " +
                "sourceContextHeight=$sourceContextHeight, " +
                "transformation=$transformation, " +
                "sourceRotationRaw=$sourceRotation, " +
                "destinationRotationRaw=$destinationRotation, " +
                "sourceRadiusRaw=$sourceRadius, " +
                "destinationRadiusRaw=$destinationRadius, " +
                "sourcePositionRaw=$sourcePosition, " +
                "destinationPositionRaw=$destinationPosition)"
    }

    /**
     * The companion is the pool itself. Its factory calls the constructor with no arguments, so
     * pooled instances never lock.
     */
    companion object : ObjectPool<TransformedVector>(1000, { TransformedVector() }) {
        override fun obtain(): TransformedVector {
            return super.obtain()
        }

        /**
         * The pool itself, under the name some callers use.
         */
        val POOL: ObjectPool<TransformedVector>
            get() = this
    }


}
