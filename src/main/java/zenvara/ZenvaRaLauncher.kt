package zenvara

/**
 * Opens the content picker; the picker activity only checks that one was injected before it
 * opens a picker.
 */
interface ZenvaRaLauncher
