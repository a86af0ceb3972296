package app.inject;

import com.dravono.apps.core.ui.utils.fragment.ImageCarouselFragment;

import mc.b_2;

/**
 * Provides injection for ImageCarouselFragment through the b_2 contract.
 */
public interface UtilityFragmentSubcomponent extends b_2<ImageCarouselFragment> {

    public interface Builder extends b_2.a_2<ImageCarouselFragment> { }

}
