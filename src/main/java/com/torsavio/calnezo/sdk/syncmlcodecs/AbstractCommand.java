/*
 * Empty abstract SyncElement subtype that MoveCommand and ReplaceCommand extend without adding
 * anything.
 */
package com.torsavio.calnezo.sdk.syncmlcodecs;

public abstract class AbstractCommand extends SyncElement {

}
