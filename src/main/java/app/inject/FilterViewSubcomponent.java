package app.inject;

import com.dravono.apps.core.ui.base.filter.FilterFragment;

import dagger.android.AndroidInjector;

/**
 * Provides injection for FilterFragment through the AndroidInjector contract.
 */
public interface FilterViewSubcomponent extends AndroidInjector<FilterFragment> {

    public interface Builder extends AndroidInjector.Factory<FilterFragment> { }

}
