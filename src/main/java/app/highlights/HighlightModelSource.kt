package app.highlights

/**
 * Source of highlights; the highlights it finds are reported to the given completion.
 */
interface HighlightModelSource {
  fun fetchHighlights(completion: HighlightCompletion)
}
