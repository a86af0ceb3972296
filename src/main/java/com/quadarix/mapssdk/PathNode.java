package com.quadarix.mapssdk;

final class PathNode
{
    NodeData from;          // From
    NodeData to;            // To
    EdgeData viaEdge;       // Via edge
    int heapIndex;          // Current index on heap
    int parentIndex;        // Index of parent in path list
    int nodeIndex;          // Index of node in source adjacency list
    double cost;            // Cost for traversing edge
    boolean visited;        // Flag

    /**
     * Creates a new PathNode with default values.
     */
    PathNode()
    {
        super();

        // Indices start at -1 and cost at Double.MAX_VALUE, so a new node costs more than any node
        // reached with a finite cost.
        heapIndex = -1;
        parentIndex = -1;
        nodeIndex = -1;
        cost = Double.MAX_VALUE;
        visited = false;
    }// End of PathNode().

}// End of class
