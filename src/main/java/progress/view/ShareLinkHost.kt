package progress.view

/**
 * The screen a share link is created from: it shows and hides the progress dialog and reports
 * errors like any ProgressView.
 */
interface ShareLinkHost : ProgressView
