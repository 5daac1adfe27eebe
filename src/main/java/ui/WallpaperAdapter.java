package ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.j_2;
import com.bumptech.glide.k_2;
import com.quavetix.controlcenter.lockscreen.controlcenter.vgtechno.R;

import f3.l_2;

import java.util.ArrayList;
import java.util.Objects;

import t2.i_2;
import t2.q_2;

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
        // Fails early with a descriptive message if the adapter has no activity.
        Objects.requireNonNull(activity,
                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        // The Glide request manager is obtained for this activity.
        k_2 requestManager = com.bumptech.glide.b_2.a(activity).g.b(activity);
        String wallpaper = this.wallpapers.get(position);
        Objects.requireNonNull(requestManager);
        // Builds a Drawable request that uses the wallpaper string as its model.
        j_2 requestBuilder = (j_2) new j_2<>(requestManager.c, requestManager, Drawable.class, requestManager.d).w(wallpaper).h();
        ImageView image = wallpaperViewHolder.image;
        Objects.requireNonNull(requestBuilder);
        l_2.a();
        Objects.requireNonNull(image, "Argument must not be null");
        // Picks a transformation from the image view's scale type
        b3.a_2 options;
        // A scale-type transformation is added only when bit 2048 of c is clear, p is true and the
        // view has a scale type.
        if (!b3.a_2.e(requestBuilder.c, 2048) && requestBuilder.p && image.getScaleType() != null) {
            switch (image.getScaleType()) {
                case CENTER_CROP:
                    // Works on a clone, so requestBuilder itself stays without the transformation.
                    options = requestBuilder.clone().f(t2.l_2.c, new i_2());
                    break;
                case CENTER_INSIDE:
                    options = requestBuilder.clone().f(t2.l_2.b, new t2.j_2());
                    options.A = true;
                    break;
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                    options = requestBuilder.clone().f(t2.l_2.a, new q_2());
                    options.A = true;
                    break;
                case FIT_XY:
                    options = requestBuilder.clone().f(t2.l_2.b, new t2.j_2());
                    options.A = true;
                    break;
                default:
                    // Other scale types, such as CENTER and MATRIX, load without a transformation.
                    options = requestBuilder;
                    break;
            }
        } else {
            options = requestBuilder;
        }
        // Loads into a target matching the requested resource class
        com.bumptech.glide.d_2 requestContext = requestBuilder.F;
        Class resourceClass = requestBuilder.E;
        Objects.requireNonNull(requestContext.c);
        c3.e_2 target;
        // A Bitmap resource gets a c3.b_2 target and any Drawable type gets c3.d_2. Any other
        // class throws IllegalArgumentException.
        if (Bitmap.class.equals(resourceClass)) {
            target = new c3.b_2(image);
        } else {
            if (!Drawable.class.isAssignableFrom(resourceClass)) {
                throw new IllegalArgumentException("Unhandled class: " + resourceClass
                        + ", try .as*(Class).transcode(ResourceTranscoder)");
            }
            target = new c3.d_2(image);
        }
        // Starts the load into the image view using the chosen options.
        requestBuilder.v(target, options);
        View itemView = holder.itemView;
        // A new listener on every bind keeps the click tied to the position this view currently
        // shows.
        itemView.setOnClickListener(new WallpaperClickListener(this, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated through the activity rather than the parent's context.
        View view = LayoutInflater.from(this.activity).inflate(R.layout.wallpaper_list_item, parent, false);
        return new WallpaperViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        return this.wallpapers.size();
    }
}
