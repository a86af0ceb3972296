package app.inject;

import com.dravono.apps.android.ui.contacts.create.CreateContactFragment;

import dagger.android.AndroidInjector;

/**
 * Provides injection for CreateContactFragment through the AndroidInjector contract.
 */
public interface CreateContactFragmentSubcomponent extends AndroidInjector<CreateContactFragment> {

    public interface Builder extends AndroidInjector.Factory<CreateContactFragment> { }

}
