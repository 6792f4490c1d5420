/*
 * Callback by which a loader hands a screen the list of categories it has read.
 */
package com.ixnovo.whatsappgrouplink.interfaces;

import com.ixnovo.whatsappgrouplink.model.CategoriesResponse;

import java.util.ArrayList;

public interface CategoriesInterface {
    void onSuccess(ArrayList<CategoriesResponse.Categories> categoryList);
}
