/*
 * Loads groups from the "main_categories" node of the Firebase Realtime Database, either for one
 * category or for all of them, and passes the list to SubCategoryInterface.subCategoriesSuccess.
 * Both fetch methods register a lasting listener, so the list is rebuilt and delivered again on
 * every data change until dispose detaches it. The fields hold only the latest reference and
 * listener. Each group's fields are matched by key substring. The progress dialog on
 * SubCategoriesActivity is shown when a fetch starts and hidden when data or an error arrives.
 */
package com.ixnovo.whatsappgrouplink.api;

import com.ixnovo.whatsappgrouplink.interfaces.Dispose;
import com.ixnovo.whatsappgrouplink.interfaces.SubCategoryInterface;
import com.ixnovo.whatsappgrouplink.model.SubCategoryResponse;
import com.ixnovo.whatsappgrouplink.view.SubCategoriesActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Iterator;

public class SubCategoryApi implements Dispose {
    /**
     * Reference of the latest fetch. dispose needs it together with the listener, and each new
     * fetch overwrites both.
     */
    private DatabaseReference firebase;
    private ValueEventListener valueEventListener;
    SubCategoriesActivity subCategoriesActivity;
    SubCategoryInterface subCategoryInterface;

    public SubCategoryApi(SubCategoriesActivity subCategoriesActivity, SubCategoryInterface subCategoryInterface) {
        this.subCategoriesActivity = subCategoriesActivity;
        this.subCategoryInterface = subCategoryInterface;
    }

    public void fetchSubcategoryData(String category_name) {
        subCategoriesActivity.showDialog();
        // The path is main_categories/<category_name>, and each child under it is read as one
        // group.
        firebase = FirebaseDatabase.getInstance().getReference().child("main_categories").child(category_name);
        valueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                ArrayList<SubCategoryResponse.Subcategories> subcategoryList = new ArrayList<>();
                if (snapshot.exists()) {
                    for (DataSnapshot groupSnapshot : snapshot.getChildren()) {
                        Iterator iterator = groupSnapshot.getChildren().iterator();
                        // Subcategories is an inner class, so an outer SubCategoryResponse
                        // instance is built just to create it.
                        SubCategoryResponse.Subcategories subCatData = new SubCategoryResponse().new Subcategories();
                        while (iterator.hasNext()) {
                            DataSnapshot snapshot1 = (DataSnapshot) iterator.next();
                            String key = snapshot1.getKey() + "";
                            // Keys are matched with contains, in this order, so a key such as
                            // "group_name_x" still sets the name. A key that matches none of them
                            // is skipped.
                            if (key.contains("group_name"))
                                subCatData.setGroup_name(snapshot1.getValue() + "");
                            else if (key.contains("group_url"))
                                subCatData.setGroup_url(snapshot1.getValue() + "");
                            else if (key.contains("image_url"))
                                subCatData.setImage_url(snapshot1.getValue() + "");
                        }
                        // Each child is added even when none of its keys matched, which gives a
                        // row whose fields were never set.
                        subcategoryList.add(subCatData);
                    }
                    subCategoriesActivity.hideDialog();
                    subCategoryInterface.subCategoriesSuccess(subcategoryList);
                }
                else {
                    // An absent node still delivers an empty list, so the screen clears to no
                    // rows.
                    subCategoriesActivity.hideDialog();
                    subCategoryInterface.subCategoriesSuccess(subcategoryList);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                subCategoriesActivity.hideDialog();
                subCategoriesActivity.showToast(databaseError.getMessage());
            }
        };
        // This listener keeps firing after its first callback, and each change rebuilds the whole
        // list.
        firebase.addValueEventListener(valueEventListener);
    }

    public void fetchAllCategoriesData(String category_name) {
        subCategoriesActivity.showDialog();
        // Reads two levels, category and then group, and flattens all groups into one list in
        // snapshot order.
        firebase = FirebaseDatabase.getInstance().getReference().child("main_categories");
        valueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                ArrayList<SubCategoryResponse.Subcategories> subcategoryList = new ArrayList<>();
                if (snapshot.exists()) {
                    for (DataSnapshot categorySnapshot : snapshot.getChildren()) {
                        for (DataSnapshot groupSnapshot : categorySnapshot.getChildren()) {
                            Iterator iterator = groupSnapshot.getChildren().iterator();
                            SubCategoryResponse.Subcategories subCatData = new SubCategoryResponse().new Subcategories();
                            while (iterator.hasNext()) {
                                DataSnapshot snapshot1 = (DataSnapshot) iterator.next();
                                String key = snapshot1.getKey() + "";
                                if (key.contains("group_name"))
                                    subCatData.setGroup_name(snapshot1.getValue() + "");
                                else if (key.contains("group_url"))
                                    subCatData.setGroup_url(snapshot1.getValue() + "");
                                else if (key.contains("image_url"))
                                    subCatData.setImage_url(snapshot1.getValue() + "");
                            }
                            subcategoryList.add(subCatData);
                        }
                    }
                    subCategoriesActivity.hideDialog();
                    subCategoryInterface.subCategoriesSuccess(subcategoryList);
                }
                else {
                    // Unlike the single-category fetch, nothing is delivered when the node is
                    // absent, so the adapter keeps its previous list.
                    subCategoriesActivity.hideDialog();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                subCategoriesActivity.hideDialog();
                subCategoriesActivity.showToast(databaseError.getMessage());
            }
        };
        firebase.addValueEventListener(valueEventListener);
    }

    @Override
    public void dispose() {
        // Before any fetch the listener is null and nothing is removed. After several fetches,
        // only the latest listener is detached.
        if (valueEventListener != null) {
            firebase.removeEventListener(valueEventListener);
        }
    }
}
