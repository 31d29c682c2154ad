package wbxml;

/**
 * The receiver of the objects WbxmlSyncHandler builds from a parsed sync message. The handler
 * delivers them through the sync session that implements it.
 */
public interface SyncMarker {
}
