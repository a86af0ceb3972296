package app.inject;

import com.dravono.apps.android.ui.contacts.ContactsFragment;

import mc.b_2;

/**
 * Provides injection for ContactsFragment through the b_2 contract.
 */
public interface ContactsFragmentSubcomponent extends b_2<ContactsFragment> {

    public interface Builder extends b_2.a_2<ContactsFragment> { }

}
