/*
 * Declares an empty class that is visible only within this file.
 */
package app.sort2

private class Placeholder
