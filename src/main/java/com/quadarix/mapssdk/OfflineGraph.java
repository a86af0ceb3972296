package com.quadarix.mapssdk;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * The route graphs held on the device, searched when there is no connection.
 */
interface OfflineGraph {
    void setGraph(GraphCollection graphs);

    EdgeData getClosestEdgeToPoint(Point point, String graphId, List<String> userRoles);

    List<NodeData> findShortestPathNodesFromNodes(int fromNode, int toNode, String graphId, List<String> avoid, List<String> userRoles);

    List<EdgeData> convertPathNodesToEdges(List<NodeData> path);

    LatLng findPointEdgeProjection(Point point, EdgeData edge);

    List<NodeData> getEntryPoints(String buildingId);
}
