/*
 * Empty module object; the providers here only check that it is not null.
 */
package app.contacts.sync2;

public final class SyncModule {
}
