package app.inject;

import com.dravono.apps.core.ui.base.bottomsheet.BottomSheetMenuDialogFragment;

public interface BottomSheetPanelInjector extends mc.b_2<BottomSheetMenuDialogFragment> {

    interface BottomSheetPanelInjectorFactory extends mc.b_2.a_2<BottomSheetMenuDialogFragment> {
    }
}
