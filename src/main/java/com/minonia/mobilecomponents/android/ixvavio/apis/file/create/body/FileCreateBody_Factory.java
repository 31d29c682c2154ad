/*
 * Produces FileCreateBody objects from a caller-given list of FileCreateModel plus an
 * XmlBodyArguments drawn from its provider on each call. It serves as the delegate behind
 * FileCreateBody_Factory_Impl, while newInstance serves callers that already have the
 * XmlBodyArguments.
 */
package com.minonia.mobilecomponents.android.ixvavio.apis.file.create.body;

import com.minonia.mobilecomponents.android.ixvavio.apis.base.request.body.xml.XmlBodyArguments;
import com.minonia.mobilecomponents.android.ixvavio.apis.file.create.body.data.FileCreateModel;

import java.util.List;

import javax.inject.Provider;

public final class FileCreateBody_Factory {
  private final Provider<XmlBodyArguments> xmlBodyArgumentsProvider;

  public FileCreateBody_Factory(Provider<XmlBodyArguments> xmlBodyArgumentsProvider) {
    this.xmlBodyArgumentsProvider = xmlBodyArgumentsProvider;
  }

  public static FileCreateBody_Factory create(
      Provider<XmlBodyArguments> xmlBodyArgumentsProvider) {
    return new FileCreateBody_Factory(xmlBodyArgumentsProvider);
  }

  public static FileCreateBody newInstance(List<FileCreateModel> newFileSet,
      XmlBodyArguments xmlBodyArguments) {
    return new FileCreateBody(newFileSet, xmlBodyArguments);
  }

  /**
   * The list reference is handed on exactly as received, and this method neither copies it nor
   * checks it for null.
   */
  public FileCreateBody get(List<FileCreateModel> newFileSet) {
    return newInstance(newFileSet, xmlBodyArgumentsProvider.get());
  }
}
