/*
 * Accepts input whose length falls within minLength..maxLength, both ends included, and by default
 * there is no practical upper limit.
 */
package validation

import com.dravono.apps.core.ui.widget.ValidableEditText

class LengthRangeValidator(
    private val minLength: Int,
    private val maxLength: Int = Int.MAX_VALUE,
) : ValidableEditText.Validator {

    override fun validate(input: CharSequence): Boolean =
        input.length in minLength..maxLength
}
