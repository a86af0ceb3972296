/*
 * Declares Item, whose package-private constructor accepts an id and a name but keeps neither.
 */
package io.pellatro.mapwizesdk.api;

public class Item {

    Item(String id, String name) { }
}
