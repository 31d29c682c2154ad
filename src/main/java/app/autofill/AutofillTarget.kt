package app.autofill

/**
 * A view bound for autofill. Implementations carry the view and its autofill state themselves.
 */
interface AutofillTarget
