/*
 * Holds one routing graph as Gson deserializes it: nodes and edges are rows of ints, and a mapped
 * property value is an index into the matching StringTable's value list. Property positions are
 * found lazily. Each index field starts at -1, and the first getter that sees a negative value
 * scans the property names of nodeMapping or edgeMapping and records every known name in one pass.
 * Node rows carry three coordinate columns before their mapped properties, so node readers add 3,
 * while edge readers index slot 1 of an edge directly. Restriction maps and the immutable-node bit
 * set are built on first use and kept in fields.
 */
package com.quadarix.mapssdk;

import com.google.gson.annotations.SerializedName;

import java.util.BitSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Representation of a QuadaRix route graph.<br />
 *
 * The structure with data arrays and string tables holds the data.
 * (The order in the string tables is defined by the index of each property in the value arrays.)
 */

final class RouteGraph {
    /**
     * Tag passed to dbglog when the immutable-node range string fails to parse.
     */
    private static final String TAG = "aa";
    static int instanceCount = 0;

    @SerializedName("graphId")
    String graphId;

    /**
     * One row per node: latitude and longitude as integers scaled by 10^7, the floor, then one
     * value per nodeMapping property.
     */
    @SerializedName("nodeData")
    int[][] nodeData;

    /**
     * Each edge holds two arrays: slot 0 lists the node indices it runs through, and slot 1 holds
     * one value per edgeMapping property.
     */
    @SerializedName("edgeData")
    int[][][] edgeData;

    /**
     * The order of properties gives each node property's column, and values[p] lists the strings
     * that a value in column p can select.
     */
    @SerializedName("nodeMapping")
    StringTable nodeMapping;

    @SerializedName("edgeMapping")
    StringTable edgeMapping;

    /**
     * Turned into a map from each entry's index to its restriction list on first use.
     */
    @SerializedName("nodeAccess")
    AccessRestriction[] nodeAccess;

    @SerializedName("edgeAccess")
    AccessRestriction[] edgeAccess;

    @SerializedName("graphArea")
    private PolygonGeometry graphArea;

    /**
     * Range string such as "3,7-9" naming rows of nodeData; isImmutableNode parses it at most once
     * into immutableNodeSet.
     */
    @SerializedName("immutableNodes")
    String immutableNodes;

    @SerializedName("nodeLabels")
    private NodeLabel[] nodeLabels;

    /**
     * Caches filled by getNodeRestrictions and getEdgeRestrictions; null until one of them runs.
     */
    Map<Integer, List<String>> nodeRestrictions;
    Map<Integer, List<String>> edgeRestrictions;

    @SuppressWarnings("MismatchedQueryAndUpdateOfCollection")
    private BitSet immutableNodeSet;
    /**
     * Set after the first parse attempt, so a string that parses to null is not parsed again on
     * every call.
     */
    private boolean nodeSetParsed;

    /**
     * A property that is absent leaves its index at -1, so each later call for it rescans the
     * names.
     */
    private int flagsIndex = -1;
    /**
     * The wait-time indices also start at -1, so the lazy scan is triggered by them as well.
     * An absent wait-time property gives a wait time of 0.
     */
    private int nodeWaitTimeIndex = -1;
    private int edgeWaitTimeIndex = -1;
    private int distanceIndex = -1;
    private int contextIndex = -1;
    private int highwayIndex = -1;
    private int floorNameIndex = -1;
    private int boundaryIndex = -1;
    private int barrierIndex = -1;

    RouteGraph(){}

    /**
     * A name that appears twice keeps its last position, and names not listed are ignored.
     * Positions count from the first mapped column, so readers of nodeData add 3.
     */
    private void indexNodeProperties() {
        String[] nodeProperties = nodeMapping.properties;
        for (int i = 0, pCount = nodeProperties.length; i < pCount; ++i) {
            String key = nodeProperties[i];
            switch (key) {
                case "floorname":
                    floorNameIndex = i;
                    break;
                case "boundary":
                    boundaryIndex = i;
                    break;
                case "barrier":
                    barrierIndex = i;
                    break;
                case "waittime":
                    nodeWaitTimeIndex = i;
                    break;
            }
        }
    }

    /**
     * Positions here index slot 1 of an edge with no offset.
     */
    private void indexEdgeProperties() {
        String[] edgeProperties = edgeMapping.properties;
        for (int i = 0, pCount = edgeProperties.length; i < pCount; ++i) {
            String key = edgeProperties[i];
            switch (key) {
                case "flags":
                    flagsIndex = i;
                    break;
                case "highway":
                    highwayIndex = i;
                    break;
                case "context":
                    contextIndex = i;
                    break;
                case "distance":
                    distanceIndex = i;
                    break;
		        case "waittime":
		            edgeWaitTimeIndex = i;
		            break;
            }
        }
    }

    // the context
    final int getContextIndex() {
        if(contextIndex < 0){
            indexEdgeProperties();
        }
        return contextIndex;
    }

    // the highway
    private int getHighwayIndex() {
        if(highwayIndex < 0){
            indexEdgeProperties();
        }
        return highwayIndex;
    }

    private int getBoundaryIndex(){
        if(boundaryIndex < 0){
            indexNodeProperties();
        }
        return boundaryIndex;
    }

    // Node layout: lat, lon, floor, followed by the mapped node properties
    final String getBoundaryName(int dataIndexNode){
        // An empty value table means boundaries carry no names, and the empty string is returned.
        String[] names = nodeMapping.values[getBoundaryIndex()];
        if(names.length > 0){
            // With boundary as property 1, the row [lat, lon, floor, 0, 2] reads column 4 and
            // returns names[2].
            return names[nodeData[dataIndexNode][getBoundaryIndex() + 3]];
        }
        return "";
    }

    /**
     * Returns the raw value-table index, not the name.
     */
    final int getBoundary(int dataIndexNode){
        return nodeData[dataIndexNode][getBoundaryIndex() + 3];
    }

    final RouteCoordinate getNodeCoordinate(int dataIndexNode){
        final int[] n = this.nodeData[dataIndexNode];
        // A stored value of 556761234 becomes 55.6761234.
        return new RouteCoordinate( n[0] * 0.0000001D, n[1] * 0.0000001D, n[2] );
    }

    final String getHighway(int dataIndexNode){
        String[] highways = edgeMapping.values[getHighwayIndex()];
        // The edge's highway value picks a string from the highway value table.
        return highways[edgeData[dataIndexNode][1][getHighwayIndex()]];
    }

    // Edge layout: index 1 holds the mapped edge properties
    final float getEdgeDistance(int dataIndexEdge){
        int[] mapped =  this.edgeData[dataIndexEdge][1];
        if(distanceIndex < 0){
            indexEdgeProperties();
        }
        // The distance is stored in thousandths, so a stored 12500 gives 12.5f.
        return ((float)mapped[ distanceIndex ]) * 0.001f;
    }

    final int getEdgeWaitTime(int dataIndexEdge){
        int[] mapped =  this.edgeData[dataIndexEdge][1];
        if(edgeWaitTimeIndex < 0){
            indexEdgeProperties();
        }
        // Gives 0 when edgeMapping has no waittime property.
        return edgeWaitTimeIndex < 0 ? 0 : mapped[ edgeWaitTimeIndex ];
    }

    // TravelMode bits allowed on the edge
    final int getEdgeFlags(int dataIndexEdge){
        if(flagsIndex < 0){
            indexEdgeProperties();
        }
        return flagsIndex < 0 ? 0 : this.edgeData[dataIndexEdge][1][flagsIndex];
    }

    final String getContext(int dataIndexEdge){
        return edgeMapping.values[getContextIndex()][edgeData[dataIndexEdge][1][getContextIndex()]];
    }

    final int getNodeWaitTime(int dataIndexNode){
        int[] mapped =  this.nodeData[dataIndexNode];
        if(nodeWaitTimeIndex < 0){
            indexNodeProperties();
        }
        // The +3 skips the three coordinate columns that come before the node properties.
        return nodeWaitTimeIndex < 0 ? 0 : mapped[ nodeWaitTimeIndex + 3 ];
    }


    final int getBarrierIndex(){
        if(barrierIndex < 0){
            indexNodeProperties();
        }
        // This is the position among the node properties, without the +3 offset that the row
        // readers above apply.
        return this.barrierIndex;
    }

    /**
     * Returns null when there is no access list, when it is empty, or when the node has no entry.
     */
    final List<String> getNodeRestrictions( int dataIndexNode ) {

        if ( nodeAccess == null ) {
            return null;
        }

        if ( nodeRestrictions == null ) {
            nodeRestrictions = buildRestrictionMap( nodeAccess );
        }

        if (nodeRestrictions == null) {
            return null;
        }

        return nodeRestrictions.get(dataIndexNode);
    }

    final List<String> getEdgeRestrictions( int dataIndexEdge ) {

        if ( edgeAccess == null ) {
            return null;
        }

        if ( edgeRestrictions == null ) {
            edgeRestrictions = buildRestrictionMap( edgeAccess );
        }

        if (edgeRestrictions == null) {
            return null;
        } 

        return edgeRestrictions.get(dataIndexEdge);
    }

    /**
     * Linear search that returns the labels of the first entry whose nodeIndex matches, or null.
     */
    final HashMap<String, String> getNodeLabels(int nodeIndex ) {

        if( nodeLabels == null ) {
            return null;
        }

        for (NodeLabel label : nodeLabels) {
            if( label.nodeIndex == nodeIndex ) {
                return label.labels;
            }
        }

        return null;
    }

    final boolean isImmutableNode(int dataIndex) {

        // A failed parse leaves the set null, and nodeSetParsed then stops further attempts.
        if (immutableNodeSet == null && immutableNodes != null && !nodeSetParsed) {
            immutableNodeSet = parseImmutableNodes(immutableNodes);
            nodeSetParsed = true;
        }

        // A node counts as immutable when its bit is set. With no parsed set, every node
        // counts as mutable.
        return  immutableNodeSet != null ? immutableNodeSet.get(dataIndex) : false;
    }

    /**
     * Determines whether a point is within the graph area.
     */
    final boolean isInsideGraphArea(Point point) {
        // An area with no coordinates counts as outside, and isInside is not called for it.
        return this.graphArea != null && this.graphArea.coordinates.length > 0 && this.graphArea.isInside(point);
    }

    final boolean isEdgeAllowed(int dataIndex, List<String> restrictions) {
        // Uses the cached map when it exists; otherwise isAllowed builds a temporary one that is
        // not stored.
        return isAllowed(this.edgeAccess, this.edgeRestrictions, dataIndex, restrictions);
    }

    final boolean isNodeAllowed(int dataIndex, List<String> restrictions) {
        return isAllowed(this.nodeAccess, this.nodeRestrictions, dataIndex, restrictions);
    }

    /**
     * An element is allowed only when the access list has an entry for its index and none of the
     * caller's restrictions appears in that entry. A null list, an empty list or a missing entry
     * means not allowed. With entry ["staff"], the caller ["visitor"] gives true and ["staff"]
     * gives false; a null caller list gives true whenever the entry exists.
     */
    private static boolean isAllowed(AccessRestriction[] accesslist, Map<Integer, List<String>> restrictions, int dataIndex, List<String> croleRestrictions) {
        if (accesslist == null) {
            return false;
        } else {

            if ( restrictions == null ) {
                restrictions = buildRestrictionMap( accesslist );
            }

            if ( restrictions == null ) {
                return false;
            }

            List<String> res = restrictions.get(dataIndex);

            if (res != null) {
                if (croleRestrictions != null) {
                    for (String value : croleRestrictions) {
                        if (res.contains(value)) {
                            return false;
                        }
                    }
                }
                return true;
            }

            return false;
        }
    }

    /**
     * A repeated index keeps the last entry's list. A null or empty array gives null rather than
     * an empty map.
     */
    private static Map<Integer, List<String>> buildRestrictionMap( AccessRestriction[] accesslist ) {
        if (accesslist != null && accesslist.length > 0) {
            Map<Integer, List<String>> map = new HashMap<>(accesslist.length);
            for( AccessRestriction access : accesslist){
                map.put( access.index, access.restrictions );
            }
            return map;
        }
        return null;
    }    



    @Override
    protected final void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * Parse the static set of indices to treat as immutable. <br />
     *
     * Known cases to enumerate over:
     * <ul>
     * <li>A comma separated sequence of integers.</li>
     * <li>A sequence of two integers separated by a dash character.</li>
     * </ul>
     * <br />
     * @param immutableNodes optional range string that enumerates indices in the nodeData array.
     */
    private static BitSet parseImmutableNodes(String immutableNodes) {
        // Stays -1 when parsing throws, such as a NumberFormatException from a non-numeric part,
        // and that makes the method return null.
        int ranges = -1;
        BitSet ret = new BitSet();
        try {
            // "2,5-7" yields the tokens "2" and "5-7" and sets bits 2, 5, 6 and 7.
            StringTokenizer st = new StringTokenizer(immutableNodes, ",");
            int count = 0;
            // Once a bad token sets count to -1, the loop stops.
            while (st.hasMoreTokens() && count >= 0) {
                String t = st.nextToken();

                // "-3" splits into ["", "3"], and parseInt on the empty part throws. A token with
                // three parts leaves both bounds at -1.
                String[] r = t.split("-");
                int iIvl0 = -1;
                int iIvl1 = -1;
                switch (r.length) {
                    case 1:
                        iIvl0 = Integer.parseInt(r[0]);
                        iIvl1 = iIvl0;
                        break;
                    case 2:
                        iIvl0 = Integer.parseInt(r[0]);
                        iIvl1 = Integer.parseInt(r[1]);
                        break;
                    default:
                        break;
                }
                // "5-" splits to just ["5"], so the endsWith test is what rejects it. A reversed
                // range such as "9-7" fails here too.
                if (iIvl0 < 0 || iIvl0 > iIvl1 || t.endsWith("-")) {
                    // Malformed string
                    count = -1; // Failure
                } else {
                    ++count;
                    for (int i = iIvl0; i <= iIvl1; ++i) {
                        ret.set(i); // Success
                    }
                }
            }
            ranges = count;
        } catch (Exception e) {
            dbglog.LogE(TAG, "Really, REALLY disappointed in your rangeString: " + immutableNodes);
        }
        // A string with no tokens gives count 0 and an empty set only if the string is empty. A
        // non-empty string needs at least one good token and no failure; every other case returns
        // null.
        if (ranges == 0 && immutableNodes.isEmpty()
         || ranges >  0 && !immutableNodes.isEmpty()){
            return ret;
        }
        return null;
    }
}
