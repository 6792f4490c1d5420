/*
 * onCreate attaches an adapter with no list at once, then starts SubCategoryApi on the category
 * named by the extra. Each subCategoriesSuccess passes the new list to that same adapter through
 * notifyList. The Api is kept in a field so that onDestroy can dispose it, and in AppTest a write
 * made after that no longer changes the rows.
 */
package com.ixnovo.whatsappgrouplink.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ixnovo.whatsappgrouplink.R;
import com.ixnovo.whatsappgrouplink.adapter.SubCategoryAdapter;
import com.ixnovo.whatsappgrouplink.api.SubCategoryApi;
import com.ixnovo.whatsappgrouplink.interfaces.SubCategoryInterface;
import com.ixnovo.whatsappgrouplink.model.SubCategoryResponse;

import java.util.ArrayList;

/**
 * Lists the groups of the category named by the extra "category_name"; the category "All" lists
 * the groups of every category.
 */
public class SubCategoriesActivity extends BaseActivity implements SubCategoryInterface {
    private SubCategoryAdapter subCategoryAdapter;
    private SubCategoryApi subCategoryApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_categories);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached before any data arrives, so each delivery only needs notifyList.
        subCategoryAdapter = new SubCategoryAdapter(null, this);
        recyclerView.setAdapter(subCategoryAdapter);
        // A missing extra gives null here; "All".equals(null) is false, so that case goes to
        // fetchSubcategoryData with null.
        String categoryName = getIntent().getStringExtra("category_name");
        subCategoryApi = new SubCategoryApi(this, this);
        if ("All".equals(categoryName)) {
            subCategoryApi.fetchAllCategoriesData(categoryName);
        } else {
            subCategoryApi.fetchSubcategoryData(categoryName);
        }
    }

    @Override
    public void subCategoriesSuccess(ArrayList<SubCategoryResponse.Subcategories> subcategoryList) {
        subCategoryAdapter.notifyList(subcategoryList);
    }

    @Override
    protected void onDestroy() {
        subCategoryApi.dispose();
        super.onDestroy();
    }
}
