package app.inject;

import com.dravono.apps.core.ui.utils.fragment.ImageDialogFragment;

import dagger.android.AndroidInjector;

/**
 * Provides injection for ImageDialogFragment through the AndroidInjector contract.
 */
public interface UtilityDialogFragmentSubcomponent extends AndroidInjector<ImageDialogFragment> {

    public interface Builder extends AndroidInjector.Factory<ImageDialogFragment> { }

}
