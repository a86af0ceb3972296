/*
 * setGraph turns each RouteGraph into NodeData and EdgeData arrays indexed by position, plus an
 * adjacency list per node, stored under the graph id and replacing any earlier graphs. The queries
 * look a graph up by id. getClosestEdgeToPoint projects the point onto each open edge on its
 * floor. findShortestPathNodesFromNodes runs Dijkstra from one node index to another, and
 * convertPathNodesToEdges maps a node path back to the edges that join it. isEdgeOpen is the
 * filter they share for avoided highway types and role restrictions.
 */
package com.quadarix.mapssdk;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;

/**
 * Routes over the solution's route graphs: edges join nodes both ways, and the shortest path by
 * edge distance is found with Dijkstra's search.
 */
final class OfflineGraphImpl implements OfflineGraph {

    /**
     * One loaded graph; adjacency.get(i) lists every edge that touches node i.
     */
    private static final class Graph {
        RouteGraph source;
        NodeData[] nodes;
        EdgeData[] edges;
        List<List<EdgeData>> adjacency = new ArrayList<>();
    }

    private final Map<String, Graph> graphs = new HashMap<>();

    @Override
    public void setGraph(GraphCollection collection) {
        // The map is cleared first, so a null collection leaves no graphs at all.
        graphs.clear();
        if (collection == null || collection.graphs == null) return;
        for (RouteGraph rg : collection.graphs) {
            Graph g = new Graph();
            g.source = rg;
            g.nodes = new NodeData[rg.nodeData.length];
            for (int i = 0; i < g.nodes.length; i++) {
                NodeData n = new NodeData();
                // nodeId equals the array index, which the search relies on when it reads
                // states[other.nodeId].
                n.nodeId = i;
                n.coordinate = rg.getNodeCoordinate(i);
                n.boundary = rg.getBoundary(i);
                n.labels = rg.getNodeLabels(i);
                g.nodes[i] = n;
                g.adjacency.add(new ArrayList<>());
            }
            g.edges = new EdgeData[rg.edgeData.length];
            for (int e = 0; e < g.edges.length; e++) {
                // ends holds the two node indices of edge e, read from the first entry of its edge
                // data.
                int[] ends = rg.edgeData[e][0];
                EdgeData edge = new EdgeData();
                edge.edgeId = e;
                edge.nodes[0] = g.nodes[ends[0]];
                edge.nodes[1] = g.nodes[ends[1]];
                edge.distance = rg.getEdgeDistance(e);
                edge.highway = rg.getHighway(e);
                edge.context = rg.getContext(e);
                int flags = rg.getEdgeFlags(e);
                // Flags of all edges meeting at a node are ORed together; edges with flags 1 and 4
                // give the node 5.
                edge.nodes[0].vehicles |= flags;
                edge.nodes[1].vehicles |= flags;
                g.edges[e] = edge;
                // The edge is listed at both ends, so it can be travelled in either direction.
                g.adjacency.get(ends[0]).add(edge);
                g.adjacency.get(ends[1]).add(edge);
            }
            graphs.put(rg.graphId, g);
        }
    }

    @Override
    public EdgeData getClosestEdgeToPoint(Point point, String graphId, List<String> userRoles) {
        Graph g = graphs.get(graphId);
        if (g == null) return null;
        RouteCoordinate p = new RouteCoordinate(point);
        double z = point.getZIndex();
        EdgeData closest = null;
        double best = Double.MAX_VALUE;
        for (EdgeData edge : g.edges) {
            // A z-index of Integer.MAX_VALUE matches every floor; otherwise an edge is kept if
            // either of its ends is on the point's floor.
            if (z != Integer.MAX_VALUE && edge.nodes[0].coordinate.getZIndex() != z && edge.nodes[1].coordinate.getZIndex() != z) continue;
            // avoid is null here, so only role restrictions can close an edge.
            if (!isEdgeOpen(g, edge, null, userRoles)) continue;
            LatLng q = findPointEdgeProjection(point, edge);
            double d = p.distanceTo(new RouteCoordinate(q.latitude, q.longitude, 0));
            if (d < best) {
                best = d;
                closest = edge;
            }
        }
        return closest;
    }

    @Override
    public List<NodeData> findShortestPathNodesFromNodes(int fromNode, int toNode, String graphId, List<String> avoid, List<String> userRoles) {
        Graph g = graphs.get(graphId);
        if (g == null) return null;
        PathNode[] states = new PathNode[g.nodes.length];
        for (int i = 0; i < states.length; i++) {
            states[i] = new PathNode();
            states[i].nodeIndex = i;
            states[i].to = g.nodes[i];
        }
        // A min-heap by cost; a node can be queued more than once, and the visited check skips its
        // stale entries.
        PriorityQueue<PathNode> open = new PriorityQueue<>((a, b) -> Double.compare(a.cost, b.cost));
        states[fromNode].cost = 0;
        open.add(states[fromNode]);
        while (!open.isEmpty()) {
            PathNode current = open.poll();
            if (current.visited) continue;
            current.visited = true;
            // Once the target is taken from the queue its cost is final, so the search stops.
            if (current.nodeIndex == toNode) break;
            for (EdgeData edge : g.adjacency.get(current.nodeIndex)) {
                if (!isEdgeOpen(g, edge, avoid, userRoles)) continue;
                NodeData other = edge.nodes[0] == current.to ? edge.nodes[1] : edge.nodes[0];
                PathNode next = states[other.nodeId];
                double cost = current.cost + edge.distance;
                // Relaxation: with edges A-B 5, B-C 3 and A-C 10, C first gets cost 10 via A and
                // then 8 via B, which makes B its parent.
                if (!next.visited && cost < next.cost) {
                    next.cost = cost;
                    next.parentIndex = current.nodeIndex;
                    next.from = current.to;
                    next.viaEdge = edge;
                    open.add(next);
                }
            }
        }
        // null means the target is unreachable; when fromNode equals toNode the path holds that
        // one node.
        if (!states[toNode].visited) return null;
        List<NodeData> path = new ArrayList<>();
        // Follows parentIndex back to -1, inserting each node at the front, so the list runs from
        // the start to the target.
        for (int i = toNode; i != -1; i = states[i].parentIndex) {
            path.add(0, g.nodes[i]);
        }
        return path;
    }

    @Override
    public List<EdgeData> convertPathNodesToEdges(List<NodeData> path) {
        List<EdgeData> edges = new ArrayList<>();
        // n nodes give n - 1 edges.
        for (int i = 0; i + 1 < path.size(); i++) {
            NodeData a = path.get(i);
            NodeData b = path.get(i + 1);
            EdgeData joining = null;
            for (Graph g : graphs.values()) {
                // Picks the graph that owns node a, checked by identity at its index.
                if (a.nodeId >= g.nodes.length || g.nodes[a.nodeId] != a) continue;
                for (EdgeData edge : g.adjacency.get(a.nodeId)) {
                    // If several edges join a and b, the last one wins; if none does, null is
                    // added for that step.
                    if (edge.nodes[0] == b || edge.nodes[1] == b) joining = edge;
                }
            }
            edges.add(joining);
        }
        return edges;
    }

    @Override
    public LatLng findPointEdgeProjection(Point point, EdgeData edge) {
        // The nearest point to the given point on the segment between the edge's two nodes.
        return LatLngProjection.nearestPointOnSegment(point.getLatLng(), edge.nodes[0].coordinate.getLatLng(), edge.nodes[1].coordinate.getLatLng());
    }

    @Override
    public List<NodeData> getEntryPoints(String buildingId) {
        List<NodeData> entries = null;
        for (Graph g : graphs.values()) {
            RouteGraph rg = g.source;
            int barrier = rg.getBarrierIndex();
            // Graphs with a negative barrier index are skipped.
            if (barrier < 0) continue;
            for (int i = 0; i < g.nodes.length; i++) {
                // An entry point is a node with a barrier (door, gate) on the building's boundary
                String kind = rg.nodeMapping.values[barrier][rg.nodeData[i][barrier + 3]];
                // The node needs a non-empty barrier kind and a boundary name equal to the
                // building id, ignoring case; with no match the method returns null, not an empty
                // list.
                if (!kind.isEmpty() && buildingId.equalsIgnoreCase(rg.getBoundaryName(i))) {
                    if (entries == null) entries = new ArrayList<>();
                    entries.add(g.nodes[i]);
                }
            }
        }
        return entries;
    }

    // An edge is closed when its highway is avoided, or when it or its nodes are restricted for the user's roles
    private static boolean isEdgeOpen(Graph g, EdgeData edge, List<String> avoid, List<String> userRoles) {
        if (avoid != null) {
            for (String a : avoid) {
                // An edge is closed when its highway matches any avoided type, ignoring case.
                if (a.equalsIgnoreCase(edge.highway)) return false;
            }
        }
        RouteGraph rg = g.source;
        // An edge's roles are checked only when it has restrictions.
        if (rg.getEdgeRestrictions(edge.edgeId) != null && !rg.isEdgeAllowed(edge.edgeId, userRoles)) return false;
        for (NodeData n : edge.nodes) {
            // Both end nodes must also allow the user's roles.
            if (rg.getNodeRestrictions(n.nodeId) != null && !rg.isNodeAllowed(n.nodeId, userRoles)) return false;
        }
        return true;
    }
}
