/*
 * Stores already-built dependencies in the protected fields of the base UI classes, with one
 * static method for each base kind. Each method only assigns its arguments and checks nothing, so
 * whatever a caller passes, null included, lands in the field. The activity method fills eight
 * fields, the state fragment five, and the dialog and bottom sheet methods only the view-model
 * factory and the coloring manager. The matching method has to run before the instance reads any
 * of these fields.
 */
package com.dravono.apps.core.ui.base;

import com.dravono.apps.core.data.AuthRepository;
import com.dravono.apps.tracking.EventTracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.errors.IntentFactory;
import config.Config;
import dagger.android.DispatchingAndroidInjector;
import theme.ColoringManager;
import viewmodel.ViewModelFactory;

/**
 * Field setters for the injected fields of the base activity and base fragment, which are
 * protected and so reachable only from this package.
 */
public final class BaseMembersInjector {

  /**
   * The activity's analytics field takes the FirebaseAnalytics, and the AuthRepository goes into
   * accessRepository.
   */
  public static void injectActivity(BaseMvvmActivity<?, ?> instance,
      DispatchingAndroidInjector<Object> injector, ViewModelInjector viewModelInjector,
      ViewModelFactory viewModelFactory, ColoringManager appColoringManager,
      FirebaseAnalytics analytics, AuthRepository accessRepository, Config config,
      IntentFactory coreUINavigator) {
    instance.injector = injector;
    instance.viewModelInjector = viewModelInjector;
    instance.viewModelFactory = viewModelFactory;
    instance.appColoringManager = appColoringManager;
    instance.analytics = analytics;
    instance.accessRepository = accessRepository;
    instance.config = config;
    instance.coreUINavigator = coreUINavigator;
  }

  /**
   * Here analytics holds an EventTracker and firebaseAnalytics holds the FirebaseAnalytics, unlike
   * the activity, so match arguments by type.
   */
  public static void injectFragment(BaseStateFragment<?, ?> instance,
      ViewModelInjector viewModelInjector, ViewModelFactory viewModelFactory,
      ColoringManager appColoringManager, EventTracker analytics,
      FirebaseAnalytics firebaseAnalytics) {
    instance.viewModelInjector = viewModelInjector;
    instance.viewModelFactory = viewModelFactory;
    instance.appColoringManager = appColoringManager;
    instance.analytics = analytics;
    instance.firebaseAnalytics = firebaseAnalytics;
  }

  /**
   * Accepts any BaseFragment, not only dialogs; only two fields are set, and any others keep their
   * earlier values.
   */
  public static void injectDialog(BaseFragment<?, ?> instance, ViewModelFactory viewModelFactory,
      ColoringManager appColoringManager) {
    instance.viewModelFactory = viewModelFactory;
    instance.appColoringManager = appColoringManager;
  }

  public static void injectBottomSheet(BaseBottomSheetFragment<?, ?> instance,
      ViewModelFactory viewModelFactory, ColoringManager appColoringManager) {
    instance.viewModelFactory = viewModelFactory;
    instance.appColoringManager = appColoringManager;
  }
}

