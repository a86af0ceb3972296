package com.quadarix.mapssdk;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Data loader for buildings data.
 * When loading data, if the building data already exists in the cache, will update the existing object.
 * This preserves all object references.
 */
final class BuildingDataLoader extends DataLoader<BuildingCollection>
{
    /**
     * Buildings are language-scoped, so the memory cache is keyed by resolveCurrentDataKey(). The
     * URL is fixed here with null arguments, so requestData() always loads it.
     */
    BuildingDataLoader()
    {
        super();

        languageScoped = true;
        resourceName = "_buildings_";
        httpErrorCode = 1009;
        errorCode = 1010;
        url = ApiUrls.getSyncBuildingsUrl(null, null);
    }// End of BuildingDataLoader().

    @Override
    protected final void requestData(OnMPDataReadyListener<BuildingCollection> listener)
    {
        load(url, listener);
    }// End of requestData().

    /**
     * Merges into the collection already cached for the current key instead of replacing it. Code
     * holding references to that collection or its Building objects keeps seeing current data. The
     * new collection is stored only when no previous one exists.
     */
    @Override
    protected final void cacheData(BuildingCollection data)
    {
        boolean isPreviousCache = false;
        String cacheKey = QuadaRix.resolveCurrentDataKey();
        BuildingCollection previousCache = cache.get(cacheKey);
        if (previousCache != null)
        {
            isPreviousCache = true;
            // Update existing building data
            previousCache.setUpdating(true);
            final List<Building> newData = data.buildings;
            final List<Building> updateData = new ArrayList<>(newData.size());
            final HashMap<String, Building> oldDataHashMap = previousCache.buildingsIds;
            // Each incoming building is matched by id against the cached id map. A match copies
            // the new fields onto the existing object and gets flag 2. An unmatched building is
            // kept as the new object with flag 1. Because the loop runs backwards, updateData
            // holds the buildings in reverse order of the incoming list.
            for (int i = newData.size() - 1; i >= 0; --i)
            {
                final Building newBuilding = newData.get(i);
                final Building cachedBuilding = oldDataHashMap.get(newBuilding.getId());
                if (cachedBuilding != null)
                {
                    // The building already exists in cache, so update its data.
                    cachedBuilding.administrativeId = newBuilding.administrativeId;
                    cachedBuilding.venueId = newBuilding.venueId;
                    cachedBuilding.anchor = newBuilding.anchor;
                    cachedBuilding.buildingInfo = newBuilding.buildingInfo;
                    cachedBuilding.geometry = newBuilding.geometry;
                    cachedBuilding.floors = newBuilding.floors;
                    cachedBuilding.defaultFloor = newBuilding.defaultFloor;
                    // Building Floor related data should be updated.
                    cachedBuilding.initFloorIndex = Integer.MAX_VALUE;
                    cachedBuilding.mBoundingBox = null;
                    cachedBuilding.mpLocation = null;
                    cachedBuilding.mFloorList = null;
                    cachedBuilding.floorObjectsProcessed = false;
                    cachedBuilding.mFloorNames = null;

                    // Mark as updated
                    cachedBuilding.setFlags(2);
                    updateData.add(cachedBuilding);
                }
                else
                {
                    // New building was added in data set > mark for addition
                    newBuilding.setFlags(1);
                    updateData.add(newBuilding);
                }// End of else.
            }// End of for.

            // Matched buildings are the same objects as in the old list, so they are removed here.
            // Whatever remains was absent from the new data and is flagged 3.
            previousCache.buildings.removeAll(updateData);
            if (!previousCache.buildings.isEmpty())
            {
                // Mark the buildings that are no longer in the data set
                for (Building oldBuilding : previousCache.buildings)
                {
                    oldBuilding.setFlags(3);
                }// End of for.
            }// End of if.
            // The existing list object is refilled rather than replaced, so holders of that list
            // see the new contents.
            previousCache.buildings.clear();
            previousCache.buildings.addAll(updateData);

            // The collection is refreshed while still marked as updating, and only then is the
            // flag cleared.
            previousCache.refresh();
            previousCache.setUpdating(false);
        }// End of if.

        // Add to cache if there was none
        if (!isPreviousCache)
        {
            cache.put(cacheKey, data);
        }// End of if.
    }// End of cacheData().

    /**
     * {@inheritDoc}
     */
    @Override
    protected final void clearCache()
    {
        // Clear old buildings if there were any
        if (cache != null)
        {
            // The cache map is null after cancel(), which is why it is checked first. Floor lists
            // and floor names are emptied on every cached building before the map is cleared, so
            // anyone still holding these lists sees them empty.
            for (Map.Entry<String, BuildingCollection> e : cache.entrySet())
            {
                BuildingCollection bc = e.getValue();
                for (int i = bc.buildings.size() - 1; i >= 0; --i)
                {
                    Building b = bc.buildings.get(i);
                    if (b.mFloorList != null)
                    {
                        b.mFloorList.clear();
                        b.mFloorList = null;
                    }// End of if.
                    b.floorObjectsProcessed = false;
                    if (b.mFloorNames != null)
                    {
                        b.mFloorNames.clear();
                        b.mFloorNames = null;
                    }// End of if.
                }// End of for.
            }// End of for.
            cache.clear();
        }// End of if.
    }// End of clearCache().

    @Override
    protected final BuildingCollection parseJson(final String json) throws IOException, JsonIOException, JsonSyntaxException
    {
        Gson gson = new Gson();
        // Gson returns null for empty input or a JSON null. In that case null is returned instead
        // of an empty collection, and loadFromDisk() then deletes the cache file.
        java.util.ArrayList<Building> buildings = gson.fromJson(json, new TypeToken<java.util.ArrayList<Building>>() {}.getType());
        BuildingCollection data = null;
        if (buildings != null)
        {
            data = new BuildingCollection(buildings);
        }// End of if.
        return(data);
    }// End of parseJson().

    @Override
    protected final BuildingCollection parseStream(final InputStream is) throws IOException, JsonIOException, JsonSyntaxException
    {
        Gson gson = new Gson();
        // The reader is not closed here; loadFromDisk() closes the stream after parsing.
        java.util.ArrayList<Building> buildings = gson.fromJson(new InputStreamReader(is), new TypeToken<java.util.ArrayList<Building>>() {}.getType());
        BuildingCollection data = null;
        if (buildings != null)
        {
            data = new BuildingCollection(buildings);
        }// End of if.
        return(data);
    }// End of parseStream().

}// End of class.
