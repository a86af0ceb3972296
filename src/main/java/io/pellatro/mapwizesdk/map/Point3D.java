/*
 * Holds three doubles. setY and getY share one field and setX and getX share another, so each
 * setter round-trips through its matching getter.
 */
package io.pellatro.mapwizesdk.map;

public class Point3D {
    private double x;
    private double y;
    private double z;

    void setY(double y) {
        this.x = y;
    }

    void setX(double x) {
        this.y = x;
    }

    void setZ(double z) {
        this.z = z;
    }

    public double getY() {
        return x;
    }

    public double getX() {
        return y;
    }

    public double getZ() {
        return z;
    }

}
