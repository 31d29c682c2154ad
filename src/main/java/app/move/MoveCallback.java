/*
 * Retrofit callback for a move request that reports the outcome to the MoveFileHandler that
 * created it. A successful 200 response leads to onMoveSuccess on the activity's UI thread;
 * anything else leads to showError with a ModelException whose code names the failure.
 */
package app.move;

import com.bridato.syncdrive.android.model.ModelException;
import com.minonia.android.util.Logger;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MoveCallback implements Callback<ResponseBody> {
	private final MoveFileHandler handler;
	private final Logger logger;

	public MoveCallback(MoveFileHandler handler, Logger logger) {
		this.handler = handler;
		this.logger = logger;
	}

	@Override
	public final void onFailure(Call<ResponseBody> call, Throwable throwable) {
		this.logger.d("MoveCallbackHandler", "performMove is failed");
		// Only an IOException yields err_io carrying its message; a null or any other throwable
		// yields err_generic.
		if (throwable == null || !(throwable instanceof IOException)) {
			this.handler.showError(new ModelException("err_generic"));
		} else {
			this.handler.showError(new ModelException("err_io", throwable.getMessage()));
		}
	}

	@Override
	public final void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
		String errorCode = "err_generic";
		if (response == null) {
			this.handler.showError(new ModelException(errorCode));
			return;
		}
		Logger log = this.logger;
		Object[] args = new Object[1];
		args[0] = Integer.valueOf(response.code());
		log.d("MoveCallbackHandler", "response = %s", args);
		int code = response.code();
		if (404 == code) {
			errorCode = "err_filenotfound";
		}
		// Only status 200 leads to success. A 404 ends in err_filenotfound and any other code,
		// such as 500, ends in err_generic at the last line.
		if (404 != code && 200 == code) {
			// The header is only logged; the response still counts as a success.
			if (response.headers().get("X-ERROR-CODE") != null) {
				this.logger.d("MoveCallbackHandler", "One or more files were already moved from other device");
			}
			// With no activity there is nothing to post onMoveSuccess to, so the move is reported
			// as a generic error.
			if (!response.isSuccessful() || this.handler.getActivity() == null) {
				this.logger.d("MoveCallbackHandler", "performMove is failed");
				this.handler.showError(new ModelException(errorCode));
				return;
			}
			this.handler.getActivity().runOnUiThread(new Runnable() {
				@Override
				public final void run() {
					MoveCallback.this.logger.d("MoveCallbackHandler", "performMove is successful");
					MoveCallback.this.handler.onMoveSuccess();
				}
			});
			return;
		}
		this.handler.showError(new ModelException(errorCode));
	}
}
