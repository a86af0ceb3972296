package app.inject;

import com.dravono.apps.core.ui.base.bottomsheet.BottomSheetMenuFragment;

public interface BottomSheetDialogInjector extends mc.b_2<BottomSheetMenuFragment> {

    interface BottomSheetDialogInjectorFactory extends mc.b_2.a_2<BottomSheetMenuFragment> {
    }
}
