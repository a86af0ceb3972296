package app.inject;

import com.dravono.apps.core.ui.utils.fragment.ImageCarouselFragment;

import dagger.android.AndroidInjector;

/**
 * Provides injection for ImageCarouselFragment through the AndroidInjector contract.
 */
public interface UtilityFragmentSubcomponent extends AndroidInjector<ImageCarouselFragment> {

    public interface Builder extends AndroidInjector.Factory<ImageCarouselFragment> { }

}
