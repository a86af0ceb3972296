package com.quadarix.mapssdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Draws text labels as bitmaps.
 */
final class LabelBitmapRenderer
{
    /**
     * All four sizes are in pixels after density scaling. A textSize of 0 means initDimensions()
     * has not run yet, and renderLabel() then uses default sizes.
     */
    private static int textSize = 0;
    private static int padding = 0;
    private static int smallSpacing = 0;
    private static int largeSpacing = 0;

    /**
     * Scales the text and padding sizes for the current display.
     */
    static void initDimensions(final int size)
    {
        textSize = DisplayScale.scale(size);
        padding = DisplayScale.scale(5);
        smallSpacing = DisplayScale.scale(3);
        largeSpacing = DisplayScale.scale(6);
    }// End of initDimensions().

    static private String cachedKey;

    /**
     * Creates a bitmap with the text drawn on it.
     * If an icon is provided, the bitmap contains icon on the left and text on the right.
     */
    static Bitmap renderLabel(final String text, final Bitmap icon)
    {
        // If initDimensions() was never called, defaults are scaled once here. At density 2.0,
        // textSize becomes 26, padding 10, smallSpacing 6 and largeSpacing 12.
        if (textSize == 0)
        {
            textSize = DisplayScale.scale(13);
            padding = DisplayScale.scale(5);
            smallSpacing = DisplayScale.scale(3);
            largeSpacing = DisplayScale.scale(6);
        }// End of if.

        Paint paint = new Paint();
        paint.setAlpha(255);
        paint.setTextSize(textSize);
        paint.setColor(Color.parseColor("#000000"));
        paint.setFakeBoldText(true);
        paint.setAntiAlias(true);

        //Set shadow
        if (BitmapUtils.isShadowEnabled())
        {
            paint.setShadowLayer(5.0f, 0.0f, 0.0f, Color.WHITE);
        }// End of if.

        //Set custom text Typeface
        if (BitmapUtils.getTypeface() != null)
        {
            paint.setTypeface(BitmapUtils.getTypeface());
        }// End of if.

        //Set custom text color if updated otherwise set default color.
        if (BitmapUtils.getTextColor() != 0)
        {
            paint.setColor(BitmapUtils.getTextColor());
        }// End of if.

        // Get the size of the text
        Rect textBounds = new Rect();
        // The text is measured only after size, bold, typeface and shadow are set, because they
        // change the measured bounds.
        paint.getTextBounds(text, 0, text.length(), textBounds);

        // Calculate the size of the whole label, start with the text size.
        Rect labelBounds = new Rect();
        // The label is the text width plus one padding. For example, text 80 px wide with padding
        // 10 gives a 90 px label.
        labelBounds.right = textBounds.width() + padding;
        labelBounds.bottom = textBounds.height();

        // The area of the label in which the text is centered.
        Rect textArea = new Rect();

        // With an icon, the label grows by the icon's width and takes the taller of icon and text.
        // The text is centred in the part to the right of the icon.
        if (icon != null)
        {
            // The width of the label is the icon size and the text size.
            int iconTextSpace = padding;
            labelBounds.right += icon.getWidth();
            // The height of the label is the bigger of the text size and the icon size.
            labelBounds.bottom = Math.max(icon.getHeight(), labelBounds.bottom);
            // Set the text area
            textArea.set(iconTextSpace + icon.getWidth(), 0, labelBounds.right, labelBounds.bottom); // x, y, r, b for int
        }// End of if.
        else
        {
            // The size of the text also counts as the size of the label in case there is no icon.
            labelBounds.right = textBounds.width() + padding;
            labelBounds.bottom = textBounds.height();
            // Set the text area
            textArea.set(0, 0, labelBounds.width(), labelBounds.height());
        }// End of else.

        // Create the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(labelBounds.width(), labelBounds.height(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);

        // Draw the icon (if there is one).
        if (icon != null)
        {
            c.drawBitmap(icon, 0, 0, paint);
        }// End of if.

        // Draw the text.
        c.drawText(text, textArea.centerX() - textBounds.exactCenterX(), textArea.centerY() - textBounds.exactCenterY(), paint);

        return(bitmap);
    }// End of renderLabel().

}// End of class.
