/*
 * Extends the platform Matrix with a shared object pool, so transforms can be borrowed through the
 * static obtain methods and handed back with recycle, with reset clearing the recycled flag again.
 * Permanent instances are meant to live outside that cycle, and recycling one only logs an error
 * before it still goes back to the pool. The angle and flip logic maps fixed reference vectors and
 * compares their directions, and getRotation, mapRotation and isFlipped build on that. Each
 * instance keeps its own scratch arrays, and interpolateInto and the shared EVALUATOR write
 * through those of their arguments.
 */
package ly.img.android.lannovo.backend.model.chunk;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import debug.log.DebugLog;

import java.util.Objects;

public final class PooledMatrix extends Matrix implements Recyclable, Resettable {

  /**
   * Every obtain method draws from this one static pool, whose instances come from the private
   * constructor.
   */
  private static final ObjectPool<PooledMatrix> POOL = new ObjectPool<>(1000, PooledMatrix::new);
  /**
   * Set when the instance goes back to the pool; a second recycle sees it and only logs.
   */
  private volatile boolean recycled = false;
  /**
   * Marks this matrix as permanent; recycling it logs an error.
   */
  public boolean permanent = false;
  /**
   * Lazily created scratch matrix shared by setPolyScale and fitRectInside, so those calls
   * overwrite each other's work.
   */
  private Matrix tempMatrix = null;
  private float[] tempValues = new float[9];
  private final float[] mappedPoints = new float[8];
  /**
   * Two vectors as point pairs: u runs from the origin to (1000, 0) and v from the origin to (0,
   * 1000).
   */
  private static final float[] REFERENCE_POINTS = new float[]{0, 0, 1000, 0, 0, 0, 0, 1000};
  private float[] centerPoint = new float[2];
  private Recyclable parent = null;

  private PooledMatrix() {
  }

  public static PooledMatrix obtainPooled(RecyclerMark mark) {
    return POOL.obtainMarked(mark);
  }

  public static PooledMatrix obtain() {
    return POOL.obtain();
  }

  public static PooledMatrix obtainPermanent() {
    PooledMatrix pooledMatrix = obtain();
    pooledMatrix.permanent = true;
    return pooledMatrix;
  }

  /**
   * Set this matrix to represent the linear mapping from src to dst contained in pairs consisting
   * of the (x,y) coordinates of the points. The contents of the array are logically interpreted as
   * a list of (x,y) pairs of floats
   *
   * @param src Source points
   * @param dst Target points
   */
  public final void setPointMapping(float[] src, float[] dst) {
    // The point count is half the dst length, so a trailing odd value is ignored.
    setPolyToPoly(src, 0, dst, 0, dst.length / 2);
  }

  /**
   * Get the rotation of this matrix in degrees.
   *
   * @return rotation in degrees
   */
  private synchronized float computeRotationDegrees() {
    // Copies the reference points first because mapPoints overwrites the array in place.
    System.arraycopy(REFERENCE_POINTS, 0, mappedPoints, 0, 8);
    mapPoints(mappedPoints);

    // Calc u and v vectors
    final float ux = mappedPoints[2] - mappedPoints[0];
    final float uy = mappedPoints[3] - mappedPoints[1];
    final float vx = mappedPoints[6] - mappedPoints[4];
    final float vy = mappedPoints[7] - mappedPoints[5];

    // Get the u & v angles
    float u_angle = (float) Math.toDegrees(Math.atan2(uy, ux));
    // Subtracting 90 aligns v with u, so for an unflipped matrix both angles agree; identity gives
    // u 0 and v 90 - 90 = 0.
    float v_angle = (float) Math.toDegrees(Math.atan2(vy, vx)) - 90;

    // Normalize angle to positive
    if (u_angle < 0) {
      u_angle += 360;
    }
    if (v_angle < 0) {
      v_angle += 360;
    }

    // Calc flip angle
    final float delta = Math.abs(v_angle - u_angle);
    // A mirror sends u and v in opposing directions. Scale (-1, 1) gives u 180 and v 0, a delta of
    // 180, so the result is (360 - 180) % 360 = 180.
    boolean isFlat = delta > 45F;

    if (isFlat) {
      return (360 - u_angle) % 360;
    }

    return u_angle;
  }

  public final PooledMatrix invertedCopy() {
    PooledMatrix pooledMatrix = obtain();
    // Getting this same instance from the pool means it was already recycled, and inverting into
    // itself would be meaningless.
    if (pooledMatrix == this) {
      throw new RuntimeException("Transformation recycle error here: "
          + DebugLog.Companion.callerLocation(1)
          + "\n"
          + DebugLog.Companion.callerLocation(1));

    }
    invert(pooledMatrix);
    return pooledMatrix;
  }

  public final PooledMatrix invertedPooled(RecyclerMark mark) {
    PooledMatrix pooledMatrix = POOL.obtainMarked(mark);
    invert(pooledMatrix);
    return pooledMatrix;
  }

  public final void interpolateInto(PooledMatrix matrixA, PooledMatrix matrixB, float interpolation) {
    // Reads into each argument's own scratch array, so matrixB's tempValues hold the blended
    // result afterwards.
    matrixA.getValues(matrixA.tempValues);
    float[] fromValues = matrixA.tempValues;
    matrixB.getValues(matrixB.tempValues);
    float[] toValues = matrixB.tempValues;

    for (int i = 0, e = toValues.length; i < e; i++) {
      toValues[i] *= interpolation;
      // Per entry this is from * (1 - t) + to * t, so from 0, to 8 and t 0.25 give 2.
      toValues[i] = fromValues[i] * (1.0f - interpolation) + toValues[i];
    }
    setValues(toValues);
  }

  /**
   * sets this matrix to a simple poly to poly mapping with scaled coordinates.
   *
   * @param polyScale  The scale of the poly from src to dst
   * @param src        the src poly coordinates
   * @param dst        the dist poly coordinates
   */
  public final void setPolyScale(float polyScale, float[] src, float[] dst) {
    Matrix temp = tempMatrix;
    if (temp == null) {
      temp = tempMatrix = new Matrix(); // allocate
    }
    temp.reset();
    // With a single point the mapping is only a translation that moves src[0..1] onto dst[0..1],
    // and the scale is then applied around dst.
    temp.setPolyToPoly(src, 0, dst, 0, 1);
    temp.postScale(polyScale, polyScale, dst[0], dst[1]);
    temp.postRotate(0, dst[0], dst[1]);
    this.set(temp);
  }

  @Override
  public final void recycle() {
    if (permanent) {
      Log.e("IllegalState", "recycle of a permanent Transformation is not allowed " +
          "with recycle() use forcedRecycle() instead, " + DebugLog.Companion.callerLocation(1));
      // The flag is cleared and the matrix is still recycled below, so the error is only reported.
      permanent = false;
    }
    if (!recycled) {
      recycled = true;
      POOL.recycle(this);
    } else {
      Log.e("IllegalState", "recycle twice " + DebugLog.Companion.callerLocation(1));
    }
  }

  @Override
  protected final void finalize() throws Throwable {
    super.finalize();
    Objects.requireNonNull(POOL);
  }

  public final boolean isFlipped() {
    System.arraycopy(REFERENCE_POINTS, 0, mappedPoints, 0, 8);
    mapPoints(mappedPoints);

    // Calc u and v vectors
    final float ux = mappedPoints[2] - mappedPoints[0];
    final float uy = mappedPoints[3] - mappedPoints[1];
    final float vx = mappedPoints[6] - mappedPoints[4];
    final float vy = mappedPoints[7] - mappedPoints[5];

    // Get the u & v angles
    float u_angle = (float) Math.toDegrees(Math.atan2(uy, ux));
    float v_angle = (float) Math.toDegrees(Math.atan2(vy, vx)) - 90;

    // Normalize angle to positive
    if (u_angle < 0) {
      u_angle += 360;
    }
    if (v_angle < 0) {
      v_angle += 360;
    }

    // Calc flip angle
    final float delta = Math.abs(v_angle - u_angle);
    boolean isFlat = delta > 45F;

    return isFlat;
  }

  public final void resetState() {
  }

  @Override
  public final void reset() {
    // Clearing the flag lets an instance that has been reset after leaving the pool be recycled
    // once more.
    recycled = false;
    super.reset();
  }

  public final synchronized void fitRectInside(RectF rect, Rect max) {
    // mapRadius(1) is the factor this matrix scales a unit length by.
    float currentRotation = mapRadius(1F);
    float rotation = getRotation();

    float wHalf = rect.width() / 2F;
    float hHalf = rect.height() / 2F;

    Matrix temp = tempMatrix;
    if (temp == null) {
      temp = tempMatrix = new Matrix();
    } else {
      temp.reset();
    }

    temp.setRotate(rotation);
    // The rect becomes the bounding box of its rotated self, and that box decides the fit.
    temp.mapRect(rect);

    // A 100x50 rect with no rotation under the identity inside a 200x200 max gives min(2, 4) = 2,
    // so the rect becomes 200x100 centered on (100, 100).
    float scale = currentRotation * Math.min(
        max.width() / rect.width(),
        max.height() / rect.height()
    );
    wHalf *= scale;
    hHalf *= scale;

    centerPoint[0] = max.exactCenterX();
    centerPoint[1] = max.exactCenterY();

    // The result is centered on the transformed center of max, not on the rect's own center.
    mapPoints(centerPoint);
    float cx = centerPoint[0];
    float cy = centerPoint[1];

    rect.left = cx - wHalf;
    rect.top = cy - hHalf;
    rect.right = cx + wHalf;
    rect.bottom = cy + hHalf;
  }

  public final void mapRectCenter(RectF intrinsicRect) {
    float[] scalePoint = new float[]{
        intrinsicRect.centerX(),
        intrinsicRect.centerY(),
    };

    // The mapped rect stays axis aligned and only its size follows the matrix scale, so rotation
    // never enlarges it.
    float width = mapRadius(intrinsicRect.width()) / 2F;
    float height = mapRadius(intrinsicRect.height()) / 2F;

    // Map the center point by this transformation
    mapPoints(scalePoint);

    float cx = scalePoint[0];
    float cy = scalePoint[1];

    intrinsicRect.set(
        cx - width,
        cy - height,
        cx + width,
        cy + height
    );
  }

  public final synchronized float getRotation() {
    return computeRotationDegrees();
  }

  public final synchronized float mapRotation(float rotation) {
    // For a flipped matrix the added angle runs the opposite way, so rotation 30 under an x-mirror
    // (180) gives 360 - 30 - 180 = 150.
    return isFlipped() ? 360 - rotation - getRotation() : getRotation() + rotation;
  }

  @Override
  public final void setOwner(Recyclable newOwner) {
    parent = newOwner;
  }

  @Override
  public final Recyclable getOwner() {
    return parent;
  }

  public static final MatrixEvaluator EVALUATOR = new MatrixEvaluator();

  public static final class MatrixEvaluator implements TypeEvaluator {
    /**
     * Every evaluate call returns this same matrix, so a caller must copy the value before the
     * next frame overwrites it.
     */
    private PooledMatrix matrix = obtainPermanent();

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
      PooledMatrix start = (PooledMatrix) startValue;
      PooledMatrix end = (PooledMatrix) endValue;
      matrix.interpolateInto(start, end, fraction);
      return matrix;
    }
  }

}
