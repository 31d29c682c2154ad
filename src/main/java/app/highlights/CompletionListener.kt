package app.highlights

// Callback handed to a [HighlightFilter] together with the highlight list.
interface CompletionListener
