/*
 * onCreate lays out the list and starts MainCategoryApi, passing this activity, which as a
 * CategoriesInterface receives the result. onSuccess then puts a new MainCategoryAdapter over that
 * list. Until the first callback the RecyclerView has no adapter and shows no rows.
 */
package com.ixnovo.whatsappgrouplink.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ixnovo.whatsappgrouplink.R;
import com.ixnovo.whatsappgrouplink.adapter.MainCategoryAdapter;
import com.ixnovo.whatsappgrouplink.api.MainCategoryApi;
import com.ixnovo.whatsappgrouplink.interfaces.CategoriesInterface;
import com.ixnovo.whatsappgrouplink.model.CategoriesResponse;

import java.util.ArrayList;

/**
 * The launcher screen: lists the categories.
 */
public class MainActivity extends BaseActivity implements CategoriesInterface {
    // Google's published test interstitial ad unit.
    public static final String INTERSTIAL_AD = "ca-app-pub-3940256099942544/1033173712";
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        new MainCategoryApi(this, this).fetchCategoriesResponse();
    }

    @Override
    public void onSuccess(ArrayList<CategoriesResponse.Categories> categoryList) {
        // Each call builds a new adapter, so a later delivery replaces every row rather than
        // adding to them.
        recyclerView.setAdapter(new MainCategoryAdapter(categoryList, this));
    }
}
