/*
 * Connects the live data service to the map: it subscribes to live topics for what the camera
 * currently shows, routes each incoming update to a per-domain listener, and draws badges onto
 * location markers. The constructor registers four callbacks: active live data received, camera
 * idle, live update received, and locations about to be drawn. onCameraIdle does nothing until the
 * active live data callback has run. After that it either subscribes every enabled domain with one
 * combined set of criteria or subscribes each domain separately. Badges flow from
 * onLocationsUpdated through updateLocationBadges into one apply method. A location that cannot be
 * badged yet goes into mPendingLocations, and the next camera idle retries it.
 */
package com.quadarix.mapssdk;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;
import com.quadarix.livesdk.ActiveLiveDataModel;
import com.quadarix.livesdk.AvailabilityProperty;
import com.quadarix.livesdk.CO2Property;
import com.quadarix.livesdk.CountProperty;
import com.quadarix.livesdk.HumidityProperty;
import com.quadarix.livesdk.LiveDataManager;
import com.quadarix.livesdk.LiveTopicCriteria;
import com.quadarix.livesdk.LiveUpdate;
import com.quadarix.livesdk.MPLiveTopic;
import com.quadarix.livesdk.OccupancyProperty;
import com.quadarix.livesdk.TemperatureProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Each instance registers its own callbacks on the shared LiveDataManager, while dataSetId is
 * static and shared by every instance.
 */
final class LiveLocationController {

    /**
     * Supplies the display rule manager, the map view state (bounds, floor, projection) and the
     * context that the badge and subscription code read.
     */
    private final StateCallbacks mStateCallbacks;
    /**
     * Used only in the constructor, to register the camera idle and will-update-locations
     * listeners.
     */
    private final ListenerCallbacks mListenerCallbacks;
    /**
     * Provides the currently visible locations and the map refresh used after badges change.
     */
    private final MapCallbacks mMapCallbacks;

    /**
     * A null topic list means its domain is switched off. A non-null list turns the domain on and
     * holds the topics currently subscribed for it, and updateSubscriptions edits the list in
     * place to match each new camera position.
     */
    List<MPLiveTopic>                       availabilityTopics          = null;
    List<MPLiveTopic>                       occupancyTopics             = null;
    List<MPLiveTopic>                       positionTopics              = null;
    List<MPLiveTopic>                       temperatureTopics           = null;
    List<MPLiveTopic>                       countTopics                 = null;
    List<MPLiveTopic>                       co2Topics                   = null;
    List<MPLiveTopic>                       humidityTopics              = null;
    /**
     * Stays null until the first camera idle on which every active domain is enabled. The domain
     * lists are then moved into it and cleared, and from then on it holds the combined "any"
     * subscriptions.
     */
    private List<MPLiveTopic>               allTopics                   = null;
    /**
     * A non-null listener receives its domain's updates from dispatchLiveUpdate, and it also stops
     * updateLocationBadges from drawing the built-in badge for that domain.
     */
    OnLiveLocationUpdateListener            availabilityListener        = null;
    OnLiveLocationUpdateListener            occupancyListener           = null;
    OnLiveLocationUpdateListener            positionListener            = null;
    OnLiveLocationUpdateListener            temperatureListener         = null;
    OnLiveLocationUpdateListener            countListener               = null;
    OnLiveLocationUpdateListener            co2Listener                 = null;
    OnLiveLocationUpdateListener            humidityListener            = null;

    /**
     * Floor z-index captured at the last camera idle; updateSubscriptions uses it to pick each
     * building's floor.
     */
    private int currentFloorIndex;
    /**
     * Buildings inside the visible bounds at the last camera idle; these are the only buildings
     * that can get floor-wide criteria.
     */
    private List<Building> mBuildings = new ArrayList<>();
    private ActiveLiveDataModel mActiveLiveData = null;
    /**
     * Becomes true as soon as the active live data callback fires, even with a null model, and
     * onCameraIdle waits on it.
     */
    private boolean             mHasActiveLiveData = false;
    /**
     * Locations whose badge could not be drawn because no display rule, marker bitmap or context
     * was available; onCameraIdle retries them once a marker bitmap exists.
     */
    private List<MPLocation>    mPendingLocations = new ArrayList<>();

    /**
     * Root id for every LiveTopicCriteria built here; it is refreshed whenever the data set
     * becomes ready.
     */
    private static String dataSetId;

    final LiveDataManager liveDataManager;

    /**
     * The callback fields are assigned before any listener is registered, so a listener that fires
     * right away already finds them set.
     */
    LiveLocationController( StateCallbacks stateCallbacks, MapCallbacks mapCallbacks, ListenerCallbacks listenerCallbacks ) {

        liveDataManager = LiveDataManager.getInstance();

        // Covers the case where the data set is already loaded; the ready listener on the next
        // line covers a later load.
        if ( QuadaRix.getDataSet() != null ) {
            dataSetId = QuadaRix.getDataSet().getId();
        }
        QuadaRix.setOnQuadaRixReadyListener( LiveLocationController::updateDataSetId);

        mStateCallbacks = stateCallbacks;
        mListenerCallbacks = listenerCallbacks;
        mMapCallbacks = mapCallbacks;

        // Listen if the LiveData feature is activated or not for QuadaRix
        liveDataManager.getActiveLiveData( LiveLocationController.this::setActiveLiveData );
        // Add camera listener to make subscription updates on the visible locations
        listenerCallbacks.addOnCameraIdleListener( this::onCameraIdle );
        // Register for live updates received from the backend, forwarded to the matching listeners
        liveDataManager.setOnReceivedLiveUpdateListener(  this::dispatchLiveUpdate );
        // Add onWillUpdateLocationsOnMap listener
        mListenerCallbacks.setOnWillUpdateLocationsOnMap( LiveLocationController.this::onLocationsUpdated );
    }

    /**
     * Callback for when the active live data model is received.
     * @param activeLiveDataModel ActiveLiveDataModel
     */
    private void setActiveLiveData( ActiveLiveDataModel activeLiveDataModel) {

        // With a null model the flag still turns true, but onCameraIdle then reaches the
        // per-domain branch, whose null check skips every subscription.
        mActiveLiveData = activeLiveDataModel;
        mHasActiveLiveData = true;
    }

    /**
     * Posted from onLocationsUpdated, so one refresh follows each batch of badged visible
     * locations.
     */
    private void refreshMap() {
        mMapCallbacks.refreshMap( 1 );
    }

    /**
     * Null-safe membership test used only for counting enabled domains. For example, "co2" gives
     * false while the model or its domain list is missing.
     */
    private boolean isActiveDomain( String domainType ) {
        return mActiveLiveData != null && mActiveLiveData.getDomainTypes() != null
                && mActiveLiveData.getDomainTypes().contains( domainType );
    }

    /**
     * Static so it can serve as the ready-listener method reference. A still-missing data set
     * leaves the previous id in place.
     */
    private static void updateDataSetId() {
        if ( QuadaRix.getDataSet() != null ) {
            dataSetId = QuadaRix.getDataSet().getId();
        }
    }

    /**
     * All badge methods follow this shape. A missing property draws nothing and queues nothing. A
     * missing display rule or marker bitmap queues the location as pending. Otherwise the badge,
     * made from the rule's icon and a bottom-left label with a black border, is rendered and set
     * as the marker icon. A rule without an icon, a failed render or a missing locationView leaves
     * the marker unchanged and does not queue the location.
     */
    private void applyTemperatureBadge( LiveUpdate liveUpdate, MPLocation mpLocation ) {

        TemperatureProperty temperatureProperty = liveUpdate.getTemperatureProperty();

        if ( temperatureProperty != null ) {

            // The rule supplies the base icon the badge is drawn over. It may not exist yet while
            // display rules are still loading.
            LocationDisplayRule locationDisplayRule = mStateCallbacks.getDisplayRuleManager().getRule( mpLocation );

            if ( locationDisplayRule == null ) {
                // Returns at once so the location is queued only one time for this call.
                mPendingLocations.add( mpLocation );
                return;
            }

            // The marker bitmap is needed below for its density; without it the location waits for
            // a later retry.
            if ( mpLocation.getMarkerBitmap() != null) {

                Bitmap locationBitmap = mpLocation.getMarkerBitmap();
                BadgeBuilder badgeBuilder = new BadgeBuilder(locationDisplayRule.getIcon(), temperatureProperty.getLocalizedString() );
                badgeBuilder.position = BadgePosition.bottomLeft;
                badgeBuilder.borderColor = Color.BLACK;

                // If the display rule has no icon, no badge is drawn, and the location is not
                // queued because retrying would not change that.
                if ( badgeBuilder.icon != null ) {
                    Bitmap badgedBitmap = BitmapRenderer.renderToBitmap(
                            badgeBuilder.build(), true );

                    if ( badgedBitmap != null) {

                        // Copying the marker's density makes the badged bitmap scale on screen the
                        // same way the original marker did.
                        badgedBitmap.setDensity( locationBitmap.getDensity() );
                        if ( mpLocation.locationView != null ) {
                            mpLocation.setIcon( badgedBitmap, badgedBitmap.getWidth(), badgedBitmap.getHeight() );
                        }
                    }
                }

            } else {
                mPendingLocations.add( mpLocation );
            }

        }
    }

    private void applyCo2Badge( LiveUpdate liveUpdate, MPLocation mpLocation ) {

        CO2Property co2Property = liveUpdate.getCO2Property();

        if ( co2Property != null ) {

            LocationDisplayRule locationDisplayRule = mStateCallbacks.getDisplayRuleManager().getRule( mpLocation );

            if ( locationDisplayRule == null ) {
                mPendingLocations.add( mpLocation );
                return;
            }

            if ( mpLocation.getMarkerBitmap() != null) {

                Bitmap locationBitmap = mpLocation.getMarkerBitmap();
                // Same flow as the temperature badge; the label is the CO2 ppm value shown as a
                // whole number.
                BadgeBuilder badgeBuilder = new BadgeBuilder(locationDisplayRule.getIcon(), co2Property.getPPMStringAsWholeNumber() );
                badgeBuilder.position = BadgePosition.bottomLeft;
                badgeBuilder.borderColor = Color.BLACK;

                if ( badgeBuilder.icon != null ) {
                    Bitmap badgedBitmap = BitmapRenderer.renderToBitmap(
                            badgeBuilder.build(), true );

                    if ( badgedBitmap != null) {

                        badgedBitmap.setDensity( locationBitmap.getDensity() );
                        if ( mpLocation.locationView != null ) {
                            mpLocation.setIcon( badgedBitmap, badgedBitmap.getWidth(), badgedBitmap.getHeight() );
                        }
                    }
                }

            } else {
                mPendingLocations.add( mpLocation );
            }

        }
    }

    private void applyHumidityBadge( LiveUpdate liveUpdate, MPLocation mpLocation ) {

        HumidityProperty humidityProperty = liveUpdate.getHumidityProperty();

        if ( humidityProperty != null ) {


            LocationDisplayRule locationDisplayRule = mStateCallbacks.getDisplayRuleManager().getRule( mpLocation );

            if ( locationDisplayRule == null ) {
                mPendingLocations.add( mpLocation );
                return;
            }

            if ( mpLocation.getMarkerBitmap() != null) {

                Bitmap locationBitmap = mpLocation.getMarkerBitmap();
                // Same flow as the temperature badge; the label is the relative humidity string.
                BadgeBuilder badgeBuilder = new BadgeBuilder(locationDisplayRule.getIcon(), humidityProperty.getRelativeHumidtyString() );
                badgeBuilder.position = BadgePosition.bottomLeft;
                badgeBuilder.borderColor = Color.BLACK;

                if ( badgeBuilder.icon != null ) {
                    Bitmap badgedBitmap = BitmapRenderer.renderToBitmap(
                            badgeBuilder.build(), true );

                    if ( badgedBitmap != null) {

                        badgedBitmap.setDensity( locationBitmap.getDensity() );
                        if ( mpLocation.locationView != null ) {
                            mpLocation.setIcon( badgedBitmap, badgedBitmap.getWidth(), badgedBitmap.getHeight() );
                        }
                    }
                }

            } else {
                mPendingLocations.add( mpLocation );
            }

        }
    }

    /**
     * Unlike the text badges, this one also needs a context. If the context is missing, the
     * location is queued as pending, just like a missing marker bitmap.
     */
    private void applyAvailabilityBadge( LiveUpdate liveUpdate, MPLocation mpLocation ) {

        AvailabilityProperty availabilityProperty = liveUpdate.getAvailabilityProperty();

        if ( availabilityProperty != null ) {


            LocationDisplayRule locationDisplayRule = mStateCallbacks.getDisplayRuleManager().getRule( mpLocation );

            if ( locationDisplayRule == null ) {
                mPendingLocations.add( mpLocation );
                return;
            }

            if ( mpLocation.getMarkerBitmap() != null  && mStateCallbacks.getContext() != null ) {

                Bitmap locationBitmap = mpLocation.getMarkerBitmap();
                Bitmap badgeIconBitmap;

                // The check icon shows when the location is available and the closed icon when it
                // is not. This matches the icons the combined availability and occupancy badge
                // uses for the same states.
                if ( availabilityProperty.isAvailable() ) {
                    badgeIconBitmap = BitmapRenderer.getBitmapFromResource( R.drawable.misdk_baseline_check_24dp, 0, 20, 20, true );
                } else {
                    badgeIconBitmap = BitmapRenderer.getBitmapFromResource( R.drawable.misdk_baseline_closed_24, 0, 20, 20, true );
                }

                BadgeBuilder badgeBuilder = new BadgeBuilder( locationDisplayRule.getIcon(), badgeIconBitmap );
                badgeBuilder.position = BadgePosition.bottomLeft;
                // The border colour also follows availability, using the same two colour strings
                // as the check and closed cases in applyAvailabilityOccupancyBadge.
                if ( availabilityProperty.isAvailable() ) {
                    badgeBuilder.borderColor = Color.parseColor("#2a844e");
                } else {
                    badgeBuilder.borderColor = Color.parseColor("#DE1B1B" );
                }
                if ( badgeBuilder.icon != null ) {
                    Bitmap badgedBitmap = BitmapRenderer.renderToBitmap(
                            badgeBuilder.build(), true );

                    if ( badgedBitmap != null) {

                        badgedBitmap.setDensity( locationBitmap.getDensity() );
                        if ( mpLocation.locationView != null ) {
                            mpLocation.setIcon( badgedBitmap, badgedBitmap.getWidth(), badgedBitmap.getHeight() );
                        }
                    }
                }

            } else {
                mPendingLocations.add( mpLocation );
            }

        }
    }

    /**
     * Callback delegate for receiving live update events.
     */
    private void dispatchLiveUpdate( MPLiveTopic mpLiveTopic, LiveUpdate liveUpdate ) {

        // The update's id is matched against location ids to find the affected location.
        MPLocation updatedLocation = QuadaRix.getLocationById( liveUpdate.getId() );

        if ( updatedLocation != null ) {

            if ( mpLiveTopic.getDomainType().equals( "occupancy" ) &&
                    occupancyListener != null ) {

                occupancyListener.onLocationReceivedLiveUpdate( updatedLocation );

            } else if ( mpLiveTopic.getDomainType().equals( "availability" ) &&
                    availabilityListener != null ) {

                availabilityListener.onLocationReceivedLiveUpdate( updatedLocation );

            } else if ( mpLiveTopic.getDomainType().equals( "position" ) &&
                    positionListener != null ) {
                positionListener.onLocationReceivedLiveUpdate( updatedLocation );

            } else if ( mpLiveTopic.getDomainType().equals( "temperature" ) &&
                    temperatureListener != null ) {
                temperatureListener.onLocationReceivedLiveUpdate( updatedLocation );

            } else if ( mpLiveTopic.getDomainType().equals( "count" ) &&
                    countListener != null ) {
                countListener.onLocationReceivedLiveUpdate( updatedLocation );
            } else if ( mpLiveTopic.getDomainType().equals( "co2" ) &&
                    co2Listener != null ) {
                co2Listener.onLocationReceivedLiveUpdate( updatedLocation );
            } else if ( mpLiveTopic.getDomainType().equals( "humidity" ) &&
                    humidityListener != null ) {
                humidityListener.onLocationReceivedLiveUpdate( updatedLocation );
            }

        }
    }

    private void applyCountBadge( LiveUpdate liveUpdate, MPLocation mpLocation ) {

        CountProperty countProperty = liveUpdate.getCountProperty();

        if ( countProperty != null ) {

            LocationDisplayRule locationDisplayRule = mStateCallbacks.getDisplayRuleManager().getRule( mpLocation );

            if ( locationDisplayRule == null ) {
                mPendingLocations.add( mpLocation );
                return;
            }

            if ( mpLocation.getMarkerBitmap() != null ) {

                Bitmap locationBitmap = mpLocation.getMarkerBitmap();
                // The count is shown as plain text; a count of 12 becomes the label "12".
                BadgeBuilder badgeBuilder = new BadgeBuilder( locationDisplayRule.getIcon(), Integer.toString( countProperty.getCount() ) );
                badgeBuilder.position = BadgePosition.bottomLeft;
                badgeBuilder.borderColor = Color.BLACK;
                if ( badgeBuilder.icon != null ) {
                    Bitmap badgedBitmap = BitmapRenderer.renderToBitmap(
                            badgeBuilder.build(), true );
                    if ( badgedBitmap != null) {

                        badgedBitmap.setDensity( locationBitmap.getDensity() );
                        if ( mpLocation.locationView != null ) {
                            mpLocation.setIcon( badgedBitmap, badgedBitmap.getWidth(), badgedBitmap.getHeight() );
                        }
                    }
                }

            } else {
                mPendingLocations.add( mpLocation );
            }

        }
    }

    /**
     * Runs before the given locations are drawn. Every location with at least one live update gets
     * its badge recomputed. The map is refreshed only if one of those locations is visible. For
     * example, three locations where only an off-screen one has updates are badged without any
     * refresh.
     */
    private void onLocationsUpdated( final List<MPLocation> locationList ) {
        boolean refreshMap = false;
        for ( MPLocation location : locationList ) {
            if ( !location.liveUpdates.isEmpty() ) {
                updateLocationBadges( location );
                if ( mMapCallbacks.getCurrentVisibleLocations().contains( location ) ) {
                    refreshMap = true;
                }
            }
        }
        // Can be needed a small delay here, so markers are updated
        if ( refreshMap ) {
            // Posting to the main looper runs the refresh on the UI thread whichever thread called
            // in, and only once per batch.
            new Handler( Looper.getMainLooper() ).postDelayed(this::refreshMap, 50 );
        }
    }

    final void onCameraIdle() {

        MapViewState mapViewState = mStateCallbacks.getMapState();

        // Returns early until buildings are loaded, the visible bounds are known and the active
        // live data answer has arrived, because everything below depends on all three.
        if ( QuadaRix.getBuildings() == null || mapViewState.getVisibleBounds() == null || !mHasActiveLiveData ) {
            return;
        }

        // Caches buildings and floor for updateSubscriptions, which reads these fields instead of
        // taking parameters.
        mBuildings = QuadaRix.getBuildings().getBuildingsInBounds( mapViewState.getVisibleBounds() );
        currentFloorIndex = mapViewState.getCurrentFloor();

        List<MPLocation> visibleLocations = mMapCallbacks.getCurrentVisibleLocations();
        List<MPLocation> locationsForSubscription = new ArrayList<>();

        // Iterating over a copy keeps the loop unaffected if the visible-locations list changes
        // while badges are redrawn.
        for ( MPLocation mpLocation : new CopyOnWriteArrayList<>( visibleLocations ) ) {

            // Only locations outside buildings get per-location criteria. Locations inside
            // buildings rely on the floor-wide criteria built per building in updateSubscriptions.
            if ( !mpLocation.isInsideABuilding() ) {
                locationsForSubscription.add( mpLocation );
            }

            if ( mPendingLocations.contains( mpLocation ) ) { // Locations that could not get a badge earlier are retried once their marker bitmap exists

                if ( mpLocation.getMarkerBitmap() != null ) {

                    updateLocationBadges( mpLocation);
                    // If the retry queued the location again, that add came before this remove.
                    // ArrayList.remove drops only the first occurrence, so one entry is left and
                    // the location stays pending.
                    mPendingLocations.remove( mpLocation );
                }
            }
        }

        // Counts the domains enabled through non-null topic lists that the backend also reports as
        // active, so it can be compared with the number of active domain types.
        int activatedSubscriptionsCount = 0;
        if ( availabilityTopics != null && isActiveDomain( "availability" ) ) {
            activatedSubscriptionsCount++;
        }
        if ( positionTopics != null && isActiveDomain( "position" ) ) {
            activatedSubscriptionsCount++;
        }
        if ( occupancyTopics != null && isActiveDomain( "occupancy" ) ) {
            activatedSubscriptionsCount++;
        }
        if ( temperatureTopics != null && isActiveDomain( "temperature" ) ) {
            activatedSubscriptionsCount++;
        }
        if ( countTopics != null && isActiveDomain( "count" ) ) {
            activatedSubscriptionsCount++;
        }
        if ( co2Topics != null && isActiveDomain( "co2" ) ) {
            activatedSubscriptionsCount++;
        }
        if ( humidityTopics != null && isActiveDomain( "humidity" ) ) {
            activatedSubscriptionsCount++;
        }

        // Example: active domains are availability and occupancy, and both topic lists are
        // non-null, so the count of 2 equals the size of 2 and one "any" subscription set covers
        // both. If only the availability list were non-null, 1 would not equal 2, and the
        // per-domain branch would subscribe availability alone.
        if ( mActiveLiveData != null && mActiveLiveData.getDomainTypes().size() == activatedSubscriptionsCount ) {

            // Built only once. The domain topics are moved in and their lists cleared, so the
            // combined list alone owns the subscriptions that came from them.
            if ( allTopics == null ) {

                allTopics = new ArrayList<>();

                if ( availabilityTopics != null ) {
                    allTopics.addAll( availabilityTopics );
                    availabilityTopics.clear();
                }

                if ( occupancyTopics != null ) {
                    allTopics.addAll( occupancyTopics );
                    occupancyTopics.clear();
                }

                if ( positionTopics != null ) {
                    allTopics.addAll( positionTopics );
                    positionTopics.clear();
                }

                if ( temperatureTopics != null ) {
                    allTopics.addAll( temperatureTopics );
                    temperatureTopics.clear();
                }

                if ( countTopics != null ) {
                    allTopics.addAll( countTopics );
                    countTopics.clear();
                }

                if ( co2Topics != null ) {
                    allTopics.addAll( co2Topics );
                    co2Topics.clear();
                }

                if ( humidityTopics != null ) {
                    allTopics.addAll( humidityTopics );
                    humidityTopics.clear();
                }
            }

            // "any" makes updateSubscriptions build criteria that match every domain type.
            updateSubscriptions( "any", allTopics, locationsForSubscription );

        } else if ( mHasActiveLiveData ) {

            if ( mActiveLiveData != null && mActiveLiveData.getDomainTypes() != null ) {

                // Each domain that is both enabled and reported active keeps its own criteria and
                // its own list of existing topics.
                if ( availabilityTopics != null && mActiveLiveData.getDomainTypes().contains( "availability" ))
                    updateSubscriptions( "availability", availabilityTopics, locationsForSubscription );

                if ( occupancyTopics != null && mActiveLiveData.getDomainTypes().contains( "occupancy" )) {
                    updateSubscriptions( "occupancy", occupancyTopics, locationsForSubscription );
                }

                if ( positionTopics != null && mActiveLiveData.getDomainTypes().contains( "position" )) {
                    updateSubscriptions( "position", positionTopics, locationsForSubscription );
                }

                if ( temperatureTopics != null && mActiveLiveData.getDomainTypes().contains( "temperature" )) {
                    updateSubscriptions( "temperature", temperatureTopics, locationsForSubscription );
                }

                if ( countTopics != null && mActiveLiveData.getDomainTypes().contains( "count" )) {
                    updateSubscriptions( "count", countTopics, locationsForSubscription );
                }

                if (co2Topics != null && mActiveLiveData.getDomainTypes().contains( "co2" )) {
                    updateSubscriptions( "co2", co2Topics, locationsForSubscription );
                }

                if (humidityTopics != null && mActiveLiveData.getDomainTypes().contains( "humidity" )) {
                    updateSubscriptions( "humidity", humidityTopics, locationsForSubscription );
                }
            }
        }
    }

    /**
     * Domains with a registered listener are skipped here, so the listener alone handles them.
     * Example: a location with occupancy and temperature updates and no listeners gets only the
     * occupancy badge. If occupancyListener is set, it gets the temperature badge instead.
     */
    private void updateLocationBadges( MPLocation mpLocation ) {
        LiveUpdate occupancyUpdate = null;
        LiveUpdate availabilityUpdate = null;

        if (occupancyListener == null)
            occupancyUpdate = mpLocation.getLiveUpdate("occupancy");
        if (availabilityListener == null)
            availabilityUpdate = mpLocation.getLiveUpdate("availability");


        // If we have both availability and occupancy updates, we need to handle them together
        if (occupancyUpdate != null && availabilityUpdate != null) {
            applyAvailabilityOccupancyBadge(availabilityUpdate, occupancyUpdate, mpLocation);
        } else if (occupancyUpdate != null) {
            applyOccupancyBadge(occupancyUpdate, mpLocation);
        } else if (availabilityUpdate != null) {
            applyAvailabilityBadge(availabilityUpdate, mpLocation);
        }

        // Temperature, co2, humidity and count badges are only applied when there is neither an availability nor an occupancy update
        if (availabilityUpdate == null && occupancyUpdate == null) {

            LiveUpdate temperatureUpdate = null;
            LiveUpdate countUpdate = null;
            LiveUpdate co2Update = null;
            LiveUpdate humidityUpdate = null;

            if (temperatureListener == null)
                temperatureUpdate = mpLocation.getLiveUpdate("temperature");
            if (countListener == null)
                countUpdate = mpLocation.getLiveUpdate("count");
            if (co2Listener == null)
                co2Update = mpLocation.getLiveUpdate("co2");
            if (humidityListener == null)
                humidityUpdate = mpLocation.getLiveUpdate("humidity");

            // Only one environmental badge is drawn, chosen in the order temperature, CO2,
            // humidity, count.
            if (temperatureUpdate != null) {
                applyTemperatureBadge(temperatureUpdate, mpLocation);
            } else if (co2Update != null) {
                applyCo2Badge(co2Update, mpLocation);
            } else if (humidityUpdate != null) {
                applyHumidityBadge(humidityUpdate, mpLocation);
            } else if (countUpdate != null) {
                applyCountBadge(countUpdate, mpLocation);
            }
        }
    }

    /**
     * Draws either the people count or a dash icon, depending on the sign of the count from the
     * occupancy property.
     */
    private void applyOccupancyBadge( LiveUpdate liveUpdate, MPLocation mpLocation ) {

        OccupancyProperty occupancyProperties = liveUpdate.getOccupancyProperties();

        if ( occupancyProperties != null ) {


            LocationDisplayRule locationDisplayRule = mStateCallbacks.getDisplayRuleManager().getRule( mpLocation );

            if ( locationDisplayRule == null ) {
                mPendingLocations.add( mpLocation );
                return;
            }

            if ( mpLocation.getMarkerBitmap() != null) {

                Bitmap locationBitmap = mpLocation.getMarkerBitmap();
                BadgeBuilder badgeBuilder;

                // A negative count shows the dash icon, while zero and above show the number. For
                // example, -1 shows a dash, 0 shows "0" and 7 shows "7".
                if ( occupancyProperties.getNrOfPeople() < 0 ) {

                    Bitmap badgeIconBitmap = BitmapRenderer.getBitmapFromResource( R.drawable.misdk_baseline_dash_24, 0, 20, 20, true );
                    badgeBuilder = new BadgeBuilder( locationDisplayRule.getIcon(), badgeIconBitmap );

                } else {

                    badgeBuilder = new BadgeBuilder( locationDisplayRule.getIcon(), Integer.toString( occupancyProperties.getNrOfPeople() ) );
                }

                badgeBuilder.position = BadgePosition.bottomLeft;
                badgeBuilder.borderColor = Color.BLACK;

                if ( badgeBuilder.icon != null ) {

                    Bitmap badgedBitmap = BitmapRenderer.renderToBitmap(
                            badgeBuilder.build(), true );

                    if ( badgedBitmap != null ) {

                        badgedBitmap.setDensity( locationBitmap.getDensity() );
                        if ( mpLocation.locationView != null ) {
                            mpLocation.setIcon( badgedBitmap, badgedBitmap.getWidth(), badgedBitmap.getHeight() );
                        }
                    }
                }

            } else {
                mPendingLocations.add( mpLocation );
            }

        }
    }

    /**
     * Both properties must be present; if either is null, nothing is drawn and nothing is queued.
     * With more than zero people, an available location shows the count and an unavailable one
     * shows the closed icon. With zero or fewer people, an available location shows the check icon
     * and an unavailable one shows the dash icon. The count case and the dash case share one
     * border colour string.
     */
    private void applyAvailabilityOccupancyBadge( LiveUpdate availabilityUpdate, LiveUpdate occupancyUpdate, MPLocation mpLocation ) {

        AvailabilityProperty availabilityProperty = availabilityUpdate.getAvailabilityProperty();
        OccupancyProperty occupancyProperties = occupancyUpdate.getOccupancyProperties();

        if ( availabilityProperty != null && occupancyProperties != null ) {
            LocationDisplayRule locationDisplayRule = mStateCallbacks.getDisplayRuleManager().getRule( mpLocation );

            if ( locationDisplayRule == null ) {
                mPendingLocations.add( mpLocation );
                return;
            }

            // As with the availability-only badge, a missing context also sends the location to
            // the pending list.
            if ( mpLocation.getMarkerBitmap() != null  && mStateCallbacks.getContext() != null ) {
                Bitmap locationBitmap = mpLocation.getMarkerBitmap();
                BadgeBuilder badgeBuilder;
                if ( occupancyProperties.getNrOfPeople() > 0 ) {
                    if (availabilityProperty.isAvailable() ) {

                        String occupancyCount = Integer.toString( occupancyProperties.getNrOfPeople() );
                        badgeBuilder = new BadgeBuilder( locationDisplayRule.getIcon(), occupancyCount );
                        badgeBuilder.borderColor = Color.parseColor("#ad5f00");

                    } else {

                        Bitmap badgeIconBitmap = BitmapRenderer.getBitmapFromResource( R.drawable.misdk_baseline_closed_24, 0, 20, 20, true );
                        badgeBuilder = new BadgeBuilder( locationDisplayRule.getIcon(), badgeIconBitmap );
                        badgeBuilder.borderColor = Color.parseColor("#DE1B1B" );
                    }
                } else {
                    if ( availabilityProperty.isAvailable() ) {

                        Bitmap badgeIconBitmap = BitmapRenderer.getBitmapFromResource( R.drawable.misdk_baseline_check_24dp, 0, 20, 20, true );
                        badgeBuilder = new BadgeBuilder( locationDisplayRule.getIcon(), badgeIconBitmap );
                        badgeBuilder.borderColor = Color.parseColor("#2a844e");

                    } else {

                        Bitmap badgeIconBitmap = BitmapRenderer.getBitmapFromResource( R.drawable.misdk_baseline_dash_24, 0, 20, 20, true );
                        badgeBuilder = new BadgeBuilder( locationDisplayRule.getIcon(), badgeIconBitmap );
                        badgeBuilder.borderColor = Color.parseColor("#ad5f00");
                    }
                }

                badgeBuilder.position = BadgePosition.bottomLeft;
                if ( badgeBuilder.icon != null ) {
                    Bitmap badgedBitmap = BitmapRenderer.renderToBitmap(
                            badgeBuilder.build(), true );

                    if ( badgedBitmap != null) {
                        badgedBitmap.setDensity( locationBitmap.getDensity() );
                        if ( mpLocation.locationView != null ) {
                            mpLocation.setIcon( badgedBitmap, badgedBitmap.getWidth(), badgedBitmap.getHeight() );
                        }
                    }
                }

            } else {
                mPendingLocations.add( mpLocation );
            }

        }
    }

    /**
     * Builds the wanted criteria from two sources. Each building in view gets floor-wide criteria
     * when its current floor is large enough, and each passed location gets its own criteria.
     * These are then compared with existingTopics: matches are kept, stale topics are unsubscribed
     * and new ones are subscribed. existingTopics is changed in place to hold exactly the wanted
     * set.
     */
    private void updateSubscriptions( String domainType, List<MPLiveTopic> existingTopics, List<MPLocation> locationList ) {

        List<MPLiveTopic> topicsToAdd = new ArrayList<>();

        VisibleRegion visibleRegion = mStateCallbacks.getMapState().projection.getVisibleRegion();
        List<LatLng> latLngList = new ArrayList<>();
        // The four corners are added in order around the edge (far left, far right, near right,
        // near left), so they form a simple polygon for the area calculation.
        latLngList.add( visibleRegion.farLeft );
        latLngList.add( visibleRegion.farRight );
        latLngList.add( visibleRegion.nearRight );
        latLngList.add( visibleRegion.nearLeft );

        double regionArea = SphericalUtil.computeArea( latLngList );

        for ( Building building : mBuildings ) {

            Floor currentFloor = building.getFloorByZIndex( currentFloorIndex );

            if ( currentFloor != null ) {

                // A floor gets criteria only if its area is at least 5% of the visible region. For
                // example, with a region of 10000, a floor of 400 is under the 500 threshold and
                // is skipped, while a floor of 600 is included.
                if (currentFloor.getGeometry().getArea() >= (regionArea * 0.05)) {

                    // A second lookup by z-index gives the floor whose id goes into the criteria;
                    // a null result skips this building.
                    Floor f = building.getFloorsByZIndex().get( currentFloorIndex );

                    LiveTopicCriteria liveTopicCriteria = null;

                    if ( f != null ) {

                        if ( domainType.equals( "any" ) ) {
                            liveTopicCriteria = LiveTopicCriteria.getBuilder( dataSetId ).anyVenue().setBuildingId( building.getId() ).setFloorId( f.getFloorId() ).anyRoom().anyLocation().anyDomainType().build();
                        } else {
                            liveTopicCriteria = LiveTopicCriteria.getBuilder( dataSetId ).anyVenue().setBuildingId( building.getId() ).setFloorId( f.getFloorId() ).anyRoom().anyLocation().setDomainType( domainType ).build();
                        }
                    }

                    if ( liveTopicCriteria != null ) {
                        topicsToAdd.add( liveTopicCriteria );
                    }
                }
            }
        }

        // Per-location criteria set any building and any floor, so the subscription matches the
        // location id alone.
        for (MPLocation l: locationList) {

            if ( domainType.equals( "any" ) ) {
                topicsToAdd.add( LiveTopicCriteria
                        .getBuilder( dataSetId )
                        .anyVenue()
                        .anyBuilding()
                        .anyFloor()
                        .anyRoom()
                        .setLocationId( l.id )
                        .anyDomainType()
                        .build() );

            } else {
                topicsToAdd.add( LiveTopicCriteria
                        .getBuilder( dataSetId )
                        .anyVenue()
                        .anyBuilding()
                        .anyFloor()
                        .anyRoom()
                        .setLocationId( l.id )
                        .setDomainType( domainType )
                        .build() );
            }
        }

        // Cross check if we already have any matches... (ie. no need to remove them, and re-add them next!)
        List<MPLiveTopic> topicsToRemove = new ArrayList<>();
        // Matching uses equals on the topic objects. Example: existing {A, B} and wanted {B, C}
        // give: unsubscribe A, keep B untouched, subscribe C, and existing becomes {B, C}.
        for ( MPLiveTopic topic : existingTopics ) {

            if (! topicsToAdd.contains( topic ) ) {
                topicsToRemove.add( topic );

            } else {
                topicsToAdd.remove( topic );
            }
        }

        // One analytics event is logged per call that removes topics, not one per removed topic.
        if ( topicsToRemove.size() > 0 ) {
            AnalyticsEvent subscriptionEvent = AnalyticsEvent.create(LogDomain.LIVE_DATA, Event.SUBSCRIPTION_STOPPED);
            subscriptionEvent.addParameter("domain_type", domainType);
            LogManager.getInstance().logEntry(subscriptionEvent);
        }

        for ( MPLiveTopic mpLiveTopic : topicsToRemove ) {
            liveDataManager.unsubscribeTopic( mpLiveTopic );
        }
        existingTopics.removeAll( topicsToRemove );

        if ( topicsToAdd.size() > 0 ) {
            // The new topics are subscribed in one batch call and then recorded as existing, so
            // the next call can compare against them.
            liveDataManager.subscribeTopics( topicsToAdd );
            AnalyticsEvent subscriptionEvent = AnalyticsEvent.create(LogDomain.LIVE_DATA, Event.SUBSCRIPTION_STARTED);
            subscriptionEvent.addParameter("domain_type", domainType);
            LogManager.getInstance().logEntry(subscriptionEvent);
            existingTopics.addAll( topicsToAdd );
        }
    }
}
