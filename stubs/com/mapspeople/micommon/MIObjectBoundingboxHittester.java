// Stand-in for com.mapspeople.micommon.MIObjectBoundingboxHittester (MapsIndoors common library, not served).
package com.mapspeople.micommon;

import java.util.ArrayList;

/**
 * Hit tests axis-aligned boxes in screen space: objects are added with their box and an index,
 * and a rectangle query returns the indexes of every box it overlaps (touching edges count).
 * Each box is given as top, right, bottom, left; top and bottom may come in either order.
 */
public class MIObjectBoundingboxHittester {
    private final ArrayList<float[]> boxes = new ArrayList<>();
    private final ArrayList<Integer> indexes = new ArrayList<>();

    public static MIObjectBoundingboxHittester create() {
        return new MIObjectBoundingboxHittester();
    }

    public void addObjectWithBoundingBox(float top, float right, float bottom, float left, int index) {
        boxes.add(normalize(top, right, bottom, left));
        indexes.add(index);
    }

    public ArrayList<Integer> objectsOverlappingRect(float top, float right, float bottom, float left) {
        float[] q = normalize(top, right, bottom, left);
        ArrayList<Integer> hits = new ArrayList<>();
        for (int i = 0; i < boxes.size(); i++) {
            float[] b = boxes.get(i);
            if (b[0] <= q[2] && b[2] >= q[0] && b[1] <= q[3] && b[3] >= q[1]) {
                hits.add(indexes.get(i));
            }
        }
        return hits;
    }

    /** Returns {minX, minY, maxX, maxY}. */
    private static float[] normalize(float top, float right, float bottom, float left) {
        return new float[]{Math.min(left, right), Math.min(top, bottom), Math.max(left, right), Math.max(top, bottom)};
    }
}
