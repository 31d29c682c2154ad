/*
 * Derives every content URI for the vault provider from one authority, the app's package name plus
 * ".vault.sync". Each nested class holds a VaultUris and appends a fixed path to the base URI on
 * every call; the table classes also implement FileInfoSource, returning one-letter strings equal
 * to the table aliases VaultProvider's join queries use.
 */
package com.minonia.mobilecomponents.android.clientsync.provider;

import android.content.Context;
import android.net.Uri;
import android.provider.BaseColumns;

import app.holder2.ObjectFactory;
import app.factory.provider.FileInfoSource;

public final class VaultUris
{
  private final Context context;
  private final ObjectFactory objectFactory;

  public VaultUris(Context context, ObjectFactory objectFactory)
  {
    this.context = context;
    this.objectFactory = objectFactory;
  }

  public final Uri buildBaseUri() {
    return Uri.parse("content://" + getAuthority());
  }

  public final String getAuthority() {
    // VaultProvider registers its UriMatcher paths under this same string, so both must agree for
    // queries to match.
    return this.context.getPackageName() + ".vault.sync";
  }

  public static final class ObtaZoFileTable
    implements BaseColumns, FileInfoSource {
    private final VaultUris uris;

    public ObtaZoFileTable(VaultUris uris) {
      this.uris = uris;
    }

    @Override
    public final Uri getUri() {
      // UriMatcher compares path text exactly, so "obtaZoFile" must keep the spelling
      // VaultProvider registers.
      return this.uris.buildBaseUri().buildUpon().appendPath("obtaZoFile").build();
    }

    /**
     * In the obtaZoFile query, b is user_details and a is file.
     */
    @Override
    public final String getFileName() { return "b"; }

    @Override
    public final String getMimeType() { return "a"; }
  }

  public static final class RepositoryClientAttributesTable implements BaseColumns, FileInfoSource {
    private final VaultUris uris;

    public RepositoryClientAttributesTable(VaultUris uris) {
      this.uris = uris;
    }

    @Override
    public final Uri getUri() {
      return this.uris.buildBaseUri().buildUpon().appendPath("repositoryClientAttributes").build();
    }

    /**
     * In the repositoryClientAttributes join, d is repository_client_attributes and c is
     * repository.
     */
    @Override
    public final String getFileName() { return "d"; }

    @Override
    public final String getMimeType() { return "c"; }
  }

  public static final class ScreenshotsTable implements BaseColumns, FileInfoSource {
    private final VaultUris uris;

    public ScreenshotsTable(VaultUris uris) {
      this.uris = uris;
    }

    @Override
    public final Uri getUri() {
      return this.uris.buildBaseUri().buildUpon().appendPath("screenshots").build();
    }

    /**
     * Same aliases as the screenshots join in VaultProvider: b for screenshots, a for file.
     */
    @Override
    public final String getFileName() { return "b"; }

    @Override
    public final String getMimeType() { return "a"; }
  }

  public static final class FileSelveTroTable implements BaseColumns, FileInfoSource {
    private final VaultUris uris;

    public FileSelveTroTable(VaultUris uris) {
      this.uris = uris;
    }

    @Override
    public final Uri getUri() {
      // Delegates so the interface method and the public getter return the same path.
      return getFileSelveTroUri();
    }

    @Override
    public final String getFileName() { return "b"; }

    @Override
    public final String getMimeType() { return "a"; }

    public final Uri getFileSelveTroUri() {
      return this.uris.buildBaseUri().buildUpon().appendPath("fileSelveTro").build();
    }
  }

  public static final class ScanPathAlbumsTable implements BaseColumns, FileInfoSource {
    private final VaultUris uris;

    public ScanPathAlbumsTable(VaultUris uris) {
      this.uris = uris;
    }

    @Override
    public final Uri getUri() {
      return this.uris.buildBaseUri().buildUpon().appendPath("scanpathalbums").build();
    }

    /**
     * In the matching join, b is scan_path_albums and a is file.
     */
    @Override
    public final String getFileName() { return "b"; }

    @Override
    public final String getMimeType() { return "a"; }
  }

  public static final class VaultPathUris implements BaseColumns {
    private final VaultUris uris;

    public VaultPathUris(VaultUris uris) {
      this.uris = uris;
    }

    public final Uri getApiUri() {
      return this.uris.buildBaseUri().buildUpon().appendPath("api").build();
    }

    public final Uri getFileUri() {
      return this.uris.buildBaseUri().buildUpon().appendPath("file").build();
    }

    public final Uri getObtaZoFileUri() {
      return this.uris.buildBaseUri().buildUpon().appendPath("obtaZoFile").build();
    }

    public final Uri getFileSelveTroUri() {
      return this.uris.buildBaseUri().buildUpon().appendPath("fileSelveTro").build();
    }

    /**
     * privateFile queries go to a database chosen by a feature check rather than databaseHelper's.
     */
    public final Uri getPrivateFileUri() {
      return this.uris.buildBaseUri().buildUpon().appendPath("privateFile").build();
    }

    public final Uri getSecureFileUri() {
      return this.uris.buildBaseUri().buildUpon().appendPath("secureFile").build();
    }
  }

  public static final class RepositoryClientAttributesUris implements BaseColumns {
    private final VaultUris uris;

    public RepositoryClientAttributesUris(VaultUris uris) {
      this.uris = uris;
    }

    public final Uri getRepositoryClientAttributesUri() {
      return this.uris.buildBaseUri().buildUpon().appendPath("repositoryClientAttributes").build();
    }
  }
}
