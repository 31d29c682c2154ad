/*
 * Gathers small stateless helpers in one singleton: float packing into a Long, Compose offset,
 * size and scroll-constraint checks, view placement at a layout node, and matrix-based rect
 * rotation and touch measurement. It also implements ImageLoadingListener and MembersInjector with
 * empty bodies, so the object itself can be passed as a listener or injector that does nothing.
 * The file-level Suppress lets it refer to internal Compose members such as LayoutNode.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.layout

import android.graphics.Bitmap
import android.view.View
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.input.key.c_2
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.util.packFloats
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import app.capability.Capability
import app.capability.CapabilityRegistry
import callback.Function1
import com.google.common.base.VerifyException
import com.nostra13.universalimageloader.core.assist.FailReason
import imageloading.ImageLoadingListener
import dagger.MembersInjector
import listitems.ToggleItem
import ly.img.android.lannovo.backend.model.chunk.MultiRect
import ly.img.android.lannovo.backend.model.chunk.PooledMatrix
import ly.img.android.lannovo.utils.TouchPointer
import lanvebex.MathUtils
import util.PlatformSupport

object CompatUtils : MembersInjector<Any>, ImageLoadingListener {

    const val NONE: Int = 0

    /**
     * The failure type is Guava's VerifyException, and it carries no message.
     */
    inline fun verify(value: Boolean) {
        if (!value) {
            throw VerifyException()
        }
    }

    // Packs x into the high 32 bits and y into the low 32 bits.
    inline fun packFloatPair(x: Float, y: Float): Long {
        // toLong sign-extends the raw bits, and shifting left by 32 pushes that extension out, so
        // x's bits fill the top half exactly.
        val xBits = x.toBits().toLong() shl 32
        // The mask is required: for y = -1f, whose bits are 0xBF800000, toLong gives
        // 0xFFFFFFFFBF800000, which would overwrite x's half in the or; masking leaves 0xBF800000.
        val yBits = y.toBits().toLong() and 0xFFFFFFFF
        return xBits or yBits
    }

    fun placeViewAtNode(v: View, layoutNode: LayoutNode) {
        val position = c_2.n(layoutNode.coordinates)
        val x = MathUtils.roundToInt(position.x)
        val y = MathUtils.roundToInt(position.y)
        // Each coordinate is rounded separately, and the measured width and height are added to
        // the rounded origin, so the view keeps exactly its measured size.
        v.layout(x, y, v.measuredWidth + x, v.measuredHeight + y)
    }

    fun Throwable.addSuppressed(other: Throwable) {
        // Skips suppressing a throwable into itself, which Throwable.addSuppressed rejects with
        // IllegalArgumentException.
        if (this !== other) {
            PlatformSupport.instance.addSuppressed(this, other)
        }
    }

    inline fun buildNavOptions(optionsBuilder: Function1<NavOptionsBuilder, Unit>): NavOptions {
        // Runs the callback as the navOptions builder block, so whatever it sets on the
        // NavOptionsBuilder ends up in the returned NavOptions.
        return androidx.navigation.navOptions { optionsBuilder.invoke(this) }
    }

    inline fun isSpecified(value: Long): Boolean {
        // Compares raw Long bits against the packed Offset.Unspecified, whose coordinates are NaN,
        // so only an exact bit match counts as unspecified.
        return value != packFloats(Offset.Unspecified.x, Offset.Unspecified.y)
    }

    inline fun hasFiniteSize(value: Long): Boolean {
        // Reads the first float from the high half and the second from the low half, matching
        // packFloats; for example, width 10 with an infinite height returns false.
        val width = unpackFloat1(value)
        val finiteWidth = !width.isInfinite() && !width.isNaN()

        val height = unpackFloat2(value)
        val finiteHeight = !height.isInfinite() && !height.isNaN()
        return finiteWidth && finiteHeight
    }


    inline fun CapabilityRegistry.findFirstOfType(): Capability? {
        // Casts the first ToggleItem entry to Capability; it returns null when there are none, and
        // an entry that is not a Capability makes the cast throw ClassCastException.
        return this.findAllOfType(ToggleItem::class.java).firstOrNull() as Capability?
    }

    inline fun checkScrollConstraints(
        constraints: Long,
        orientation: Orientation
    ) {
        // Constraints marks an unbounded maximum as Int.MAX_VALUE, and only the scrolling axis is
        // tested, so a vertical scroller may still have infinite width.
        val hasInfiniteConstraints =
            if (orientation == Orientation.Vertical)
                Constraints(constraints).maxHeight == Int.MAX_VALUE
            else Constraints(constraints).maxWidth == Int.MAX_VALUE
        // check throws IllegalStateException, and it builds the long message only when the check
        // fails.
        check(!hasInfiniteConstraints) {
            if (orientation == Orientation.Vertical) {
                "Vertically scrollable component was measured with an infinity maximum " +
                        "height constraints, which is disallowed. One of the common reasons " +
                        "is nesting layouts like LazyColumn and Column(Modifier.verticalScroll()). " +
                        "If you want to add a header before the list of items please add a header as a " +
                        "separate item() before the main items() inside the LazyColumn scope. " +
                        "There are could be other reasons for this to happen: your ComposeView " +
                        "was added into a LinearLayout with some weight, you applied " +
                        "Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. " +
                        "Please try to remove the source of infinite constraints in the hierarchy " +
                        "above the scrolling container."
            } else {
                "Horizontally scrollable component was measured with an infinity maximum " +
                        "width constraints, which is disallowed. One of the common reasons " +
                        "is nesting layouts like LazyRow and Row(Modifier.horizontalScroll()). " +
                        "If you want to add a header before the list of items please add a " +
                        "header as a separate item() before the main items() inside the " +
                        "LazyRow scope. There are could be other reasons for this to happen: " +
                        "your ComposeView was added into a LinearLayout with some weight, you " +
                        "applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. " +
                        "Please try to remove the source of infinite constraints in the hierarchy " +
                        "above the scrolling container."
            }
        }
    }

    inline fun rotateAndScaleRect(
        targetRect: MultiRect,
        scaleX: Float,
        scaleY: Float,
        rotation: Int,
    ) {
        // Brings rotations from -360 upward into 0..359: -90 becomes 270 and 450 becomes 90, while
        // -450 stays at -90.
        val angle = if (rotation < 0) {
            (rotation + 360) % 360
        } else {
            rotation % 360
        }

        // Undoes the scale first, then rotates about the point (0.5, 0.5), and maps targetRect in
        // place.
        val cropMatrix = PooledMatrix.obtain()
        cropMatrix.postScale(1f / scaleX, 1f / scaleY)
        cropMatrix.postRotate(angle.toFloat(), 0.5f, 0.5f)
        cropMatrix.mapRect(targetRect)
        // Each pooled matrix is recycled right after its mapRect, so none outlives this call.
        cropMatrix.recycle()

        val scaleMatrix = PooledMatrix.obtain()
        // A quarter turn swaps the axes, so scaleX 2 with scaleY 1 at rotation 90 reapplies x by 1
        // and y by 2; any other angle throws after targetRect has already been changed by the
        // first matrix.
        when (angle % 180) {
            0 -> scaleMatrix.postScale(scaleX, scaleY)

            90 -> scaleMatrix.postScale(scaleY, scaleX)

            else -> throw IllegalStateException("Rotation must be multiple of 90")
        }

        scaleMatrix.mapRect(targetRect)
        scaleMatrix.recycle()
    }

    // Rotates the points around the start point so that the start-to-position line becomes horizontal.
    inline fun computeRotatedWidth(
        context: TouchPointer.TransformDiff,
        positionX: Float,
        positionY: Float,
    ): Float {
        // For example, a start of (0,0) and a position of (10,0) give atan2(0, -10) = 180 degrees,
        // so newAngle is 0; a position of (0,10) gives newAngle 270.
        val newAngle =
            180 - Math.toDegrees(
                Math.atan2(
                    (context.startY - positionY).toDouble(),
                    (context.startX - positionX).toDouble(),
                ),
            ).toFloat()
        val pivotX = context.startX
        val pivotY = context.startY

        val points = floatArrayOf(
            positionX, positionY,
            context.prevX, context.prevY,
        )
        val matrix = PooledMatrix.obtain()
        matrix.setRotate(newAngle, pivotX, pivotY)
        matrix.mapPoints(points)
        matrix.recycle()
        // Returns the rotated previous point's x minus the rotated position's x, a signed distance
        // along the aligned horizontal.
        return points[2] - points[0]
    }

    /**
     * All four image-loading callbacks are no-ops and keep nothing from a load.
     */
    override fun onLoadingComplete(bitmap: Bitmap) {}

    override fun onLoadingStarted() {}

    override fun onLoadingFailed(reason: FailReason) {}

    override fun onLoadingCancelled() {}

    /**
     * This module has no members of its own to inject.
     */
    override fun injectMembers(instance: Any) {}
}
