/*
 * Runnable that shows a text toast through DownloadToastHandler.showTextToast, always long because
 * the only constructor fixes showLong to true.
 */
package app.dialog3;

public final class TextToastTask implements Runnable {

    public final DownloadToastHandler handler;

    public final String text;

    public final boolean showLong;

    public TextToastTask(final DownloadToastHandler handler, final String text) {
        super();
        this.handler = handler;
        this.text = text;
        showLong = true;
    }

    @Override
    public void run() {
        DownloadToastHandler.showTextToast(handler, this.text, this.showLong);
    }
}
