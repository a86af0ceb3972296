package io.pellatro.mapwizesdk.api;

import java.util.List;

/**
 * An error response: its message and its field errors. The list is stored and returned as given.
 */
public class Category {

    private String message;
    private List<CategoryItem> fieldErrors;

    public Category(String message, List<CategoryItem> fieldErrors) {
        this.message = message;
        this.fieldErrors = fieldErrors;
    }

    public List<CategoryItem> getFieldErrors() {
        return fieldErrors;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The expected values are stored but have no getter.
     */
    public static class CategoryItem {
        private String message;
        private String fieldName;
        private String code;
        private List<String> expected;

        public CategoryItem(String message, String fieldName, String code, List<String> expected) {
            this.message = message;
            this.fieldName = fieldName;
            this.code = code;
            this.expected = expected;
        }

        public String getCode() {
            return code;
        }

        public String getFieldName() {
            return fieldName;
        }

        public String getMessage() {
            return message;
        }
    }
}
