/*
 * Queues log entries onto one worker thread with an unbounded queue and posts each entry through
 * HttpLogClient in submission order. The level check reads minLevel when the task runs, not when
 * it is queued, so setMinLevel also affects entries still waiting in the queue.
 */
package com.elsadex.libs.spa;

import android.util.Log;

import androidx.compose.foundation.text.j_2;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class RemoteLogger {
	private HttpLogClient client;
	private ThreadPoolExecutor executor;
	private String minLevel; //meh... hate to keep this as string

	public final void log(final j_2 entry) {
		this.executor.execute(new Runnable() { 
	    	public final void run() {
	    		
                int entryLevel  = j_2.g("Error");
	    		int configLevel = j_2.g(minLevel);
	    		if (entryLevel < configLevel) {
	    			Log.d("fujifilm.spa.sdk", "Discarding log as it's below the min log level");
	    			return;
	    		}

	    		// With two tries, an IOException on the first attempt waits 2 s and then tries
	    		// once more. Any other exception ends the loop at once, and a failed last attempt
	    		// still sleeps before giving up.
	    		for (int retries=0; retries<RemoteLogger.this.QTD_TRIES_ON_ERROR; retries++) {
                    try {
				        client.post(entry);
				        break;
				    } catch(IOException io) {
				    	//retry
				    } catch (Exception e) {
				    	break; //don't retry
				    }
                    try {
						Thread.sleep(2000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
                }

	    	}
	    });
	}

	final void setMinLevel(String minLevel) {
		this.minLevel = minLevel;
	}

	RemoteLogger(HttpLogClient client, String minLevel) {
		this.executor = new ThreadPoolExecutor(1,  1,  0,  TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
		this.client   = client;
		this.minLevel = minLevel;
	}

	private final int QTD_TRIES_ON_ERROR = 2;
}
