package app.inject;

import com.dravono.apps.android.ui.contacts.TagContactsFragment;

import mc.b_2;

/**
 * Provides injection for TagContactsFragment through the b_2 contract.
 */
public interface TagContactsFragmentSubcomponent extends b_2<TagContactsFragment> {

  public interface Builder extends b_2.a_2<TagContactsFragment> { }

}
