/*
 * Reads the "categories" node of the Firebase Realtime Database once. Each child becomes a
 * category, with the child's key as its name and the child's value as its image address. The
 * activity's dialog is shown before the read and hidden on every outcome. A filled list goes to
 * CategoriesInterface.onSuccess, while an absent node or a database error ends in a toast.
 */
package com.ixnovo.whatsappgrouplink.api;

import com.ixnovo.whatsappgrouplink.interfaces.CategoriesInterface;
import com.ixnovo.whatsappgrouplink.model.CategoriesResponse;
import com.ixnovo.whatsappgrouplink.view.MainActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class MainCategoryApi {
    MainActivity mainActivity;
    CategoriesInterface categoriesInterface;

    public MainCategoryApi(MainActivity mainActivity, CategoriesInterface categoriesInterface) {
        this.mainActivity = mainActivity;
        this.categoriesInterface = categoriesInterface;
    }

    public void fetchCategoriesResponse() {
        mainActivity.showDialog();
        DatabaseReference categoriesDatabaseReference = FirebaseDatabase.getInstance().getReference().child("categories");
        // A single-value listener fires once with the current data and is then dropped, so later
        // changes in the database do not refresh the list.
        categoriesDatabaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                mainActivity.hideDialog();
                if (snapshot.exists()) {
                    ArrayList<CategoriesResponse.Categories> categoryList = new ArrayList<CategoriesResponse.Categories>();
                    for (DataSnapshot categorySnapshot : snapshot.getChildren()) {
                        CategoriesResponse.Categories categoryData = new CategoriesResponse.Categories();
                        categoryData.setCategory_name(categorySnapshot.getKey());
                        // Appending "" turns the value into text, and a null value becomes the
                        // string "null".
                        categoryData.setCategory_image_url(categorySnapshot.getValue() + "");
                        categoryList.add(categoryData);
                    }
                    categoriesInterface.onSuccess(categoryList);
                } else {
                    // onSuccess is not called here, so the caller's list stays as it was.
                    mainActivity.showToast("No data found.");
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                mainActivity.hideDialog();
                mainActivity.showToast(databaseError.getMessage());
            }
        });
    }
}
