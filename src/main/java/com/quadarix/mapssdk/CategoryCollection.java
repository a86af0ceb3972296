package com.quadarix.mapssdk;

import java.util.List;

/**
 * The location categories of a solution.
 */
public class CategoryCollection {
    final List<Category> categories;

    CategoryCollection(List<Category> categories) {
        this.categories = categories;
    }
}
