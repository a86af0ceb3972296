/*
 * Runs the SDK as one process-wide instance whose lifecycle is an ordered int state, from
 * STATE_NOT_INITIALIZED up to STATE_DATA_READY, changed through setState and reset directly by
 * terminateInstance. initialize stores the context, builds the caches and data loaders, resolves
 * the gateway when online, then loads the solution and language and reaches STATE_INITIALISED.
 * synchronizeContent leads to startSynchronization, which loads the solution, starts six loaders
 * behind one latch, runs one retry round with longer timeouts for failed loaders, builds search
 * groups and starts the location service. finishSynchronization then sets STATE_DATA_READY and
 * fires the ready and sync listeners. Most public static methods reach the shared instance field
 * after a Preconditions check, and several results are posted through ThreadManager rather than
 * returned.
 */
package com.quadarix.mapssdk;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.gms.maps.model.LatLng;
import com.quadarix.livesdk.LiveDataManager;
import com.quadarix.mapssdk.errors.APIKeyInvalidException;
import com.quadarix.mapssdk.errors.MIError;
import com.quadarix.mapssdk.errors.MIErrorEnum;
import com.quadarix.mapssdk.errors.QuadaRixException;
import com.mapspeople.micommon.MIGroup;
import com.mapspeople.micommon.MILocationSource;
import com.mapspeople.micommon.MILocationStatus;
import com.mapspeople.micommon.MITextProperty;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The base class of the QuadaRix SDK.
 */
public final class QuadaRix {

    /**
     * Used as the log tag and as the prefix of several exception and MIError messages built below.
     */
    static final String TAG = "QuadaRix";

    // Common error messages
    static final String apiKeyMissingMessage = QuadaRix.class.getSimpleName() + " Error: QuadaRix API Key hasn't been set!";
    static final String languageMissingMessage = QuadaRix.class.getSimpleName() + " Error: QuadaRix SDK language hasn't been set!";

    static {
        // Runs once, when the class is first initialized, so the micommon native library is loaded
        // before any method here builds micommon types such as MIGroup or MITextProperty.
        NativeLibraryLoader.load("micommon");
    }

    /**
     * Static, so it outlives terminateInstance: a later initialize compares against it in
     * applyApiKey. applyApiKey stores it lowercased; it stays null until the first key is applied,
     * and apiKeyOrEmpty maps that null to an empty string.
     */
    private static String apiKey;
    /**
     * Filled by addSyncListener and drained by notifySyncListeners, which calls the entries and
     * then clears the list, so a listener fires for one synchronization. initialize discards any
     * left over.
     */
    private List<OnSyncDataReadyListener> syncReadyListeners;
    /**
     * Called when setState enters STATE_DATA_READY and cleared right after, so a listener added
     * here runs at most once.
     */
    private List<OnQuadaRixReadyListener> readyListeners;

    /**
     * Called by onApiKeyInvalid after the key is marked invalid; initialize sets it back to null,
     * so it must be set again after each initialize.
     */
    QuadaRix.OnAPIKeyErrorListener apiKeyErrorListener;
    /**
     * Written by getInstance with double-checked locking and set to null by terminateInstance and
     * onApplicationTerminate. Many static methods below read it without a null check of their own,
     * so they depend on getInstance or initialize having run first.
     */
    @SuppressLint("StaticFieldLeak")
    static volatile QuadaRix instance = null;

    /**
     * Read under the instance monitor by notifyLocationsUpdated, notifyLocationsDeleted and
     * notifyLocationStatus; initialize clears it and sets it to null.
     */
    List<LocationsUpdatedListener> locationsListeners;
    /**
     * Created lazily by addLocationSourceOnStatusChangedListener; remove-then-add there keeps one
     * entry per listener and moves a re-added one to the end.
     */
    private List<MPLocationSourceOnStatusChangedListener> locationSourceListeners;

    /**
     * Iterated through a snapshot in notifyStateChanged; removeInternalStateListener sets it back
     * to null when the last entry goes.
     */
    List<OnInternalStateChangedListener> internalStateListeners;
    /**
     * Moved on and off the current provider by registerPositionListeners; initialize clears it and
     * sets it to null.
     */
    List<OnPositionUpdateListener> positionListeners;

    /**
     * Set in initialize from LocationService.getInstance and set to null by releaseLoaders, so
     * readers below check it for null.
     */
    LocationService locationService;

    /**
     * Guards every state transition made in setState; getInstance locks on the class object
     * instead.
     */
    private final static Object instanceLock = new Object();

    /**
     * Static, so it keeps its value across terminateInstance and a new initialize; read and
     * written only through the two accessors below.
     */
    private static int highLightColor = -1712362290;

    /**
     * Weak, so get() returns null once the context is collected; getAppContext and
     * getApplicationContext pass that null through.
     */
    private WeakReference<Context> appContextRef;

    /**
     * Holds the last options given to setNetworkOptions, which also hands them to UrlClient;
     * retrySyncErrors replaces them with longer timeouts.
     */
    private static MPNetworkOptions networkOptions;

    private String googleApiKey;

    /**
     * Saved by synchronizeContentInternal when the call arrives during dependency resolution;
     * onStateChangedSync hands it to continueSynchronizeContent once STATE_INITIALISED is reached.
     */
    OnSyncDataReadyListener syncListener;

    /**
     * Current provider set through setPositionProvider; the _f_has_position_provider flag tracks
     * whether one is installed.
     */
    PositionProvider positionProvider;

    // State values (lifecycle progression)
    private static final int STATE_NOT_INITIALIZED = 0;
    /**
     * The values are ordered: hasBeenInitialized tests state > STATE_NOT_INITIALIZED and
     * applyLocationSourcesOnStateChange tests newState >= STATE_INITIALISED, so any renumbering
     * must keep this order.
     */
    private static final int STATE_START_INIT = 1;
    private static final int STATE_RESOLVE_DEPENDENCIES = 2;
    private static final int STATE_INITIALIZING = 3;
    private static final int STATE_INITIALISED = 4;
    private static final int STATE_DATA_SYNCHRONIZING = 5;
    private static final int STATE_DATA_READY = 6;

    /**
     * Volatile so readers on other threads see the latest value without taking instanceLock;
     * setState writes it under that lock, while terminateInstance assigns it directly.
     */
    volatile int state = 0;

    /**
     * Bit set holding the _f_ flags below; several flags can be set at once.
     */
    private Flags stateFlags = new Flags();

    // State flags constants
    static final int _f_has_local_d = 1;
    /**
     * Each flag is a distinct bit so they combine in stateFlags; onLocationSourcesBound clears
     * _f_has_local_d and _f_has_remote_d together with the mask 1 | 2 = 3.
     */
    static final int _f_has_remote_d = 1 << 1;
    static final int _f_rehydrating = 1 << 6;
    static final int _f_has_position_provider = 1 << 7;
    static final int _f_has_image_provider = 1 << 8;
    /**
     * Set by markTerminating and read by isTerminating; nothing in this class clears it, because
     * terminateInstance drops the whole instance instead.
     */
    static final int _f_terminating = 1 << 9;

    // Synchronization related fields
    OnSyncDataReadyListener syncCompleteListener;

    /**
     * Replaced with a new list by startSynchronization; loader callbacks append to it through
     * countDownLatch, and retrySyncErrors copies and clears it before each retry round.
     */
    List<MIError> syncErrors;

    /**
     * Both get defaults in initialize; getLocationsInExtent overwrites filter on each call with
     * the requested extent and floor.
     */
    MPQuery query;
    MPFilter filter;

    /**
     * Built once by initLocationsObserver and reused on later calls; terminateInstance sets it to
     * null.
     */
    MPLocationsObserver locationsObserver;

    /**
     * These maps are created empty in initialize; of them, dataSetsByKey is filled by
     * onDataSetLoaded and read by getDataSet, keyed by the lowercase API key.
     */
    private HashMap<String, Solution> solutionsByKey;
    private HashMap<String, AppConfig> appConfigsByKey;
    private HashMap<String, VenueCollection> venueCollectionsByKey;
    private HashMap<String, BuildingCollection> buildingCollectionsByKey;
    private HashMap<String, CategoryCollection> categoryCollectionsByKey;
    private HashMap<String, List<UserRole>> userRolesByKey;
    private HashMap<String, GraphCollection> graphCollectionsByKey;
    private HashMap<String, DataSet> dataSetsByKey;

    /**
     * Created fresh by initialize, reset by refreshLoaders and set to null by releaseLoaders; the
     * public getters return their cached data and check for a null loader first.
     */
    private DataLoader<AppConfig> appConfigLoader;
    private DataLoader<Solution> solutionLoader;
    private DataLoader<VenueCollection> venueLoader;
    private DataLoader<BuildingCollection> buildingLoader;
    private DataLoader<CategoryCollection> categoryLoader;
    private DataLoader<List<UserRole>> userRolesLoader;
    private DataLoader<GraphCollection> graphLoader;
    private DataLoader<DataSet> dataSetLoader;

    /**
     * Registered on the application context in initialize and unregistered in terminateInstance.
     */
    private SdkComponentCallbacks componentCallbackHandler;
    /**
     * Null until setImageProvider runs; getImageProvider falls back to MPImageProvider.get() while
     * it is null.
     */
    private ImageProvider imageProvider;
    /**
     * Found or created in initialize under the lowercase API key; null when no application context
     * was available then, and continueSynchronizeContent and setState then skip the cache step.
     */
    MPDataSetCache dataSetCache;
    /**
     * Tells onDataSetSynced whether the content sync for the pending request has already been
     * started, so repeated cache callbacks start it at most once.
     */
    private boolean contentSynced;
    // App-level state management
    DisplayScale appStateHolder;
    // Legacy support and convenience fields
    private static OnQuadaRixReadyListener pendingReadyListener;
    /**
     * This field and pendingReadyListener each hold one listener; setState calls it on entry to
     * STATE_DATA_READY and sets it to null, and a second assignment before that replaces the
     * first.
     */
    private static OnQuadaRixReadyListener legacyReadyListener;

    /**
     * Set by markDataSetReady once the data set loader reports, whether or not it failed;
     * getDataSet only logs when it is still false.
     */
    private boolean dataSetReady;

    private final Lock positionLock = new ReentrantLock(true);

    /**
     * Private, so getInstance is the one place that creates an instance.
     */
    private QuadaRix() {
    }

    /**
     * Enables or disables event logging
     */
    public final void disableEventLogging(boolean disable) {
        // Hands the log manager a fresh LoggingConfig with only enabled set; onLoggingLatch passes
        // the app config's logging settings to the same setter after each successful app config
        // load, so whichever call comes last is what the log manager receives.
        LoggingConfig config = new LoggingConfig();
        if (disable) {
            config.enabled = false;
        } else {
            config.enabled = true;
        }
        LogManager.getInstance().setLoggingConfig(config);
    }

    public static void onApplicationTrimMemory(int level) {
    }

    /**
     * @deprecated No replacement
     */
    @Deprecated
    public static void onApplicationLowMemory() {
    }

    /**
     * Must be called from the Android Application onConfigurationChanged
     */
    public static void onApplicationConfigurationChanged(Configuration newConfig) {
        // Checked first because hasBeenInitialized reads instance.state without a null check.
        if (instance == null) {
            return;
        }
        if (!QuadaRix.hasBeenInitialized()) {
            return;
        }
        QuadaRix.instance.onConfigurationChanged(newConfig);
    }

    /**
     * Used internally to clear the listeners
     */
    final synchronized void clearListeners() {
        // Drops both the internal state listener list and the bridge that
        // synchronizeContentInternal registers; synchronized like the other methods that change
        // these listeners.
        internalStateListeners = null;
        internalStateBridge = null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * Must be called from the Android Application onTerminate
     */
    public static void onApplicationTerminate() {
        // An initialized SDK gets the full teardown in terminateInstance; otherwise only the first
        // map control is destroyed and the instance is dropped, so the next getInstance builds a
        // new one.
        if (instance != null && QuadaRix.hasBeenInitialized()) {
            QuadaRix.instance.terminateInstance();
            return;
        }
        if (instance != null) {
            if (QuadaRix.instance.getMapControl() != null) {
                QuadaRix.instance.getMapControl().onDestroy();
            }
            instance = null;
        }
    }

    /**
     * Add a listener to observe the change of location source status of the default location source.
     *
     * @param onLocationSourceStatusChangedListener The listener to be added
     */
    public static void addLocationSourceOnStatusChangedListener(MPLocationSourceOnStatusChangedListener onLocationSourceStatusChangedListener) {
        // A null listener is ignored before any other check, so nothing is created for it.
        if (onLocationSourceStatusChangedListener == null) return;
        if (!Preconditions.checkSdkLocationThread()) return;

        if (instance.locationSourceListeners == null) {
            instance.locationSourceListeners = new ArrayList<>(2);
        }
        QuadaRix.instance.locationSourceListeners.remove(onLocationSourceStatusChangedListener);
        QuadaRix.instance.locationSourceListeners.add(onLocationSourceStatusChangedListener);
    }

    /**
     * Remove an OnLocationSourceStatusChanged listener.
     *
     * @param onLocationSourceStatusChangedListener The listener to be removed
     */
    public static void removeLocationSourceOnStatusChangedListener(MPLocationSourceOnStatusChangedListener onLocationSourceStatusChangedListener) {
        // A null listener or a missing instance is a no-op; removing a listener that was never
        // added leaves the list unchanged.
        if (onLocationSourceStatusChangedListener == null) return;

        if (QuadaRix.instance == null) {
            return;
        }
        if (QuadaRix.instance.locationSourceListeners != null) {
            QuadaRix.instance.locationSourceListeners.remove(onLocationSourceStatusChangedListener);
        }
    }

    /**
     * Adds an onReadyListener object.
     *
     * @param listener the listener that will be called when QuadaRix has
     *                 synchronized data and is ready for work.
     */
    public static void addOnQuadaRixReadyListener(OnQuadaRixReadyListener listener) {
        // Goes through getInstance, which creates the instance if needed, so listeners can be
        // registered before initialize; remove-then-add keeps one entry per listener.
        if (getInstance().readyListeners == null) {
            getInstance().readyListeners = new ArrayList<>();
        }
        getInstance().readyListeners.remove(listener);
        getInstance().readyListeners.add(listener);
    }

    /**
     * Removes an onReadyListener object.
     *
     * @param listener the listener to remove
     */
    public static void removeOnQuadaRixReadyListener(OnQuadaRixReadyListener listener) {
        // No-op while no listener has been added.
        if (getInstance().readyListeners == null) {
            return;
        }
        getInstance().readyListeners.remove(listener);
    }

    /**
     * Allow to download data when offline mode
     */
    public static void allowToDownloadData(boolean allow) {
        // Stores the setting through MPConnectivityUtils; isAllowedToDownloadData reads it back.
        if (!Preconditions.checkSdkLocationThread()) return;
        MPConnectivityUtils.setAllowedToDownload(allow);
    }

    /**
     * Applies the given {@link UserRole}s to the location data filtering performed by QuadaRix.
     * Location data will be filtered according to the location visibility settings defined for the given userRoles.
     * If QuadaRix isn't ready and no synchronization is running, this function will throw.
     *
     * @param userRoles The list of userRoles to apply
     */
    public static void applyUserRoles(List<UserRole> userRoles) {
        // The current venue is captured before the roles change so that startSynchronization can
        // hand it to completeSetup, which selects it again once the data is reloaded.
        Venue venue = getVenues() != null && getVenues().getCurrentVenue() != null ? getVenues().getCurrentVenue() : null;
        if (!QuadaRix.isOnline()) {
            dbglog.LogE(TAG, "applyUserRoles is not available offline.");
            return;
        }

        // Stored before the state check, so every branch below, including the deferred one and the
        // throwing one, leaves the new roles visible through getAppliedUserRoles.
        UserRoleManager.getInstance().appliedUserRoles = userRoles;
        // Three outcomes: not synchronizing and not ready throws; not synchronizing and ready
        // reloads the data with the new roles; already synchronizing defers the whole call until
        // the running sync reaches STATE_DATA_READY.
        if (!QuadaRix.isSynchronizingContent()) {
            if (QuadaRix.instance.state != QuadaRix.STATE_DATA_READY) {
                throw new QuadaRixException("QuadaRix is not ready yet. Use the onReadyListener on the QuadaRix to see and apply the user roles");
            }

            // When the location source reports any status other than AVAILABLE, the roles only go
            // to the location service and no reload or sync is started.
            if (QuadaRix.getQuadaRixLocationSource() != null && QuadaRix.getQuadaRixLocationSource().getStatus() != MPLocationSourceStatus.AVAILABLE) {
                LocationService.getInstance();
                LocationService.setUserRoles(userRoles);
                return;
            }
            // Recycles the map's location markers, posts the deselection to the custom thread and
            // asks the controller to update its locations before the data is reloaded.
            if (QuadaRix.instance.getMapControl() != null) {
                QuadaRix.instance.getMapControl().controller.recycleLocations(getLocations());
                ThreadManager.postCustom(QuadaRix::deselectLocation);

                QuadaRix.instance.getMapControl().controller.updateLocations(null, 2, null);
            }

            // Order matters: the loaders are reset first, then the roles reach the location
            // service, and then the sync starts, so the reload fetches data for the new roles.
            QuadaRix.instance.refreshLoaders();
            LocationService.getInstance();
            LocationService.setUserRoles(userRoles);
            QuadaRix.instance.startSynchronization(venue);

        } else {
            // A sync is already running - Wait for it to complete and run the new sync after that, with the updated user roles
            if (QuadaRix.hasSynchronizeContentBeenCalled()) {
                // Kept in pendingReadyListener, which setState calls once on STATE_DATA_READY; the
                // listener calls applyUserRoles again, now in a ready state. A second deferred
                // call replaces the first, so the latest roles win.
                OnQuadaRixReadyListener listener = () -> QuadaRix.applyUserRolesList(userRoles);
                getInstance();
                QuadaRix.pendingReadyListener = listener;
            }
        }
    }

    /**
     * Runs later on the ThreadManager custom thread and acts on the first map control.
     */
    private static void deselectLocation() {
        instance.getMapControl().deSelectLocation();
    }

    /**
     * Registered with LanguageManager as the did-change listener in onSolutionResolved. It logs a
     * change event, tells the map controls and, for a non-null language, resets the location
     * service and the loaders so data reloads in the new language.
     */
    private void onLanguageChanged(String previousLanguage, String newLanguage) {

        // The event is logged only when the language really changes; for example from en to da. A
        // null new language skips it.
        if (newLanguage != null && !newLanguage.equals(previousLanguage)) {
            AnalyticsEvent event = AnalyticsEvent.create(LogDomain.CONFIGURATION, Event.LANGUAGE_CHANGED);
            event.addParameter("language", previousLanguage);
            LogManager.getInstance().logEntry(event);
        }
        if (mapControls != null) {
            // Counts down from the last index; MapControl.onLanguageChanged is a static call, made
            // once for each non-null entry in the list.
            for (int i = mapControls.size(); --i >= 0; ) {
                if (mapControls.get(i) != null) {
                    MapControl.onLanguageChanged(previousLanguage, newLanguage);
                }
            }
        }

        // A null new language leaves the loaded data untouched.
        if (newLanguage != null) {
            LocationService locationSvc = locationService;
            if (locationSvc != null) {
                locationSvc.reset();
            }

            // Update the data services and trigger reload
            refreshLoaders();
        }
    }


    /**
     * Will check if it is possible to load data from the offline data set cache.
     * If any of the offline data components returns false for isCached(), the check is rejected, will otherwise return true.
     * Data components: Solution, AppConfig, CategoryCollection, VenueCollection, BuildingCollection, UserRoles, GraphCollection
     *
     * @return true if the offline data set cache is complete
     */
    public static boolean checkOfflineDataAvailability() {
        // Not initialized gives false after the warning callback. Otherwise all seven loaders must
        // exist and report cached; one null loader, as after releaseLoaders, makes the result
        // false. The data set loader is not part of this check.
        if (!Preconditions.checkInitialized(QuadaRix::warnOfflineDataNotInit)) return false;
        if (QuadaRix.instance.solutionLoader != null
                && QuadaRix.instance.solutionLoader.isCached()
                && QuadaRix.instance.appConfigLoader != null
                && QuadaRix.instance.appConfigLoader.isCached()
                && QuadaRix.instance.categoryLoader != null
                && QuadaRix.instance.categoryLoader.isCached()
                && QuadaRix.instance.venueLoader != null
                && QuadaRix.instance.venueLoader.isCached()
                && QuadaRix.instance.buildingLoader != null
                && QuadaRix.instance.buildingLoader.isCached()
                && QuadaRix.instance.userRolesLoader != null
                && QuadaRix.instance.userRolesLoader.isCached()
                && QuadaRix.instance.graphLoader != null
                && QuadaRix.instance.graphLoader.isCached()) {
            return true;
        }
        return false;
    }

    /**
     * Clears any cached data.
     *
     * @param onSaveInstance if true, the state check is skipped
     */
    public static void clearCachedData(boolean onSaveInstance) {
        // Reads instance directly after the thread check, so the SDK instance must exist.
        if (!Preconditions.checkSdkLocationThread()) return;
        QuadaRix quadaRix = QuadaRix.instance;
        String message = null;
        // Passing true skips the state check; terminateInstance and applyLanguageChange rely on
        // that to clear data whatever the state.
        if (!onSaveInstance) {
            // Clearing is refused during the init states 1 to 3 and during a sync (5); states 0, 4
            // and 6 fall through to the clearing steps.
            switch (quadaRix.state) {
                case STATE_NOT_INITIALIZED:
                    break;
                case STATE_START_INIT:
                case STATE_RESOLVE_DEPENDENCIES:
                case STATE_INITIALIZING:
                    message = "clearCachedData: QuadaRix's is still initializing";
                    break;
                case STATE_INITIALISED:
                    break;
                case STATE_DATA_SYNCHRONIZING:
                    message = "clearCachedData: QuadaRix is still synchronizing";
                    break;
                case STATE_DATA_READY:
                    break;
            }
            // Outside developer mode a refused call returns silently without logging.
            if (message != null) {
                if (dbglog.isDeveloperMode()) {
                    dbglog.LogW(TAG, message);
                    dbglog.Assert(false, message);
                }
                return;
            }
        }

        // After clearing images and resetting loaders, setState moves to STATE_INITIALISED and
        // notifies; from state 6 that transition can restart synchronization when offline or
        // without a data set cache, while from state 4 nothing changes and nothing is notified.
        QuadaRix.getImageProvider().clearCache();
        quadaRix.refreshLoaders();
        quadaRix.syncErrors = null;
        quadaRix.setState(STATE_INITIALISED, true);
    }

    /**
     * Like the other latch callbacks below, it delegates to countDownLatch, which records a
     * non-null error before releasing one count of the given latch.
     */
    private void onCategoriesRetryLatch(CountDownLatch loadLatch, MIError miError) {
        countDownLatch(loadLatch, miError);
    }


    /**
     * Download Floor maps and bounds for offline mode
     *
     * @param shouldChange - true to enable bounds and floor maps download
     */
    public static void enableOfflineTilesUpdates(boolean shouldChange) {
        OfflineSettings.setTilesUpdatesEnabled(shouldChange);
    }

    /**
     * Returns true if the QuadaRix SDK is initializing
     *
     * @return true if the QuadaRix SDK is initializing
     */
    static boolean isInitializing() {
        // Returns false when the thread check fails instead of reading the state.
        if (!Preconditions.checkSdkLocationThread()) return false;
        return QuadaRix.instance.state == QuadaRix.STATE_INITIALIZING;
    }

    private void onAppConfigLatch(CountDownLatch loadLatch, MIError miError) {
        countDownLatch(loadLatch, miError);
    }

    /**
     * Returns the API key used to authenticate against the QuadaRix back-end.
     *
     * @return the current API key.
     */
    public static String getAPIKey() {
        // A failed thread check gives an empty string; in developer mode an empty key also trips
        // an assertion.
        if (!Preconditions.checkSdkLocationThread()) return "";
        String tmp = QuadaRix.apiKey;
        if (dbglog.isDeveloperMode()) {
            dbglog.Assert(!TextUtils.isEmpty(tmp), QuadaRix.apiKeyMissingMessage);
        }

        // A null or empty key yields an empty string, so callers never get null from here.
        return !TextUtils.isEmpty(tmp) ? String.valueOf(tmp) : "";
    }

    /**
     * Returns the application configuration object related to the solution that is currently used by the QuadaRix SDK.
     *
     * @return the application configuration object related to the solution that is currently used by the QuadaRix SDK, or <b>null</b> if no solution is available.
     */
    public static AppConfig getAppConfig() {
        // Null when the thread check fails, while terminating, or after releaseLoaders has set the
        // loader to null.
        if (!Preconditions.checkSdkLocationThread()) return null;
        QuadaRix miSdk = QuadaRix.instance;
        if (miSdk.isTerminating() || miSdk.appConfigLoader == null) return null;
        return miSdk.appConfigLoader.getCachedData();
    }

    /**
     * Returns the application context currently used by the QuadaRix SDK.
     *
     * @return the application context currently used by the QuadaRix SDK.
     */
    public static Context getApplicationContext() {
        // Null when the thread check fails, before initialize stored the reference, or after the
        // context was collected.
        if (!Preconditions.checkSdkLocationThread()) return null;
        return instance.appContextRef != null ? instance.appContextRef.get() : null;
    }

    /**
     * Returns the {@link UserRole}s that is currently being applied to control the {@link MPLocation} data visibility.
     *
     * @return the applied UserRole list
     */
    public static List<UserRole> getAppliedUserRoles() {
        // Null until applyUserRoles has stored a list.
        return UserRoleManager.getInstance().appliedUserRoles;
    }

    /**
     * Retrieves the available default languages for
     * QuadaRix
     *
     * @return a list of strings representing the available languages
     */
    public static List<String> getAvailableDefaultLanguages() {
        // getInstance is called first so the manager exists before its static fallback list is
        // read.
        LanguageManager.getInstance();
        return LanguageManager.getFallbackLanguages();
    }

    /**
     * <p>Retrieves the available languages for the active solution.</p>
     *
     * <br><b>NOTE</b>: If no solution has been set on the MPLanguageManager,<br>
     *           or if solution.getAvailableLanguages() is null, null will be returned.</br>
     *
     * @return a list of strings representing the available languages
     */
    public static List<String> getAvailableLanguages() {
        // Null when no solution has been set on the manager yet, which happens in
        // onSolutionResolved.
        LanguageManager languageManager = LanguageManager.getInstance();

        if (languageManager.solution == null) {
            if (dbglog.isDeveloperMode()) {
                dbglog.LogW(LanguageManager.TAG, "Solution has not been set on the MPLanguageManager - No available languages");
            }
            return null;
        }

        // Stays null when the solution has no language list.
        List<String> availableLanguages = null;
        if (languageManager.solution.getAvailableLanguages() != null) {
            availableLanguages = Utils.copyOf(languageManager.solution.getAvailableLanguages());
        }
        return availableLanguages;
    }


/**
 * Returns a badged availability icon that is tinted with the specified availableColor or unavailableColor depending on the availability of the location
 *
 * @param location          the location to retrieve the availability badge for
 * @param scaleableIcon     the scalable icon to draw the badge on top of
 * @param badgePosition     the position of the badge, relative to the scalableIcon
 * @param queryAvailability true if the location is available
 * @param availableColor    the color to use when the location is available
 * @param unavailableColor  the color to use when the location is unavailable
 * @param scaleFactor       the scale factor to apply on the badge
 * @return the availability badge icon
 */
public static Bitmap getBadgedAvailabilityIcon(MPLocation location, Bitmap scaleableIcon, BadgePosition badgePosition, boolean queryAvailability, int availableColor, int unavailableColor, float scaleFactor) {
    // Returns null when no icon is given or no map control exists. The badge is sized from the
    // icon: a 48 by 48 icon at scale 0.5 gives round(24.0) = 24 per side, and at 0.33 gives
    // round(15.84) = 16.
    Bitmap result = null;
    if (scaleableIcon != null) {
        if (getInstance().getMapControl() != null) {
            getInstance().getMapControl().getDisplayRule(location);
            int badgeW = Math.round(scaleableIcon.getWidth() * scaleFactor);
            int badgeH = Math.round(scaleableIcon.getHeight() * scaleFactor);
            Bitmap badgeBitmap;
            // The availability flag picks both the drawable here and the background color below,
            // so the two always agree.
            if (queryAvailability) {
                badgeBitmap = BitmapRenderer.getBitmapFromResource(R.drawable.misdk_baseline_check_24dp, 0, badgeW, badgeH, true);
            } else {
                badgeBitmap = BitmapRenderer.getBitmapFromResource(R.drawable.misdk_baseline_closed_24, 0, badgeW, badgeH, true);
            }
            // make sure that badge density matches that of the scaleableIcon
            badgeBitmap.setDensity(scaleableIcon.getDensity());

            // The builder draws the badge over the icon at the requested position; renderToBitmap
            // then flattens it into the returned bitmap.
            BadgeBuilder builder = new BadgeBuilder(scaleableIcon, badgeBitmap);
            builder.position = badgePosition;

            if (queryAvailability) {
                builder.backgroundColor = availableColor;
            } else {
                builder.backgroundColor = unavailableColor;
            }
            result = BitmapRenderer.renderToBitmap(builder.build(), false);
        }
    }
    return result;
}

    /**
     * Returns a Buildings object.
     *
     * @return Buildings data.
     */
    public static BuildingCollection getBuildings() {
        // Null when the thread check fails or getBuildingCollectionOrNull finds the SDK
        // terminating or the loader gone.
        if (!Preconditions.checkSdkLocationThread()) return null;
        return QuadaRix.instance.getBuildingCollectionOrNull();
    }

    /**
     * Returns a CategoryCollection object.
     *
     * @return Category data.
     */
    public static CategoryCollection getCategories() {
        if (!Preconditions.checkSdkLocationThread()) return null;
        return instance.getCategoryCollection();
    }

    /**
     * Returns the data set stored under the lowercase API key; null while terminating, when the
     * thread check fails, or when onDataSetLoaded has not stored one.
     */
    public static DataSet getDataSet() {
        if (!Preconditions.checkSdkLocationThread()) return null;
        QuadaRix quadaRix = instance;
        if (quadaRix.isTerminating()) return null;

        // A data set that is not ready yet only produces a developer-mode warning; the lookup
        // below still runs and may return null.
        if (!quadaRix.dataSetReady) {
            if (dbglog.isDeveloperMode()) {
                dbglog.LogW(TAG, "DataSet is not ready yet");
            }
        }
        // In developer mode an empty API key throws here instead of looking up a null key.
        String dataKey = resolveDataKeyNoLang();
        return quadaRix.dataSetsByKey.get(dataKey);
    }

    /**
     * Fetches the default language.
     *
     * @return a string representing the default language.
     */
    public static String getDefaultLanguage() {
        // Null until onSolutionResolved has given the manager a solution.
        LanguageManager languageManager = LanguageManager.getInstance();
        if (languageManager.solution == null) {
            if (dbglog.isDeveloperMode()) {
                dbglog.LogW(LanguageManager.TAG, "Solution has not been set on the MPLanguageManager - No default language");
            }
            return null;
        }
        return languageManager.solution.getDefaultLanguage();
    }

    /**
     * Get the currently set Google API key
     *
     * @return the currently set Google API key
     */
    public static String getGoogleAPIKey() {
        // Returns an empty string when the thread check fails; otherwise the stored key, which is
        // null until setGoogleAPIKey runs.
        if (!Preconditions.checkSdkLocationThread()) return "";
        return instance.googleApiKey;
    }

    /**
     * Sets the Google API key
     *
     * @param key the Google API key
     */
    public static void setGoogleAPIKey(String key) {
        if (!Preconditions.checkSdkLocationThread()) return;
        instance.googleApiKey = key;
    }

    /**
     * Retrieves the app's global highlight color (for selections, filter matches etc)
     */
    public static int getHighLightColor() {
        // Static, so it can be read before initialize.
        return highLightColor;
    }

    /**
     * Sets the app's global highlight color
     *
     * @param color the highlight color
     */
    public static void setHighLightColor(int color) {
        // Stored as given with no range check and not reset by terminateInstance.
        QuadaRix.highLightColor = color;
    }

    /**
     * Get the currently assigned ImageProvider
     *
     * @return the currently assigned ImageProvider
     */
    public static ImageProvider getImageProvider() {
        // When the thread check fails, callers get a provider whose methods all do nothing, so
        // they need no null check.
        if (!Preconditions.checkSdkLocationThread()) {
            return new ImageProvider() {
                @Override
                public final void clearCache() {
                }

                @Override
                public final void loadImageAsync(String imageUrl, OnSingleImageLoadedListener onImageLoadedListener) {
                }

                @Override
                public final void loadImagesAsync(List<String> imageUrls, OnMultipleImagesLoadedListener onMultipleImagesLoadedListener) {
                }

                @Override
                public final void terminate() {
                }
            };
        }
        // With no provider set, the shared MPImageProvider is returned.
        ImageProvider provider = QuadaRix.instance.imageProvider;
        return provider != null ? provider : MPImageProvider.get();
    }

    /**
     * Sets the ImageProvider
     *
     * @param provider the image provider
     */
    public static void setImageProvider(ImageProvider provider) {
        // A null argument installs the default MPImageProvider. A non-null argument is stored
        // and sets _f_has_image_provider.
        if (!Preconditions.checkSdkLocationThread()) return;
        QuadaRix quadaRix = QuadaRix.instance;
        if (provider != null) {
            quadaRix.imageProvider = provider;
        } else {
            if (quadaRix.imageProvider != null) {
                quadaRix.imageProvider = null;
            }
            quadaRix.imageProvider = MPImageProvider.get();
        }
        // The flag is set for a non-null provider; a later null call installs the default provider
        // here but does not clear the flag.
        if (provider != null) {
            quadaRix.stateFlags.set(_f_has_image_provider);
        }
    }

    /**
     * Get the currently set language code.
     *
     * @return the currently set language code.
     */
    public static String getLanguage() {
        // Reads the current language straight from LanguageManager; it may be null before a
        // language is applied.
        return LanguageManager.getInstance().getCurrentLanguage();
    }

    /**
     * Sets the SDK language
     *
     * @param language the language code
     * @return the result of the language change, false if the given value is null or empty
     */
    public static boolean setLanguage(String language) {
        // Null or empty input fails the argument check and returns false without touching
        // LanguageManager.
        if (!Preconditions.checkArgument(!TextUtils.isEmpty(language), "Given value cannot be null or an empty string")) return false;
        return LanguageManager.getInstance().setLanguage(language);
    }

    /**
     * <p>Returns the language set on the LanguageManager as a Locale object</p>
     *
     * @return the currently set language represented by a Locale object<br>
     */
    public static Locale getLocale() {
        // The Locale is built once from the current language and cached on the manager; in
        // developer mode a missing language throws instead.
        LanguageManager languageManager = LanguageManager.getInstance();
        if (languageManager.locale == null) {
            if (languageManager.currentLanguage == null) {
                if (dbglog.isDeveloperMode()) {
                    throw new QuadaRixException(dbglog.GENERAL_TAG + "getLocale(): the SDK language hasn't been set yet");
                }
            }
            // For example, a current language of da yields new Locale("da"), which later calls
            // return from the cache.
            languageManager.locale = new Locale(languageManager.currentLanguage);
        }
        return languageManager.locale;
    }

    /**
     * Fetches a location by ID.
     *
     * @param id the locationId to search for.
     * @return the MPLocation object.
     */
    public static MPLocation getLocationById(String id) {
        if (!Preconditions.checkSdkLocationThread()) return null;

        // A null or empty id returns null without querying the location service.
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        // Null after releaseLoaders or before initialize.
        LocationService locService = QuadaRix.instance.locationService;
        if (locService != null) {
            return locService.getLocationById(id);
        } else {
            // In developer mode a missing service throws; otherwise the method falls through and
            // returns null.
            if (dbglog.isDeveloperMode())
                throw new QuadaRixException(dbglog.GENERAL_TAG + QuadaRix.TAG + ".getLocationById() - [internal] locationService is null");
        }
        return null;
    }

    /**
     * Get the current, cached, list of QuadaRix locations.
     *
     * @return a List&lt;MPLocation&gt; with all locations. Or, if locations
     * have not finished loading, an empty list.
     */
    public static List<MPLocation> getLocations() {
        // A failed thread check or a missing service list gives an empty list rather than null.
        if (!Preconditions.checkSdkLocationThread()) return new ArrayList<>(1);
        List<MPLocation> locations = QuadaRix.instance.getLocationsFromService();
        return Utils.copyOf(locations != null ? locations : new ArrayList<>(1));
    }

    /**
     * Load the current, cached, list of QuadaRix locations asynchronously using the provided query and filter
     *
     * @param query         specify a MPQuery to query the locations loaded
     * @param filter        specify a MPFilter to filter the locations loaded
     * @param readyListener the listener for receiving the list of filtered locations when available
     */
    public static void getLocationsAsync(MPQuery query, MPFilter filter, OnLocationsReadyListener readyListener) {
        if (!Preconditions.checkSdkLocationThread()) return;

        QuadaRix quadaRix = QuadaRix.instance;

        // Without a location service the listener gets MIError(1040) at once and no search event
        // is logged.
        if (quadaRix.locationService == null) {
            if (readyListener != null) {
                readyListener.onLocationsReady(null, new MIError(1040));
            }
            return;
        }

        // The event's parameters_used value is the combined query and filter when both are given,
        // the JSON of whichever one is given otherwise, and absent when neither is.
        AnalyticsEvent locationSearchEvent = AnalyticsEvent.create(LogDomain.SEARCH, Event.SEARCH_PERFORMED);
        if (filter != null && query != null) {
            LogManager.getInstance();
            locationSearchEvent.addParameter("parameters_used", LogManager.combineQueryAndFilter(query, filter));
        } else if (query != null) {
            locationSearchEvent.addParameter("parameters_used", query.toJson());
        } else if (filter != null) {
            locationSearchEvent.addParameter("parameters_used", filter.toJson());
        }

        LogManager.getInstance().logEntry(locationSearchEvent);
        // The search event is logged even without a listener; the search itself runs only when one
        // is given.
        if (readyListener != null) {
            quadaRix.locationService.getLocationsAsync(query, filter, readyListener);
        }
    }

    /**
     * Get the default map style configuration
     */
    public static List<MapStyle> getMapStyles() {
        // Before STATE_DATA_READY, or without a default venue, an empty list is returned.
        if (QuadaRix.isReady()) {
            VenueCollection venuesData = QuadaRix.getVenues();
            if (venuesData != null && venuesData.getDefaultVenue() != null) {
                return venuesData.getDefaultVenue().getMapStyles();
            }
        }
        return new ArrayList<>(1);
    }


    /**
     * Fetches a reference to the MPQuadaRixLocationSource object
     *
     * @return a reference to the MPQuadaRixLocationSource instance used by
     * the QuadaRix SDK
     */
    public static MPLocationSource getQuadaRixLocationSource() {
        if (!Preconditions.checkSdkLocationThread()) return null;
        final QuadaRix quadaRix = QuadaRix.instance;
        // In developer mode this throws if initialize has not started yet.
        if (dbglog.isDeveloperMode()) {
            if (quadaRix.state == STATE_NOT_INITIALIZED) {
                throw new QuadaRixException(dbglog.GENERAL_TAG + QuadaRix.TAG + ".getQuadaRixLocationSource(): Must be called AFTER calling QuadaRix.initialize()");
            }
        }

        LocationService locationService = quadaRix.locationService;
        // Null after releaseLoaders has removed the service.
        return locationService != null ? locationService.getQuadaRixLocationSource() : null;
    }

    public static PositionProvider getPositionProvider() {
        if (!Preconditions.checkSdkLocationThread()) return null;
        return instance.positionProvider;
    }

    /**
     * Sets the position provider. Pass null to stop and remove the current one.
     *
     * @param provider the position provider
     */
    public static void setPositionProvider(PositionProvider provider) {
        // A non-null provider is stored, the position listeners are moved onto it and the flag is
        // set. Null stops the current provider if running, removes the listeners, terminates it
        // and clears the flag.
        if (!Preconditions.checkInitialized(QuadaRix::warnSetPositionProviderNotInit)) return;
        QuadaRix quadaRix = QuadaRix.instance;
        if (provider != null) {
            quadaRix.positionProvider = provider;
            quadaRix.registerPositionListeners(true);
            quadaRix.stateFlags.set(_f_has_position_provider);
            return;
        }
        // Listeners are removed before terminate so the old provider holds no references to them
        // afterwards.
        PositionProvider current = quadaRix.positionProvider;
        if (current != null) {
            if (current.isRunning()) {
                quadaRix.positionProvider.stopPositioning(null);
            }
            quadaRix.registerPositionListeners(false);
            quadaRix.positionProvider.terminate();
            quadaRix.positionProvider = null;
        }
        // Cleared even when no provider was installed, so the flag matches a null
        // positionProvider.
        quadaRix.stateFlags.clear(_f_has_position_provider);
    }

    /**
     * Starts the current position provider
     */
    public static void startPositioning() {
        // Does nothing unless the flag is set and the provider exists and is not already running;
        // the current API key, or an empty string, is passed to it.
        if (!Preconditions.checkInitialized(QuadaRix::warnStartPositioningNotInit)) return;
        QuadaRix quadaRix = QuadaRix.instance;
        // The flag check lets startPositioning and stopPositioning skip providers removed through
        // setPositionProvider(null).
        if (quadaRix.stateFlags.isSet(_f_has_position_provider)) {
            PositionProvider provider = quadaRix.positionProvider;
            if (provider != null && !provider.isRunning()) {
                quadaRix.registerPositionListeners(true);
                quadaRix.positionProvider.startPositioning(apiKeyOrEmpty());
            }
        }
    }

    /**
     * Stops the current position provider
     */
    public static void stopPositioning() {
        // Acts only when the flag is set and the provider is running; the listeners are
        // re-registered before stopping.
        if (!Preconditions.checkInitialized(QuadaRix::warnStopPositioningNotInit)) return;
        QuadaRix quadaRix = QuadaRix.instance;
        if (quadaRix.stateFlags.isSet(_f_has_position_provider)) {
            PositionProvider provider = quadaRix.positionProvider;
            // registerPositionListeners(true) removes and re-adds the listeners, so each is
            // attached once when positioning stops.
            if (provider != null && provider.isRunning()) {
                quadaRix.registerPositionListeners(true);
                quadaRix.positionProvider.stopPositioning(null);
            }
        }
    }

    /**
     * Returns the currently synchronized solution.
     *
     * @return the synchronized Solution object or null if no solution present.
     */
    public static Solution getSolution() {
        if (!Preconditions.checkSdkLocationThread()) return null;
        return instance.getSolutionOrNull();
    }

    /**
     * Returns the currently active solution information.
     *
     * @return the SolutionInfo of the synchronized solution or null if no solution present.
     */
    public static SolutionInfo getSolutionInfo() {
        if (!Preconditions.checkSdkLocationThread()) return null;

        // Null when no solution is loaded; otherwise the info carries the solution's name, default
        // language and available languages.
        Solution solution = instance.getSolutionOrNull();
        SolutionInfo ret = null;
        if (null != solution) {
            ret = new SolutionInfo(solution.mName, solution.mDefaultLanguage, solution.mAvailableLanguages);
        }
        return ret;
    }

    /**
     * Returns the currently available list of UserRoles for the solution.
     *
     * @return the list of UserRole
     */
    public static List<UserRole> getUserRoles() {
        if (!Preconditions.checkSdkLocationThread()) return null;
        QuadaRix quadaRix = QuadaRix.instance;
        // Null while terminating or after releaseLoaders; otherwise the cached list passed through
        // Utils.copyOf, or null when nothing is cached.
        if (quadaRix.isTerminating() || quadaRix.userRolesLoader == null) return null;
        List<UserRole> userRoles = quadaRix.userRolesLoader.getCachedData();
        return userRoles != null ? Utils.copyOf(userRoles) : null;
    }

    /**
     * Returns a VenuesData object.
     *
     * @return Venues data.
     */
    public static VenueCollection getVenues() {
        if (!Preconditions.checkSdkLocationThread()) return null;
        return QuadaRix.instance.getVenueCollectionOrNull();
    }

    /**
     * Check if synchronizeContent has been called.
     *
     * @return true if synchronizeContent has been called.
     */
    public static boolean hasSynchronizeContentBeenCalled() {
        // With the seven defined states this is true only for STATE_DATA_SYNCHRONIZING and
        // STATE_DATA_READY.
        if (!Preconditions.checkInitialized(QuadaRix::warnSyncCalledNotInit)) return false;
        QuadaRix quadaRix = QuadaRix.instance;
        return !(quadaRix.state == QuadaRix.STATE_NOT_INITIALIZED
                ||
                quadaRix.state == QuadaRix.STATE_START_INIT
                ||
                quadaRix.state == QuadaRix.STATE_RESOLVE_DEPENDENCIES
                ||
                quadaRix.state == QuadaRix.STATE_INITIALIZING
                ||
                quadaRix.state == QuadaRix.STATE_INITIALISED);
    }

    private void onGraphLatch(CountDownLatch loadLatch, MIError miError) {
        countDownLatch(loadLatch, miError);
    }

    private void onBuildingsRetryLatch(CountDownLatch loadLatch, MIError miError) {
        countDownLatch(loadLatch, miError);
    }

    /**
     * Initialize QuadaRix SDK.
     *
     * @param appContext Current application context.
     * @param apiKey     The QuadaRix API key.
     * @return always true
     */
    public static boolean initialize(Context appContext, String apiKey) {
        // getInstance runs first so the fields below have an instance to write into.
        QuadaRix quadaRix = getInstance();

        // The file caches and the API key config are set before the already-initialized check, so
        // a repeated call still updates them.
        FileCache.init(appContext);
        FileCache.initFolder(appContext, "offline-data", "offline-data");
        ApiKeyConfig.setApiKey(apiKey);

        // A repeated call returns true without rebuilding loaders or listeners.
        if (QuadaRix.hasBeenInitialized()) {
            if (dbglog.isDeveloperMode()) {
                dbglog.LogW(TAG, "initialize(): Already called!");
            }
            return true;
        }

        // Notifying listeners here lets deferred work, such as setLocationSources, see the move
        // out of STATE_NOT_INITIALIZED.
        quadaRix.setState(QuadaRix.STATE_START_INIT, true);

        // ensure that application context is used and not any other
        if (!(appContext instanceof Application) && dbglog.isDeveloperMode()) {
            // check if we have been provided an instance of some other type of non-Application Context
            if (!(appContext.getApplicationContext() instanceof Application)) {
                throw new QuadaRixException(dbglog.GENERAL_TAG + "initialize(): appContext is not an Application context");
            }
        }

        // Only a weak reference is kept; getAppContext returns null once the context is collected.
        quadaRix.appContextRef = new WeakReference<>(appContext);

        //////////////////////////////////////////////////////////////////////////////////////////
        // Fetch SDK version info
        String sdkVersionName = QuadaRix.getSDKVersion();
        // Compared below with the values saved by the previous run to decide whether the cached
        // JSON is cleared.
        int sdkVersionCode = QuadaRix.getSDKVersionCode();

        // Check if version of sdk changed
        boolean sdkUpdatedOrDowngraded = false;

        // The same preferences file holds the API key validity entries read by isAPIKeyValid.
        SharedPreferences versionPrefs = appContext.getSharedPreferences("com.quadarix.mapssdk.SettingsSharedPreferences", Context.MODE_PRIVATE);
        String prefsSdkVersionName = versionPrefs.getString("MISDKVersion", null);
        int prefsSdkVersionCode = versionPrefs.getInt("MISDKVersionCode", 0);
        // The cache is cleared only when a stored name exists, differs from the current one and
        // the current code is higher; for example stored 400 against current 405 clears it, while
        // stored 410 does not.
        if (prefsSdkVersionName != null && prefsSdkVersionCode != 0) {
            if (!prefsSdkVersionName.contentEquals(sdkVersionName)) {
                if (sdkVersionCode > prefsSdkVersionCode) {
                    sdkUpdatedOrDowngraded = true;
                }
            }
        }
        // Clearing with an empty path empties the whole file cache, before the saved version is
        // overwritten below.
        if (sdkUpdatedOrDowngraded) {
            // Clear all cached json on sdk update
            FileCache.getInstance().clear("");
        }
        // Save/Update version info
        SdkVersionTracker.saveVersion(appContext, QuadaRix.getSDKVersion(), QuadaRix.getSDKVersionCode());
        //////////////////////////////////////////////////////////////////////////////////////////
        quadaRix.appStateHolder = new DisplayScale(appContext);
        // Registered on the stored context and unregistered in terminateInstance.
        quadaRix.componentCallbackHandler = new SdkComponentCallbacks();
        quadaRix.appContextRef.get().registerComponentCallbacks(quadaRix.componentCallbackHandler);

        // Setup cache data structures
        quadaRix.solutionsByKey = new HashMap<>(1);
        // Each map starts empty with capacity one for a single key.
        quadaRix.appConfigsByKey = new HashMap<>(1);
        quadaRix.venueCollectionsByKey = new HashMap<>(1);
        quadaRix.buildingCollectionsByKey = new HashMap<>(1);
        quadaRix.categoryCollectionsByKey = new HashMap<>(1);
        quadaRix.userRolesByKey = new HashMap<>(1);
        quadaRix.graphCollectionsByKey = new HashMap<>(1);
        quadaRix.dataSetsByKey = new HashMap<>(1);

        // Reset sdk states
        quadaRix.query = new MPQuery.Builder().build();
        // Setup default filter
        quadaRix.filter = new MPFilter.Builder().setMapExtend(new MapExtend(new LatLng(0.0, 0.0), new LatLng(0.0, 0.0))).setFloorIndex(0).build();

        // Listeners left from an earlier instance are dropped, so each initialize starts with
        // none.
        List<OnSyncDataReadyListener> listeners = quadaRix.syncReadyListeners;
        if (listeners != null) {
            listeners.clear();
            quadaRix.syncReadyListeners = null;
        }
        if (quadaRix.locationsListeners != null) {
            quadaRix.locationsListeners.clear();
            quadaRix.locationsListeners = null;
        }
        if (quadaRix.positionListeners != null) {
            quadaRix.positionListeners.clear();
            quadaRix.positionListeners = null;
        }
        if (quadaRix.apiKeyErrorListener != null) {
            quadaRix.apiKeyErrorListener = null;
        }

        // With no stored key, the key is stored lowercased and logging starts. A different stored
        // key leads applyLanguageChange to terminate this instance and call initialize again; the
        // same key only restarts logging if needed.
        quadaRix.applyApiKey(apiKey);
        // The lowercase key names the data set cache, so keys differing only in case share one
        // cache.
        String lowerCaseApiKey = apiKey.toLowerCase(Locale.ROOT);

        // Goes through the thread-checked accessor; a null result leaves dataSetCache null and
        // skips the cache setup.
        Context context = getApplicationContext();
        if (context != null) {
            MPDataSetCacheManager.initialize(context);
            MPDataSetCacheManager dataSetCacheManager = MPDataSetCacheManager.getInstance();

            // An existing cache for this key is reused; otherwise one is added with BASIC scope.
            MPDataSetCache dataSetCache = dataSetCacheManager.getDataSetByID(lowerCaseApiKey);
            if (dataSetCache != null) {
                quadaRix.dataSetCache = dataSetCache;
            } else {
                quadaRix.dataSetCache = dataSetCacheManager.addDataSetWithCachingScope(lowerCaseApiKey, MPDataSetCacheScope.BASIC);
            }
        }

        // Every sync completion from the cache manager reaches onDataSetSynced, which filters by
        // data set id.
        MPDataSetCacheManager.getInstance().addMPDataSetCacheSyncListener(quadaRix::onDataSetSynced);

        // When online and the cache manager already holds this data set, a sync in its scope
        // starts now.
        if (isOnline() && quadaRix.dataSetCache != null) {
            MPDataSetCacheManager.getInstance();
            if (MPDataSetCacheManager.containsDataSet(quadaRix.dataSetCache)) {
                MPDataSetCacheManager.getInstance().synchronizeWithScope(Collections.singletonList(quadaRix.dataSetCache), quadaRix.dataSetCache.getScope());
            }
        }

        // Key independent components init
        quadaRix.locationService = LocationService.getInstance();
        // New loaders are built on each initialize, so nothing cached by earlier loaders carries
        // over.
        quadaRix.appConfigLoader = new AppConfigLoader();
        quadaRix.solutionLoader = new SolutionLoader();
        quadaRix.venueLoader = new VenueLoader();
        quadaRix.buildingLoader = new BuildingDataLoader();
        quadaRix.categoryLoader = new CategoryDataLoader();
        quadaRix.userRolesLoader = new UserRolesLoader();
        quadaRix.graphLoader = new GraphLoader();
        quadaRix.dataSetLoader = new DataSetLoader();

        // Under the hood - get gateway..
        OnResultReadyListener listener = (MIError miError) -> quadaRix.resolveDependencies(true, miError);
        // The listener above ignores the gateway error and always calls resolveDependencies(true,
        // ...), so dependency resolution goes ahead with or without a gateway.
        quadaRix.changeState(STATE_RESOLVE_DEPENDENCIES);

        // Offline, the listener is called right away, so the solution load starts before
        // initialize returns.
        if (!MPConnectivityUtils.isOnline()) {
            if (dbglog.isDeveloperMode()) {
                dbglog.LogI(TAG, "Device is offline - skipping gateway resolving");
            }
            listener.onResultReady(null);
        } else {
            // handleGatewayResolved calls the listener even when no gateway info arrives, so
            // initialization continues either way.
            GatewayResolver resolver = new GatewayResolver(gatewayInfo -> QuadaRix.handleGatewayResolved(listener, gatewayInfo), quadaRix.appContextRef.get());
            resolver.resolve();
        }

        // Live data is set up last, after the loaders and location service exist.
        LiveDataManager.initialize(appContext);

        // True even when the call only updated the file cache and API key config.
        return true;
    }

    /**
     * Checks whether the QuadaRix API Key is valid or not
     *
     * @return the stored validity of the current API key, true if none is stored
     */
    public static boolean isAPIKeyValid() {
        // Returns false when not initialized; otherwise it reads the stored validity for the
        // current key, and an unknown key counts as valid.
        if (!Preconditions.checkInitialized(QuadaRix::warnApiKeyValidNotInit)) return false;

        Context context = getAppContext();
        if (context != null) {
            String apiKey = QuadaRix.apiKeyOrEmpty();
            SharedPreferences settings = context.getSharedPreferences("com.quadarix.mapssdk.SettingsSharedPreferences", Context.MODE_PRIVATE);
            // The preference key is APIKeyValidity_ followed by the key; for example the key abc
            // reads APIKeyValidity_abc, defaulting to true.
            return settings.getBoolean("APIKeyValidity_".concat(String.valueOf(apiKey)), true);
        }
        return true;
    }

    /**
     * Sets the QuadaRix API key. Not allowed while synchronizing data.
     *
     * @param apiKey the QuadaRix API key
     * @return true if the key was applied
     */
    public static boolean setAPIKey(String apiKey) {
        // Refused before initialize and during a sync, returning false in both cases.
        if (!Preconditions.checkInitialized(QuadaRix::warnSetApiKeyNotInit)) return false;
        if (QuadaRix.isSynchronizingContent()) {
            if (dbglog.isDeveloperMode()) {
                dbglog.LogW(TAG, "setAPIKey(): Can't set the API key while synchronizing data");
            }
            return false;
        }
        // applyApiKey lowercases the key again and decides between switching data, restarting
        // logging or doing nothing.
        return QuadaRix.instance.applyApiKey(apiKey.toLowerCase(Locale.ROOT));
    }

    /**
     * Sets the listener that is called when the API key is found invalid
     *
     * @param listener the listener
     */
    public static void setAPIKeyValidityListener(OnAPIKeyErrorListener listener) {
        if (!Preconditions.checkSdkLocationThread()) return;
        QuadaRix.instance.apiKeyErrorListener = listener;
    }

    /**
     * Get the allowed to download state of the SDK modules
     */
    public static boolean isAllowedToDownloadData() {
        // Reports true when the SDK is not initialized.
        if (!Preconditions.checkInitialized(QuadaRix::warnAllowedToDownloadNotInit)) return true;
        return MPConnectivityUtils.isAllowedToDownload();
    }

    /**
     * Check if QuadaRix has been initialized.
     *
     * @return true if QuadaRix has been initialized.
     */
    public static boolean isInitialized() {
        // The result is the initialization check itself; the warning callback runs when it fails.
        return Preconditions.checkInitialized(QuadaRix::warnIsInitializedNotInit);
    }

    /**
     * Indicates if offline locations is enabled
     *
     * @return true if offline locations mode is enabled
     */
    public static boolean isOfflineLocationsEnabled() {
        // These offline getters return false before initialize, after the warning callback runs.
        if (!Preconditions.checkInitialized(QuadaRix::warnOfflineLocationsNotInit)) return false;
        return OfflineSettings.isOfflineLocationsEnabled();
    }

    /**
     * Indicates if offline mode is enabled
     *
     * @return true if offline mode is enabled
     */
    public static boolean isOfflineModeEnabled() {
        if (!Preconditions.checkInitialized(QuadaRix::warnOfflineModeNotInit)) return false;
        return OfflineSettings.isOfflineModeEnabled();
    }

    /**
     * Indicates if offline routes are enabled
     *
     * @return true if offline routes enabled
     */
    public static boolean isOfflineRoutingEnabled() {
        if (!Preconditions.checkInitialized(QuadaRix::warnOfflineRoutingNotInit)) return false;
        return OfflineSettings.isOfflineRoutingEnabled();
    }

    /**
     * Indicates if offline tiles are enabled
     *
     * @return true if offline tiles enabled
     */
    public static boolean isOfflineTilesEnabled() {
        if (!Preconditions.checkInitialized(QuadaRix::warnOfflineTilesNotInit)) return false;
        return OfflineSettings.isOfflineTilesEnabled();
    }

    /**
     * Checks online state of SDK modules
     *
     * @return true if SDK is online or if device is by default "online"
     */
    public static boolean isOnline() {
        // Reports online when not initialized, so callers such as applyUserRoles proceed.
        if (!Preconditions.checkInitialized(QuadaRix::warnIsOnlineNotInit)) return true;
        return MPConnectivityUtils.isOnline();
    }

    /**
     * @return true if QuadaRix is ready to deliver data.
     */
    public static boolean isReady() {
        // True only in STATE_DATA_READY.
        if (!Preconditions.checkInitialized(QuadaRix::warnIsReadyNotInit)) return false;
        return QuadaRix.instance.state == QuadaRix.STATE_DATA_READY;
    }

    /**
     * @return true if QuadaRix is in the process of synchronizing data.
     */
    public static boolean isSynchronizingContent() {
        if (!Preconditions.checkInitialized(QuadaRix::isSynchronizingContentWarn)) return false;
        return QuadaRix.instance.state == QuadaRix.STATE_DATA_SYNCHRONIZING;
    }

    /**
     * These warn methods are passed to Preconditions.checkInitialized as the action for the
     * uninitialized case; each logs only in developer mode.
     */
    private static void warnApiKeyValidNotInit() {
        if (dbglog.isDeveloperMode()) {
            dbglog.LogW(TAG, "isAPIKeyValid: QuadaRix not initialized");
        }
    }

    private static void warnStopPositioningNotInit() {
        if (dbglog.isDeveloperMode()) {
            dbglog.LogW(TAG, "stopPositioning: QuadaRix not initialized");
        }
    }

    private static void warnStartPositioningNotInit() {
        if (dbglog.isDeveloperMode()) {
            dbglog.LogW(TAG, "startPositioning: QuadaRix not initialized");
        }
    }

    private static void warnSetPositionProviderNotInit() {
        if (dbglog.isDeveloperMode()) {
            dbglog.LogW(TAG, "setPositionProvider: QuadaRix not initialized");
        }
    }

    private static void warnIsOnlineNotInit() {
        if (dbglog.isDeveloperMode()) {
            dbglog.LogW(TAG, "isOnline: QuadaRix not initialized");
        }
    }

    private static void warnAllowedToDownloadNotInit() {
        if (dbglog.isDeveloperMode()) {
            dbglog.LogW(TAG, "isAllowedToDownloadData: QuadaRix not initialized");
        }
    }

    private static void warnOfflineDataNotInit() {
        if (dbglog.isDeveloperMode()) {
            dbglog.LogW(TAG, "checkOfflineDataAvailability: QuadaRix not initialized");
        }
    }

    private static void warnOfflineLocationsNotInit() {
        if (dbglog.isDeveloperMode()) {
            dbglog.LogW(TAG, "isOfflineLocationsEnabled: QuadaRix not initialized");
        }
    }

    private static void warnOfflineTilesNotInit() {
        if (dbglog.isDeveloperMode()) {
            dbglog.LogW(TAG, "isOfflineTilesEnabled: QuadaRix not initialized");
        }
    }

    private static void warnOfflineRoutingNotInit() {
        if (dbglog.isDeveloperMode()) {
            dbglog.LogW(TAG, "isOfflineRoutingEnabled: QuadaRix not initialized");
        }
    }

    private static void warnOfflineModeNotInit() {
        if (dbglog.isDeveloperMode()) {
            dbglog.LogW(TAG, "isOfflineModeEnabled: QuadaRix not initialized");
        }
    }

    private static void warnIsReadyNotInit() {
        if (dbglog.isDeveloperMode()) {
            dbglog.LogW(TAG, "isReady: QuadaRix not initialized");
        }
    }

    private static void isSynchronizingContentWarn() {
        if (dbglog.isDeveloperMode()) {
            dbglog.LogW(TAG, "isSynchronizingContent: QuadaRix not initialized");
        }
    }

    private static void warnSyncCalledNotInit() {
        if (dbglog.isDeveloperMode()) {
            dbglog.LogW(TAG, "hasSynchronizeContentBeenCalled: QuadaRix not initialized");
        }
    }

    private static void warnIsInitializedNotInit() {
        if (dbglog.isDeveloperMode()) {
            dbglog.LogW(TAG, "isInitialized: QuadaRix not initialized");
        }
    }

    private static void warnSetApiKeyNotInit() {
        if (dbglog.isDeveloperMode()) {
            dbglog.LogW(TAG, "setAPIKey: QuadaRix not initialized");
        }
    }

    private void onVenuesLatch(CountDownLatch loadLatch, MIError miError) {
        countDownLatch(loadLatch, miError);
    }

    private void onBuildingsLatch(CountDownLatch loadLatch, MIError miError) {
        countDownLatch(loadLatch, miError);
    }

    private void onCategoriesLatch(CountDownLatch loadLatch, MIError miError) {
        countDownLatch(loadLatch, miError);
    }

    /**
     * Counts the latch down first; on success it then hands the app config's logging settings to
     * the log manager, and on failure the settings stay as they were.
     */
    private void onLoggingLatch(CountDownLatch loadLatch, MIError miError) {
        countDownLatch(loadLatch, miError);
        if (miError == null) {
            LoggingConfig loggingConfig = appConfigLoader.getCachedData().mLoggingConfig;

            LogManager.getInstance().setLoggingConfig(loggingConfig);
        }
    }

    static DisplayScale getDisplayScale() {
        return instance.appStateHolder;
    }

    // Stores the API key invalidation and notifies the API key error listener
    static void onApiKeyInvalid() {
        // The key is marked invalid in preferences before the listener runs, so a listener calling
        // isAPIKeyValid sees false.
        QuadaRix quadaRix = QuadaRix.instance;
        Context context = getAppContext();
        if (context != null) {
            SdkVersionTracker.markApiKeyInvalid(context, apiKeyOrEmpty());
        }
        OnAPIKeyErrorListener listener = quadaRix.apiKeyErrorListener;
        if (listener != null) {
            listener.onAPIKeyError();
        }
    }

    /**
     * Null while terminating or after releaseLoaders; otherwise whatever the solution loader has
     * cached.
     */
    final Solution getSolutionOrNull() {
        if (isTerminating() || solutionLoader == null) return null;
        return solutionLoader.getCachedData();
    }

    /**
     * In developer mode a missing collection logs which of the two conditions caused it.
     */
    final VenueCollection getVenueCollectionOrNull() {
        if (!isTerminating() && venueLoader != null) {
            return venueLoader.getCachedData();
        }

        if (dbglog.isDeveloperMode()) {
            dbglog.LogW(QuadaRix.TAG, "Trying to get VenueCollection when: isTerminating(): " + this.isTerminating() + " and mVenueLoader null: " + (this.venueLoader == null));
        }

        return null;
    }

    private CategoryCollection getCategoryCollection() {
        if (!isTerminating() && categoryLoader != null) {
            return categoryLoader.getCachedData();
        }
        return null;
    }

    /**
     * Every state above zero counts as initialized; the caller must make sure instance is not
     * null.
     */
    static boolean hasBeenInitialized() {
        // STATE_NOT_INITIALIZED is the only state for which QuadaRix is not yet initialized
        return QuadaRix.instance.state > QuadaRix.STATE_NOT_INITIALIZED;
    }

    private void onUserRolesRetryLatch(CountDownLatch loadLatch, MIError miError) {
        countDownLatch(loadLatch, miError);
    }

    static String currentApiKey() {
        return QuadaRix.apiKeyOrEmpty();
    }

    static String currentLanguage() {
        return LanguageManager.getInstance().getCurrentLanguage();
    }

    /**
     * Builds the key as the API key, an underscore and the language; for example abc with en gives
     * abc_en. In developer mode a missing part throws.
     */
    static String resolveCurrentDataKey() {
        String language = LanguageManager.getInstance().getCurrentLanguage();
        if (dbglog.isDeveloperMode()) {
            boolean keyEmpty = TextUtils.isEmpty(QuadaRix.getAPIKey());
            boolean langEmpty = TextUtils.isEmpty(language);
            if (keyEmpty && langEmpty) {
                throw new APIKeyInvalidException(dbglog.GENERAL_TAG + "iResolveCurrentDataKey(): API Key and language haven't been set yet!");
            } else if (keyEmpty) {
                throw new APIKeyInvalidException(dbglog.GENERAL_TAG + "iResolveCurrentDataKey(): The API Key hasn't been set yet!");
            } else if (langEmpty) {
                throw new APIKeyInvalidException(dbglog.GENERAL_TAG + "iResolveCurrentDataKey(): The language hasn't been set yet!");
            }
        }
        // Outside developer mode a missing part still produces a key, such as _en.
        return QuadaRix.getAPIKey() + "_" + language;
    }

    /**
     * Returns the stored key unchanged, which may be null outside developer mode.
     */
    private static String resolveDataKeyNoLang() {
        if (TextUtils.isEmpty(apiKey) && dbglog.isDeveloperMode()) {
            throw new APIKeyInvalidException(dbglog.GENERAL_TAG + "iResolveCurrentDataKeyNoLang(): The API Key hasn't been set yet!");
        }
        return QuadaRix.apiKey;
    }

    static String currentDataKey() {
        return QuadaRix.resolveDataKeyNoLang();
    }

    /**
     * Needs a location service and a solution; otherwise it returns without touching typeNames.
     */
    private void loadPoiTypes() {
        if (locationService == null) return;
        if (getSolutionOrNull() == null) return;
        LocationService locationSvc = locationService;
        List<POIType> types = getSolutionOrNull().getTypes();
        // Cleared first, then filled by list position, so the solution types A and B map as 0 to A
        // and 1 to B.
        locationSvc.typeNames.clear();
        for (int i = 0; i < types.size(); i++) {
            locationSvc.typeNames.put(i, types.get(i).getName());
        }
    }

    /**
     * These load wrappers reduce each loader's result and error to the error only; the data is
     * read later through the loaders' getCachedData.
     */
    private void loadVenues(OnResultReadyListener onResultReadyListener) {
        venueLoader.load((result, error) -> forwardVenueResult(onResultReadyListener, result, error));
    }

    private void loadBuildings(OnResultReadyListener onResultReadyListener) {
        buildingLoader.load((result, error) -> forwardBuildingResult(onResultReadyListener, result, error));
    }

    private void loadAppConfig(OnResultReadyListener onResultReadyListener) {
        appConfigLoader.load((result, error) -> forwardAppConfigResult(onResultReadyListener, result, error));
    }

    private void loadCategories(OnResultReadyListener onResultReadyListener) {
        categoryLoader.load((result, error) -> forwardCategoryResult(onResultReadyListener, result, error));
    }

    private void loadUserRoles(OnResultReadyListener onResultReadyListener) {
        userRolesLoader.load((result, error) -> forwardUserRolesResult(onResultReadyListener, result, error));
    }

    private void loadGraphs(OnResultReadyListener onResultReadyListener) {
        graphLoader.load((result, error) -> onGraphLoaded(onResultReadyListener, result, error));
    }

    private void loadSolution(OnResultReadyListener onResultReadyListener) {
        solutionLoader.load((result, error) -> forwardSolutionResult(onResultReadyListener, result, error));
    }

    /**
     * These forwarders ignore the loaded value and pass just the error on.
     */
    private static void forwardSolutionResult(OnResultReadyListener onResultReadyListener, Solution result, MIError error) {
        onResultReadyListener.onResultReady(error);
    }

    private static void forwardUserRolesResult(OnResultReadyListener onResultReadyListener, List<UserRole> result, MIError error) {
        onResultReadyListener.onResultReady(error);
    }

    private static void forwardAppConfigResult(OnResultReadyListener onResultReadyListener, AppConfig result, MIError error) {
        onResultReadyListener.onResultReady(error);
    }

    private static void forwardCategoryResult(OnResultReadyListener onResultReadyListener, CategoryCollection result, MIError error) {
        onResultReadyListener.onResultReady(error);
    }

    private static void forwardVenueResult(OnResultReadyListener onResultReadyListener, VenueCollection result, MIError error) {
        onResultReadyListener.onResultReady(error);
    }

    private static void forwardBuildingResult(OnResultReadyListener onResultReadyListener, BuildingCollection result, MIError error) {
        onResultReadyListener.onResultReady(error);
    }

    /**
     * A null result on success means no new graph arrived, so the cached graph is used instead.
     */
    private void onGraphLoaded(OnResultReadyListener onResultReadyListener, GraphCollection result, MIError error) {
        if (error == null) {
            boolean reuseGraphCollection = result == null;
            if (reuseGraphCollection) {
                result = graphLoader.getCachedData();
            }

            // A new graph is always installed; a reused graph is installed only when the routing
            // provider has none.
            if (!reuseGraphCollection || !MPRoutingProvider.hasGraph()) {
                if (result != null) {
                    MPRoutingProvider.setGraphCollection(result);
                } else {
                    dbglog.isDeveloperMode();
                }
            }
        }
        onResultReadyListener.onResultReady(error);
    }

    /**
     * On success a new data set is stored under the API key; a null result keeps the stored entry
     * or falls back to the loader's cache.
     */
    private void onDataSetLoaded(OnResultReadyListener onResultReadyListener, DataSet result, MIError error) {
        if (error == null) {
            String dataKey = resolveDataKeyNoLang();
            DataSet cachedDataSet = result;
            if (cachedDataSet != null) {
                dataSetsByKey.put(dataKey, cachedDataSet);
            } else {
                cachedDataSet = dataSetsByKey.get(dataKey);
                if (cachedDataSet == null) {
                    cachedDataSet = dataSetLoader.getCachedData();
                    if (cachedDataSet != null) {
                        dataSetsByKey.put(dataKey, cachedDataSet);
                    }
                }
            }
        }
        if (onResultReadyListener != null) {
            onResultReadyListener.onResultReady(error);
        }
    }

    /**
     * Marks readiness regardless of the error, so a failed load also ends the not-ready warning in
     * getDataSet.
     */
    private void markDataSetReady(MIError error) {
        dataSetReady = true;
    }

    private void onGraphsLatch(CountDownLatch loadLatch, MIError miError) {
        countDownLatch(loadLatch, miError);
    }

    /**
     * Synchronized on the instance, like isTerminating, so the flag is seen at once by other
     * threads.
     */
    private synchronized void markTerminating() {
        stateFlags.set(_f_terminating);
    }


    /**
     * Teardown runs in order: mark terminating, remove the position provider, destroy map
     * controls, stop image and thread work, clear caches and loaders, reset language and state,
     * then drop the instance.
     */
    private void terminateInstance() {
        if (dbglog.isDeveloperMode()) {
            dbglog.LogI(QuadaRix.TAG, "EXTERNAL EVENT - iOnApplicationTerminate - ( BEGIN )");
        }
        // Marked first so startSynchronization, postResultIfActive and the getters stop acting
        // during the rest of the teardown.
        markTerminating();
        // Goes through the public setter, which stops a running provider, removes its listeners
        // and terminates it.
        QuadaRix.setPositionProvider(null);
        this.destroyMapControls();
        ImageProvider imageProvider = MPImageProvider.get();
        imageProvider.terminate();
        ThreadManager.shutdown();
        // Passing true skips the state check; any sync that the resulting STATE_INITIALISED
        // transition starts returns early at the isTerminating check in startSynchronization.
        QuadaRix.clearCachedData(true);
        // Clears and drops the loaders and shuts down the location service and its sources.
        releaseLoaders();

        locationsObserver = null;

        LanguageManager language = LanguageManager.getInstance();
        language.reset();

        // Assigned directly, bypassing setState, so no state listener hears this reset.
        state = QuadaRix.STATE_NOT_INITIALIZED;
        appContextRef.get().unregisterComponentCallbacks(componentCallbackHandler);

        if (QuadaRix.instance.getMapControl() != null) {
            QuadaRix.instance.getMapControl().onDestroy();
        }
        // Dropping the reference lets the next getInstance build a fresh object.
        QuadaRix.instance = null;


        if (dbglog.isDeveloperMode()) {
            dbglog.LogI(QuadaRix.TAG, "EXTERNAL EVENT - iOnApplicationTerminate - ( END )");
        }
    }

    /**
     * Destroys each map control that is not already destroyed; the list itself is left for
     * onMapControlDestroyed to prune.
     */
    private void destroyMapControls() {

        if (this.mapControls != null) {
            // Iterates over a copy so the list may change, for example through
            // onMapControlDestroyed, while controls are destroyed.
            for (MapControl control : new ArrayList<>(mapControls)) {
                if (control != null) {
                    if (!control.isDestroyed()) {
                        control.onDestroy();
                    }
                }
            }
        }
    }

    /**
     * Each loader clears its cache and is set to null; then the location service is marked
     * terminated, its sources and local source terminated, and the shared LocationService instance
     * dropped.
     */
    private void releaseLoaders() {
        if (solutionLoader != null) {
            solutionLoader.clearCache();
            solutionLoader = null;
        }
        if (appConfigLoader != null) {
            appConfigLoader.clearCache();
            appConfigLoader = null;
        }
        if (venueLoader != null) {
            venueLoader.clearCache();
            venueLoader = null;
        }
        if (buildingLoader != null) {
            buildingLoader.clearCache();
            buildingLoader = null;
        }
        if (categoryLoader != null) {
            categoryLoader.clearCache();
            categoryLoader = null;
        }
        if (graphLoader != null) {
            graphLoader.clearCache();
            graphLoader = null;
        }
        if (locationService != null) {
            // Set first so buildLocationGroups, which checks this flag between phases, stops
            // early.
            locationService.terminated.set(true);
            if (locationService.locationSources != null) {
                for (final MPLocationSource locationSource : locationService.locationSources) {
                    locationSource.terminate();
                    // The local source is terminated and cleared inside the loop, so the check
                    // after the loop finds null and does not terminate it twice.
                    if (locationSource instanceof MPQuadaRixLocationSource) {
                        MPLocationSource localLocationSource = locationService.localLocationSource;
                        if (localLocationSource != null) {
                            localLocationSource.terminate();
                            locationService.localLocationSource = null;
                        }
                    }
                }
                locationService.locationSources.clear();
                locationService.locationSources = null;
            }
            MPLocationSource localLocationSource = locationService.localLocationSource;
            if (localLocationSource != null) {
                localLocationSource.terminate();
                locationService.localLocationSource = null;
            }
            // Clears the static instance too, so LocationService.getInstance builds a new service
            // next time.
            LocationService.instance = null;
            locationService = null;
        }
    }

    final synchronized boolean isTerminating() {
        return stateFlags.isSet(_f_terminating);
    }

    private void onUserRolesLatch(CountDownLatch loadLatch, MIError miError) {
        countDownLatch(loadLatch, miError);
    }

    /**
     * Only a status of 2 from the data set matching this instance's cache counts. The
     * contentSynced flag ensures that repeated sync callbacks start the content sync at most once
     * for each request that waits on the cache sync.
     */
    private void onDataSetSynced(MPDataSetCache dataSetCache, int status) {
        if (status == 2 && this.dataSetCache != null) {
            if (dataSetCache.getDataSetId().equals(this.dataSetCache.getDataSetId())) {
                if (!contentSynced) {
                    startSynchronization(null);
                }
                contentSynced = true;
            }
        }
    }

    /**
     * Resets the location service and the loaders other than the solution and data set loaders, so
     * the next sync fetches fresh data for them.
     */
    private void refreshLoaders() {
        LocationService locationSvc = locationService;
        if (locationSvc != null) {
            locationSvc.reset();
        }
        if (appConfigLoader != null) {
            appConfigLoader.reset();
        }
        if (venueLoader != null) {
            venueLoader.reset();
        }
        if (buildingLoader != null) {
            buildingLoader.reset();
        }
        if (categoryLoader != null) {
            categoryLoader.reset();
        }
        if (graphLoader != null) {
            graphLoader.reset();
        }
        if (userRolesLoader != null) {
            userRolesLoader.reset();
        }
    }

    private void onVenuesRetryLatch(CountDownLatch loadLatch, MIError miError) {
        countDownLatch(loadLatch, miError);
    }

    /**
     * Called from loader callbacks; syncErrors must already exist, which startSynchronization
     * ensures before any loader starts.
     */
    private void countDownLatch(CountDownLatch loadLatch, MIError miError) {
        if (miError != null) {
            syncErrors.add(miError);
        }
        loadLatch.countDown();
    }

    private static void deliverResult(OnResultReadyListener onResultReadyListener, MIError error) {
        onResultReadyListener.onResultReady(error);
    }

    public interface OnAPIKeyErrorListener {
        void onAPIKeyError();
    }

    /**
     * Results arriving after termination started are dropped; otherwise delivery is posted to the
     * custom thread.
     */
    private void postResultIfActive(OnResultReadyListener onResultReadyListener, MIError error) {
        if (isTerminating()) {
            return;
        }
        ThreadManager.postCustom(() -> deliverResult(onResultReadyListener, error));
    }

    final BuildingCollection getBuildingCollectionOrNull() {
        if (!isTerminating() && buildingLoader != null) {
            return buildingLoader.getCachedData();
        }
        return null;
    }

    /**
     * True moves to STATE_INITIALISED and false back to STATE_NOT_INITIALIZED; onSolutionResolved
     * passes the flag from resolveDependencies, which is always true.
     */
    private void setStateFromSync(boolean success, MIError error) {
        setState(success ? STATE_INITIALISED : STATE_NOT_INITIALIZED, true);
    }

    /**
     * The gateway error e is not used; the solution load goes ahead either way.
     */
    private void resolveDependencies(boolean success, MIError e) {
        loadSolution((MIError error) -> onSolutionResolved(success, error));
    }

    /**
     * Compares keys case-insensitively and stores the lowercase form; the result is always true.
     */
    private boolean applyApiKey(String apiKey) {
        String newApiKeyLowerCase = apiKey.toLowerCase(Locale.ROOT);

        // A bundled offline key that differs from the new key throws in developer mode; otherwise
        // the mismatch is ignored.
        String bundledOfflineDataApiKey = OfflineSettings.getBundledApiKey();
        if (!TextUtils.isEmpty(bundledOfflineDataApiKey)) {
            if (!newApiKeyLowerCase.equalsIgnoreCase(bundledOfflineDataApiKey)) {
                if (dbglog.isDeveloperMode()) {
                    throw new APIKeyInvalidException(dbglog.GENERAL_TAG + "setAPIKey(): QuadaRix was initialised with a API Key that does not correspond to the bundled offline data");
                }
            }
        }

        String prevApiKey = QuadaRix.apiKey;
        // A null previous key, or a non-empty one that differs, triggers a full switch. For
        // example a stored abc and a new ABC compare equal and take the logging-only branch; an
        // empty stored key takes neither branch.
        if (prevApiKey == null || (!TextUtils.isEmpty(prevApiKey) && !newApiKeyLowerCase.equalsIgnoreCase(prevApiKey))) {
            setLocationApiKey(newApiKeyLowerCase);
            QuadaRix.apiKey = newApiKeyLowerCase;

            LogManager logManager = LogManager.getInstance();
            if (logManager.hasCurrentPackage()) {
                logManager.finishPackage();
            }
            logManager.init(getApplicationContext());
            AnalyticsEvent initEvent = AnalyticsEvent.create(LogDomain.APP_LIFE_TIME, Event.QUADARIX_INSTANTIATED);
            logManager.logEntry(initEvent);
            // Despite its name this handles the API key switch: with a previous key it resets the
            // data and re-initializes the SDK.
            applyLanguageChange(newApiKeyLowerCase, prevApiKey);

        } else if (!TextUtils.isEmpty(prevApiKey) && newApiKeyLowerCase.equalsIgnoreCase(prevApiKey)) {
            // Same key: a logging package is started and the instantiation event logged only when
            // no package is open.
            LogManager logManager = LogManager.getInstance();
            if (!logManager.hasCurrentPackage()) {
                logManager.init(getApplicationContext());
                AnalyticsEvent initEvent = AnalyticsEvent.create(LogDomain.APP_LIFE_TIME, Event.QUADARIX_INSTANTIATED);
                logManager.logEntry(initEvent);
            }
        }
        return true;
    }

    /**
     * Returns the current instance without creating one, so it may be null.
     */
    final static QuadaRix peekInstance() {
        return instance;
    }

    /**
     * Gives LanguageManager the solution, applies its default language when no language is set or
     * pending, registers the language listeners, moves to STATE_INITIALISED and posts POI type
     * loading.
     */
    private void onSolutionResolved(boolean topLevelSuccess, MIError miError) {
        if (getSolution() != null) {
            LanguageManager languageManager = LanguageManager.getInstance();
            // The assignment inside the condition stores the solution on every call; for example a
            // default of en with no current or pending language applies en.
            if ((languageManager.solution = getSolution()).getDefaultLanguage() != null && languageManager.currentLanguage == null && languageManager.pendingLanguage == null) {
                languageManager.applyLanguage(null, languageManager.solution.getDefaultLanguage());
            }
        }
        // The solution error is not passed on; setStateFromSync only looks at the success flag.
        OnResultReadyListener onLanguagesInitializedListener = error -> setStateFromSync(topLevelSuccess, error);

        if (!LanguageManager.isInitialized()) {
            LanguageManager.init();
        }

        // The contains checks keep the listeners registered once even when initialize runs again
        // with the same LanguageManager.
        LanguageManager didChangeManager = LanguageManager.getInstance();
        OnLanguageDidChangeListener didChangeListener = this.languageDidChangeListener;
        if (!didChangeManager.languageDidChangeListeners.contains(didChangeListener)) {
            didChangeManager.languageDidChangeListeners.add(didChangeListener);
        }
        LanguageManager willChangeManager = LanguageManager.getInstance();
        OnLanguageWillChangeListener willChangeListener = this.languageWillChangeListener;
        if (!willChangeManager.languageWillChangeListeners.contains(willChangeListener)) {
            willChangeManager.languageWillChangeListeners.add(willChangeListener);
        }
        // Called directly with null, so the state reaches STATE_INITIALISED before the pending
        // language is applied on the next line.
        onLanguagesInitializedListener.onResultReady(null);
        // Runs after STATE_INITIALISED is set, so a pending language change reaches the registered
        // did-change listener and reloads data.
        LanguageManager.getInstance().applyPendingLanguage();
        // The POI types are filled later through ThreadManager.postMain, after the solution is in
        // place.
        ThreadManager.postMain(QuadaRix.this::loadPoiTypes);
    }

    /**
     * Runs under instanceLock; Java monitors are reentrant, so listeners and
     * continueSynchronizeContent can call setState again on the same thread without blocking.
     */
    private void setState(int newState, boolean notifyStateListeners) {
        synchronized (QuadaRix.instanceLock) {
            // An unchanged state returns without notifying, so repeated calls with the same state
            // do nothing.
            boolean changed = this.state != newState;
            if (changed) {
                int previousState = this.state;
                this.state = newState;

                // Listeners hear the change before the ready callbacks below run.
                if (notifyStateListeners) {
                    this.notifyStateChanged(newState, previousState);
                }
                // Entering STATE_DATA_READY logs the loaded event and fires the pending, legacy
                // and registered ready listeners, each once.
                if (newState == QuadaRix.STATE_DATA_READY) {
                    LogManager logManager = LogManager.getInstance();
                    AnalyticsEvent sdkLoadedEvent = AnalyticsEvent.create(LogDomain.APP_LIFE_TIME, Event.SDK_LOADED);
                    logManager.logEntry(sdkLoadedEvent);

                    // A pending listener from applyUserRoles runs first; it may start a new sync
                    // and change the state again through the reentrant lock.
                    if (QuadaRix.pendingReadyListener != null) {
                        QuadaRix.pendingReadyListener.onQuadaRixReady();
                        QuadaRix.pendingReadyListener = null;
                    }
                    if (QuadaRix.legacyReadyListener != null) {
                        QuadaRix.legacyReadyListener.onQuadaRixReady();
                        QuadaRix.legacyReadyListener = null;
                    }
                    if (this.readyListeners != null) {
                        for (OnQuadaRixReadyListener readyListener : this.readyListeners) {
                            readyListener.onQuadaRixReady();
                        }
                        this.readyListeners.clear();
                    }

                } else if (newState == QuadaRix.STATE_INITIALISED) {
                    // The state is rechecked because a listener notified above may already have
                    // moved on. Offline or without a data set cache, the sync continues here
                    // without a listener.
                    if (this.state == QuadaRix.STATE_INITIALISED && (!MPConnectivityUtils.isOnline() || this.dataSetCache == null)) {
                        continueSynchronizeContent(newState, null);
                    }
                }
            }
        }
    }

    /**
     * Runs on the custom thread; the listener gets a null error and is then dropped, so it fires
     * once.
     */
    private void notifySyncReadyAndClear() {
        syncCompleteListener.onSyncReady(null);
        syncCompleteListener = null;
    }

    /**
     * Bridge registered by synchronizeContentInternal; once the state reaches STATE_INITIALISED it
     * continues the deferred sync with the saved listener.
     */
    private void onStateChangedSync(int newState, int prevState) {
        if (newState == QuadaRix.STATE_INITIALISED) {
            continueSynchronizeContent(newState, syncListener);
        }
    }

    private void setLocationApiKey(String newApiKey) {
        if (newApiKey == null) return;
        if (this.locationService != null) {
            locationService.setApiKey(newApiKey);
        }
    }

    /**
     * Tells the map controls about the new key; with a previous key it resets all data and
     * restarts the SDK under the new key.
     */
    private void applyLanguageChange(String newApiKey, String prevApiKey) {

        // MapControl.onApiKeyChanged is a static call, made once for each non-null entry.
        if (mapControls != null) {
            for (MapControl mc : mapControls) {
                if (mc != null) {
                    MapControl.onApiKeyChanged(newApiKey, prevApiKey);
                }
            }
        }
        //If API key was changed, force refresh of data.
        if (prevApiKey != null) {
            // Reset before the loaders and cache so no stale locations remain for the new key.
            LocationService locationSvc = locationService;
            if (locationSvc != null) {
                locationSvc.reset();
            }
            refreshLoaders();
            QuadaRix.clearCachedData(true);
            if (QuadaRix.instance.appContextRef.get() != null) {
                Context appContext = QuadaRix.instance.appContextRef.get();
                // After terminateInstance and initialize, QuadaRix.instance refers to a new
                // object, not this one.
                this.terminateInstance();
                QuadaRix.initialize(appContext, newApiKey);
            }
        }
    }

    /**
     * The state argument is used only in the log line; the method moves to
     * STATE_DATA_SYNCHRONIZING, adds the listener and starts the content sync now or after the
     * data set cache syncs.
     */
    private void continueSynchronizeContent(int state, OnSyncDataReadyListener syncReadyListener) {
        if (dbglog.isDeveloperMode()) {
            dbglog.LogI(QuadaRix.TAG, "continueSynchronizeContent() state:" + state);
        }

        // Notified, so the bridge listener and map controls see the sync begin.
        setState(QuadaRix.STATE_DATA_SYNCHRONIZING, true);

        // A null listener is added as a null entry; notifySyncListeners skips null entries.
        addSyncListener(syncReadyListener);
        stateFlags.clear(_f_rehydrating);

        // With no cache, or a cache whose status is already 2, the sync starts now; otherwise
        // onDataSetSynced starts it when the cache reports status 2.
        if (dataSetCache == null || dataSetCache.getCacheItem().status == 2) {
            startSynchronization(null);
            contentSynced = true;
        } else {
            // Reset so the next matching status 2 callback in onDataSetSynced starts the sync.
            contentSynced = false;
            MPDataSetCacheManager.getInstance().synchronizeDataSets(Collections.singletonList(dataSetCache));
        }

        if (dbglog.isDeveloperMode()) {
            dbglog.LogI(QuadaRix.TAG, "continueSynchronizeContent() done");
        }
    }

    private void changeState(int state) {
        setState(state, true);
    }

    private static void applyUserRolesList(List<UserRole> userRoles) {
        QuadaRix.applyUserRoles(userRoles);
    }

    /**
     * Read by getMapControl through its first entry; set to null by onMapControlDestroyed when the
     * last control is gone.
     */
    List<MapControl> mapControls;

    /**
     * Returns the first control; the list is either null or, after onMapControlDestroyed,
     * non-empty.
     */
    private MapControl getMapControl() {
        if (mapControls != null) {
            return this.mapControls.get(0);
        }
        return null;
    }

    /**
     * Remove-then-add keeps one entry per listener; synchronized with scheduleSyncNotify.
     */
    final synchronized void addSyncListener(OnSyncDataReadyListener listener) {
        if (this.syncReadyListeners == null) {
            this.syncReadyListeners = new ArrayList<>(2);
        }
        this.syncReadyListeners.remove(listener);
        this.syncReadyListeners.add(listener);
    }

    /**
     * Delivery is posted to the custom thread only when a listener list exists.
     */
    private void scheduleSyncNotify(final MIError miError) {
        synchronized (this) {
            if (this.syncReadyListeners != null) {
                ThreadManager.postCustom(() -> notifySyncListeners(miError));
            }
        }
    }

    /**
     * Calls every non-null listener with the same error and then clears the list, so a listener
     * fires once for one sync.
     */
    private void notifySyncListeners(MIError miError) {
        final int size = this.syncReadyListeners.size() - 1;
        for (int i = 0; i <= size; i++) {
            final OnSyncDataReadyListener listener = this.syncReadyListeners.get(i);
            if (listener != null) {
                listener.onSyncReady(miError);
            }
        }
        this.syncReadyListeners.clear();
    }

    /**
     * The gateway is stored and handed to GatewayResultHandler, whose callback stores it again;
     * the listener is called with null either way.
     */
    private static void handleGatewayResolved(OnResultReadyListener listener, GatewayInfo gatewayInfo) {
        if (gatewayInfo != null) {
            UrlClient.setGateway(gatewayInfo);
            GatewayResultHandler.handle(gatewayInfo, error -> clearGatewayInfo(gatewayInfo, error));
        } else if (dbglog.isDeveloperMode()) {
            dbglog.LogW(QuadaRix.TAG, "Error in gateway resolving");
        }
        // Called even when resolving failed, so initialization does not stall without a gateway.
        listener.onResultReady(null);
    }

    /**
     * The handler's error is not used; the gateway stays set.
     */
    private static void clearGatewayInfo(GatewayInfo gatewayInfo, MIError miError) {
        UrlClient.setGateway(gatewayInfo);
    }

    /**
     * Does nothing once termination started; otherwise it marks the sync, starts a fresh error
     * list and loads the solution before the other data.
     */
    private void startSynchronization(Venue venue) {
        if (isTerminating()) {
            return;
        }
        // Not notified: the caller usually entered STATE_DATA_SYNCHRONIZING already, so no
        // listener hears this step twice.
        setState(STATE_DATA_SYNCHRONIZING, false);
        syncErrors = new ArrayList<>(2);
        // The solution goes first because the loaders started in onVenueSynced run after it
        // reports.
        loadSolution((error) -> onVenueSynced(venue, error));
    }

    /**
     * Records the solution's error, applies any pending language and then starts the remaining
     * loaders.
     */
    private void onVenueSynced(Venue venue, MIError miError) {
        if (miError != null) {
            syncErrors.add(miError);
        }
        // Applied before the loaders start so they fetch data in the pending language.
        LanguageManager.getInstance().applyPendingLanguage();

        // The count of 6 matches the six counted loads below; adding a seventh counted loader
        // needs the count raised to 7, or the wait returns before it reports.
        final CountDownLatch loadLatch = new CountDownLatch(6);
        loadAppConfig((error) -> onLoggingLatch(loadLatch, error));
        loadVenues((error) -> onVenuesLatch(loadLatch, error));
        loadBuildings((error) -> onBuildingsLatch(loadLatch, error));
        loadCategories((error) -> onCategoriesLatch(loadLatch, error));
        loadUserRoles((error) -> onUserRolesLatch(loadLatch, error));
        loadGraphs((error) -> onGraphsLatch(loadLatch, error));

        OnResultReadyListener onResultReadyListener = (error) -> markDataSetReady(error);
        // The data set loader is not counted on the latch and marks readiness on its own.
        dataSetLoader.load((dataSet, miError2) -> onDataSetLoaded(onResultReadyListener, dataSet, miError2));

        // Errors already present here, from the solution or from a loader that reported
        // synchronously, send the flow into the retry round without waiting on loadLatch.
        if (!syncErrors.isEmpty()) {
            retrySyncErrors(venue);
            return;
        }
        // Waits for all six loaders; completeSetup sends any errors they recorded to
        // retrySyncErrors.
        LatchUtils.await(loadLatch);
        completeSetup(syncErrors, venue);
    }

    private void retrySyncErrors(Venue venue) {
        // The latch is sized to the number of recorded errors. Each error code with a known loader
        // is matched to it, and that loader's callback counts it down once; other codes count it
        // down at once. syncErrors is
        // cleared after copying so that the callbacks can record new failures for the next round.
        final CountDownLatch retryLatch = new CountDownLatch(syncErrors.size());
        // The copy drives the retry loop while the cleared list collects errors from this round.
        List<MIError> syncErrorsCopy = new ArrayList<>();
        syncErrorsCopy.addAll(syncErrors);
        syncErrors.clear();

        // increase network timeouts before retrying
        setNetworkOptions(new MPNetworkOptions.Builder()
                .setConnectionTimeout(100000)
                .setReadTimeout(100000)
                .build());

        // The longer timeouts set just above are stored by setNetworkOptions and stay in effect
        // after this round.
        for (MIError error : syncErrorsCopy) {
            // Each code starts only its own loader again. For example, 1003 reloads app config and
            // 1038 reloads user roles. Every latch callback ends in countDownLatch.
            switch (error.code) {
                case 1003:
                    loadAppConfig((retryError) -> onAppConfigLatch(retryLatch, retryError));
                    break;
                case 1011:
                    loadCategories((retryError) -> onCategoriesRetryLatch(retryLatch, retryError));
                    break;
                case 1007:
                    loadVenues((retryError) -> onVenuesRetryLatch(retryLatch, retryError));
                    break;
                case 1009:
                    loadBuildings((retryError) -> onBuildingsRetryLatch(retryLatch, retryError));
                    break;
                case 1022:
                    loadGraphs((retryError) -> onGraphLatch(retryLatch, retryError));
                    break;
                case 1038:
                    loadUserRoles((retryError) -> onUserRolesRetryLatch(retryLatch, retryError));
                    break;
                // Codes with no matching loader, such as a solution error, count down at once and
                // are not retried.
                default:
                    retryLatch.countDown();
                    break;
            }
        }
        // Returns once every retried loader has reported and every unmatched code has been
        // counted.
        LatchUtils.await(retryLatch);

        // If the retry round recorded new errors, the sync ends with those errors instead of
        // retrying again.
        if (!syncErrors.isEmpty()) {
            // Finishes with a copy of the new errors; state still moves to STATE_DATA_READY.
            finishSynchronization(new ArrayList<>(syncErrors), null);
            return;
        }
        // The list is empty here, so completeSetup goes straight to setup.
        completeSetup(syncErrors, venue);
    }

    /**
     * Errors send the flow back to retrySyncErrors; otherwise it notifies, reselects the venue,
     * builds search groups and starts the location service.
     */
    private void completeSetup(List<MIError> errors, Venue venue) {
        if (errors != null && !errors.isEmpty()) {
            retrySyncErrors(venue);
            return;
        }

        // Notification is posted so the listener runs on the custom thread.
        if (syncCompleteListener != null) {
            ThreadManager.postCustom(QuadaRix.this::notifySyncReadyAndClear);
        }
        // The venue comes from applyUserRoles; the other sync paths pass null and leave the
        // selection as it is.
        if (venue != null && QuadaRix.getVenues() != null) {
            QuadaRix.getVenues().selectVenue(venue.getId());
        }

        // Skipped when any collection or the location service is missing.
        buildLocationGroupsAll();

        // The loader errors travel with the callback so finishSynchronization can combine them
        // with the location service error.
        startLocationService((miError) -> finishSynchronization(errors, miError));
    }

    /**
     * Synchronized on the instance so the listener list cannot be replaced during delivery.
     */
    final void notifyLocationsUpdated(List<MPLocation> locations, int sourceId) {
        synchronized (this) {
            if (locationsListeners != null) {
                for (LocationsUpdatedListener locationsListener : locationsListeners) {
                    if (locationsListener != null) {
                        locationsListener.onLocationsUpdated(locations, sourceId);
                    }
                }
            }
        }
    }

    final void notifyLocationsDeleted(List<MPLocation> locations, int sourceId) {
        synchronized (this) {
            if (locationsListeners != null) {
                for (LocationsUpdatedListener locationsListener : locationsListeners) {
                    if (locationsListener != null) {
                        locationsListener.onLocationsDeleted(locations, sourceId);
                    }
                }
            }
        }
    }

    /**
     * Sends the status to the locations listeners and then to the location source listeners.
     */
    final synchronized void notifyLocationStatus(MPLocationSourceStatus status, int sourceId) {
        if (locationsListeners != null) {
            for (LocationsUpdatedListener locationsListener : locationsListeners) {
                if (locationsListener != null) {
                    locationsListener.onStatusChanged(status, sourceId);
                }
            }
        }
        // Entries here are not null-checked; addLocationSourceOnStatusChangedListener rejects null
        // listeners.
        if (locationSourceListeners != null) {
            for (MPLocationSourceOnStatusChangedListener listener : locationSourceListeners) {
                listener.onStatusChanged(status, sourceId);
            }
        }
    }

    /**
     * Posted through ThreadManager.postMain; buildLocationGroups asserts its thread with
     * checkWorkerThread.
     */
    private void scheduleLocationGroups(List<Venue> venues, List<Building> buildings, List<Category> categories) {
        ThreadManager.postMain(() -> buildLocationGroups(venues, buildings, categories));
    }

    /**
     * Builds groups only when venues, buildings and categories are all loaded and the location
     * service exists.
     */
    private void buildLocationGroupsAll() {
        VenueCollection venueCollection = getVenueCollectionOrNull();
        BuildingCollection buildingCollection = getBuildingCollectionOrNull();
        CategoryCollection categoryCollection = getCategoryCollection();
        if (venueCollection != null && buildingCollection != null && categoryCollection != null && locationService != null) {
            scheduleLocationGroups(venueCollection.venues, buildingCollection.buildings, categoryCollection.categories);
        }
    }

    // Registers venues, buildings and categories as search groups on the location service
    private void buildLocationGroups(List<Venue> venues, List<Building> buildings, List<Category> categories) {
        if (locationService == null) {
            Log.w("MAPS:", "locationService is null");
        }
        // Group ids are contiguous: with 2 venues, 3 buildings and 4 categories, venues take 0 and
        // 1, buildings 2 to 4 and categories 5 to 8, giving 9 group keys and 5 place keys.
        LocationService locationSvc = locationService;
        Preconditions.checkWorkerThread();
        // The terminated flag is checked before each phase, so a teardown started meanwhile stops
        // the build before the engine gets partial groups.
        if (!locationSvc.terminated.get()) {
            int venueCount = venues.size();
            int buildingCount = buildings.size();
            int categoryCount = categories.size();
            int placeCount = venueCount + buildingCount;
            int groupCount = categoryCount + placeCount;
            // The sparse arrays are created at the needed size on first use and cleared on later
            // runs.
            SparseArray<String> groupKeys = locationSvc.groupKeys;
            if (groupKeys == null) {
                locationSvc.groupKeys = new SparseArray<>(groupCount);
                locationSvc.placeKeys = new SparseArray<>(placeCount);
            } else {
                groupKeys.clear();
                locationSvc.placeKeys.clear();
            }
            ArrayList<MIGroup> groups = locationSvc.groups;
            if (groups == null) {
                locationSvc.groups = new ArrayList<>(groupCount);
            } else {
                groups.clear();
            }
            String language = LanguageManager.getInstance().getCurrentLanguage();
            // The same counter numbers venues, then buildings, then categories, and each object's
            // internalId is set to its group id.
            int groupId = 0;
            for (Venue venue : venues) {
                String name = venue.getName();
                // Venues are keyed by name in both arrays; buildings use their administrative id;
                // categories go into groupKeys only.
                locationSvc.groupKeys.put(groupId, name);
                locationSvc.placeKeys.put(groupId, name);
                int nextGroupId = groupId + 1;
                venue.internalId = groupId;
                String[] aliases = venue.getVenueInfo().getAliases();
                ArrayList<String> aliasList;
                if (aliases != null) {
                    int length = aliases.length;
                    aliasList = new ArrayList<>(length);
                    // Aliases are copied in reverse order; for example a, b, c becomes c, b, a.
                    while (--length >= 0) {
                        aliasList.add(aliases[length]);
                    }
                } else {
                    aliasList = new ArrayList<>(0);
                }
                ArrayList<MITextProperty> properties = new ArrayList<>(1);
                // The name property is tagged with the current language.
                properties.add(new MITextProperty(language, "name", name));
                EnumSet<MILocationStatus> statuses = EnumSet.of(MILocationStatus.ACTIVE);
                MIGroup group = new MIGroup(venue.internalId, aliasList, properties, statuses);
                locationSvc.groups.add(group);
                groupId = nextGroupId;
            }
            // Buildings are added only if the service was not terminated during the venue phase.
            if (!locationSvc.terminated.get()) {
                for (Building building : buildings) {
                    String[] aliases = building.getAliases();
                    ArrayList<String> aliasList;
                    if (aliases != null) {
                        int length = aliases.length;
                        aliasList = new ArrayList<>(length);
                        while (--length >= 0) {
                            aliasList.add(aliases[length]);
                        }
                    } else {
                        aliasList = new ArrayList<>(0);
                    }
                    // The administrative id serves as both the key and the displayed name of the
                    // building group.
                    String administrativeId = building.getAdministrativeId();
                    locationSvc.groupKeys.put(groupId, administrativeId);
                    locationSvc.placeKeys.put(groupId, administrativeId);
                    building.internalId = groupId;
                    ArrayList<MITextProperty> properties = new ArrayList<>();
                    properties.add(new MITextProperty(language, "name", administrativeId));
                    EnumSet<MILocationStatus> statuses = EnumSet.of(MILocationStatus.ACTIVE);
                    MIGroup group = new MIGroup(building.internalId, aliasList, properties, statuses);
                    locationSvc.groups.add(group);
                    groupId++;
                }
                if (!locationSvc.terminated.get()) {
                    int size = categories.size();
                    int i = 0;
                    while (i < size) {
                        Category category = categories.get(i);
                        // The category key goes into groupKeys while its value becomes the group's
                        // name property.
                        String key = category.getKey();
                        locationSvc.groupKeys.put(groupId, key);
                        category.internalId = groupId;
                        ArrayList<MITextProperty> properties = new ArrayList<>();
                        properties.add(new MITextProperty(language, "name", category.getValue()));
                        EnumSet<MILocationStatus> statuses = EnumSet.of(MILocationStatus.ACTIVE);
                        MIGroup group = new MIGroup(category.internalId, new ArrayList<>(0), properties, statuses);
                        locationSvc.groups.add(group);
                        i++;
                        groupId++;
                    }
                    // The engine gets the groups only after all three phases finish without
                    // termination.
                    if (!locationSvc.terminated.get()) {
                        locationSvc.locationEngine.setGroups(locationSvc.groups);
                    }
                }
            }
        }
    }

    /**
     * Reads through the static LocationService.getInstance rather than the locationService field.
     */
    final synchronized List<MPLocation> getLocationsFromService() {
        List<MPLocation> locations = null;
        if (LocationService.getInstance() != null) {
            locations = LocationService.getInstance().getLocations();
        }

        return locations;
    }

    /**
     * Does nothing when the context is gone or termination started; otherwise it sets up sources
     * when none exist, reloads locations when some do, or reports MIError(1040) without a service.
     */
    private void startLocationService(OnResultReadyListener onResultReadyListener) {
        if (getAppContext() != null && !isTerminating()) {
            LocationService locationSvc = locationService;
            if (locationSvc != null) {
                if (!locationSvc.hasLocationSources()) {
                    // A null array makes bindLocationSources install the default QuadaRix source.
                    initLocationsObserver(null, (error) -> postErrorResult(onResultReadyListener, error));
                    return;
                }
                // Existing sources only reload their locations; the result is dropped if
                // termination starts meanwhile.
                ThreadManager.postMain(() -> refreshLocationAuth(onResultReadyListener));
                return;
            }
            // Reported on the custom thread with MIError(1040) when the location service is
            // missing.
            ThreadManager.postCustom(() -> failNotInitialized(onResultReadyListener));
        }
    }

    /**
     * Posts delivery to the custom thread so the listener never runs inside the caller's stack.
     */
    private static void postErrorResult(OnResultReadyListener onResultReadyListener, MIError error) {
        ThreadManager.postCustom(() -> deliverErrorResult(onResultReadyListener, error));
    }

    private static void failNotInitialized(OnResultReadyListener onResultReadyListener) {
        onResultReadyListener.onResultReady(new MIError(1040));
    }

    private static void deliverErrorResult(OnResultReadyListener onResultReadyListener, MIError error) {
        onResultReadyListener.onResultReady(error);
    }

    /**
     * The result goes through postResultIfActive, which drops it once termination started.
     */
    private void refreshLocationAuth(OnResultReadyListener onResultReadyListener) {
        locationService.loadLocations(true, (error) -> postResultIfActive(onResultReadyListener, error));
    }

    /**
     * Removes itself on the first state change it receives, so it acts at most once; sources are
     * set up only when that change reaches STATE_INITIALISED or later.
     */
    private static void applyLocationSourcesOnStateChange(QuadaRix quadaRix, boolean mainThread, MPLocationSource[] locationSources, OnResultReadyListener onResultReadyListener, int newState, int prevState) {
        quadaRix.removeInternalStateListener(QuadaRix.internalStateListener);
        QuadaRix.internalStateListener = null;

        // Relies on the state order: both STATE_INITIALISED and later states pass.
        if (newState >= STATE_INITIALISED) {
            quadaRix.setupLocationSources(mainThread, locationSources, onResultReadyListener);
        }
    }

    /**
     * The observer reports results through notifyLocationSourcesResult, which posts them to the
     * custom thread.
     */
    private void setupLocationSources(boolean mainThread, MPLocationSource[] locationSources, OnResultReadyListener onResultReadyListener) {
        initLocationsObserver(locationSources, (error) -> notifyLocationSourcesResult(onResultReadyListener, mainThread, error));
    }

    /**
     * Set location sources.
     * Must be invoked before the first invocation of synchronizeContent().
     *
     * @param locationSources       One or more location sources. Pass null to use the default source (MPQuadaRixLocationSource)
     * @param onResultReadyListener the listener for receiving the result
     */
    public static void setLocationSources(MPLocationSource[] locationSources, OnResultReadyListener onResultReadyListener) {
        // Allowed once, before the first sync and while no sources exist; in developer mode a
        // violation throws, otherwise the listener gets MIError(20).
        if (!Preconditions.checkSdkLocationThread()) return;
        // hasSynchronizeContentBeenCalled is true in STATE_DATA_SYNCHRONIZING and
        // STATE_DATA_READY.
        if (QuadaRix.hasSynchronizeContentBeenCalled()) {
            if (dbglog.isDeveloperMode()) {
                throw new QuadaRixException(dbglog.GENERAL_TAG + QuadaRix.TAG + ".setLocationSources(): Can't set the providers once the first sync has run");
            }

            if (onResultReadyListener != null) {
                onResultReadyListener.onResultReady(new MIError(20, QuadaRix.TAG + ".setLocationSources(): Can't set location sources once the first sync has run"));
            }
            return;
        }
        final QuadaRix quadaRix = QuadaRix.instance;

        // The service comes from initialize, so this call needs initialize to have run.
        if (quadaRix.locationService.hasLocationSources()) {
            if (dbglog.isDeveloperMode()) {
                throw new QuadaRixException(dbglog.GENERAL_TAG + QuadaRix.TAG + ".setLocationSources(): Location sources have already been added");
            }

            if (onResultReadyListener != null) {
                onResultReadyListener.onResultReady(new MIError(20, QuadaRix.TAG + ".setLocationSources(): Location sources have already been added"));
            }
            return;
        }

        // Captured at call time and passed along to choose the delivery helper in
        // notifyLocationSourcesResult.
        boolean mainThread = ThreadManager.isMainThread();
        // Before STATE_INITIALISED the sources are applied later from a state listener; afterwards
        // they are applied now.
        boolean needsDependencies = quadaRix.state == STATE_NOT_INITIALIZED
                || quadaRix.state == STATE_START_INIT
                || quadaRix.state == STATE_RESOLVE_DEPENDENCIES
                || quadaRix.state == STATE_INITIALIZING;
        if (!needsDependencies) {
            quadaRix.setupLocationSources(mainThread, locationSources, onResultReadyListener);
        } else {
            // wait for setup to complete after resolving dependencies
            QuadaRix.internalStateListener = (newState, prevState) -> applyLocationSourcesOnStateChange(quadaRix, mainThread, locationSources, onResultReadyListener, newState, prevState);
            // The listener is also stored in the static field so applyLocationSourcesOnStateChange
            // can find and remove it.
            quadaRix.addInternalStateListener(QuadaRix.internalStateListener);
        }
    }

    /**
     * Sets the network options
     *
     * @param options the network options
     */
    public static void setNetworkOptions(MPNetworkOptions options) {
        // Static, so the options apply across instances; UrlClient gets the same object.
        QuadaRix.networkOptions = options;
        UrlClient.setNetworkOptions(options);
    }

    /**
     * Sets a listener that is called once when QuadaRix is ready.
     *
     * @param listener the listener
     */
    @Deprecated
    public static void setOnQuadaRixReadyListener(OnQuadaRixReadyListener listener) {
        // getInstance ensures an instance exists; the listener fires once on STATE_DATA_READY and
        // replaces any earlier one.
        getInstance();
        QuadaRix.legacyReadyListener = listener;
    }

    /**
     * Synchronizes the content.
     *
     * @param listener the listener called when synchronization is done
     * @return false if QuadaRix isn't initialized or the synchronization could not be started
     */
    public static boolean synchronizeContent(OnSyncDataReadyListener listener) {
        if (!Preconditions.checkSdkLocationThread()) return false;
        if (dbglog.isDeveloperMode()) {
            dbglog.LogW(TAG, "synchronizeContent()");
        }
        // synchronizeContentInternal decides by state whether to reject, defer or continue the
        // sync.
        return QuadaRix.instance.synchronizeContentInternal(listener);
    }

    /**
     * A null listener is ignored; both branches post the delivery to the custom thread.
     */
    private static void notifyLocationSourcesResult(OnResultReadyListener onResultReadyListener, boolean mainThread, MIError error) {
        if (onResultReadyListener != null) {
            if (mainThread) {
                ThreadManager.postCustom(() -> notifyResultReady(onResultReadyListener, error));
            } else {
                ThreadManager.postCustom(() -> notifyResult(onResultReadyListener, error));
            }
        }
    }

    /**
     * Needs the location service; without it the listener gets MIError(1040) at once. The observer
     * is built on the first call and reused later.
     */
    private void initLocationsObserver(MPLocationSource[] locationSources, OnResultReadyListener onResultReadyListener) {
        if (locationService != null) {
            // Built once per instance and shared by all later binds; terminateInstance sets it
            // back to null.
            if (locationsObserver == null) {
                locationsObserver = new MPLocationsObserver() {
                    private void reportStatusChange(MPLocationSourceStatus locationSourceStatus, MPLocationSource locationSource, OnResultReadyListener onResultReadyListener) {

                        // Every status change reaches the listeners; only AVAILABLE and
                        // UNAVAILABLE also produce a result.
                        QuadaRix.this.notifyLocationStatus(locationSourceStatus, locationSource.getSourceId());

                        // AVAILABLE reports success with null; UNAVAILABLE reports
                        // DATALOADER_LOCATIONS_NETWORK_ERROR; other statuses send no result.
                        if (locationSourceStatus == MPLocationSourceStatus.AVAILABLE && onResultReadyListener != null) {
                            onResultReadyListener.onResultReady(null);
                        } else if (locationSourceStatus == MPLocationSourceStatus.UNAVAILABLE && onResultReadyListener != null) {
                            onResultReadyListener.onResultReady(new MIError(MIErrorEnum.DATALOADER_LOCATIONS_NETWORK_ERROR));
                        }
                    }

                    @Override
                    public void onLocationsUpdated(List<MPLocation> locations, MPLocationSource dataProvider) {
                        // Null lists from a source are ignored rather than forwarded.
                        if (locations != null) notifyLocationsUpdated(locations, dataProvider.getSourceId());
                    }

                    @Override
                    public void onLocationsDeleted(List<MPLocation> locations, MPLocationSource dataProvider) {
                        if (locations != null) notifyLocationsDeleted(locations, dataProvider.getSourceId());
                    }

                    @Override
                    public void onStatusChanged(MPLocationSourceStatus locationSourceStatus, MPLocationSource locationSource) {
                        OnResultReadyListener listener = onResultReadyListener;
                        // The status handling is posted to the custom thread, away from the
                        // source's calling thread.
                        ThreadManager.postCustom(() -> reportStatusChange(locationSourceStatus, locationSource, listener));
                    }
                };
            }

            // Binding is posted through ThreadManager.postMain; bindLocationSources checks its
            // thread with checkWorkerThread.
            ThreadManager.postMain(() -> bindLocationSources(locationSources, onResultReadyListener));
        } else {
            // The listener is called directly here, so it must not be null on this path.
            onResultReadyListener.onResultReady(new MIError(1040));
        }
    }

    /**
     * Runs on a worker thread, which checkWorkerThread enforces. The existing sources are unhooked
     * and the list is cleared before the new ones are added. If the array is null or empty, the
     * default QuadaRix source is used.
     */
    private void bindLocationSources(MPLocationSource[] locationSources, OnResultReadyListener onResultReadyListener) {
        LocationService locationSvc = locationService;
        MPLocationsObserver observer = locationsObserver;
        OnResultReadyListener initializerListener = (error) -> {
            onLocationSourcesBound(locationSources, onResultReadyListener, error);
        };

        // Checked after the lambda is built but before any source is touched.
        Preconditions.checkWorkerThread();

        // Clear all listeners
        locationSvc.locationsObserver = observer;
        // The old sources are detached from the observer before the list is cleared, so they stop
        // reporting.
        if (!locationSvc.locationSources.isEmpty()) {
            for (MPLocationSource source : locationSvc.locationSources) {
                source.removeLocationsObserver(locationSvc.locationsObserver);
            }
            locationSvc.locationSources.clear();
        }

        // Set/Add specified location sources to list
        boolean hasSources = locationSources != null && locationSources.length > 0;
        // Duplicates in the given array are added once, keeping their first position.
        if (hasSources) {
            for (MPLocationSource source : locationSources) {
                if (!locationSvc.locationSources.contains(source)) {
                    locationSvc.locationSources.add(source);
                }
            }
        } else {
            // Remove-then-add keeps a single entry for the default source.
            final MPLocationSource source = locationSvc.getQuadaRixLocationSource();
            locationSvc.locationSources.remove(source);
            locationSvc.locationSources.add(source);
        }

        // Add listener to location sources
        for (int i = 0, locationsSize = locationSvc.locationSources.size(); i < locationsSize; i++) {

            // Remove-then-add keeps one registration of each observer on each source.
            MPLocationSource locationsSource = locationSvc.locationSources.get(i);
            locationsSource.removeLocationsObserver(locationSvc.locationsObserver);
            locationsSource.addLocationsObserver(locationSvc.locationsObserver);

            // The solution observer is attached to every source in the same remove-then-add way.
            locationsSource.removeLocationsObserver(locationSvc.solutionObserver);
            locationsSource.addLocationsObserver(locationSvc.solutionObserver);
        }
        // Register the location source adapter on the location engine
        List<MILocationSource> dataProviders = new ArrayList<>(1);
        // The engine receives the single adapter rather than each source.
        dataProviders.add(locationSvc.locationSourceAdapter);
        locationSvc.locationEngine.registerLocationSources(dataProviders);

        // Load POIs
        // The result is delivered in the initializerListener
        locationSvc.loadLocations(false, initializerListener);
    }

    private static void notifyResultReady(OnResultReadyListener onResultReadyListener, MIError error) {
        onResultReadyListener.onResultReady(error);
    }

    private static void notifyResult(OnResultReadyListener onResultReadyListener, MIError error) {
        onResultReadyListener.onResultReady(error);
    }

    /**
     * On success the local and remote flags are rebuilt from the array before the listener is
     * called with null.
     */
    private void onLocationSourcesBound(MPLocationSource[] locationSources, OnResultReadyListener onResultReadyListener, MIError error) {

        if (error == null) {
            // Both flags are cleared together, so sources from an earlier bind do not linger.
            final int ALL_FLAGS = QuadaRix._f_has_local_d | QuadaRix._f_has_remote_d;
            stateFlags.clear(ALL_FLAGS);

            // A MPQuadaRixLocationSource sets _f_has_local_d and any other source sets
            // _f_has_remote_d; a null array counts as the default local source. Both bits can end
            // up set.
            if (locationSources != null) {
                for (MPLocationSource source : locationSources) {
                    boolean isLocal = source instanceof MPQuadaRixLocationSource;
                    if (isLocal) {
                        stateFlags.set(_f_has_local_d);
                    } else {
                        stateFlags.set(_f_has_remote_d);
                    }
                }

            } else {
                stateFlags.set(_f_has_local_d);
            }
            onResultReadyListener.onResultReady(null);

        } else {
            onResultReadyListener.onResultReady(null);
        }
    }

    /**
     * Merges the errors: a list alone becomes MIError(1000, list); a list plus a location error
     * becomes MIError(1000) over both; a lone location error is passed as is; none gives null.
     */
    private void finishSynchronization(List<MIError> errors, MIError miError) {
        // combine errors into a single struct, if present...
        if (errors != null && !errors.isEmpty() || miError != null) {
            if (errors != null && !errors.isEmpty()) {
                if (miError == null) {
                    miError = new MIError(1000, errors);
                } else {
                    List<MIError> combined = new ArrayList<>(errors);
                    combined.add(miError);
                    miError = new MIError(1000, combined);
                }
            }
        } else {
            miError = null;
        }
        // The ready state is reached even with errors, so ready listeners fire and the error goes
        // only to sync listeners.
        changeState(QuadaRix.STATE_DATA_READY);
        // Runs after the state change so map controls see STATE_DATA_READY when they update.
        updateControlStates();
        // Sync listeners are notified last, on the custom thread.
        scheduleSyncNotify(miError);
    }

    /**
     * Tells map controls outside controller states 0 to 3 to update, then tells live data the
     * application is active.
     */
    private void updateControlStates() {
        if (mapControls != null) {
            for (MapControl mapControl : mapControls) {
                if (mapControl != null) {
                    int state = mapControl.controller.getState();
                    // Controls in states 0 to 3 are left as they are.
                    if (state != 0 && state != 1 && state != 2 && state != 3) {
                        mapControl.controller.updateWhenReady();
                    }
                }
            }
        }

        // Skipped when LiveDataManager was not initialized.
        if (LiveDataManager.isInitialized()) {
            LiveDataManager.getInstance().onApplicationStateChanged(true);
        }
    }

    /**
     * Without a location service developer mode throws, otherwise an empty list is returned.
     */
    final List<MPLocation> getLocationsInExtent(MapExtend mapExtent, int floorIndex) {
        if (locationService == null) {
            if (dbglog.isDeveloperMode()) {
                throw new QuadaRixException(dbglog.GENERAL_TAG + QuadaRix.TAG + ".getLocationsOverlappingRect() - locationService hasn't been setup yet");
            }
            return new ArrayList<>(0);
        }
        // The shared filter field is overwritten on each call; searchable status is ignored so all
        // locations in the extent match.
        MPFilter currentFilters = filter = new MPFilter.Builder().setMapExtend(mapExtent).setFloorIndex(floorIndex).setIgnoreLocationSearchableStatus(true).build();

        return locationService.getLocations(query, currentFilters);
    }

    private static void applyUserRolesList(List<UserRole> userRoles, boolean unused) {
        QuadaRix.applyUserRoles(userRoles);
    }

    /**
     * Drops the map controls that have been destroyed; the list goes back to null with the last.
     */
    final synchronized void onMapControlDestroyed() {
        // Removes null and destroyed controls, and sets the list to null once empty so
        // getMapControl returns null.
        if (mapControls != null) {
            mapControls.removeIf(control -> control == null || control.isDestroyed());
            if (mapControls.isEmpty()) {
                mapControls = null;
            }
        }
    }

    // Removes the position listeners from the provider and re-adds them if register is true
    final void registerPositionListeners(boolean register) {
        // Removes each listener first so none is added twice; false leaves them removed.
        if (positionProvider != null) {
            List<OnPositionUpdateListener> listeners = this.positionListeners;
            if (listeners != null) {
                for (OnPositionUpdateListener listener : listeners) {
                    positionProvider.removeOnPositionUpdateListener(listener);
                    // With true each listener is added back once, so repeated calls keep one
                    // registration each.
                    if (register) {
                        positionProvider.addOnPositionUpdateListener(listener);
                    }
                }
            }
        }
    }

    /**
     * A null configuration is ignored; otherwise the display scale refreshes its density.
     */
    final void onConfigurationChanged(Configuration newConfig) {
        if (dbglog.isDeveloperMode()) {
            dbglog.LogI(QuadaRix.TAG, "EXTERNAL EVENT - onApplicationConfigurationChanged: " + newConfig);
        }
        if (newConfig == null) return;
        if (this.mapControls != null) {
            for (MapControl mapControl : mapControls) {
            }
        }
        // Read through the static instance; the SDK must be initialized, which
        // onApplicationConfigurationChanged checks first.
        QuadaRix.instance.appStateHolder.refreshDensity();
    }

    /**
     * Notifies the internal state listeners, then the map controls.
     */
    private void notifyStateChanged(int newState, int prevState) {
        if (this.internalStateListeners != null) {
            // Iterates a copy because listeners may remove themselves during the call, as
            // applyLocationSourcesOnStateChange does.
            final List<OnInternalStateChangedListener> listenerList = new ArrayList<>(this.internalStateListeners);
            final int size = listenerList.size();
            for (int i = 0; i < size; i++) {
                final OnInternalStateChangedListener snapshotListener = listenerList.get(i);
                if (snapshotListener != null) {
                    snapshotListener.onStateChanged(newState, prevState);
                }
            }
        }
        if (mapControls != null) {
            for (MapControl mapControl : mapControls) {
                if (mapControl != null) {
                    // MapControl.onStateChanged is static, called once for each non-null entry.
                    MapControl.onStateChanged(newState, prevState);
                }
            }
        }
    }

    /**
     * Registered with LanguageManager in onSolutionResolved; the method it points to does nothing.
     */
    private OnLanguageWillChangeListener languageWillChangeListener = this::onLanguageDidChangeStub;

    private void onLanguageDidChangeStub(String previousLanguageCode, String newLanguageCode) {
    }

    /**
     * Created once per instance so the contains check in onSolutionResolved compares the same
     * reference.
     */
    private OnLanguageDidChangeListener languageDidChangeListener = QuadaRix.this::onLanguageChanged;

    /**
     * Remove-then-add keeps one entry per listener; synchronized with removeInternalStateListener.
     */
    private synchronized void addInternalStateListener(OnInternalStateChangedListener listener) {
        if (this.internalStateListeners == null) {
            this.internalStateListeners = new ArrayList<>(2);
        }
        this.internalStateListeners.remove(listener);
        this.internalStateListeners.add(listener);
    }

    /**
     * Setting the list back to null when empty lets notifyStateChanged skip it.
     */
    private synchronized void removeInternalStateListener(OnInternalStateChangedListener listener) {
        if (this.internalStateListeners == null) {
            return;
        }
        this.internalStateListeners.remove(listener);
        if (this.internalStateListeners.isEmpty()) {
            this.internalStateListeners = null;
        }
    }

    /**
     * States 0 and 5 reject the call with MIError(20) and false; states 2 and 3 defer until
     * STATE_INITIALISED; other states continue the sync now. Every non-rejected call returns true.
     */
    final boolean synchronizeContentInternal(OnSyncDataReadyListener syncReadyListener) {
        boolean ret = false;
        MIError miError = null;
        int state = this.state;
        String logMessage = null;
        switch (state) {
            case QuadaRix.STATE_NOT_INITIALIZED:
                logMessage = "synchronizeContent: QuadaRix hasn't been initialized yet (state = STATE_NOT_INITIALIZED)";
                miError = new MIError(20, QuadaRix.TAG + ".synchronizeContent() was called before calling QuadaRix.initialize() or after QuadaRix.onApplicationTerminate() was called");
                break;
            case QuadaRix.STATE_DATA_SYNCHRONIZING:
                logMessage = "synchronizeContent: QuadaRix is still synchronizing (state = STATE_DATA_SYNCHRONIZING)";
                miError = new MIError(20, QuadaRix.TAG + ".synchronizeContent() called while the previous call to synchronizeContent() didn't finish");
                break;
            case QuadaRix.STATE_START_INIT:
            case QuadaRix.STATE_RESOLVE_DEPENDENCIES:
            case QuadaRix.STATE_INITIALIZING:
                logMessage = "synchronizeContent: QuadaRix is still initializing, setting up a listener for when it's done...";
                break;
        }
        // Only the two cases that set miError reject the call; every other state takes the else
        // branch.
        if (logMessage != null && miError != null) {
            if (dbglog.isDeveloperMode()) {
                dbglog.LogW(QuadaRix.TAG, logMessage);
            }
            if (syncReadyListener != null) {
                syncReadyListener.onSyncReady(miError);
            }
        } else {
            // Deferred calls set STATE_INITIALIZING without notifying, save the listener and
            // register the bridge once, so the latest listener wins.
            if ((state == QuadaRix.STATE_RESOLVE_DEPENDENCIES
                    || state == QuadaRix.STATE_INITIALIZING)) {
                setState(QuadaRix.STATE_INITIALIZING, false);
                this.syncListener = syncReadyListener;
                removeInternalStateListener(this.internalStateBridge);
                addInternalStateListener(this.internalStateBridge);
            } else {
                // The listener is added to the sync listeners and the content sync begins.
                continueSynchronizeContent(state, syncReadyListener);
            }
            ret = true;
        }

        return ret;
    }

    /**
     * Held in a field so remove and add in synchronizeContentInternal act on the same reference.
     */
    private OnInternalStateChangedListener internalStateBridge = this::onStateChangedSync;
    /**
     * Static slot for the deferred setLocationSources listener; applyLocationSourcesOnStateChange
     * clears it.
     */
    static OnInternalStateChangedListener internalStateListener;

    /**
     * Double-checked locking: the volatile instance makes the second check see another thread's
     * result, and the class lock allows one creation.
     */
    final static QuadaRix getInstance() {
        if (QuadaRix.instance == null) {
            synchronized (QuadaRix.class) {
                if (QuadaRix.instance == null) {
                    QuadaRix.instance = new QuadaRix();
                }
            }
        }
        return QuadaRix.instance;
    }

    /**
     * Needs a live context; the cache directory comes from it.
     */
    static String getCacheFolderPath() {
        return getAppContext().getCacheDir().getAbsolutePath();
    }

    /**
     * Unlike getApplicationContext this skips the thread check; null when no context was stored or
     * it was collected.
     */
    final static Context getAppContext() {
        return instance.appContextRef != null ? instance.appContextRef.get() : null;
    }

    /**
     * Maps a null key to an empty string so callers can concatenate or pass it without a null
     * check.
     */
    private static String apiKeyOrEmpty() {
        String apiKeyTmp = QuadaRix.apiKey;
        if (apiKeyTmp == null) {
            apiKeyTmp = "";
        }
        return apiKeyTmp;
    }

    public static String getSDKVersion() {
        return "3.10.3";
    }

    public static int getSDKVersionCode() {
        return 405;
    }

}
