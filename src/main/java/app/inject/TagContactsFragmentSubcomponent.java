package app.inject;

import com.dravono.apps.android.ui.contacts.TagContactsFragment;

import dagger.android.AndroidInjector;

/**
 * Provides injection for TagContactsFragment through the AndroidInjector contract.
 */
public interface TagContactsFragmentSubcomponent extends AndroidInjector<TagContactsFragment> {

  public interface Builder extends AndroidInjector.Factory<TagContactsFragment> { }

}
