package ly.img.android.lannovo.backend.brush.models;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.lannovo.backend.brush.models.Brush;

import ly.img.android.lannovo.utils.ListenerContainer;
import ly.img.android.lannovo.utils.PointBuffer;

/**
 * A chunk of points painted with one brush
 */
public final class PaintChunk implements Parcelable {
  /**
   * The points collectd for the {@link #brush} in this PaintChunk
   */
  public final PointBuffer points;
  /**
   * The {@link Brush} settings to used to {@link #points}
   */
  public final Brush brush;
  /**
   * Once set, it is never cleared again, not even by parceling, which keeps the flag.
   */
  private boolean finished;
  private PaintChunkListeners listeners;

  /**
   * Create a new PaintChunk
   *
   * @param brush the {@link #brush} to use
   */
  PaintChunk(Brush brush) {
    this.brush = brush;
    this.points = new PointBuffer();
    this.listeners = new PaintChunkListeners();
  }

  final void addPoint(float x, float y) {
    this.points.addPoint(x, y);
    for (PaintChunkListener listener : listeners) {
      listener.onPointAdded();
    }
  }

  /**
   * Finish the painting chunk
   */
  public final void finish() {
    // Repeat calls do nothing, so listeners get onFinished at most once.
    if (!finished) {
      finished = true;
      for (PaintChunkListener chunkListener : listeners) {
        chunkListener.onFinished();
      }
    }
  }

  /**
   * Return true if this {@link PaintChunk} takes no more points
   *
   * @return true if the chunk is finished or holds more than 20 points
   */
  public final boolean isFull() {
    // For example, 21 points makes an open chunk full while 20 does not. Painting.discardChunk
    // removes only chunks that are not full.
    return finished || points.pointCount() > 20;
  }

  /**
   * Return true of the painting chunk get {@link #finish()}ed
   *
   * @return true if chunk is finished
   */
  public final boolean isFinished() {
    return finished;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // The write order is points, brush, finished flag. The Parcel constructor must read them in
    // the same order.
    dest.writeFloatArray(points.toFloatArray());
    dest.writeParcelable(this.brush, flags);
    dest.writeByte(finished ? (byte) 1 : (byte) 0);
  }

  protected PaintChunk(Parcel in) {
    this.points = new PointBuffer(in.createFloatArray());
    this.brush = in.readParcelable(Brush.class.getClassLoader());
    this.finished = in.readByte() != 0;
    // Listeners are not parceled; a restored chunk starts with an empty set.
    this.listeners = new PaintChunkListeners();
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) { return true; }
    if (o == null || PaintChunk.class != o.getClass()) { return false; }

    PaintChunk that = (PaintChunk) o;

    // finished is not part of equality or the hash. A finished chunk equals an open one with the
    // same points and brush.
    return (points != null ? points.equals(that.points) : that.points == null)
        && (brush != null ? brush.equals(that.brush) : that.brush == null);

  }

  @Override
  public final int hashCode() {
    int result = points != null ? points.hashCode() : 0;
    result = 31 * result + (brush != null ? brush.hashCode() : 0);
    return result;
  }

  @Override
  protected final void finalize() {
    // Drops the listener references when the chunk is collected.
    if (listeners != null) {
      listeners.clear();
    }
  }

  public static final Creator<PaintChunk> CREATOR = new Creator<PaintChunk>() {
    @Override
    public PaintChunk createFromParcel(Parcel in) {
      return new PaintChunk(in);
    }

    @Override
    public PaintChunk[] newArray(int size) {
      return new PaintChunk[size];
    }
  };

  private static final class PaintChunkListeners extends ListenerContainer<PaintChunkListener> {

    /**
     * Removes every listener.
     */
    void clear() {
      for (PaintChunkListener listener : this) {
        remove(listener);
      }
    }
  }

  /**
   * The listener to PaintChunk updates.
   */
  public interface PaintChunkListener {
    /**
     * Called if new points added to it
     */
    void onPointAdded();

    /**
     * Called after PaintChunk finished
     */
    void onFinished();
  }
}
