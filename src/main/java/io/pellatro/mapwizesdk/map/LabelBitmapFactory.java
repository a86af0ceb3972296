/*
 * Renders a map label into a bitmap off screen. renderLabel builds a horizontal LinearLayout that
 * holds an icon and text only when isLocal is true. It measures the layout with free width and an
 * exact 160 px height, then installs a BubbleDrawable sized to the measured width as the
 * background. It then lays the view out and draws it into an ARGB_8888 bitmap of that size.
 * BubbleDrawable fills a rounded rectangle with a pointer tail, using the primary color and a grey
 * shadow.
 */
package io.pellatro.mapwizesdk.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import resources.Drawables;

class LabelBitmapFactory {

    static Bitmap renderLabel(Context context, boolean isLocal, String label, boolean isDark, String color, String primaryColor) {
        Bitmap bm;
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        // The 60 px side padding leaves room for the bubble's 30 px inset and its tail. For a 25
        // px icon and text 100 px wide, the width is 60 + 25 + (8 + 100 + 8) + 60 = 261 px. With
        // isLocal false, only the 120 px of padding remains.
        linearLayout.setPadding(60, 8, 60, 8);
        if (isLocal) {

            ImageView imageView = new ImageView(context);
            int iconId;
            if (isDark) {
                iconId = Drawables.labelIconDark;
            } else {
                iconId = Drawables.labelIcon;
            }
            imageView.setImageResource(iconId);
            imageView.setLayoutParams(new LayoutParams(25, 40));
            linearLayout.addView(imageView);

            TextView textView = new TextView(context);
            // A null label becomes empty text, so the icon still renders, in a narrower bubble.
            if (label == null) {
                textView.setText("");
            } else {
                textView.setText(label);
            }
            textView.setTextColor(Color.WHITE);
            textView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            textView.setPadding(8, 0, 8, 0);
            textView.setGravity(Gravity.CENTER);
            linearLayout.addView(textView);
        }

        // An UNSPECIFIED width lets the row take the width its children need. The height is forced
        // to 160 px to match the bitmap created below.
        int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        linearLayout.measure(measureSpec, View.MeasureSpec.makeMeasureSpec(160, View.MeasureSpec.EXACTLY));
        int measuredWidth = linearLayout.getMeasuredWidth();

        // The background is set only after measuring because BubbleDrawable needs the final width.
        // primaryColor is parsed at draw time, so it must be a string Color.parseColor accepts,
        // such as #RRGGBB, or drawing throws IllegalArgumentException.
        linearLayout.setBackground(new BubbleDrawable(context, primaryColor, measuredWidth, 160));

        // Layout must run before draw so that the children get their positions inside the row.
        linearLayout.layout(0, 0, measuredWidth, 160);

        bm = Bitmap.createBitmap(measuredWidth, 160, Bitmap.Config.ARGB_8888);

        Canvas bitmapCanvas = new Canvas(bm);
        linearLayout.draw(bitmapCanvas);

        return bm;
    }

    /**
     * Draws a speech-bubble shape. The width and height given at construction, not getBounds,
     * decide the shape.
     */
    static class BubbleDrawable extends Drawable {

        String color;
        private final int width;
        private final int height;
        Paint paint;
        Path path;

        public BubbleDrawable(Context context, String color, int width, int height) {
            super();
            this.color = color;
            this.width = width;
            this.height = height;

            initPaint();
        }

        private void initPaint() {
            this.paint = new Paint();
            this.path = new Path();
        }

        /**
         * Builds the outline counterclockwise, starting on the right edge just below the top-right
         * corner. The radii are clamped to half the box so that opposite arcs never overlap. With
         * l=30, t=30, r=231, b=130 and radii 25, the path runs through the top-right arc to
         * (206,30), left to (55,30), and around to (30,55). It goes down to (30,105), out to the
         * tail tip at x 0 and y b+t = 160, and back to (55,130). It then runs along the bottom
         * into the bottom-right arc ending at (231,105), and up to (231,55), where it closes.
         */
        public Path buildBubblePath(float l, float t, float r, float b, float rx, float ry) {
            path.reset();
            float width  = r - l;
            float height = b - t;
            rx = (rx > width/2)? width/2 : rx;
            ry = (ry > height/2) ? height/2 : ry;
            float widthMinusCorners  = (width  - (2 * rx));
            float heightMinusCorners = (height - (2 * ry));

            path.moveTo(r, t + ry);

            // define top-right corner
            path.arcTo(r - (2 * rx), t, r, t + (2 * ry), 0, -90, false );
            // drawing top edge
            path.rLineTo(-widthMinusCorners, 0);
            // define top-left corner
            path.arcTo(l, t, l + (2 * rx), t + (2 * ry), 270, -90, false );
            // drawing left edge
            path.lineTo(l, b-ry );
            // draw the triangle
            path.lineTo(0, b + t);
            path.lineTo(l + rx, b);
            // drawing the bottom of the label
            path.arcTo(r - (2 * rx), b - (2 * ry), r, b, 90, -90, false );
            // right edge
            path.rLineTo(0, -heightMinusCorners);

            path.close();
            return path;
        }

        /**
         * The shared paint is reconfigured on every draw. The path is then filled inset 30 px on
         * each side, with 25 px corners and a grey shadow of radius 15 offset by (2,2).
         */
        @Override
        public void draw(Canvas canvas) {
            paint.setStrokeWidth(10);
            paint.setPathEffect(null);
            paint.setColor(Color.parseColor(color));
            paint.setStyle(Paint.Style.FILL);
            paint.setShadowLayer(15.0f, 2.0f, 2.0f, Color.parseColor("#333333"));

            int recWidth = width;
            int recHeight = height;
            int padding = 30;

            canvas.drawPath(buildBubblePath(padding, padding, recWidth - padding , recHeight - padding, 25, 25), paint);
        }

        @Override
        public void setAlpha(int i) {

        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {

        }

        @Override
        public int getOpacity() {
            return PixelFormat.OPAQUE;
        }
    }
}
