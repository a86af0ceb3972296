package com.quadarix.mapssdk;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

final class DisplayScale
{
    static final String TAG = "p";
    /**
     * Density is static, so all instances share one value. It is set by the most recent
     * constructor or refreshDensity() call, and is 1.0 until then.
     */
    private static float density = 1.0f;

    final Context context;
    final Resources resources;

    /**
     * Sets the current density based on the Android resources from the given context.
     */
    public DisplayScale(final Context context)
    {
        super();

        this.context = context;
        this.resources = context.getResources();

        if(this.resources != null)
        {
            DisplayMetrics metrics = resources.getDisplayMetrics();
            density = metrics.density;
        }// End of if.

    }// End of DisplayScale().

    /**
     * Returns a scaled size according to the density.
     */
    static int scale(final int size)
    {
        // The result is truncated toward zero. At density 1.5, scale(5) gives 7 and scale(3) gives
        // 4.
        return((int)(density * size));
    }// End of scale().

    /**
     * Returns the density.
     */
    static float getDensity()
    {
        return(density);
    }// End of getDensity().

    /**
     * Updates the density from the current resources.
     */
    final void refreshDensity()
    {
        DisplayMetrics metrics = this.resources.getDisplayMetrics();
        density = metrics.density;
    }// End of refreshDensity().

}// End of class.
