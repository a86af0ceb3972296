package app.inject;

import dagger.android.AndroidInjector;
import app.people.sort.SortTypeFragment;

/**
 * Provides injection for SortTypeFragment through the AndroidInjector contract.
 */
public interface ItemSubcomponent extends AndroidInjector<SortTypeFragment> {

    interface Builder extends AndroidInjector.Factory<SortTypeFragment> { }

}
