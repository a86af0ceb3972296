/*
 * Holds optional filters for venue lookups, set through the nested Builder and fixed once built.
 * appendWhereClause turns them into an SQL WHERE clause limited to the columns a caller names, and
 * addQueryParams turns them into URL query parameters. Both skip filters that are null. The
 * Builder has setters only for name, organization id, venue id and venue ids, so through it the
 * other filters stay null.
 */
package io.pellatro.mapwizesdk.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.HttpUrl;

public class SqlQuery {

    private final String name;

    private final String venueId;

    private final List<String> venueIds;

    private final String universeId;

    private final Boolean isVisible;

    private final String alias;

    private final Double floor;

    private final String organizationId;

    private final Double latitudeMin;

    private final Double latitudeMax;

    private final Double longitudeMin;

    private final Double longitudeMax;

    public static class Builder {

        private String venueId;

        /**
         * Starts as an empty list, so an unset list adds no filter; setVenueIds may replace it
         * with null, which both renderers also skip.
         */
        private List<String> venueIds = new ArrayList<>();

        private String universeId;

        private Boolean isVisible;

        private String alias;

        private String name;

        private Double floor;

        private String organizationId;

        private Double latitudeMin;

        private Double latitudeMax;

        private Double longitudeMin;

        private Double longitudeMax;

        /**
         * The built query keeps the builder's venueIds list itself, so later changes to that list
         * also show in the query.
         */
        public SqlQuery build() {
            return new SqlQuery(this);
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setOrganizationId(String organizationId) {
            this.organizationId = organizationId;
            return this;
        }

        public Builder setVenueId(String venueId) {
            this.venueId = venueId;
            return this;
        }

        public Builder setVenueIds(List<String> venueIds) {
            this.venueIds = venueIds;
            return this;
        }
    }

    /**
     * Appends " WHERE " and then each filter that is set and whose column is in columnNames,
     * joining them with AND. If no filter applies, the " WHERE " is cut off again. Example:
     * "SELECT * FROM t" with venueId v and name n, both columns listed, gives SELECT * FROM t
     * WHERE venueId = "v" AND name = "n" with a trailing space.
     */
    String appendWhereClause(String query, String[] columnNames) {
        List<String> columns = Arrays.asList(columnNames);
        boolean whereClause = false;
        // True while no condition has been written yet, so the next one needs no leading AND;
        // every condition written sets it false.
        boolean trailingAnd = true;
        query += " WHERE ";

        if (venueId != null && columns.contains("venueId")) {
            whereClause = true;
            query += "venueId = \"" + escape(venueId, '"') + "\" ";
            trailingAnd = false;
        }

        // This filter does not check columnNames. Example: ids a and b give venueId IN ('a','b'),
        // with each id escaped for single quotes.
        if (venueIds != null && venueIds.size() > 0) {
            whereClause = true;
            if (!trailingAnd) {
                query += "AND ";
            }

            StringBuilder sb = new StringBuilder();
            sb.append("venueId IN (");
            for (int i = 0; i < venueIds.size(); i++) {
                sb.append("'").append(escape(venueIds.get(i), '\'')).append("'");
                if (i != venueIds.size() - 1) {
                    sb.append(',');
                }
            }
            sb.append(')');

            query += sb.toString();
            trailingAnd = false;
        }

        if (universeId != null && columns.contains("universeId")) {
            whereClause = true;

            if (!trailingAnd) {
                query += "AND ";
            }
            query += "universeId = \"" + escape(universeId, '"') + "\" ";
            trailingAnd = false;
        }
        if (isVisible != null && columns.contains("isVisible")) {
            whereClause = true;

            if (!trailingAnd) {
                query += "AND ";
            }
            // isVisible and floor are written without escaping; Boolean and Double text contains
            // no double quote.
            query += "isVisible = \"" + isVisible + "\" ";
            trailingAnd = false;
        }
        if (alias != null && columns.contains("alias")) {
            whereClause = true;

            if (!trailingAnd) {
                query += "AND ";
            }
            query += "alias = \"" + escape(alias, '"') + "\" ";
            trailingAnd = false;
        }
        if (name != null && columns.contains("name")) {
            whereClause = true;

            if (!trailingAnd) {
                query += "AND ";
            }
            query += "name = \"" + escape(name, '"') + "\" ";
            trailingAnd = false;
        }
        if (floor != null && columns.contains("floor")) {
            whereClause = true;

            if (!trailingAnd) {
                query += "AND ";
            }
            query += "floor = \"" + floor + "\" ";
            trailingAnd = false;
        }
        if (organizationId != null && columns.contains("organizationId")) {
            whereClause = true;

            if (!trailingAnd) {
                query += "AND ";
            }
            query += "organizationId = \"" + escape(organizationId, '"') + "\" ";
            trailingAnd = false;
        }

        // lastIndexOf finds the " WHERE " added above even if the incoming query already contains
        // one, because the added one comes last.
        return whereClause ? query : query.substring(0, query.lastIndexOf(" WHERE "));
    }

    /**
     * Each non-null filter becomes one parameter, including the latitude and longitude bounds that
     * the WHERE clause never uses. venueIds are joined with commas into a single parameter, so a
     * and b give venueIds=a,b. The same builder is returned for chaining.
     */
    HttpUrl.Builder addQueryParams(HttpUrl.Builder urlBuilder) {

        if (venueId != null) {
            urlBuilder.addQueryParameter("venueId", venueId);
        }

        if (venueIds != null && venueIds.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < venueIds.size(); i++) {
                sb.append(venueIds.get(i));
                if (i != venueIds.size() - 1) {
                    sb.append(',');
                }
            }
            urlBuilder.addQueryParameter("venueIds", sb.toString());
        }

        if (universeId != null) {
            urlBuilder.addQueryParameter("universeId", universeId);
        }
        if (isVisible != null) {
            urlBuilder.addQueryParameter("isVisible", booleanString(isVisible));
        }
        if (alias != null) {
            urlBuilder.addQueryParameter("alias", alias);
        }
        if (name != null) {
            urlBuilder.addQueryParameter("name", name);
        }
        if (floor != null) {
            urlBuilder.addQueryParameter("floor", floor.toString());
        }
        if (organizationId != null) {
            urlBuilder.addQueryParameter("organizationId", organizationId);
        }
        if (latitudeMin != null) {
            urlBuilder.addQueryParameter("latitudeMin", latitudeMin.toString());
        }
        if (latitudeMax != null) {
            urlBuilder.addQueryParameter("latitudeMax", latitudeMax.toString());
        }
        if (longitudeMin != null) {
            urlBuilder.addQueryParameter("longitudeMin", longitudeMin.toString());
        }
        if (longitudeMax != null) {
            urlBuilder.addQueryParameter("longitudeMax", longitudeMax.toString());
        }
        return urlBuilder;
    }

    private SqlQuery(Builder builder) {
        this.venueId = builder.venueId;
        this.venueIds = builder.venueIds;
        this.universeId = builder.universeId;
        this.isVisible = builder.isVisible;
        this.alias = builder.alias;
        this.name = builder.name;
        this.floor = builder.floor;
        this.organizationId = builder.organizationId;
        this.latitudeMin = builder.latitudeMin;
        this.latitudeMax = builder.latitudeMax;
        this.longitudeMin = builder.longitudeMin;
        this.longitudeMax = builder.longitudeMax;
    }

    private String booleanString(boolean b) {
        return b ? "true" : "false";
    }

    // Doubles the quote character so a value cannot close its literal
    private static String escape(String value, char quote) {
        // Null is returned as null; each call in this class checks the value for null before
        // escaping it. Example: escape("it's", '\'') gives "it''s".
        if (value == null) {
            return null;
        }
        String single = String.valueOf(quote);
        return value.replace(single, single + quote);
    }

}
