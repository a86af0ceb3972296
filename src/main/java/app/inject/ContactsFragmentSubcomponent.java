package app.inject;

import com.dravono.apps.android.ui.contacts.ContactsFragment;

import dagger.android.AndroidInjector;

/**
 * Provides injection for ContactsFragment through the AndroidInjector contract.
 */
public interface ContactsFragmentSubcomponent extends AndroidInjector<ContactsFragment> {

    public interface Builder extends AndroidInjector.Factory<ContactsFragment> { }

}
