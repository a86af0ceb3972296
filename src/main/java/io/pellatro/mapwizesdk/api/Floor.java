package io.pellatro.mapwizesdk.api;

import java.util.List;

/**
 * A floor of a building: its number, its name and the name's translations.
 */
public class Floor {

    private Double number;
    private String name;
    private List<Translation> translations;

    public Floor(Double number, String name) {
        this(number, name, null);
    }

    public Floor(Double number, String name, List<Translation> translations) {
        this.number = number;
        this.name = name;
        this.translations = translations;
    }

    public Double getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    /**
     * Two floors are the same when both numbers are null or both are equal.
     */
    public static boolean isSameFloor(Double floor1, Double floor2) {
        if (floor1 == null || floor2 == null) {
            return floor1 == floor2;
        }
        return floor1.equals(floor2);
    }

    @Override
    public String toString() {
        return "Floor{" +
                "number=" + number +
                ", name='" + name + '\'' +
                '}';
    }
}
