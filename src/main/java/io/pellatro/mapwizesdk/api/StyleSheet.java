/*
 * Groups style classes under an id and a name. The list is stored and returned as the same
 * reference, so changes made to it show through getStyleClasses. toString includes each class's
 * own toString.
 */
package io.pellatro.mapwizesdk.api;

import java.util.List;

public class StyleSheet {
    private String id;
    private String name;
    private List<StyleClass> styleClasses;

    StyleSheet(String id, String name, List<StyleClass> styleClasses) {
        this.id = id;
        this.name = name;
        this.styleClasses = styleClasses;
    }

    public String getId() {
        return id;
    }

    public List<StyleClass> getStyleClasses() {
        return styleClasses;
    }

    @Override
    public String toString() {
        return "StyleSheet{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", styleClasses=" + styleClasses +
                '}';
    }
}
