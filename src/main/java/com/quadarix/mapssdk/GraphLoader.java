package com.quadarix.mapssdk;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.quadarix.mapssdk.errors.MIError;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Fetches available routing graphs.
 */
final class GraphLoader extends DataLoader {
    /**
     * One entry per graph: a list of [index pair, edge values] pairs. It is cleared and refilled
     * on each load.
     */
    private List<List<List<List<Integer>>>> graphRestrictionLists;

    GraphLoader() {
        super();

        languageScoped = false;
        resourceName = "_graph";

        errorCode = 1022;
        httpErrorCode = 1023;

        url = ApiUrls.getGraphUrl(null, null);

        graphRestrictionLists = new ArrayList<>();
    }

    @Override
    protected final void requestData(OnMPDataReadyListener dataReadyListener) {
        // Graphs are reshaped before the listener sees them.
        load(url, (data, err) -> prepareGraphs(dataReadyListener, (GraphCollection) data, err));
    }

    @Override
    protected final Object parseJson( String ret ) throws IOException, JsonIOException, JsonSyntaxException {
        RouteGraph[] graphs =  new Gson().fromJson( ret, new TypeToken<RouteGraph[]>() {}.getType() );
        if( null != graphs ){
            return new GraphCollection( graphs );
        }
        return null;
    }

    @Override
    protected final Object parseStream( InputStream is ) throws IOException, JsonIOException, JsonSyntaxException {
        RouteGraph[] graphs = new Gson().fromJson( new InputStreamReader(is), new TypeToken<RouteGraph[]>() {}.getType() );
        if( null != graphs ){
            return new GraphCollection( graphs );
        }
        return null;
    }

    private void prepareGraphs(OnMPDataReadyListener dataReadyListener, GraphCollection data, MIError err) {

        if (data != null) {
            // Clear potentially cached restriction lists:
            graphRestrictionLists.clear();

            RouteGraph[] graphs = data.graphs;
            if (graphs != null && graphs.length != 0) {
                // Extract restriction maps for all RouteGraphs in raw data (edgeData array):
                for (RouteGraph g : graphs) {
                    List<List<List<Integer>>> restrictionMaps = new ArrayList<>();

                    // For each graph, disassemble the edgeData array into separate lists:
                    for (int[][] e : g.edgeData) {

                        // One list pair is generated for each consecutive index pair
                        // (aIndices[i], aIndices[i+1]):
                        final int[] aIndices = e[0]; // The set of indices defining the edge
                        final int[] aRestrictions = e[1]; // The set of restrictions for the edge
                        // A polyline edge with k indices is split into k-1 two-node edges, and
                        // each copies the same values.
                        final int m = aIndices.length - 1;
                        for (int i = 0; i < m; ++i) {
                            List<List<Integer>> indexRestrictionPair = new ArrayList<>();

                            // The key is the pair of consecutive indices:
                            indexRestrictionPair.add( Arrays.asList(aIndices[i], aIndices[i + 1]) );

                            // Copy the edge values, negative values become 0:
                            List<Integer> originalMappingRef = new ArrayList<>(aRestrictions.length);
                            for (int restriction : aRestrictions) {
                                // Negative values are clamped to 0 so that later lookups never use
                                // a negative index.
                                originalMappingRef.add(restriction >= 0 ? restriction : 0);
                            }
                            indexRestrictionPair.add( originalMappingRef );

                            restrictionMaps.add( indexRestrictionPair );
                        }
                    }

                    // Keep the edge lists of this graph:
                    graphRestrictionLists.add( restrictionMaps );
                }

                // Finally, rebuild the edgeData array of each graph from the lists:
                for (int i=0, n=graphs.length; i<n; ++i){
                    final List<List<List<Integer>>> context = graphRestrictionLists.get( i );
                    // The rebuilt edgeData has one entry per segment, so edge indices no longer
                    // match the source edges. Any edgeAccess index refers to the source numbering.
                    int[][][] rm = new int[context.size()][2][];
                    for (int ri=0, n2=rm.length; ri<n2; ++ri) {
                        List<Integer> aIndices = context.get(ri).get(0);
                        List<Integer> aRestrictions = context.get(ri).get(1);
                        rm[ri] = new int[][]{ new int[aIndices.size()], new int[aRestrictions.size()] };

                        // Copy the values:
                        int k = 0;
                        for (int v : aIndices) {
                            rm[ri][0][k++] = v;
                        }
                        k = 0;
                        for (int v : aRestrictions) {
                            rm[ri][1][k++] = v;
                        }
                    }
                    // This replaces the original array, so loading the same data again will not
                    // split it twice.
                    graphs[i].edgeData = rm;
                }
            }
        }

        // The listener is always called, including when the data is null.
        dataReadyListener.onMPDataReady(data, err);
    }
}
