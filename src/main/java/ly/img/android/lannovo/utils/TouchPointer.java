package ly.img.android.lannovo.utils;

import android.graphics.Matrix;
import android.view.MotionEvent;

import ly.img.android.lannovo.backend.model.chunk.MultiRect;
import ly.img.android.lannovo.backend.model.chunk.PooledMatrix;
import ly.img.android.lannovo.backend.model.chunk.Recyclable;

/**
 * This represents a touch event.
 */
public final class TouchPointer implements Recyclable {
  /**
   * At most six pointers are kept for reuse. Recycled pointers beyond that are dropped, and obtain
   * then allocates.
   */
  private static final int LIMIT = 6;
  private static final TouchPointer[] pool = new TouchPointer[LIMIT];
  private static final Matrix defaultMatrix = new Matrix();
  /**
   * These histories are static, so all pointers share one single-pointer history and one
   * multi-pointer history.
   */
  private static final TransformHistory singleHistory = new TransformHistory();
  private static final TransformHistory multiHistory = new TransformHistory();
  /**
   * Tap detection state is static because it spans successive events.
   */
  private static long lastTapTime = 0;
  private static boolean tapCandidate = false;
  private static boolean tapCandidateLocked = false;
  private static boolean lastWasTap = false;

  private boolean multi = false;
  private boolean pending;
  private boolean recycled;
  private Recyclable chunk = null;
  private TouchPointer parent;
  private MotionEvent event;
  private float[] point;
  private PooledMatrix matrix;

  /**
   * Instantiates a new Touch pointer by given touch event and rendering matrix.
   *
   * @param event  the touch {@link MotionEvent} of a {@link android.view.View}
   * @param matrix the matrix to map the coordinate systems
   * @param multi  the multi-touch flag
   */
  private TouchPointer(MotionEvent event, Matrix matrix, boolean multi) {
    init(event, matrix, multi);
  }

  /**
   * Gets recycled touch pointer object, that wraps a given {@link MotionEvent}. In addition a
   * {@link Matrix} is passed, to map the touches coordinate system.
   *
   * @param event  the touch {@link MotionEvent} of a {@link android.view.View}
   * @param matrix the matrix to map the coordinate systems
   * @param multi  the multi-touch flag
   * @return the requested TouchPointer
   */
  private static TouchPointer obtain(MotionEvent event, Matrix matrix, boolean multi) {
    // Slots are scanned in order, and the first instance marked recycled is reinitialized and
    // returned.
    synchronized (pool) {
      for (int i = 0; i < LIMIT; i++) {
        TouchPointer instance = pool[i];
        if (instance != null) {
          pool[i] = null;
          if (instance.recycled) {
            instance.init(event, matrix, multi);
            return instance;
          }
        }
      }
    }

    return new TouchPointer(event, matrix, multi);
  }

  /**
   * Gets recycled touch pointer object, that wraps a given {@link MotionEvent}. The matrix is set
   * to identity.
   *
   * @param event the touch {@link MotionEvent} of a {@link android.view.View}
   * @return the requested TouchPointer
   */
  public static TouchPointer obtain(MotionEvent event) {
    // The default matrix is an untouched Matrix, i.e. identity, so coordinates stay in view space.
    return obtain(event, defaultMatrix, false);
  }

  /**
   * Gets recycled touch pointer object, that wraps a given {@link MotionEvent}. In addition a
   * {@link Matrix} is passed, to map the touches coordinate system.
   *
   * @param event  the touch {@link MotionEvent} of a {@link android.view.View}
   * @param matrix the matrix to map the coordinate systems
   * @return the requested TouchPointer
   */
  public static TouchPointer obtain(MotionEvent event, Matrix matrix) {
    return obtain(event, matrix, false);
  }

  /**
   * Holds the finger points history.
   */
  private static final class TransformHistory {
    static float[] singleSmoothed;
    static float[] multiSmoothed;
    private final PooledMatrix matrix = PooledMatrix.obtainPermanent();
    private TransformHistory previous;

    private boolean single = false;
    private float[][] points = new float[1][2];

    TransformHistory() {
    }

    /**
     * Return the information about the last two update calls
     */
    final TransformDiff diff(TouchPointer pointer) {
      // The nested history follows the latest event. This one is only rewritten by resetHistory,
      // so every value here is relative to the last reset.
      TransformHistory previous = this.previous;

      // Check if the TransformHistory was containing a different amount of points then the TouchPointer
      if (previous == null) {
        // Built from the same pointer on first use, so the first diff is all zeros.
        previous = new TransformHistory();
        previous.update(pointer);
        this.previous = previous;
      } else if (pointer.getPointerCount() == (previous.single ? 1 : previous.points.length)) {
        previous.update(pointer);
      }

      // Start the computing
      matrix.set(pointer.matrix);
      float[] previousCenter = previous.getCenter();
      float[] center = getCenter();
      // Positive when the two points have moved closer together since the reset.
      float deltaSpread = previous.getSpread() - getSpread();
      float deltaAngle = previous.getAngle(matrix) - getAngle(matrix);
      matrix.mapPoints(previousCenter);
      deltaSpread *= matrix.mapRadius(1f);
      matrix.mapPoints(center);

      // The scale is the spread now divided by the spread at the reset. A spread of 200 now
      // against 100 at the reset gives 2. Spreads never drop below 1, so the division is never by
      // zero.
      float[] info = {previous.getSpread(), deltaSpread, previous.getSpread() / getSpread()};
      // Smoothing only applies without a manual point, and its state is kept separately for multi
      // and non-multi pointers.
      if (!single) {
        if (pointer.multi) {
          info = smooth(info, multiSmoothed);
          multiSmoothed = info;
        } else {
          info = smooth(info, singleSmoothed);
          singleSmoothed = info;
        }
      }

      // NaN when the nested history holds a single finger and no manual point.
      float prevX = previous.points.length > 1 ? previous.single ? previous.points[0][0] : previous.points[1][0] : Float.NaN;
      float prevY = previous.points.length > 1 ? previous.single ? previous.points[0][1] : previous.points[1][1] : Float.NaN;
      return TransformDiff.obtain(info[0], info[1], deltaAngle, previousCenter[0] - center[0],
          previousCenter[1] - center[1], info[2], previousCenter[0], previousCenter[1], center[0],
          center[1], prevX, prevY);
    }

    /**
     * Exponential moving average filter. Smooths out a noisy stream of values.
     */
    static float[] smooth(float[] new_value, float[] old_values) {
      // Each sample moves the stored value 10% of the way. Old 100 and new 200 give 110.
      float beta = 0.1f;
      // The first sample, or one with a different length, is returned unchanged and becomes the
      // new state.
      if (old_values == null || old_values.length != new_value.length) return new_value;
      for (int i = 0; i < new_value.length; i++) {
        // Updates old_values in place and returns that same array.
        old_values[i] = (new_value[i] - old_values[i]) * beta + old_values[i];
      }
      return old_values;
    }

    final float getAngle(Matrix matrix) {
      float ret = 0;
      // Only two points give an angle. It is measured after mapping and kept in [0, 360).
      if (points.length == 2) {
        float[] a1 = points[0];
        float[] a2 = points[1];
        float[] points = {a1[0], a1[1], a2[0], a2[1]};
        matrix.mapPoints(points);
        double yd1 = points[1] - points[3];
        double xd1 = points[0] - points[2];
        ret = (float) Math.toDegrees(Math.atan2(yd1, xd1));
        ret = ret < 0 ? ret + 360.0f : ret;
      }
      return ret;
    }

    final float[] getCenter() {
      if (single) {
        // With a manual point, the center is that point, stored at index 1.
        return new float[]{points[1][0], points[1][1]};
      } else if (points.length == 2) {
        return new float[]{
            (points[0][0] + points[1][0]) * .5f, (points[0][1] + points[1][1]) * .5f
        };
      } else {
        return new float[]{points[0][0], points[0][1]};
      }
    }

    public float getSpread() {
      if (points.length == 2) {
        float[] se = points[0];
        float[] ee = points[1];
        float yd = se[1] - ee[1];
        float xd = se[0] - ee[0];
        yd *= yd;
        xd *= xd;
        float spreadDistance = (float) Math.sqrt(xd + yd);
        // Clamped to at least 1, and a single point also yields 1, so the scale ratio in diff
        // never divides by zero.
        return Math.max(spreadDistance, 1);
      }
      return 1;
    }

    final void update(TouchPointer pointer) {
      // The whole chain is updated first, so the nested history ends up equal to this one.
      if (this.previous != null) {
        this.previous.update(pointer);
      }
      this.single = pointer.hasPoint();
      // A manual point forces two slots: the first finger at index 0 and the manual point at index
      // 1.
      this.points = new float[single ? 2 : pointer.getPointerCount()][];
      int i = 0;
      int forLen = Math.min(pointer.getPointerCount(), this.points.length);
      for (; i < forLen; i++) {
        float[] point = this.points[i];
        if (point == null) {
          point = new float[2];
          this.points[i] = point;
        }

        point[0] = pointer.event.getX(i);
        point[1] = pointer.event.getY(i);
      }
      if (this.single) {
        this.points[1] = new float[]{pointer.point[0], pointer.point[1]};
      }
    }

    final int getPointCount() {
      return single ? 1 : points.length;
    }
  }


  /**
   * DataTypes that contains the two transform points and exposes the difference.
   */
  public static final class TransformDiff implements Recyclable {
    /**
     * Up to 20 recycled diffs are kept for reuse.
     */
    private static final TransformDiff[] pool = new TransformDiff[20];
    private volatile boolean recycled = false;
    private Recyclable chunk = null;

    public float prevX;
    public float prevY;
    public float spread;

    public float angleDiff;
    public float xDiff;
    public float yDiff;
    public float scale;
    public float currentX;
    public float currentY;
    public float startX;
    public float startY;
    public float distanceDiff;

    /**
     * Gets a recycled transform diff, or a new one, initialized with the given values.
     *
     * @return the differential chunk wrapping two touch pointer positions
     */
    static TransformDiff obtain(float spread, float distanceDiff, float angleDiff, float xDiff,
        float yDiff, float scale, float prevX, float prevY, float curX, float curY, float startX, float startY) {

      synchronized (pool) {
        for (int i = 0; i < pool.length; i++) {
          TransformDiff instance = pool[i];
          if (instance != null) {
            pool[i] = null;
            if (instance.recycled) {
              instance.recycled = false;
              instance.init(spread, distanceDiff, angleDiff, xDiff, yDiff, scale, prevX, prevY, curX,
                  curY, startX, startY);
              return instance;
            }
          }
        }
      }

      return new TransformDiff().init(spread, distanceDiff, angleDiff, xDiff, yDiff, scale, prevX, prevY, curX, curY,
          startX, startY);
    }

    private TransformDiff init(float spread, float distanceDiff, float angle, float xDiff, float yDiff,
        float scale, float prevX, float prevY, float currX, float currY, float startX, float startY) {
      this.spread = spread;
      this.distanceDiff = distanceDiff;
      this.angleDiff = angle;
      this.xDiff = xDiff;
      this.yDiff = yDiff;
      this.scale = scale;
      this.currentX = prevX;
      this.currentY = prevY;
      this.startX = currX;
      this.startY = currY;
      this.prevX = startX;
      this.prevY = startY;
      return this;
    }

    @Override
    public void reset() {
    }

    @Override
    public void recycle() {
      // The flag keeps a diff from entering the pool twice. When the pool is full, the diff is
      // simply not kept.
      if (!recycled) {
        recycled = true;
        synchronized (pool) {
          for (int i = 0; i < pool.length; i++) {
            if (pool[i] == null) {
              pool[i] = this;
              break;
            }
          }
        }
      }
    }

    @Override
    public void setOwner(Recyclable chunk) {
      this.chunk = chunk;
    }

    @Override
    public Recyclable getOwner() {
      return chunk;
    }

    @Override
    public String toString() {
      return "TransformDiff{" +
          "isRecycled=" + recycled +
          ", distanceDiff=" + distanceDiff +
          ", angleDiff=" + angleDiff +
          ", xDiff=" + xDiff +
          ", yDiff=" + yDiff +
          ", scale=" + scale +
          ", currentX=" + currentX +
          ", currentY=" + currentY +
          ", startX=" + startX +
          ", startY=" + startY +
          '}';
    }
  }

  /**
   * [Re-]initializes the pointer with the given event, updates the tap detection and resets the
   * history if needed.
   */
  private void init(MotionEvent event, Matrix matrix, boolean multi) {
    this.recycled = false;
    this.pending = false;
    this.point = null;
    this.multi = multi;

    // A multi pointer is its own parent. Any other pointer obtains a multi parent on the same
    // event with the identity matrix, so both histories advance on every event, and the recursion
    // stops at the parent.
    if (multi) {
      this.parent = this;
    } else {
      this.parent = obtain(event, defaultMatrix, true);
    }
    this.event = event;

    // The matrix stays with the pointer across recycling and is only overwritten here.
    if (this.matrix == null) {
      this.matrix = PooledMatrix.obtainPermanent();
    }
    this.matrix.set(matrix);

    // Computing the diff also advances the history, so it runs before the tap checks.
    TransformDiff diff = computeDiff();
    // A tap is a short touch with little movement
    long tapTime = System.currentTimeMillis() - lastTapTime;
    switch (getAction()) {
      case MotionEvent.ACTION_DOWN:
        // Only multi pointers update tap state, so each event changes it once. A down within 200
        // ms that follows an unlocked tap, with distanceDiff under 15, marks the previous touch as
        // a tap.
        if (multi) {
          lastWasTap = tapCandidate && !tapCandidateLocked && tapTime < 200;
          lastWasTap &= diff.distanceDiff < 15;
        }
        tapCandidate = false;
        tapCandidateLocked = false;
        resetHistory();
        lastTapTime = System.currentTimeMillis();
        break;
      case MotionEvent.ACTION_UP:
        if (multi && tapTime < 200 && diff.distanceDiff < 15) {
          tapCandidate = true;
          // A tap that directly follows a tap is marked locked.
          tapCandidateLocked = lastWasTap;
        }
        break;
    }

    diff.recycle();

    // A second finger clears the timestamp, so tapTime becomes too large for a tap.
    if (getPointerCount() != 1) {
      lastTapTime = 0;
    }

    TransformHistory poolHistory = multi ? multiHistory : singleHistory;

    // If the pointer count got changed reset the history
    if (poolHistory.getPointCount() != getPointerCount() && !isUp()) {
      resetHistory();
    }
  }

  private void resetHistory() {
    // Clears the smoothing state so the new gesture is not blended with the old one. pending then
    // reports the reset through isDirty.
    if (multi) {
      multiHistory.multiSmoothed = null;
      multiHistory.update(this);
      this.pending = true;
    } else {
      singleHistory.singleSmoothed = null;
      singleHistory.update(this);
      this.pending = true;
    }
  }

  /**
   * Returns if is the event a tap event.
   *
   * @return true, if is tap
   */
  public boolean isTap() {
    // Non-multi pointers read the tap state through their parent.
    return multi ? tapCandidate : parent.isTap();
  }

  /**
   * Returns true, if the tap followed directly on a previous tap.
   *
   * @return true, if the tap is locked
   */
  public boolean isTapLocked() {
    return tapCandidateLocked;
  }

  /**
   * Returns true if this touch pointer has manual points. Some tools had also manual set the points
   * this will work like a additional 'fake' pointer.
   *
   * @return true if has points otherwise false
   */
  public boolean hasPoint() {
    return point != null;
  }

  /**
   * Returns if the history was reset by this touch pointer.
   *
   * @return true if the history was reset, otherwise false
   */
  public boolean isDirty() {
    return pending;
  }

  /**
   * Computes the difference to the previous state of the touch history. See the differential
   * touch pointer for more info.
   *
   * @return the differential chunk wrapping two touch pointer positions
   */
  public TransformDiff computeDiff() {
    return multi ? multiHistory.diff(this) : singleHistory.diff(this);
  }

  /**
   * This sets an point that will used as an additional touch point in difference computation. This
   * point will get reseted if an other point is set or a new Touch pointer will select.
   *
   * @param x the x position
   * @param y the y position
   */
  public void setPoint(float x, float y) {
    point = new float[]{x, y};
    // The point is given in mapped coordinates and is converted back to event coordinates through
    // the inverse matrix.
    PooledMatrix inverted = matrix.invertedCopy();
    inverted.mapPoints(point);
    inverted.recycle();
    // If this pointer already reset the history, reset it again so the stored state includes the
    // manual point.
    if (pending) {
      resetHistory();
    }
  }

  /**
   * Returns true if this pointer indicates a touch up event.
   *
   * @return the true if touch pointer ends, otherwise false
   */
  public boolean isUp() {
    return getAction() == MotionEvent.ACTION_UP;
  }


  /**
   * Returns the action masked with {@link MotionEvent#ACTION_MASK}.
   *
   * @return the action
   */
  public int getAction() {
    // Masking removes the pointer index bits, so secondary finger actions never equal ACTION_DOWN
    // or ACTION_UP.
    return (event.getAction() & MotionEvent.ACTION_MASK);
  }

  /**
   * Returns a float[2] array with the mapped position of the first pointer.
   *
   * @return the position as float[2]
   */
  public float[] getMappedPoint() {
    float[] src = new float[]{event.getX(0), event.getY(0)};
    matrix.mapPoints(src);
    return src;
  }

  /**
   * Return the amount of the touch pointer held by the touch event.
   *
   * @return the pointer count
   */
  public int getPointerCount() {
    return event.getPointerCount();
  }

  @Override
  public void reset() {
  }

  /**
   * Check if touch event is in a given {@link MultiRect}.
   *
   * @param cropRect     the cropRect
   * @param pooledMatrix the transformation of the rect
   * @return true if it is in rect otherwise false
   */
  public boolean hitTest(MultiRect cropRect, PooledMatrix pooledMatrix) {
    // Only the first pointer is tested, and it is converted back through the given matrix before
    // the rect check.
    TransformedVector eventPoint = TransformedVector.Companion.obtain();
    try {
      eventPoint.setTransformationInts(pooledMatrix, 1, 1);
      eventPoint.setDestinationPositionWidthRotation(event.getX(0), event.getY(0), 0, 0);
      float px = eventPoint.getSourceX();
      float py = eventPoint.getSourceY();
      return cropRect.contains(px, py);
    } finally {
      eventPoint.recycle();
    }
  }

  /**
   * This will recycle this touch pointer and make it available for new use.
   */
  @Override
  public void recycle() {
    if (!recycled) {
      recycled = true;

      // The parent is recycled together with this pointer. When the parent is this pointer itself,
      // the recycled flag stops the recursion.
      if (parent != null) {
        parent.recycle();
      }
      // Do not recycle the matrix, that was assigned to this
      synchronized (pool) {
        // When all six slots are full, the pointer is not kept.
        for (int i = 0; i < pool.length; i++) {
          if (pool[i] == null) {
            pool[i] = this;
            break;
          }
        }
      }
    }
  }

  public TouchPointer getParent() {
    return parent;
  }

  @Override
  public void setOwner(Recyclable chunk) {
    this.chunk = chunk;
  }

  @Override
  public Recyclable getOwner() {
    return chunk;
  }
}
