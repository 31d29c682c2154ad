/*
 * Dagger factory that combines a FileApiBrowser and a JobApiBrowser into an IxvaVioBrowser. The
 * two providers are stored at construction and queried only inside get, which delegates to
 * newInstance.
 */
package com.minonia.mobilecomponents.android.ixvavio.apis;

import com.minonia.mobilecomponents.android.ixvavio.apis.file.FileApiBrowser;
import com.minonia.mobilecomponents.android.ixvavio.apis.job.JobApiBrowser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IxvaVioBrowser_Factory implements Factory<IxvaVioBrowser> {
  private final Provider<FileApiBrowser> fileApiBrowserProvider;

  private final Provider<JobApiBrowser> jobApiBrowserProvider;

  public IxvaVioBrowser_Factory(
      final Provider<FileApiBrowser> fileApiBrowserProvider, final Provider<JobApiBrowser> jobApiBrowserProvider) {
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

  /**
   * Static equivalent of the constructor; it wraps the two providers without resolving them.
   */
  public static IxvaVioBrowser_Factory create(
      final Provider<FileApiBrowser> fileApiBrowserProvider, final Provider<JobApiBrowser> jobApiBrowserProvider) {
    return new IxvaVioBrowser_Factory(fileApiBrowserProvider, jobApiBrowserProvider);
  }

  /**
   * Builds an IxvaVioBrowser straight from browsers that are already resolved, skipping the
   * providers; the arguments are the file browser, then the job browser.
   */
  public static IxvaVioBrowser newInstance(
      final FileApiBrowser fileApiBrowser, final JobApiBrowser jobApiBrowser) {
    return new IxvaVioBrowser(fileApiBrowser, jobApiBrowser);
  }
}
