/*
 * Upload tuning values for DV file transfers, parsed from JSON by Gson with a default for each
 * key. Sizes are in kilobytes, so maxSilentUploadSizeKb defaults to 51200 (50 MB) and
 * asyncUploadMaxFileSizeKb to 10240 (10 MB).
 */
package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

/**
 * estimatedDvUploadRate is a Long of 614400 with no unit in its name; the 2301 retry interval is
 * in milliseconds, ten seconds by default.
 */
data class DvUpload (

  @SerializedName("fileCreateSocketTimeoutSecs")
  var fileCreateSocketTimeoutSecs : Int = 120,

  @SerializedName("concurrentChunks")
  var concurrentChunks : Int = 1,

  @SerializedName("minChunkSizeKb")
  var minChunkSizeKb : Int = 512,

  @SerializedName("maxChunkSizeKb")
  var maxChunkSizeKb : Int = 2048,

  @SerializedName("fileCreateBatchCount")
  var fileCreateBatchCount : Int = 3,

  @SerializedName("maxSilentUploadSizeKb")
  var maxSilentUploadSizeKb : Int = (50 * 1024),

  @SerializedName("estimatedDvUploadRate")
  var estimatedDvUploadRate : Long = (600 * 1024),

  @SerializedName("maxFileCreateJobPollCount")
  var maxFileCreateJobPollCount : Int = 40,

  @SerializedName("chunkOptimization")
  var isChunkOptimization : Boolean = true,

  @SerializedName("dvError2301MaxRetries")
  var dvError2301MaxRetries : Int = 3,

  @SerializedName("dvError2301RetryIntervalMilliSecs")
  var dvError2301RetryIntervalMilliSecs : Int = 10000,

  @SerializedName("maxParallelFileUploadsCount")
  var maxParallelFileUploadsCount : Int = 3,

  @SerializedName("asyncUploadMaxFileSizeKb")
  var asyncUploadMaxFileSizeKb : Int = 10240
)
