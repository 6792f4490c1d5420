/*
 * Shows a list of categories. Each row has the category name, a fixed "New" label and an image
 * loaded from the category's image address. Tapping a row starts SubCategoriesActivity with that
 * row's name in the "category_name" extra. The list given to the constructor is kept by reference
 * and read both on bind and on tap. MyViewHolder is an inner class, so it reaches that list and
 * the context through the adapter.
 */
package com.ixnovo.whatsappgrouplink.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnovo.whatsappgrouplink.R;
import com.ixnovo.whatsappgrouplink.model.CategoriesResponse;
import com.ixnovo.whatsappgrouplink.view.SubCategoriesActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class MainCategoryAdapter extends RecyclerView.Adapter<MainCategoryAdapter.MyViewHolder> {
    private ArrayList<CategoriesResponse.Categories> dataList;
    /**
     * Position of the last bound row. It starts at -1 so the first bound row counts as moving down
     * the list.
     */
    private int lastPosition = -1;
    Context mContext;

    public MainCategoryAdapter(ArrayList<CategoriesResponse.Categories> dataList, Context mContext) {
        this.dataList = dataList;
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_item, parent, false);
        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CategoriesResponse.Categories data = dataList.get(position);
        holder.txtName.setText(data.getCategory_name());
        holder.txtStatus.setText("New");
        // The image comes from the category's image address. The group icon shows while it loads
        // and also when the load fails.
        Glide.with(mContext).load(data.getCategory_image_url())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .dontAnimate()
                .placeholder(R.drawable.ic_group_black_24dp)
                .error(R.drawable.ic_group_black_24dp)
                .into(holder.circleImageView);

        // A row bound at a higher position than the last one slides up from the bottom; any other
        // row slides down from the top. For example, binding 5 after 4 uses up_from_bottom, and
        // binding 3 after 5 uses down_from_top.
        holder.itemView.startAnimation(AnimationUtils.loadAnimation(mContext, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top));
        lastPosition = position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtName, txtStatus;
        ImageView circleImageView;

        public MyViewHolder(View view) {
            super(view);
            txtName = view.findViewById(R.id.name);
            txtStatus = view.findViewById(R.id.status);
            circleImageView = view.findViewById(R.id.imageView);
            // Only parent_layout gets the listener, which is why onClick checks that id.
            view.findViewById(R.id.parent_layout).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.parent_layout) {
                Intent intent = new Intent(mContext, SubCategoriesActivity.class);
                // The position is read at tap time, so the name comes from the row as it is laid
                // out now, not from when the holder was bound.
                intent.putExtra("category_name", dataList.get(getLayoutPosition()).getCategory_name());
                mContext.startActivity(intent);
            }
        }
    }
}
