/*
 * Defines the local SQLite cache schema. Venue, universe, layer, place, placelist and style data
 * are stored mostly in an "object" column keyed by ids, with a few lookup columns such as name,
 * alias and search. Android's SQLiteOpenHelper calls onCreate for a new file, and calls onUpgrade
 * or onDowngrade when the stored version differs from DB_VERSION. Both of those drop every table
 * and rebuild the schema, so any version change empties the cache.
 */
package io.pellatro.mapwizesdk.api;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class PellatroDatabaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "pellatro.db";
    /**
     * Changing this number, up or down, makes the next open wipe and recreate all tables.
     */
    private static final int DB_VERSION = 3;

    /**
     * Column subset for venue queries; the search and object columns are left out.
     */
    static final String[] VENUE_COLUMNS = new String[]{"venueId", "name", "alias", "organizationId"};

    PellatroDatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Must name the same tables that onCreate makes, currently fifteen. A table missing here would
     * survive a version change, and the create that follows would fail because the table already
     * exists. IF EXISTS lets the drops run when a table was never created.
     */
    public void dropTables(SQLiteDatabase db){
        db.execSQL("DROP TABLE IF EXISTS venues");
        db.execSQL("DROP TABLE IF EXISTS venues_universes");
        db.execSQL("DROP TABLE IF EXISTS layers");
        db.execSQL("DROP TABLE IF EXISTS places");
        db.execSQL("DROP TABLE IF EXISTS universes");
        db.execSQL("DROP TABLE IF EXISTS connector_places");
        db.execSQL("DROP TABLE IF EXISTS placelists");
        db.execSQL("DROP TABLE IF EXISTS direction_graph");
        db.execSQL("DROP TABLE IF EXISTS main_froms");
        db.execSQL("DROP TABLE IF EXISTS main_searches");
        db.execSQL("DROP TABLE IF EXISTS accessible_universes");
        db.execSQL("DROP TABLE IF EXISTS stylesheets");
        db.execSQL("DROP TABLE IF EXISTS venue_metadata");
        db.execSQL("DROP TABLE IF EXISTS venue_content");
        db.execSQL("DROP TABLE IF EXISTS offline_regions");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Columns are declared without types, so SQLite accepts any value type in them. Only the
        // primary keys constrain rows, and a second insert with the same key fails unless the
        // caller picks a conflict strategy.
        db.execSQL("create table venues (venueId, name, alias, organizationId, " +
                "search, object, PRIMARY KEY (venueId))");
        db.execSQL("create table venues_universes (venueId, universeId, " +
                "timestamp, hasChangedTimestamp, PRIMARY KEY (venueId, universeId))");
        db.execSQL("create table layers (layerId, name, alias, venueId, universeId, " +
                "object, PRIMARY KEY (layerId, venueId, universeId))");
        // Places are keyed by place and universe, so the same place id can be stored once per
        // universe. Connector places and placelists are keyed by their own id alone.
        db.execSQL("create table places (placeId, venueId, universeId, organizationId, " +
                "name, alias, floor, isVisible, isSearchable, search, object, " +
                "PRIMARY KEY (placeId, universeId))");
        db.execSQL("create table connector_places (connectorPlaceId, venueId, universeId, object, " +
                "PRIMARY KEY (connectorPlaceId))");
        db.execSQL("create table universes (universeId, name, object, PRIMARY KEY (universeId))");
        db.execSQL("create table placelists (placelistId, venueId, universeId, " +
                "isSearchable, organizationId, name, alias, " +
                "search, object, PRIMARY KEY (placelistId))");
        db.execSQL("create table direction_graph (venueId, object, PRIMARY KEY (venueId))");



        db.execSQL("create table main_searches (venueId, object, PRIMARY KEY (venueId))");
        db.execSQL("create table main_froms (venueId, object, PRIMARY KEY (venueId))");

        db.execSQL("create table accessible_universes (venueId, object, PRIMARY KEY (venueId))");
        db.execSQL("create table stylesheets (stylesheetId, venueId, object, PRIMARY KEY (stylesheetId))");
        db.execSQL("create table venue_metadata (venueId, object, PRIMARY KEY (venueId))");
        // Venue content is stored once for each combination of venue, universe and floor.
        db.execSQL("create table venue_content (venueId, universeId, floor, object, PRIMARY KEY (venueId, universeId, floor))");
        db.execSQL("create table offline_regions (venueId, universeId, minZoom, maxZoom, timestamp, hasChangedTimestamp, PRIMARY KEY (venueId, universeId))");
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        dropTables(db);
        onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        dropTables(db);
        onCreate(db);
    }
}
