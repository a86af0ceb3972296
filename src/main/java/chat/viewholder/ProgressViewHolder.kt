/*
 * Shows one option's result inside the nested results list: its text, a percentage label, a
 * progress bar and an icon marking the valid answer. When the result is the user's own, the bar's
 * second drawable layer is tinted with a lightened accent.
 */
package chat.viewholder

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import app.datetime.inflateView as inflateLayout
import app.datetime.toColorStateList
import app.ui.adapter.BaseViewHolder
import com.dravono.apps.feature.chat.ChatLayouts
import com.dravono.apps.feature.chat.ChatResourceIds
import forms.CheckableResult
import graphics.ColorBlendUtils
import theme.ColorScheme

class ProgressViewHolder private constructor(view: View) : BaseViewHolder<CheckableResult>(view) {

    companion object {
        fun create(parent: ViewGroup): ProgressViewHolder {
            return ProgressViewHolder(parent.inflateLayout(ChatLayouts.item_form_result))
        }
    }

    private val progressBar: ProgressBar = view.findViewById(ChatResourceIds.progressBar)
    private val titleText: TextView = view.findViewById(ChatResourceIds.resultText)
    private val percentage: TextView = view.findViewById(ChatResourceIds.percentage)
    private val validIcon: ImageView = view.findViewById(ChatResourceIds.validIcon)

    /** Computes a lighter version of the given color by blending it with white at 50%. */
    private fun blendColor(color: Int): Int {
        return ColorBlendUtils.blendColors(color, Color.WHITE, 0.5f)
    }

    @SuppressLint("SetTextI18n")
    override fun bind(item: CheckableResult, coloring: ColorScheme) {
        titleText.text = item.text
        // When percentage is null this label is hidden further down and the bar is drawn full at
        // 100.
        percentage.text = "${item.percentage}%"

        progressBar.progress = item.percentage ?: 100

        // Null for other users' results, which clears the layer's tint and so drops a tint left by
        // an earlier bind of a recycled row.
        val backgroundColor = if (item.isMine) blendColor(coloring.accentColor) else null

        (progressBar.progressDrawable as? LayerDrawable)
            ?.getDrawable(1)
            ?.setTintList(backgroundColor?.toColorStateList())

        // The icon is visible only for options marked as the valid answer.
        validIcon.isVisible = item.isValidAnswer
        percentage.isVisible = item.percentage != null
    }
}
