/*
 * Binds a list of groups, each showing its name, its link and an icon address built from the link.
 * Rows use the same scroll-direction animation as the category list. The adapter is tied to
 * SubCategoriesActivity, which serves as the context for Glide, for the ad and for starting the
 * link's view intent. notifyList lets the activity replace the list after a fetch, and a null list
 * shows as empty.
 */
package com.ixnovo.whatsappgrouplink.adapter;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnovo.whatsappgrouplink.R;
import com.ixnovo.whatsappgrouplink.model.SubCategoryResponse;
import com.ixnovo.whatsappgrouplink.view.MainActivity;
import com.ixnovo.whatsappgrouplink.view.SubCategoriesActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

/**
 * Lists the groups of one category. Join shows an interstitial ad and opens the group link after
 * the ad closes, or without the ad when it fails to load.
 */
public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.MyViewHolder> {
    private ArrayList<SubCategoryResponse.Subcategories> dataList;
    SubCategoriesActivity mContext;
    /**
     * Position of the last bound row. It starts at -1, so the first bound row slides up from the
     * bottom.
     */
    private int lastPosition = -1;

    public SubCategoryAdapter(ArrayList<SubCategoryResponse.Subcategories> dataList, SubCategoriesActivity mContext) {
        this.dataList = dataList;
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so the adapter can exist before any data arrives.
        if (dataList != null && dataList.size() > 0) {
            return dataList.size();
        } else {
            return 0;
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sub_category_row_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        SubCategoryResponse.Subcategories data = dataList.get(position);
        holder.txtName.setText(data.getGroup_name());
        holder.txtUrl.setText(data.getGroup_url());
        // A link with no ".com/" part, or none at all, gives an empty icon address, so the
        // placeholder shows.
        String[] urlParts = String.valueOf(data.getGroup_url()).split(".com/");
        String icon = urlParts.length > 1 ? "https://chat.whatsapp.com/invite/icon/" + urlParts[1] : "";
        Glide.with(mContext).load(Uri.parse(icon))
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .dontAnimate()
                .placeholder(R.drawable.ic_group_black_24dp)
                .error(R.drawable.ic_group_black_24dp)
                .into(holder.circleImageView);

        holder.itemView.startAnimation(AnimationUtils.loadAnimation(mContext, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top));
        lastPosition = position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtName, txtUrl;
        ImageView circleImageView;

        public MyViewHolder(View view) {
            super(view);
            txtName = view.findViewById(R.id.text_view_name);
            txtUrl = view.findViewById(R.id.url);
            circleImageView = view.findViewById(R.id.imageView);
            view.findViewById(R.id.btn_join).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_join) {
                // A new ad is built on every tap. The link opens when the ad closes, or at once
                // if it fails to load.
                final InterstitialAd interstitialAd = new InterstitialAd(mContext);
                interstitialAd.setAdUnitId(MainActivity.INTERSTIAL_AD);
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        try {
                            // The position is read when the ad closes, not at tap time. Any
                            // exception from parsing the link or starting the activity is caught
                            // and dropped, so the tap then ends with no visible result.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(dataList.get(getLayoutPosition()).getGroup_url()));
                            mContext.startActivity(intent);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        // A failed load takes the same path as a closed ad, so the link still
                        // opens without an ad.
                        onAdClosed();
                    }

                    @Override
                    public void onAdLeftApplication() {
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLoaded() {
                        // The ad shows as soon as it loads, and the link waits for onAdClosed.
                        interstitialAd.show();
                    }
                });

            }
        }
    }

    /**
     * Takes the new list by reference and redraws every row. Null is accepted, since getItemCount
     * treats it as empty.
     */
    public void notifyList(ArrayList<SubCategoryResponse.Subcategories> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }
}
