/*
 * Holds a context and a Runnable that, when run, builds a Google MapView from that context and
 * calls onCreate with no saved state, without keeping the view.
 */
package com.quadarix.mapssdk;

import android.content.Context;

final class MapViewPreloader
{
    Context context;

    /**
     * The context is read when the runnable runs, not when it is created, so it must already be
     * set, as the constructor does.
     */
    Runnable mapViewInitializer = new Runnable()
                                  {
                                      @Override
                                      public final void run()
                                      {
                                          // pre-initialize GoogleMap MapView
                                          com.google.android.gms.maps.MapView mps = new com.google.android.gms.maps.MapView(context);
                                          mps.onCreate(null);    // Pre-initialize the MapView for later use...
                                      }
                                  };

    MapViewPreloader(Context context)
    {
        this.context = context;
    }
}
