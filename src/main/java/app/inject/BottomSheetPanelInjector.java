/*
 * Dagger Android injector declaration for BottomSheetMenuDialogFragment, paired with a nested
 * factory interface that creates the injector.
 */
package app.inject;

import com.dravono.apps.core.ui.base.bottomsheet.BottomSheetMenuDialogFragment;

public interface BottomSheetPanelInjector extends dagger.android.AndroidInjector<BottomSheetMenuDialogFragment> {

    interface BottomSheetPanelInjectorFactory extends dagger.android.AndroidInjector.Factory<BottomSheetMenuDialogFragment> {
    }
}
