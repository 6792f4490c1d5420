/*
 * Plain holder for one group, filled through setters. Subcategories is an inner class, not a
 * static one, so every instance needs an enclosing SubCategoryResponse to be created, as in
 * outer.new Subcategories(). All three fields stay null until set.
 */
package com.ixnovo.whatsappgrouplink.model;

/**
 * Holds the groups read from the "main_categories" node.
 */
public class SubCategoryResponse {

    /**
     * One group: its name, its invite link and its image URL.
     */
    public class Subcategories {
        private String group_name;
        private String group_url;
        private String image_url;

        public String getGroup_name() {
            return group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public String getGroup_url() {
            return group_url;
        }

        public void setGroup_url(String group_url) {
            this.group_url = group_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }
    }
}
