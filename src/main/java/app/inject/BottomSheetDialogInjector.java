/*
 * Declares the Dagger Android injector for BottomSheetMenuFragment, with a nested factory that
 * builds one per instance.
 */
package app.inject;

import com.dravono.apps.core.ui.base.bottomsheet.BottomSheetMenuFragment;

public interface BottomSheetDialogInjector extends dagger.android.AndroidInjector<BottomSheetMenuFragment> {

    interface BottomSheetDialogInjectorFactory extends dagger.android.AndroidInjector.Factory<BottomSheetMenuFragment> {
    }
}
