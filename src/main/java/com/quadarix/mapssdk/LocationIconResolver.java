/*
 * Loads a location's display-rule icon asynchronously through the image provider. The requested
 * size is the rule's image size scaled by screen density. When the load finishes, the location is
 * looked up again by id: with a bitmap, the icon is set and the renderer is asked to update;
 * without one, the display rule and its related flags are stripped. The work is done by static
 * methods, and the singleton accessor uses double-checked locking on a volatile field.
 */
package com.quadarix.mapssdk;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;

import com.quadarix.mapssdk.errors.MIError;

import java.util.ArrayList;
import java.util.List;

final class LocationIconResolver
{

    static final String TAG = "aw";

    static final int errorIconRes = R.drawable.misdk_ic_error_24dp;

    @SuppressLint("StaticFieldLeak")
    private static volatile LocationIconResolver instance = null;

    private List<String> pendingIcons = new ArrayList<>();

    private LocationIconResolver()
    {
    }

    public static LocationIconResolver getInstance()
    {
        if (instance == null)
        {
            synchronized (LocationIconResolver.class)
            {
                if (instance == null)
                {
                    instance = new LocationIconResolver();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true once a load has been started, and false when the location, its display rule or
     * the rule's image size is missing. The icon itself arrives later in onIconLoaded.
     */
    static boolean resolveAdvancedIcon(MPLocation location, final LocationMapRenderer renderer)
    {
        if (location == null)
        {
            if (dbglog.isDeveloperMode())
            {
                dbglog.LogI(TAG, "resolveLocationAdvancedIcon location is null : returning false");
            }
            return false;
        }

        final DisplayRule dr = location.properties.displayRule;

        if (dr == null)
        {
            return false;
        }

        final String name = location.getId();

        // Carries the location id to the callback. Its count field holds the pixel width and its
        // position field the pixel height.
        final CacheEntry data = new CacheEntry(name);

        ImageSize size = dr.imageSize;

        if (size == null)
        {
            return false;
        }

        float dpi = DisplayScale.getDensity();

        // For example, a 24 by 24 size at density 2.0 gives a 48 by 48 pixel icon.
        int w = Math.round(size.width * dpi);
        int h = Math.round(size.height * dpi);

        data.count = w;
        data.position = h;

        // When this flag bit is set, the URL is rewritten for a square resize, with height passed
        // before width. Otherwise the icon URL is used unchanged.
        final boolean squared = (location.flags & 2) != 0;

        String icon = dr.icon;
        final String remoteIcon = squared ? Utils.resizeImageUrl(icon, h, w, Utils.ResizeMode.SQUARE) : icon;
        // A missing URL is sent to the provider as an empty string.
        final String theIcon = (remoteIcon == null ? "" : remoteIcon);

        QuadaRix.getImageProvider().loadImageAsync(theIcon, (bitmap, err) ->
        {
            onIconLoaded(data, renderer, bitmap, err);
        });

        return true;
    }

    private static void onIconLoaded(CacheEntry cacheData, LocationMapRenderer renderer, Bitmap bitmap, MIError err)
    {
        if (cacheData != null)
        {
            // The location is fetched again by id, so the result applies to whichever location is
            // currently registered. If none exists, the result is dropped.
            MPLocation location = QuadaRix.getLocationById(cacheData.name);
            if (location != null)
            {
                if (bitmap == null)
                {
                    // The error icon is substituted only in developer mode; otherwise the bitmap
                    // stays null and the else branch below strips the rule.
                    int error_icon_size = LocationDisplayRule.getDefaultIconSize();
                    if (dbglog.isDeveloperMode())
                    {
                        bitmap = BitmapRenderer.getBitmapFromResource(errorIconRes, 0, error_icon_size, error_icon_size, true);
                    }
                }

                if (bitmap != null)
                {
                    location.setIcon(bitmap, cacheData.count, cacheData.position);
                    if (renderer != null)
                    {
                        renderer.scheduleFlags(256);
                    }
                }
                else
                {
                    // Without any bitmap, the display rule is removed and the related pending,
                    // cache, location and view flag bits are cleared, so the location no longer
                    // carries the failed icon state.
                    location.properties.displayRule = null;
                    location.clearPendingFlags(1);
                    location.cacheFlags &= ~0x10;
                    location.flags &= ~0x17;
                    LocationView view = location.locationView;
                    if (view != null)
                    {
                        view.propertyFlags &= ~0x60;
                    }
                }
            }
        }
    }

}
