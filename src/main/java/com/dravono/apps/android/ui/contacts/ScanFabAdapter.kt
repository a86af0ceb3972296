/*
 * Supplies the two entries of a speed-dial floating action button menu: scanning a business card
 * at position 0 and scanning a QR code at position 1. Each icon is tinted with the primary colour
 * of coloring. Labels get a fixed text colour, font, white tag background and padding. Clicks are
 * forwarded by position to onPositionClicked.
 */
package com.dravono.apps.android.ui.contacts

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.TextView
import app.datetime.getColorCompat
import app.datetime.getDrawableCompat
import app.datetime.getSetupProvider
import app.datetime.setCornerRadius
import app.datetime.viewDpToPx
import theme.ColorScheme
import com.dravono.apps.android.ecomondo.R
import fonts.FontProvider
import uk.co.markormesher.android_fab.SpeedDialMenuAdapter
import uk.co.markormesher.android_fab.SpeedDialMenuItem

class ScanFabAdapter(private val context: Context) : SpeedDialMenuAdapter() {

    /**
     * Receives the clicked position, 0 or 1. While it is null, clicks are still reported as
     * handled.
     */
    var onPositionClicked: Function1<Int, Unit>? = null
    /**
     * Read each time getMenuItem builds an item, so a new scheme only affects items built
     * afterwards.
     */
    var coloring: ColorScheme = context.getSetupProvider()

    /**
     * The item count; getMenuItem throws for any position not below this.
     */
    override fun getCount(): Int = 2

    override fun getBackgroundColour(position: Int): Int = context.getColorCompat(R.color.theme_background)

    override fun getMenuItem(ctx: Context, position: Int): SpeedDialMenuItem {
        return when (position) {
            0 -> SpeedDialMenuItem(
                ctx,
                ctx.getDrawable(R.drawable.ic_business_card)!!.let { tintDrawable(it, coloring.primaryColor) },
                R.string.contacts_scan_business_card
            )
            1 -> SpeedDialMenuItem(
                ctx,
                ctx.getDrawable(R.drawable.ic_qrcode)!!.let { tintDrawable(it, coloring.primaryColor) },
                R.string.common_qr_scan
            )
            else -> throw IllegalArgumentException("Wrong position. Only position smaller than ${getCount()} is supported.")
        }
    }

    override fun onPrepareItemLabel(ctx: Context, position: Int, label: TextView) {
        super.onPrepareItemLabel(ctx, position, label)

        label.setTextColor(ctx.getColorCompat(R.color.blue_gray))
        label.typeface = FontProvider.getFont(ctx, R.font.font_semi_bold)
        label.background = ctx.getDrawableCompat(R.drawable.bg_tag_white)
        label.elevation = 2f
        label.setCornerRadius(4f)
        // Sets 16 dp left and right and 4 dp top and bottom, converted to pixels for this label's
        // display.
        label.setPadding(label.viewDpToPx(16f), label.viewDpToPx(4f), label.viewDpToPx(16f), label.viewDpToPx(4f))
    }

    override fun onMenuItemClick(position: Int): Boolean {
        onPositionClicked?.invoke(position)

        return true
    }

    private fun tintDrawable(drawable: Drawable, color: Int): Drawable {
        // Tints the given instance in place and returns it, so the call fits inside a let chain.
        drawable.setTint(color)

        return drawable
    }
}
