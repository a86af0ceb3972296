/*
 * Loads venues as a language-scoped resource named "_venues_", with codes 1007 and 1008, and wraps
 * the parsed array in a VenueCollection. When caching, it merges the new data into any collection
 * already stored under the current data key instead of replacing it. Existing Venue objects are
 * kept and updated in place, and each venue gets a sync state: 1 for new, 2 for updated, 3 for
 * dropped.
 */
package com.quadarix.mapssdk;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class VenueLoader extends DataLoader {

    VenueLoader() {
        languageScoped = true;
        resourceName = "_venues_";
        httpErrorCode = 1007;
        errorCode = 1008;
        url = ApiUrls.getSyncVenuesUrl(null, null);
    }

    @Override
    protected void cacheData(Object o) {
        VenueCollection newCollection =  (VenueCollection) o;
        String newCollectionKey = QuadaRix.resolveCurrentDataKey();

        boolean mergeOk = false;
        // Looks up the same key the plain insert below uses, so the first load stores the
        // collection and later loads merge into it.
        VenueCollection oldCollection = (VenueCollection) cache.get(newCollectionKey);
        if(oldCollection != null) {

            // The updating flag stays set across every change to the list until rebuildLookups has
            // run.
            oldCollection.setUpdatingCollection(true);
            List<Venue> itemsToRemove =  new ArrayList<>(newCollection.venues.size());
            HashMap<String, Venue> oldVenuesIds = oldCollection.venuesIds;

            // Walks the new list backwards, so itemsToRemove, which becomes the new venue list,
            // holds venues in reverse of the downloaded order: old {A,B} and new {B,C} give [C,B].
            for(int i = newCollection.venues.size() - 1; i >= 0; --i) {
                Venue venue = newCollection.venues.get(i);
                Venue oldVenue = oldVenuesIds.get(venue.getId());

                if(oldVenue != null) {
                    oldVenue.name = venue.name;
                    oldVenue.anchor = venue.anchor;
                    oldVenue.venueInfo = venue.venueInfo;
                    oldVenue.geometry = venue.geometry;
                    oldVenue.floorNames = venue.floorNames;
                    oldVenue.defaultFloor = venue.defaultFloor;
                    oldVenue.graphId = venue.graphId;
                    oldVenue.tilesUrl = venue.tilesUrl;
                    oldVenue.styles = venue.styles;
                    oldVenue.entryPoints = venue.entryPoints;
                    oldVenue.externalId = venue.externalId;

                    // Reset along with the copied fields; nothing in this method recomputes them.
                    oldVenue.mBoundingBox = null;
                    oldVenue.mpLocation = null;
                    oldVenue.setSyncState(2);
                    itemsToRemove.add(oldVenue); // We re-use the old venue object
                }
                else {
                    venue.setSyncState(1);
                    itemsToRemove.add(venue);
                }
            }

            // Leaves only old venues absent from the new data. In the example above, A is marked 3
            // and then dropped by the clear below.
            oldCollection.venues.removeAll(itemsToRemove);
            if(!oldCollection.venues.isEmpty()) {
                for (Venue venue : oldCollection.venues)
                    venue.setSyncState(3);
            }

            oldCollection.venues.clear();
            oldCollection.venues.addAll(itemsToRemove);

            // Needed after the list is replaced, since venuesIds still reflects the list as it was
            // before the merge.
            oldCollection.rebuildLookups();

            oldCollection.setUpdatingCollection(false);
            mergeOk = true;
        }

        if(!mergeOk) {
            // no old venueCollection - do normal cache insert
            cache.put(newCollectionKey, newCollection);
        }
    }

    @Override
    protected void requestData(OnMPDataReadyListener listener) {
        load(url, listener);
    }

    @Override
    protected Object parseJson(String json) throws IOException, JsonIOException, JsonSyntaxException {
        final Type dataType = new TypeToken<ArrayList<Venue>>() {}.getType();

        // Gson returns null for empty JSON, which yields a null result rather than an empty
        // collection.
        ArrayList<Venue> list = new Gson().fromJson(json, dataType);
        if(list != null) {
            return new VenueCollection(list);
        }
        return null;
    }

    @Override
    protected Object parseStream(InputStream stream) throws IOException, JsonIOException, JsonSyntaxException {
        Reader reader = new InputStreamReader(stream);
        final Type dataType = new TypeToken<ArrayList<Venue>>() {}.getType();

        ArrayList<Venue> list = new Gson().fromJson(reader, dataType);
        if(list != null) {
            return new VenueCollection(list);
        }
        return null;
    }
}
