package io.pellatro.mapwizesdk.api;

import java.util.List;

/**
 * Holds a name and its items. The list is stored and returned as given.
 */
public class Category {

    private String name;
    private List<CategoryItem> items;

    public Category(String name, List<CategoryItem> items) {
        this.name = name;
        this.items = items;
    }

    public List<CategoryItem> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    /**
     * The tags are stored but have no getter.
     */
    public static class CategoryItem {
        private String id;
        private String title;
        private String url;
        private List<String> tags;

        public CategoryItem(String id, String title, String url, List<String> tags) {
            this.id = id;
            this.title = title;
            this.url = url;
            this.tags = tags;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getId() {
            return id;
        }
    }
}
