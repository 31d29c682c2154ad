package com.minonia.mobilecomponents.android.ixvavio.apis;

import com.minonia.mobilecomponents.android.ixvavio.apis.file.FileApiBrowser;
import com.minonia.mobilecomponents.android.ixvavio.apis.job.JobApiBrowser;

import n50.d_2;

import q50.a_2;

public final class IxvaVioBrowser_Factory implements d_2<IxvaVioBrowser> {
  private final a_2<FileApiBrowser> fileApiBrowserProvider;

  private final a_2<JobApiBrowser> jobApiBrowserProvider;

  public IxvaVioBrowser_Factory(
      final a_2<FileApiBrowser> fileApiBrowserProvider, final a_2<JobApiBrowser> jobApiBrowserProvider) {
    this.fileApiBrowserProvider = fileApiBrowserProvider;
    this.jobApiBrowserProvider = jobApiBrowserProvider;
  }

  /**
   * Both browsers are resolved afresh on every call, file browser before job browser, and a new
   * IxvaVioBrowser is returned.
   */
  @Override
  public IxvaVioBrowser get() {
    return newInstance(fileApiBrowserProvider.get(), jobApiBrowserProvider.get());
  }

  public static IxvaVioBrowser_Factory create(
      final a_2<FileApiBrowser> fileApiBrowserProvider, final a_2<JobApiBrowser> jobApiBrowserProvider) {
    return new IxvaVioBrowser_Factory(fileApiBrowserProvider, jobApiBrowserProvider);
  }

  /**
   * Direct construction with already-resolved browsers.
   */
  public static IxvaVioBrowser newInstance(
      final FileApiBrowser fileApiBrowser, final JobApiBrowser jobApiBrowser) {
    return new IxvaVioBrowser(fileApiBrowser, jobApiBrowser);
  }
}
