package ly.img.android.lannovo.backend.brush.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.ArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import ly.img.android.lannovo.backend.brush.models.Brush;

import ly.img.android.lannovo.backend.model.state.manager.RevertibleState;
import ly.img.android.lannovo.utils.ListenerContainer;

/**
 * The painting
 */
public final class Painting implements Parcelable, RevertibleState {
  private PaintingListeners listeners = new PaintingListeners();

  /**
   * Chunks in drawing order. Every structural change here holds the list's lock, so readers
   * holding it see no partial update.
   */
  private PaintingChunkList chunks = new PaintingChunkList();
  /**
   * The chunk that receives addPoint. It is null until startChunk, and again after finishChunk or
   * a successful discardChunk.
   */
  private PaintChunk currentChunk;

  /**
   * Simple constructor
   */
  public Painting() { }

  /**
   * Clear the painting
   */
  public final void clear() {
    // Listeners are notified only after the lock is released.
    chunks.lock();
    try {
      chunks.clear();
    } finally {
      chunks.unlock();
    }
    PaintingListeners.notifyCleared(listeners, this);
  }

  /**
   * Get the chunks collection
   *
   * @return the brush chunks list
   */
  public PaintingChunkList getChunks() {
    return chunks;
  }

  /**
   * Whether anything has been painted, i.e. the painting holds at least one chunk.
   */
  public final boolean hasChanges() {
    chunks.lock();
    try {
      return !chunks.isEmpty();
    } finally {
      chunks.unlock();
    }
  }


  public final void addPoint(float x, float y) {
    // Points can only be added while a chunk is open.
    if (currentChunk == null) {
      throw new IllegalStateException(
          "You need to call #startPaintChunk(Brush), before you can add Points");
    }
    currentChunk.addPoint(x, y);

    for (PaintingListener model : listeners) {
      model.onPaintingChanged(this);
    }
  }

  /**
   * Returns false when no chunk is open. A finished chunk stays in the list; only the open
   * reference is dropped.
   */
  public final boolean finishChunk() {
    if (currentChunk != null) {
      currentChunk.finish();
      for (PaintingListener model : listeners) {
        model.onChunkFinished(this, currentChunk);
      }
      currentChunk = null;
      return true;
    }
    return false;
  }

  /**
   * Discard the current chunk IF the current chunk is not full
   *
   * @return true when a chunk was discard
   */
  public final boolean discardChunk() {
    // Only an open chunk with at most 20 points is removed. A full chunk stays open and false is
    // returned.
    if (currentChunk != null && !currentChunk.isFull()) {

      chunks.lock();
      try {
        chunks.remove(currentChunk);
      } finally {
        chunks.unlock();
      }

      // Each listener gets onChunkFinished for the removed chunk before currentChunk is cleared.
      for (PaintingListener model : listeners) {
        model.onChunkFinished(this, currentChunk);
        model.onPaintingChanged(this);
      }
      currentChunk = null;
      return true;
    }
    return false;
  }

  /**
   * Create a new PaintChunk
   *
   * @param brush the brush of the new PaintingChunk
   * @return the created PaintChunk
   */
  public final synchronized PaintChunk startChunk(Brush brush) {
    // A chunk left open is finished and kept in the list before the new one starts.
    if (finishChunk()) {
      Log.w("BRUSH", "Warning: old PaintChuck not finalized");
    }
    this.currentChunk = new PaintChunk(brush);
    chunks.lock();
    try {
      chunks.add(currentChunk);
    } finally {
      chunks.unlock();
    }
    for (PaintingListener model : listeners) {
      model.onChunkStarted(this, currentChunk);
    }
    return currentChunk;
  }

  /**
   * Add a PaintingListener to get updates
   *
   * @param listener the listener
   */
  public final void addListener(PaintingListener listener) {
    listeners.add(listener);
  }

  /**
   * Remove a PaintingListener
   *
   * @param listener the listener
   * @see #addListener(ly.img.android.lannovo.backend.brush.models.Painting.PaintingListener)
   */
  public final void removeListener(PaintingListener listener) {
    listeners.remove(listener);
  }

  /**
   * @inheritDoc
   */
  @Override
  public final int describeContents() {
    return 0;
  }

  /**
   * @inheritDoc
   */
  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // Only the chunks are written. An unparceled Painting has no open chunk, so addPoint throws
    // until startChunk is called.
    dest.writeList(chunks);
  }

  protected Painting(Parcel in) {
    in.readList(this.chunks, PaintChunk.class.getClassLoader());
  }

  /**
   * @inheritDoc
   */
  @Override
  public final boolean equals(Object o) {
    if (this == o) { return true; }
    if (o == null || Painting.class != o.getClass()) { return false; }

    Painting painting = (Painting) o;

    // Equality and hash depend only on the chunk list, not on listeners or the open chunk.
    return chunks != null ? chunks.equals(painting.chunks) : painting.chunks == null;
  }

  /**
   * @inheritDoc
   */
  @Override
  public final int hashCode() {
    return chunks != null ? chunks.hashCode() : 0;
  }

  /**
   * @inheritDoc
   */
  @Override
  public final Object createSaveState() {
    // The list is copied under the source lock. The PaintChunk objects themselves are shared
    // between both lists.
    return new PaintingChunkList(chunks);
  }

  /**
   * @inheritDoc
   */
  @Override
  public final void revertState(Object savedState) {
    PaintingChunkList chunks = (PaintingChunkList) savedState;
    // Contents are replaced in place, so a list obtained from getChunks() sees the reverted state.
    // currentChunk is left unchanged.
    this.chunks.set(chunks);

    PaintingListeners.notifyCleared(listeners, this);
  }

  public static class PaintingChunkList extends ArrayList<PaintChunk> {
    /**
     * Fair lock: waiting threads acquire it in arrival order. It is reentrant, so a thread already
     * holding it can call set or equals.
     */
    private final Lock locked = new ReentrantLock(true);

    public PaintingChunkList() { }

    public PaintingChunkList(PaintingChunkList other) {
      // other.lock() returns other, so the copy is taken while it is locked.
      super(other.lock());
      other.unlock();
    }

    public PaintChunk last() {
      int size = size();
      return size > 0 ? get(size - 1) : null;
    }

    public PaintingChunkList lock() {
      locked.lock();
      return this;
    }

    public PaintingChunkList unlock() {
      locked.unlock();
      return this;
    }

    public void set(PaintingChunkList other) {
      PaintingChunkList copy = new PaintingChunkList(other);
      lock();
      try {
        clear();
        addAll(copy);
      } finally {
        unlock();
      }
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) { return true; }
      if (o == null || getClass() != o.getClass()) { return false; }

      PaintingChunkList other = new PaintingChunkList((PaintingChunkList) o);
      lock();
      try {

        if (other == this) { return true; }
        if (other.size() != size()) { return false; }

        for (int i = 0; i < size(); i++) {
          // Compares by identity, not PaintChunk.equals. Lists are equal only if they hold the
          // same chunk objects in the same order.
          if (other.get(i) != get(i)) {
            return false;
          }
        }

        return true;
      } finally {
        unlock();
      }
    }
  }

  private static final class PaintingListeners extends ListenerContainer<PaintingListener> {

    static void notifyCleared(PaintingListeners paintingListeners, Painting painting) {
      for (PaintingListener model : paintingListeners) {
        model.onPaintingCleared(painting);
      }
    }
  }

  /**
   * Listener to get a notification if the {@link Painting} has an update
   */
  public interface PaintingListener {
    /**
     * Get notified when a {@link PaintChunk} added to the painting
     *
     * @param painting the painting
     * @param chunk    the new PaintChunk
     */
    void onChunkStarted(Painting painting, PaintChunk chunk);

    /**
     * Get notified when a {@link PaintChunk} is finished
     *
     * @param painting the painting
     * @param chunk    the finished PaintChunk
     */
    void onChunkFinished(Painting painting, PaintChunk chunk);

    /**
     * Get notified when the painting changed
     *
     * @param painting the painting
     */
    void onPaintingChanged(Painting painting);

    /**
     * Get notified if the painting get cleared
     *
     * @param painting the cleared brush
     */
    void onPaintingCleared(Painting painting);
  }

  public static final Creator<Painting> CREATOR = new Creator<Painting>() {
    @Override
    public Painting createFromParcel(Parcel in) {
      return new Painting(in);
    }

    @Override
    public Painting[] newArray(int size) {
      return new Painting[size];
    }
  };
}
