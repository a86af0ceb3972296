package app.inject;

import dialogs.ExpandImageDialog;
import dagger.android.AndroidInjector;

/**
 * Provides injection for ExpandImageDialog through the AndroidInjector contract.
 */
public interface ListenerSubcomponent extends AndroidInjector<ExpandImageDialog> {

  interface Builder extends AndroidInjector.Factory<ExpandImageDialog>{
  }
}
