package app.inject;

import com.dravono.apps.android.ui.contacts.create.CreateContactFragment;

import mc.b_2;

/**
 * Provides injection for CreateContactFragment through the b_2 contract.
 */
public interface CreateContactFragmentSubcomponent extends b_2<CreateContactFragment> {

    public interface Builder extends b_2.a_2<CreateContactFragment> { }

}
