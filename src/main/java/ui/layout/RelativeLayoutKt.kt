/*
 * Removes parent-alignment rules from RelativeLayout params, using removeRule where the API has it
 * and otherwise zeroing each rule.
 */
package ui.layout

import android.os.Build
import android.widget.RelativeLayout

/**
 * Clears the align-parent rules of these layout params.
 */
fun RelativeLayout.LayoutParams.clearRelativeRules() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        removeRule(RelativeLayout.ALIGN_PARENT_TOP)
        removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        removeRule(RelativeLayout.ALIGN_PARENT_LEFT)
        removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        removeRule(RelativeLayout.ALIGN_PARENT_START)
        removeRule(RelativeLayout.ALIGN_PARENT_END)
    } else {
        // Older releases lack removeRule and the START/END rules, so setting a rule to 0 clears
        // it.
        addRule(RelativeLayout.ALIGN_PARENT_TOP, 0)
        addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0)
        addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0)
        addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0)
    }
}
