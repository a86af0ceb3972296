/*
 * Creates ScanQrCodeViewModel objects from an Android Context, a ContactRepository and an
 * AppVisibilityTracker. The constructor, or create(), only stores the three providers. get() reads
 * them when it is called and passes the values to newQrCodePresenter, which runs the view model
 * constructor, so every get() produces a new view model.
 */
package com.dravono.apps.feature.scan.qrcode;

import android.content.Context;

import app.platform.AppVisibilityTracker;

import com.dravono.apps.core.data.ContactRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class QrCodePresenterFactory implements Factory<ScanQrCodeViewModel> {

  private final Provider<Context> contextProvider;

  private final Provider<ContactRepository> repositoryProvider;

  private final Provider<AppVisibilityTracker> trackerProvider;

  public QrCodePresenterFactory(Provider<Context> contextProvider,
      Provider<ContactRepository> repositoryProvider,
      Provider<AppVisibilityTracker> trackerProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.trackerProvider = trackerProvider;
  }

  public static QrCodePresenterFactory create(Provider<Context> contextProvider,
      Provider<ContactRepository> repositoryProvider,
      Provider<AppVisibilityTracker> trackerProvider) {
    return new QrCodePresenterFactory(contextProvider, repositoryProvider, trackerProvider);
  }

  public static ScanQrCodeViewModel newQrCodePresenter(Context context,
      ContactRepository repository, AppVisibilityTracker tracker) {
    return new ScanQrCodeViewModel(context, repository, tracker);
  }

  @Override
  public ScanQrCodeViewModel get() {
    // Values are read in the order context, repository, tracker, which is also the constructor's
    // parameter order; because the three types differ, passing them in the wrong order would not
    // compile.
    return newQrCodePresenter(contextProvider.get(), repositoryProvider.get(), trackerProvider.get());
  }
}
