/*
 * Hook that receives the full highlight list just before completion is reported.
 */
package app.highlights

import app.folder.FolderEntry

interface HighlightFilter {
  fun filter(items: List<FolderEntry>, completionListener: CompletionListener?)
}
