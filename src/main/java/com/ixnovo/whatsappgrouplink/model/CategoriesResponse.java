/*
 * Plain holder for one category, filled through setters and read through getters. The outer class
 * has no members of its own and only groups the nested type, and both fields stay null until set.
 */
package com.ixnovo.whatsappgrouplink.model;

/**
 * Holds the categories read from the "categories" node.
 */
public class CategoriesResponse {

    /**
     * One category: its name (the node's key) and its image URL (the node's value).
     */
    public static class Categories {
        private String category_name;
        private String category_image_url;

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getCategory_image_url() {
            return category_image_url;
        }

        public void setCategory_image_url(String category_image_url) {
            this.category_image_url = category_image_url;
        }
    }
}
