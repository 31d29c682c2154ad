/*
 * Receives the finished list of folder highlight entries once fetching ends.
 */
package app.highlights

import app.folder.FolderEntry

interface HighlightCompletion {
   fun onComplete(highlights: List<FolderEntry>)
}
