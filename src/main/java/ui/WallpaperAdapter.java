/*
 * Shows a list of wallpaper strings as image items, with Glide loading each string into the item's
 * ImageView. Taps are handled by a WallpaperClickListener that carries this adapter and the
 * position the item was bound at. That listener casts the adapter's activity to
 * VG_WallpaperActivity, so the adapter must be built with one.
 */
package ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quavetix.controlcenter.lockscreen.controlcenter.vgtechno.R;

import java.util.ArrayList;

public final class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    public ArrayList<String> wallpapers;

    public final class WallpaperViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        @SuppressLint({"WrongConstant"})
        public WallpaperViewHolder(View view) {
            super(view);
            this.image = (ImageView) view.findViewById(R.id.img);
        }
    }

    public WallpaperAdapter(Activity activity, ArrayList<String> wallpapers) {
        this.activity = activity;
        this.wallpapers = wallpapers;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WallpaperViewHolder wallpaperViewHolder = (WallpaperViewHolder) holder;
        Activity activity = this.activity;
        String wallpaper = this.wallpapers.get(position);
        // Loads the wallpaper string as the model into the item's image view.
        Glide.with(activity).load(wallpaper).into(wallpaperViewHolder.image);
        View itemView = holder.itemView;
        // A fresh listener is set on each bind, so a recycled item view opens the wallpaper at the
        // position it was bound to last.
        itemView.setOnClickListener(new WallpaperClickListener(this, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent with attachToRoot false, so the view gets layout params from the
        // RecyclerView and the RecyclerView attaches it itself.
        View view = LayoutInflater.from(this.activity).inflate(R.layout.wallpaper_list_item, parent, false);
        return new WallpaperViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        return this.wallpapers.size();
    }
}
