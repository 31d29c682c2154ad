package app.migration;

import app.migrate.Migratable;

import com.minonia.android.features.stories.highlightsmanager.ClientHighlightsMigrator;

/**
 * Moves local highlights to highlight collections; the migrator itself checks whether that is
 * enabled and not yet done, so the versions are not looked at.
 */
final class HighlightsMigration implements Migratable {

    private final ClientHighlightsMigrator highlightsMigrator;

    HighlightsMigration(final ClientHighlightsMigrator highlightsMigrator) {
        this.highlightsMigrator = highlightsMigrator;
    }

    @Override
    public void migrate(final String lastVersion, final String currentVersion) {
        highlightsMigrator.migrateIfNeeded();
    }
}
