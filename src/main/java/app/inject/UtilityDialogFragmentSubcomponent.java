package app.inject;

import com.dravono.apps.core.ui.utils.fragment.ImageDialogFragment;

import mc.b_2;

/**
 * Provides injection for ImageDialogFragment through the b_2 contract.
 */
public interface UtilityDialogFragmentSubcomponent extends b_2<ImageDialogFragment> {

    public interface Builder extends b_2.a_2<ImageDialogFragment> { }

}
