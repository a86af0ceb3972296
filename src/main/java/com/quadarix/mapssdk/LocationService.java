/*
 * Holds one map from location id to MPLocation, in first-insertion order, which solutionObserver
 * keeps current as sources push updates and deletions. Every access to that map is synchronized on
 * it, and the list readers get copies. getLocations(query, filter) scans a snapshot. It matches
 * lowercase text against names and aliases, then applies the filter's status, id, type, category
 * and bounds checks, and finally skip and take. Type and category ids are found by name in
 * typeNames and groupKeys. setApiKey clears the stored data when the key changes to a different
 * value.
 */
package com.quadarix.mapssdk;

import android.util.SparseArray;

import com.mapspeople.micommon.MIGroup;
import com.mapspeople.micommon.MILocationEngine;
import com.mapspeople.micommon.MILocationSource;
import com.quadarix.mapssdk.errors.MIError;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The locations of all location sources, by id, and the searches over them: a free-text query on
 * names and aliases, and a filter on ids, types, categories, map extent, skip and take. Also the
 * names of the groups (venues, buildings, categories) and types by their internal ids.
 */
final class LocationService {
    /**
     * Created lazily in getInstance, under the class lock, so concurrent first calls share one
     * instance.
     */
    static LocationService instance;
    private static List<UserRole> userRoles;

    /**
     * Once set, getLocationsAsync answers with error 1040 instead of searching.
     */
    final AtomicBoolean terminated = new AtomicBoolean(false);
    final MILocationEngine locationEngine = new MILocationEngine();
    final MILocationSource locationSourceAdapter = new MILocationSource() {};
    final SparseArray<String> typeNames = new SparseArray<>();
    List<MPLocationSource> locationSources = new ArrayList<>();
    MPLocationSource localLocationSource;
    MPLocationsObserver locationsObserver;
    SparseArray<String> groupKeys;
    SparseArray<String> placeKeys;
    ArrayList<MIGroup> groups;
    /**
     * Volatile so that a status written by the observer is seen by other threads without a lock.
     */
    volatile MPLocationSourceStatus status = MPLocationSourceStatus.UNAVAILABLE;

    private final Map<String, MPLocation> locations = new LinkedHashMap<>();
    private MPQuadaRixLocationSource quadaRixSource;
    private String apiKey;

    /**
     * Keeps the locations by id as the sources add, change and delete them.
     */
    final MPLocationsObserver solutionObserver = new MPLocationsObserver() {
        @Override
        public void onLocationsUpdated(List<MPLocation> updated, MPLocationSource source) {
            synchronized (locations) {
                for (MPLocation location : updated) {
                    // An id that is already present has its value replaced, and it keeps its
                    // original place in the iteration order.
                    locations.put(location.getId(), location);
                }
            }
        }

        @Override
        public void onLocationsDeleted(List<MPLocation> deleted, MPLocationSource source) {
            synchronized (locations) {
                for (MPLocation location : deleted) {
                    // Ids that are not present are ignored.
                    locations.remove(location.getId());
                }
            }
        }

        @Override
        public void onStatusChanged(MPLocationSourceStatus sourceStatus, MPLocationSource source) {
            // The last reported status wins, whichever source sent it.
            status = sourceStatus;
        }
    };

    static synchronized LocationService getInstance() {
        if (instance == null) {
            instance = new LocationService();
        }
        return instance;
    }

    static void setUserRoles(List<UserRole> roles) {
        userRoles = roles;
    }

    void setApiKey(String key) {
        // The comparison ignores case, so "ABC" after "abc" keeps the data; the first key set,
        // while apiKey is null, never resets.
        if (apiKey != null && !apiKey.equalsIgnoreCase(key)) {
            reset();
        }
        apiKey = key;
    }

    void reset() {
        synchronized (locations) {
            locations.clear();
        }
        typeNames.clear();
        status = MPLocationSourceStatus.UNAVAILABLE;
    }

    synchronized MPLocationSource getQuadaRixLocationSource() {
        if (quadaRixSource == null) {
            quadaRixSource = new MPQuadaRixLocationSource();
        }
        return quadaRixSource;
    }

    boolean hasLocationSources() {
        return locationSources != null && !locationSources.isEmpty();
    }

    /**
     * Loads the default source's locations when it is one of the sources; other sources push
     * theirs on their own.
     */
    void loadLocations(boolean refresh, OnResultReadyListener listener) {
        // The default source must be both created by getQuadaRixLocationSource and registered in
        // locationSources; otherwise the listener is answered at once with null.
        if (quadaRixSource != null && locationSources != null && locationSources.contains(quadaRixSource)) {
            quadaRixSource.load(refresh, listener);
        } else {
            listener.onResultReady(null);
        }
    }

    MPLocation getLocationById(String id) {
        synchronized (locations) {
            return id != null ? locations.get(id) : null;
        }
    }

    List<MPLocation> getLocations() {
        synchronized (locations) {
            return new ArrayList<>(locations.values());
        }
    }

    List<MPLocation> getLocations(MPQuery query, MPFilter filter) {
        // The query is lowercased with Locale.ROOT so matching does not depend on the device
        // locale; a null or blank query matches every location.
        String text = query != null && query.query != null ? query.query.trim().toLowerCase(Locale.ROOT) : "";
        List<MPLocation> result = new ArrayList<>();
        for (MPLocation location : getLocations()) {
            // The text is matched as a substring; the filter checks run only on text matches.
            if ((text.isEmpty() || matchesText(location, text)) && (filter == null || matchesFilter(location, filter))) {
                result.add(location);
            }
        }
        if (filter != null) {
            int from = Math.min(filter.skip, result.size());
            // Example: with 10 matches, skip 4 and take 3, from = 4 and to = 7, giving items 4 to
            // 6; skip 12 gives from = 10 and an empty list; take 0 keeps everything from skip
            // onward.
            int to = filter.take > 0 ? Math.min(from + filter.take, result.size()) : result.size();
            // Copied so the result does not stay a view over the full match list.
            result = new ArrayList<>(result.subList(from, to));
        }
        return result;
    }

    void getLocationsAsync(MPQuery query, MPFilter filter, OnLocationsReadyListener listener) {
        if (terminated.get()) {
            listener.onLocationsReady(null, new MIError(1040));
            return;
        }
        // The search is handed to ThreadManager.postLocation, and the listener is called from
        // whichever thread runs it.
        ThreadManager.postLocation(() -> listener.onLocationsReady(getLocations(query, filter), null));
    }

    /**
     * @return the group id of a category key, or -1
     */
    int getCategoryId(String category) {
        return keyOf(groupKeys, category);
    }

    /**
     * @return the id of a location type name, or -1
     */
    int getTypeId(String type) {
        return keyOf(typeNames, type);
    }

    private static int keyOf(SparseArray<String> names, String name) {
        if (names != null && name != null) {
            // A linear scan that compares names case-insensitively; when names repeat, the first
            // match wins.
            for (int i = 0; i < names.size(); i++) {
                if (name.equalsIgnoreCase(names.valueAt(i))) {
                    return names.keyAt(i);
                }
            }
        }
        return -1;
    }

    private static boolean matchesText(MPLocation location, String text) {
        String name = location.getName();
        if (name != null && name.toLowerCase(Locale.ROOT).contains(text)) {
            return true;
        }
        String[] aliases = location.getAliases();
        if (aliases != null) {
            for (String alias : aliases) {
                if (alias != null && alias.toLowerCase(Locale.ROOT).contains(text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean matchesFilter(MPLocation location, MPFilter filter) {
        // Each criterion can only reject: the location passes only if it clears every check below.
        if (!filter.ignoreActiveToFromStatus && !location.isActive()) {
            return false;
        }
        if (!filter.ignoreSearchableStatus && !location.isSearchable()) {
            return false;
        }
        // A null or empty id array places no limit for that criterion; filter.locations is
        // compared with location.floorIndex.
        if (isSet(filter.locations) && !contains(filter.locations, location.floorIndex)) {
            return false;
        }
        // A type missing from typeNames maps to -1, so it passes only if the filter lists -1.
        if (isSet(filter.types) && !contains(filter.types, getTypeId(location.getType()))) {
            return false;
        }
        if (isSet(filter.groups)) {
            boolean inGroup = false;
            String[] categories = location.getCategories();
            if (categories != null) {
                for (String category : categories) {
                    // The location passes when any of its categories maps to a listed group id; |=
                    // keeps scanning after a hit.
                    inGroup |= contains(filter.groups, getCategoryId(category));
                }
            }
            if (!inGroup) {
                return false;
            }
        }
        // A null bounds or one with zero area turns off the map-extent check.
        return filter.bounds == null || filter.bounds.area() == 0 || filter.bounds.isInside(location.getLatLng());
    }

    private static boolean isSet(int[] ids) {
        return ids != null && ids.length > 0;
    }

    private static boolean contains(int[] ids, int id) {
        for (int value : ids) {
            if (value == id) {
                return true;
            }
        }
        return false;
    }
}
