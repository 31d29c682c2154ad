package com.minonia.print.service.fuji;

/**
 * The Fuji photo print service. So far this holds the callback types through which the service
 * reports back to the app: the close of the print flow and the status of a request.
 */
public class FujiPhotoService {

    /** Whether the print folder is offered; set from the answer of the print-folder request. */
    private boolean selveTroEnabled;

    /** Records whether the print folder is offered. */
    static void setSelveTroEnabled(final FujiPhotoService service, final boolean enabled) {
        service.selveTroEnabled = enabled;
    }

    /** Told when the print flow is closed. */
    public interface CloseCallback {
        void onClose();
    }

    /** Receives the status the service reports for a request, such as the cart item count. */
    public interface StatusCallback {
        void onResult(StatusResponse response);
    }

    /** The status value of one service response. */
    public static class StatusResponse {
        private final int status;

        public StatusResponse(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }
    }
}
