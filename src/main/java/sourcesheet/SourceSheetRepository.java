package sourcesheet;

/**
 * The repository behind the source sheet that the application module provides. Its callers only
 * pass it on, so it declares no members.
 */
public interface SourceSheetRepository {
}
