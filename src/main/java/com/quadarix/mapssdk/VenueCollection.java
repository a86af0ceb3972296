package com.quadarix.mapssdk;

import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * This class represents the model of a QuadaRix Venue Collection.
 * Users of the QuadaRix SDK should not normally have to instantiate or subclass this class.
 * <p>QuadaRix client code can obtain a Venue by ID </p>
 * <pre>{@code QuadaRix.getVenues().getVenueById(venueId);}</pre>
 * <p> or by name</p>
 * <pre>{@code QuadaRix.getVenues().getVenueByName(venueName);}</pre>
 */
public class VenueCollection implements MPModelBase {
    /**
     * The venues.
     */
    List<Venue> venues;
    /**
     * Index into venues; selectVenue sets it, and getCurrentVenue returns null when it lies past
     * the end of the list.
     */
    private int currentVenueIndex = 0;
    /**
     * Set by setUpdatingCollection; nothing else in this class reads it.
     */
    private final AtomicBoolean updatingCollection = new AtomicBoolean();

    /**
     * Lookup of the venues by id:
     */
    HashMap<String, Venue> venuesIds;
    /**
     * Keys are lowercased venue names, so lookups by name are case-insensitive. When two venues
     * share a name, the later one in the list wins.
     */
    private HashMap<String, Venue> venuesNameHash;

    /**
     * The venues intersecting the bounds of the last query:
     */
    private List<Venue> mVenuesInView;

    /** The default venue. */
    private Venue defaultVenue;

    /**
     * Instantiates a new venue collection.
     *
     * @param vns the vns
     */
    VenueCollection( List<Venue> vns ) {
        // The list is kept by reference, not copied, so callers that change it must call
        // rebuildLookups afterwards.
        venues = vns;
        int n = venues.size();
        // This must exist before rebuildLookups runs, because that method reads it.
        mVenuesInView = new ArrayList<>();
        venuesIds  = new HashMap<>( n );
        venuesNameHash  = new HashMap<>( n );
        // Build the lookups
        rebuildLookups();
    }

    /**
     * Finds the venue whose boundary lines are closest to the camera target.
     *
     * @param cameraTarget the camera target
     * @param venues the venues
     * @return the closest venue
     */
    public static Venue getVenueClosestToCameraTarget( LatLng cameraTarget, List<Venue> venues ) {
        if (null == cameraTarget || null == venues || venues.isEmpty()) {
            return null;
        }
        Venue closestVenue = null;

        // Squared distances are compared directly. The ordering is the same as for true distances,
        // so no square root is needed.
        double minDistance = Double.MAX_VALUE;

        double lon = cameraTarget.longitude;
        double lat = cameraTarget.latitude;

        double[] prevCoord;
        double[] currCoord;
        for (Venue v : venues) {
            // Check minimal distance to the coordinates of ALL polygon sequences:
            for (double[][] pp: v.getCoordinates()) {
                // Loop backwards over the line segments: (n-1) -> (n-2), ..., 1 -> 0
                int n = pp.length-1;
                // Start from the last vertex and walk back to index 0. A ring of n points gives
                // n-1 segments; a ring with a single point gives none.
                prevCoord = pp[n];
                n--;

                for ( ; n>=0; --n) {
                    currCoord = pp[ n ];

                    double d = FastSphericalUtils.getSquaredDistanceToLine(lon, lat, prevCoord[0], prevCoord[1],currCoord[0], currCoord[1]);
                    // The comparison is strict, so on a tie the first venue in list order keeps
                    // the win.
                    if (d < minDistance) {
                        minDistance = d;
                        closestVenue = v;
                    }
                    prevCoord = currCoord;
                }
            }
        }
        // This is null when no venue has a polygon ring with at least two points.
        return closestVenue;
    }

    /**
     * Determines the intersection area between a bounding box and the viewport.
     *
     * @param boundingBox the bounding box as [minLon, minLat, maxLon, maxLat]
     * @param mapView     the viewport bounds
     * @return the intersection area in square degrees, or 0 if they don't overlap
     */
    public static double intersectionArea(double[] boundingBox, LatLngBounds mapView) {
        // Overlap width is the smaller right edge minus the larger left edge. For example, box lon
        // 10..14 and view lon 12..20 give 14-12 = 2.
        double x_ov = Math.min(boundingBox[2], mapView.northeast.longitude) - Math.max(boundingBox[0], mapView.southwest.longitude);
        double y_ov = Math.min(boundingBox[3], mapView.northeast.latitude) - Math.max(boundingBox[1], mapView.southwest.latitude);
        // A negative overlap means the boxes are disjoint. A zero overlap means they only touch,
        // and it still yields an area of 0.
        if (x_ov < 0 || y_ov < 0) return 0;
        return x_ov * y_ov;
    }

    /**
     * Initialize lookup maps.
     */
    final void rebuildLookups() {
        // The maps are only added to, never cleared, so ids or names from venues that have been
        // removed stay in them.
        final HashMap<String, Venue> venuesIdsLocal = venuesIds;
        final HashMap<String, Venue> venuesNameHashLocal = venuesNameHash;

        for( Venue v : venues ){
            // Empty aliases are nulled out.
            if (null != v.venueInfo.aliases && 0 == v.venueInfo.aliases.length) {
                // Empty aliases and fields are turned into null, so readers only need to check for
                // null.
                v.venueInfo.aliases = null;
            }
            // As above.
            if (null != v.venueInfo.fields && 0 == v.venueInfo.fields.size()) {
                v.venueInfo.fields = null;
            }
            venuesIdsLocal.put( v.getId(), v );
            // The name is lowercased so that getVenueByName can match it without regard to case.
            venuesNameHashLocal.put( v.getName().toLowerCase(), v );
        }
        // As the collection of Venues (entries of mVenuesInView) might have changed,
        // we need to invalidate that collection, too.
        if ( ! mVenuesInView.isEmpty()) {
            // Iterate backwards so that removals do not shift the entries still to be checked.
            for( int i=mVenuesInView.size()-1; i>=0; --i ){
                Venue v = mVenuesInView.get( i );
                if (v != null && null == venuesIdsLocal.get( v.getId() )) {
                    // Delete dangling references.
                    mVenuesInView.remove( v );
                }
            }
        }
    }

    /**
     * Resets the two lowest flag bits of all venues.
     */
    final void clearVenueFlags() {
        for (Venue v : venues) {
            // Only bits 0 and 1 are cleared; the higher flag bits are kept.
            v.flags &= ~3;
        }
    }

    /**
     * Gets the current venue.
     *
     * @return The Venue that currently is set as the current (default) Venue.
     */
    public Venue getCurrentVenue() {
        if (venues != null && venues.size() > currentVenueIndex) {
            return venues.get(currentVenueIndex);
        }
        return null;
    }

    /**
     * Get the default venue.
     *
     * @return The Venue that is set as the default venue for the App,
     * nominated in the QuadaRix dashboard.
     */
    public Venue getDefaultVenue() {
        // The result is cached after the first lookup, so later changes to the app settings are
        // ignored until this is reset.
        if (defaultVenue == null) {
            AppConfig ac = QuadaRix.getAppConfig();
            if (ac != null) {
                HashMap<String,String> settings = ac.getAppSettings();
                if (settings != null) {
                    String defaultVenueId = settings.get("defaultVenue");
                    if (defaultVenueId != null) {
                        try {
                            for(Venue v : venues ){
                                if( defaultVenueId.equals( v.getId() )){
                                    defaultVenue = v;
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            // Any failure in the search is swallowed, and the code falls through
                            // to the first-venue fallback.
                            dbglog.isDeveloperMode();
                        }
                    }
                }
            }
            // Fall back to the first venue
            if (defaultVenue == null && venues != null && venues.size() > 0) {
                defaultVenue = venues.get(0);
            }
        }
        return defaultVenue;
    }

    /**
     * Gets a venue by a given display name.
     *
     * @param venueName the venue name
     * @return the venue
     * @deprecated Please use {@link #getVenueByName(String)} instead.
     */
    @Deprecated
    public Venue getVenue( String venueName ) {
        if ( null != venues && ! TextUtils.isEmpty(venueName) ) {
            // The list is searched from the end, so with duplicate names the last match is
            // returned. getVenueByName behaves the same way because later entries overwrite
            // earlier ones in the map.
            for( int i=venues.size()-1; i>=0; --i ){
                Venue v = venues.get( i );
                if (v != null && v.getName().equalsIgnoreCase( venueName )) {
                    return v;
                }
            }
        }
        return null;
    }

    /**
     * Gets a venue by a given Id.
     *
     * @param venueId the venue id
     * @return the venue
     */
    public Venue getVenueById( String venueId ) {
        if ( null != venues && ! TextUtils.isEmpty(venueId) ) {
            for( int i=0, n=venues.size(); i<n; ++i ){
                Venue v = venues.get( i );
                if (v != null && v.getId().equalsIgnoreCase( venueId )) {
                    return v;
                }
            }
        }
        return null;
    }

    /**
     * Gets a venue by a given display name.
     *
     * @param venueName the venue name
     * @return the venue
     */
    public Venue getVenueByName( String venueName ) {
        if (TextUtils.isEmpty(venueName)) {
            return null;
        }
        // This reads the map built by rebuildLookups, so it reflects the venues at the time of the
        // last rebuild.
        return venuesNameHash.get(venueName.toLowerCase());
    }

    /**
     * List all available venues.
     *
     * @return List of Venue objects
     */
    public List<Venue> getVenues() {
        return Utils.toList(venues);
    }

    /**
     * Get venues that are at least partially inside the viewport bounds.
     *
     * @param viewportBbox A spatial constraint
     * @return The venue objects that intersects with the viewport, or null if there are no venues.
     */
    public List<Venue> getVenuesInBounds(LatLngBounds viewportBbox) {
        // viewportBbox must not be null; it is dereferenced without a check.
        if( null == venues ) return null;

        // The viewport bounds
        final LatLng southwest = viewportBbox.southwest;
        final double view_minX = southwest.longitude;
        final double view_minY = southwest.latitude;
        final LatLng northeast = viewportBbox.northeast;
        final double view_maxX = northeast.longitude;
        final double view_maxY = northeast.latitude;

        // Calculate which Venues intersects with the Viewport.
        double intersection_bestArea = 0;
        Venue inViewportBestCenter = null;

        // The returned list is the shared mVenuesInView. The next call clears and refills it, so
        // callers should copy it if they need to keep it.
        mVenuesInView.clear();
        List<Venue> ret = mVenuesInView;

        double[] venueBbox;

        for(Venue v:venues){
            venueBbox = v.getBoundingBoxAsArray();

            // Check intersection / outside
            // If any of these conditions are true, then there is NO intersection, and we can skip
            if(!(
                    view_maxX < venueBbox[0] || view_minX > venueBbox[2]||
                    view_maxY < venueBbox[1] || view_minY > venueBbox[3]
            ))
            {
                double intersection_area = intersectionArea(venueBbox, viewportBbox);
                // The test uses >=, so on an equal area the later venue wins. A zero-area touch
                // can also become the best.
                if ( intersection_area >= intersection_bestArea ) {
                    intersection_bestArea = intersection_area;
                    inViewportBestCenter = v;
                }
                ret.add(v);
            }
        }

        // Figure out which venue intersects the most:
        int foundIdx = ret.indexOf( inViewportBestCenter );
        // Move it to start of collection if necessary
        if( 0 < foundIdx && ret.size() > 1 )
        {
            Collections.swap( ret, 0, foundIdx );
        }

        return ret;
    }

    /**
     * Set a venue specified by its Id to be the venue that is currently selected in the QuadaRix SDK.
     *
     * @param venueId the venue id
     * @return boolean - true if the venue was found, else false.
     */
    public boolean selectVenue(String venueId) {
        if (venues != null && !TextUtils.isEmpty(venueId)) {
            for( int i=0, n=venues.size(); i<n; ++i ){
                Venue v = venues.get( i );
                // This is a substring match, so a partial id selects the first venue whose id
                // contains it.
                if (v != null && v.getId().contains( venueId )) {
                    currentVenueIndex = i;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Set an atomic flag on the collection to indicate that it's getting updated.
     */
    final void setUpdatingCollection( boolean updating ) {
        updatingCollection.set( updating );
    }

    /**
     * Get a venue, based on its graph Id.
     */
    final Venue getVenueByGraphId(String graphId) {
        if ( null != venues && ! TextUtils.isEmpty(graphId) ) {
            for( int i=0, n=venues.size(); i<n; ++i ){
                Venue v = venues.get( i );
                if (v != null && v.getGraphId().equalsIgnoreCase( graphId )) {
                    return v;
                }
            }
        }
        return null;
    }
}
