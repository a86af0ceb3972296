/*
 * Reads cached map objects from a local SQLite database, where each table keeps the whole object
 * as a JSON string in an object column beside columns used for filtering. open must run first: it
 * sets the context and the database that every other method reads, and only its first call has any
 * effect. Each lookup builds a SELECT, binds ids as arguments, and turns the object column into a
 * model through ApiJsonParser or ResponseParser, giving null or an empty list when no row matches
 * or the JSON fails to parse. search merges venue, place list and place results into one list, and
 * getDirectionGraph tries a private file named by the venue id before the direction_graph table.
 */
package io.pellatro.mapwizesdk.api;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;

class LocalDatabase {

    /**
     * Set by the first call to open; loadDirectionGraphFromFile uses it to open files in the app's
     * private storage.
     */
    private Context context;
    /**
     * Null until open runs, and every query method calls rawQuery on it, so no lookup works before
     * open.
     */
    private SQLiteDatabase database;
    /**
     * Also serves as the flag open checks: once it is non-null, later calls to open leave all
     * three fields unchanged.
     */
    private PellatroDatabaseHelper databaseHelper;

    // An instance is created at class initialisation and not kept
    static {
        new LocalDatabase();
    }

    /**
     * Each requested class adds its results to one HashSet, so objects equal to one already added
     * are dropped. Venues and place lists are each capped at 20 rows, and places get only the room
     * left by the first two: for example 5 venues and 7 place lists leave a limit of 20 - 12 = 8
     * places. The returned list copies the set, so its order does not follow the query order.
     */
    List<PellatroObject> search(SearchParams searchParams) {
        Set<PellatroObject> venues = new HashSet<>();
        List<String> objectClasses = Arrays.asList(searchParams.getObjectClasses());
        if (objectClasses.contains("venue")) {
            venues.addAll(searchVenues(searchParams));
        }
        if (objectClasses.contains("placelist")) {
            venues.addAll(searchPlaceLists(searchParams, 20));
        }
        if (objectClasses.contains("place")) {
            venues.addAll(searchPlaces(searchParams, 20 - venues.size()));
        }

        return new ArrayList<>(venues);
    }

    private List<Venue> searchVenues(SearchParams searchParams) {
        List<Venue> venues = new ArrayList<>();
        List<String> args = new ArrayList<>();
        String query = "SELECT " + "object" + " FROM " + "venues";
        // A non-empty query is wrapped in % on both sides and bound, so a query of caf matches any
        // search text containing caf.
        if(searchParams.getQuery() != null && searchParams.getQuery().length() > 0) {
            query += " WHERE " + "search" + " LIKE ?";
            args.add("%" + searchParams.getQuery() + "%");
        } else {
            // Without a query the WHERE still needs a condition so the AND filters below can be
            // appended; the pattern % matches every non-null search value.
            query += " WHERE " + "search" + " LIKE " + "\"%" + "\"";
        }

        if (searchParams.getOrganizationId() != null) {
            query += " AND " + "organizationId" + " = ? ";
            args.add(searchParams.getOrganizationId());
        }

        query += " LIMIT 20";

        // Arguments are added in the same order as the ? marks appear, which rawQuery needs to
        // bind each value to the right column.
        Cursor cursor = database.rawQuery(query, args.toArray(new String[0]));

        if (cursor == null || cursor.getCount() == 0) {
            return new ArrayList<>();
        }

        // A row whose JSON fails to parse is skipped, and the remaining rows are still returned.
        while (cursor.moveToNext()) {
            String jsonString = cursor.getString(cursor.getColumnIndex("object"));
            try {
                Venue venue = ApiJsonParser.parseVenue(jsonString);
                venues.add(venue);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        cursor.close();
        return venues;
    }

    private List<Place> searchPlaces(SearchParams searchParams, int limit) {
        List<Place> places = new ArrayList<>();
        List<String> args = new ArrayList<>();
        String query = "SELECT " + "object" + " FROM " + "places";

        if(searchParams.getQuery() != null && searchParams.getQuery().length() > 0) {
            query += " WHERE " + "search" + " LIKE ?";
            args.add("%" + searchParams.getQuery() + "%");
        } else {
            query += " WHERE " + "search" + " LIKE " + "\"%" + "\"";
        }

        if (searchParams.getOrganizationId() != null) {
            query += " AND " + "organizationId" + " = ? ";
            args.add(searchParams.getOrganizationId());
        }

        if (searchParams.getVenueId() != null) {
            query += " AND " + "venueId" + " = ? ";
            args.add(searchParams.getVenueId());
        }

        if (searchParams.getUniverseId() != null) {
            query += " AND " + "universeId" + " = ? ";
            args.add(searchParams.getUniverseId());
        }

        // Places not flagged as searchable are left out whatever the other filters are.
        query += " AND " + "isSearchable" + " = " + 1 + " ";

        // limit comes from search as what remains of the 20-result budget after venues and place
        // lists.
        query += " LIMIT " + limit;

        Cursor cursor = database.rawQuery(query, args.toArray(new String[0]));

        if (cursor == null || cursor.getCount() == 0) {
            return new ArrayList<>();
        }

        while (cursor.moveToNext()) {
            String jsonString = cursor.getString(cursor.getColumnIndex("object"));
            try {
                Place place = ApiJsonParser.parsePlace(jsonString);
                places.add(place);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        cursor.close();
        return places;
    }

    private List<PlaceList> searchPlaceLists(SearchParams searchParams, int limit) {
        List<PlaceList> placeLists = new ArrayList<>();
        List<String> args = new ArrayList<>();
        String query = "SELECT " + "object" + " FROM " + "placelists";
        if(searchParams.getQuery() != null && searchParams.getQuery().length() > 0) {
            query += " WHERE " + "search" + " LIKE ?";
            args.add("%" + searchParams.getQuery() + "%");
        } else {
            query += " WHERE " + "search" + " LIKE " + "\"%" + "\"";
        }

        // Unlike venues and places, place lists are not filtered by organization.
        if (searchParams.getVenueId() != null) {
            query += " AND " + "venueId" + " = ? ";
            args.add(searchParams.getVenueId());
        }
        if (searchParams.getUniverseId() != null) {
            query += " AND " + "universeId" + " = ? ";
            args.add(searchParams.getUniverseId());
        }

        // Same searchable filter as for places, so hidden place lists never appear in search
        // results.
        query += " AND " + "isSearchable" + " = " + 1 + " ";

        query += " LIMIT " + limit;

        Cursor cursor = database.rawQuery(query, args.toArray(new String[0]));

        if (cursor == null || cursor.getCount() == 0) {
            return new ArrayList<>();
        }

        while (cursor.moveToNext()) {
            String jsonString = cursor.getString(cursor.getColumnIndex("object"));
            try {
                PlaceList placeList = ApiJsonParser.parsePlaceList(jsonString);
                placeLists.add(placeList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        cursor.close();
        return placeLists;
    }

    /**
     * getWritableDatabase opens or creates the database through the helper; the Context passed to
     * any later call is ignored.
     */
    void open(Context context) {
        if (databaseHelper == null) {
            this.context = context;
            this.databaseHelper = new PellatroDatabaseHelper(context);
            this.database = databaseHelper.getWritableDatabase();
        }
    }


    /**
     * The SqlQuery appends its WHERE clause given the venue column list, and nothing is bound, so
     * every value comes from that clause. All rows are read into strings and the cursor is closed
     * before parsing; a JSON failure ends the loop, so only venues parsed before the bad row are
     * returned.
     */
    List<Venue> getVenues(SqlQuery query) {
        String queryString = "venues";
        queryString = query.appendWhereClause("SELECT " + "object" + " FROM " + queryString, PellatroDatabaseHelper.VENUE_COLUMNS);
        Cursor cursor = database.rawQuery(queryString, null);
        if (cursor == null || cursor.getCount() == 0) {
            return new ArrayList<>();
        }
        List<String> venuesString = new ArrayList<>();
        List<Venue> venues = new ArrayList<>();
        while (cursor.moveToNext()) {
            String venueJsonString = cursor.getString(cursor.getColumnIndex("object"));
            venuesString.add(venueJsonString);
        }
        cursor.close();
        try {
            for (String venueString : venuesString) {
                Venue venue = ApiJsonParser.parseVenue(venueString);
                venues.add(venue);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return venues;

    }

    /**
     * Returns the content of one floor of one universe in a venue, taken from the first matching
     * row. The floor is written into the SQL text rather than bound, so a Double of 2.0 appears as
     * floor = 2.0 and is compared as a number.
     */
    UniverseContent getVenueContent(String venueId, String universeId, Double floor) {
        String query = "SELECT * FROM " + "venue_content" + " WHERE " + "venueId" + " = ? AND " + "universeId" + " = ? AND " + "floor" + " = " + floor;
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(venueId), String.valueOf(universeId)});
        if (cursor == null || cursor.getCount() == 0) {
            return null;
        }
        cursor.moveToFirst();
        UniverseContent venueContent;
        try {
            venueContent = ResponseParser.parseUniverseContent(cursor.getString(cursor.getColumnIndex("object")));
        } catch (JSONException e) {
            cursor.close();
            return null;
        }
        cursor.close();
        return venueContent;
    }

    /**
     * A graph read and parsed from the file wins; the table is consulted only when the file is
     * missing or does not parse.
     */
    GraphData getDirectionGraph(String venueId) {
        GraphData graphData = loadDirectionGraphFromFile(venueId);
        if (graphData == null) {
            graphData = loadDirectionGraphFromDb(venueId);
        }

        return graphData;
    }


    GraphData loadDirectionGraphFromDb(String venueId) {
        // Only the first row stored for the venue is parsed.
        String query = "SELECT " + "object" + " FROM " + "direction_graph" + " WHERE " + "venueId" + " = ?";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(venueId)});

        if (cursor == null || cursor.getCount() == 0) {
            return null;
        }
        cursor.moveToFirst();
        GraphData graphData;
        try {
            graphData = ApiJsonParser.parseGraph(cursor.getString(cursor.getColumnIndex("object")));
        } catch (JSONException e) {
            cursor.close();
            return null;
        }
        cursor.close();
        return graphData;
    }

    /**
     * The file has the venue id as its name and sits in the app's private files, so open must have
     * set context before this runs. Every line gets a newline appended, so a file holding the two
     * lines { and } is parsed as {, newline, }, newline.
     */
    GraphData loadDirectionGraphFromFile(String venueId) {
        FileInputStream inputStream;
        try {
            // A missing file returns null, which sends getDirectionGraph on to the database.
            inputStream = context.openFileInput(venueId);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);

        StringBuilder stringBuilder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(inputStreamReader)) {
            String line = reader.readLine();
            while (line != null) {
                stringBuilder.append(line).append('\n');
                line = reader.readLine();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Whatever was read is parsed, even when reading failed
            String content = stringBuilder.toString();

            try {
                // Returning from finally makes a successful parse the result even after an
                // IOException; a parse failure falls through to null.
                return ApiJsonParser.parseGraph(content);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    Place getPlaceByName(String name, String venueId) {
        // Name and venue must both match exactly; when several places share them, the first row
        // returned is used.
        String query = "SELECT " + "object" + " FROM " + "places" + " WHERE " + "name" + " = ?" + " AND" + " " + "venueId" + " = ? ";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(name), String.valueOf(venueId)});

        if (cursor == null || cursor.getCount() == 0) {
            return null;
        }
        cursor.moveToFirst();
        Place place2;
        try {
            place2 = ApiJsonParser.parsePlace(cursor.getString(cursor.getColumnIndex("object")));
        } catch (JSONException e) {
            cursor.close();
            return null;
        }
        cursor.close();
        return place2;
    }

    List<Place> getMainFromPlaces(String venueId) {
        // Each venue keeps its whole list as one JSON value in a single row, so only the first row
        // is parsed and a failure gives an empty list.
        String query = "SELECT " + "object" + " FROM " + "main_froms" + " WHERE " + "venueId" + " = ?";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(venueId)});

        if (cursor == null || cursor.getCount() == 0) {
            return new ArrayList<>();
        }
        cursor.moveToFirst();
        List<Place> places;
        try {
            places = ApiJsonParser.parsePlaces(cursor.getString(cursor.getColumnIndex("object")));
        } catch (JSONException e) {
            cursor.close();
            return new ArrayList<>();
        }
        cursor.close();
        return places;
    }

    /**
     * Works like getMainFromPlaces, but the stored value mixes places and place lists, so the
     * result is typed as PellatroObject.
     */
    List<PellatroObject> getMainSearches(String venueId) {
        String query = "SELECT " + "object" + " FROM " + "main_searches" + " WHERE " + "venueId" + " = ?";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(venueId)});

        if (cursor == null || cursor.getCount() == 0) {
            return new ArrayList<>();
        }
        cursor.moveToFirst();
        List<PellatroObject> placesAndPlaceLists;
        try {
            placesAndPlaceLists = ApiJsonParser.parsePlacesAndPlaceLists(cursor.getString(cursor.getColumnIndex("object")));
        } catch (JSONException e) {
            cursor.close();
            return new ArrayList<>();
        }
        cursor.close();
        return placesAndPlaceLists;
    }

    Place getPlaceById(String placeId) {
        String query = "SELECT " + "object" + " FROM " + "places" + " WHERE " + "placeId" + " = ?";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(placeId)});

        if (cursor == null || cursor.getCount() == 0) {
            return null;
        }
        cursor.moveToFirst();
        Place place2;
        try {
            place2 = ApiJsonParser.parsePlace(cursor.getString(cursor.getColumnIndex("object")));
        } catch (JSONException e) {
            cursor.close();
            return null;
        }
        cursor.close();
        return place2;
    }

    PlaceList getPlaceListById(String placeListId) {
        String query = "SELECT " + "object" + " FROM " + "placelists" + " WHERE " + "placelistId" + " = ?";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(placeListId)});

        if (cursor == null || cursor.getCount() == 0) {
            return null;
        }
        cursor.moveToFirst();
        PlaceList placeList;
        try {
            placeList = ApiJsonParser.parsePlaceList(cursor.getString(cursor.getColumnIndex("object")));
        } catch (JSONException e) {
            cursor.close();
            return null;
        }
        cursor.close();
        return placeList;
    }

    /**
     * Looks up the list, then each of its place ids in turn, one query per id. Ids with no stored
     * place or with unparsable JSON are dropped and the rest keep the list's order; an unknown
     * list id gives an empty list.
     */
    List<Place> getPlacesOfPlaceList(String placeListId) {
        List<Place> places = new ArrayList<>();
        PlaceList placeList = getPlaceListById(placeListId);
        if (placeList == null) {
            return places;
        }
        for (String placeId : placeList.getPlaceIds()) {
            Place place = getPlaceById(placeId);
            if (place != null) {
                places.add(place);
            }
        }
        return places;
    }

    /**
     * True when at least one offline region row exists for the venue, in any universe.
     */
    boolean hasOfflineRegion(String venueId) {
        String query = "SELECT * FROM " + "offline_regions" + " WHERE " + "venueId" + " = ? ";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(venueId)});
        if (cursor == null || cursor.getCount() == 0) {
            cursor.close();
            return false;
        }
        cursor.close();
        return true;
    }

    /**
     * Same check as hasOfflineRegion, narrowed to a single universe.
     */
    boolean hasOfflineRegionInUniverse(String venueId, String universeId) {
        String query = "SELECT * FROM " + "offline_regions" + " WHERE " + "venueId" + " = ? AND " + "universeId" + " = ? ";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(venueId), String.valueOf(universeId)});
        if (cursor == null || cursor.getCount() == 0) {
            cursor.close();
            return false;
        }
        cursor.close();
        return true;
    }

    Venue getVenueById(String venueId) {
        // Selects every column but reads only object from the first row.
        String query = "SELECT * FROM " + "venues" + " WHERE " + "venueId" + " = ?";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(venueId)});
        if (cursor == null || cursor.getCount() == 0) {
            return null;
        }
        cursor.moveToFirst();
        Venue venue;
        try {
            venue = ApiJsonParser.parseVenue(cursor.getString(cursor.getColumnIndex("object")));
        } catch (JSONException e) {
            cursor.close();
            return null;
        }
        cursor.close();
        return venue;
    }

    /**
     * Reads the venue-level metadata row, parsed by ResponseParser into a VenueContent rather than
     * the per-floor UniverseContent of getVenueContent.
     */
    VenueContent getVenueMetadata(String venueId) {
        String query = "SELECT * FROM " + "venue_metadata" + " WHERE " + "venueId" + " = ?";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(venueId)});
        if (cursor == null || cursor.getCount() == 0) {
            return null;
        }
        cursor.moveToFirst();
        VenueContent venueContent;
        try {
            venueContent = ResponseParser.parseVenueContent(cursor.getString(cursor.getColumnIndex("object")));
        } catch (JSONException e) {
            cursor.close();
            return null;
        }
        cursor.close();
        return venueContent;
    }

}
