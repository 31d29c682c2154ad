/*
 * Holds the upload progress of one file split into chunks. The checksum, batch id, chunk size and
 * chunk count are fixed. Public mutable fields hold the pending chunks, current chunk, bytes sent,
 * error and state flags. TransferStats totals come from size and bytesTransferred. Content tokens
 * are kept per chunk index, and QueueProgressStorage.readChunkTokens reloads them from the
 * database by file checksum.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport;

import android.util.SparseArray;
import app.upload.chunk.ChunkState;
import transfer.TransferStats;

import java.util.ArrayList;

public final class ChunkUploadState implements TransferStats {
  private final String fileChecksum;
  private final int batchId;
  private final int chunkSize;
  private final int chunkCount;
  public ArrayList<ChunkState> pendingChunks;
  public boolean completed;
  public long size;
  public boolean active = true;
  public int currentChunk;

  public long bytesTransferred;
  public Exception error;
  private long updateTime;
  /**
   * Maps chunk index to the content token recorded for that chunk. It starts empty with room for
   * 20 entries and may be replaced wholesale through setContentTokens.
   */
  private SparseArray<String> contentTokens;
  /**
   * Bytes of this file sent over a mobile network, kept with the chunk progress so a resumed
   * upload keeps counting against the mobile upload limit.
   */
  private long mobileUploadCounter;

  public ChunkUploadState(int batchId, int chunkSize, int chunkCount, String fileChecksum, long size) {
    this.batchId = batchId;
    this.chunkSize = chunkSize;
    this.chunkCount = chunkCount;
    this.fileChecksum = fileChecksum;
    this.size = size;
    this.contentTokens = new SparseArray<>(20);
  }

  @Override
  public long getTotalBytes() {
    return size;
  }

  public String getFileChecksum() {
    return fileChecksum;
  }

  public int getChunkSize() {
    return chunkSize;
  }

  public int getBatchId() {
    return batchId;
  }

  public long getUpdateTime() {
    return updateTime;
  }

  public void setUpdateTime(long updateTime) {
    this.updateTime = updateTime;
  }

  public SparseArray<String> getContentTokens() {
    // Returns the live array, so changes made by the caller affect this state.
    return contentTokens;
  }

  public void setContentTokens(SparseArray<String> contentTokens) {
    this.contentTokens = contentTokens;
  }

  public int getChunkCount() {
    return chunkCount;
  }

  @Override
  public long getBytesTransferred() {
    return bytesTransferred;
  }

  public long getMobileUploadCounter() {
    return mobileUploadCounter;
  }

  public void setMobileUploadCounter(long mobileUploadCounter) {
    this.mobileUploadCounter = mobileUploadCounter;
  }
}
