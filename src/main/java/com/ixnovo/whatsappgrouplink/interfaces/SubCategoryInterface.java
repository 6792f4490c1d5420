/*
 * Callback by which group lists reach a screen; SubCategoriesActivity shows each list it is given.
 */
package com.ixnovo.whatsappgrouplink.interfaces;

import com.ixnovo.whatsappgrouplink.model.SubCategoryResponse;

import java.util.ArrayList;

public interface SubCategoryInterface {
    void subCategoriesSuccess(ArrayList<SubCategoryResponse.Subcategories> subcategoryList);
}
