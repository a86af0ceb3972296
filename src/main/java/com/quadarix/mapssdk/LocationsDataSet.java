/*
 * Loads the solution's locations, scoped by language, as a JSON array of Location objects, using a
 * Gson with a Geometry adapter. The result is merged into the LocationCollection cached under the
 * current URL. Whether parsing runs on a string or on a stream, an existing cached collection is
 * updated in place and returned, and a new collection is created only when none is cached.
 * setCacheKey moves the cache key to a new URL and reports it to the dataset cache manager.
 */
package com.quadarix.mapssdk;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

final class LocationsDataSet extends DataLoader
{
    private Gson gson;

    LocationsDataSet()
    {
        this.languageScoped = true;

        this.resourceName = "_locations_";

        this.httpErrorCode = 1013;
        this.errorCode = 1015;

        // The initial URL is built with both arguments null.
        this.url = ApiUrls.getSyncLocationsUrl(null, null);

        this.gson = new GsonBuilder()
                .registerTypeAdapter(Geometry.class, new GeometryTypeAdapter())
                .create();
    }

    private LocationCollection getCachedLocations()
    {
        return (LocationCollection) this.cache.get(this.url);
    }

    @Override
    protected final void cacheData(Object data)
    {
        LocationCollection locations = (LocationCollection) data;
        this.cache.put(this.url, locations);
    }

    /**
     * Acts only when the URL actually changes. Afterwards, cache lookups use the new URL, so a
     * collection cached under the old URL is no longer merged into.
     */
    protected final void setCacheKey(String url)
    {
        if (!this.url.equals(url))
        {
            this.url = url;
            MPDataSetCacheManager.getInstance().syncDataSetUrl(QuadaRix.getSolution().getId(), url);
        }
    }

    @Override
    protected final Object getCachedData()
    {
        return getCachedLocations();
    }

    @Override
    protected final void requestData(OnMPDataReadyListener successListener)
    {
        load(this.url, successListener);
    }

    @Override
    protected final Object parseJson(String json) throws IOException, JsonIOException, JsonSyntaxException
    {
        final LocationCollection parsedLocations;
        // Gson returns null for an empty or "null" body. In that case the previously cached
        // collection is returned, which may itself be null.
        List<Location> parsedList = gson.fromJson(json, new TypeToken<List<Location>>(){}.getType());

        LocationCollection oldLocations = getCachedLocations();

        if (parsedList != null)
        {
            if (oldLocations != null)
            {
                // The cached collection is updated in place, so the cache and the returned value
                // are the same object.
                oldLocations.updateLocations(parsedList);
                parsedLocations = oldLocations;
            }
            else
            {
                parsedLocations = new LocationCollection(parsedList);
            }
        }
        else
        {
            parsedLocations = oldLocations;
        }

        return parsedLocations;
    }

    @Override
    protected final Object parseStream(InputStream responseStream) throws IOException, JsonIOException, JsonSyntaxException
    {
        final LocationCollection parsedLocations;
        // Same merge rules as parseJson, read from the response stream instead of a string.
        List<Location> parsedList = gson.fromJson(new InputStreamReader(responseStream), new TypeToken<List<Location>>(){}.getType());

        LocationCollection oldLocations = getCachedLocations();

        if (parsedList != null)
        {
            if (oldLocations != null)
            {
                oldLocations.updateLocations(parsedList);
                parsedLocations = oldLocations;
            }
            else
            {
                parsedLocations = new LocationCollection(parsedList);
            }
        }
        else
        {
            parsedLocations = oldLocations;
        }

        return parsedLocations;
    }
}
