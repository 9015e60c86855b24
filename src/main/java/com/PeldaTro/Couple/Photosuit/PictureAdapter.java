/*
 * A RecyclerView adapter over a mixed List<Object>. NativeAd entries get an ad view inside a
 * FrameLayout; every other entry gets a picture_item with an image and a name. Integer, newMovie
 * and newitem entries are drawables that show at once and report clicks through onPick, which
 * subclasses override. Movie entries are fetched by URL through a lazily created Volley queue and
 * get no click handler here. The list is kept by reference, not copied, so subclasses and callers
 * change what is shown by changing items.
 */
package com.PeldaTro.Couple.Photosuit;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdView;
import com.google.android.gms.ads.formats.NativeAppInstallAd;

import java.util.List;

/**
 * A grid of pictures with native ads among them. A picture is a drawable (an Integer, a
 * newMovie or a newitem with its name) or an online Movie, loaded from its address; a click on a
 * drawable hands its id to onPick.
 */
public class PictureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These are the view types; any entry that is not a NativeAd is treated as a picture.
     */
    private static final int PICTURE = 0, AD = 1;

    protected final Context context;
    protected final List<Object> items;
    private RequestQueue queue;

    public PictureAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof NativeAd ? AD : PICTURE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The ad holder is an empty FrameLayout, and its content is rebuilt on every bind because
        // a recycled holder may show a different ad.
        View view = viewType == AD ? new FrameLayout(context)
                : LayoutInflater.from(context).inflate(R.layout.picture_item, parent, false);
        // The subclass is anonymous because RecyclerView.ViewHolder is abstract; child views are
        // looked up again on each bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        if (item instanceof NativeAd) {
            FrameLayout frame = (FrameLayout) holder.itemView;
            frame.removeAllViews();
            frame.addView(adView(frame, (NativeAd) item));
            return;
        }
        final ImageView picture = (ImageView) holder.itemView.findViewById(R.id.picture);
        TextView name = (TextView) holder.itemView.findViewById(R.id.picturename);
        // Only newitem has a name; other pictures clear the label so a recycled row does not keep
        // an old one.
        name.setText(item instanceof newitem ? ((newitem) item).getName() : "");
        if (item instanceof Movie) {
            // Clears a recycled row's old picture while the request runs; BgsublistAdapter's click
            // handler treats a null drawable as still loading.
            picture.setImageDrawable(null);
            load(((Movie) item).getImage(), picture);
            return;
        }
        // Any entry that is not a newMovie or a newitem must be an Integer drawable id; any other
        // type fails this cast with ClassCastException.
        final int resId = item instanceof newMovie ? ((newMovie) item).getImage()
                : item instanceof newitem ? ((newitem) item).getDrawable() : (Integer) item;
        picture.setImageResource(resId);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, so it reflects moves made since binding; it
                // is NO_POSITION if the row is no longer in the adapter.
                onPick(view, resId, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** What a click on a drawable does. */
    protected void onPick(View view, int resId, int position) {
    }

    private void load(String url, final ImageView picture) {
        // One queue per adapter, made when the first online picture is bound.
        if (queue == null) {
            queue = Volley.newRequestQueue(context);
        }
        // A maximum size of 0 by 0 tells Volley to keep the full decoded size. A failed load
        // leaves the picture empty.
        queue.add(new ImageRequest(url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                picture.setImageBitmap(bitmap);
            }
        }, 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }));
    }

    private View adView(ViewGroup parent, NativeAd ad) {
        boolean appInstall = ad instanceof NativeAppInstallAd;
        // App-install ads and content ads use separate layouts and view ids. Each asset view is
        // registered with NativeAdView so the ads SDK knows which view shows which asset.
        NativeAdView view = (NativeAdView) LayoutInflater.from(context).inflate(
                appInstall ? R.layout.small_app_install : R.layout.smal_content, parent, false);
        view.setHeadlineView(view.findViewById(appInstall ? R.id.appinstall_headline : R.id.contentad_headline));
        view.setBodyView(view.findViewById(appInstall ? R.id.appinstall_body : R.id.contentad_body));
        view.setCallToActionView(view.findViewById(appInstall ? R.id.appinstall_call_to_action : R.id.contentad_call_to_action));
        view.setImageView(view.findViewById(appInstall ? R.id.appinstall_image : R.id.contentad_image));
        ((TextView) view.getHeadlineView()).setText(ad.getHeadline());
        ((TextView) view.getBodyView()).setText(ad.getBody());
        ((TextView) view.getCallToActionView()).setText(ad.getCallToAction());
        ((ImageView) view.getImageView()).setImageDrawable(ad.getImages().get(0).getDrawable());
        // The app-install media view is hidden; the first of the ad's images is shown in the image
        // view instead.
        if (appInstall) {
            view.findViewById(R.id.appinstall_media).setVisibility(View.GONE);
        }
        // The ad is attached once all the asset views are registered and filled.
        view.setNativeAd(ad);
        return view;
    }
}
