/*
 * Background task that asks the auth session to fetch a token, then reads the short-lived token
 * from the authentication storage. Back on the main thread, a non-empty token with the queue
 * enabled requests audio focus and loads the play-now queue.
 */
package com.minonia.android.features.music;

import android.text.TextUtils;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.minonia.android.util.Logger;
import app.feature.Placeholder;

final class AuthTokenTask extends AsyncTask<Void, Integer, String> {
	final MusicService service;
	
	@Override
	protected final String doInBackground(Void... params) {
		// Stays null when the fetch fails with a ModelException.
		String token = null;
		try {
			service.connectionMonitor.fetchAuthToken();
			token = service.networkInfo.getShortLivedToken();
		} catch (Exception e) {
			// fetchAuthToken does not declare the ModelException it can throw; others pass on.
			if (!(e instanceof ModelException)) {
				throw e;
			}
			mLog.e("MusicService", "Failed to getAuthenticationToken", e, new Object[0]);
		}
		return token;
	}
	
	@Override
	protected final void onPostExecute(String result) {
		// isEmpty covers both the null left by a failed fetch and an empty token; either case
		// skips queue loading.
		if (!TextUtils.isEmpty(result)
				&& service.queueEnabled) {
			service.requestAudioFocus();
			service.loadPlayNowQueue(false);
		}
	}
	
	AuthTokenTask(MusicService musicService, Logger fileLoader,
			Placeholder settings) {
		super(fileLoader, settings);
		service = musicService;
	}
}
