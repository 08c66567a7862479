/*
 * Feeds a horizontal RecyclerView with news category cards. Each card shows the category name, a
 * selection marker, a background in the category's colour and an icon tinted to that colour. Icons
 * come first from the "icons" disk folder through Utils. Only when that has nothing does
 * onBindViewHolder fetch the bytes with Volley, show them and write them to the same folder, so
 * later binds hit the disk. A tap on a card hands its category to the CategoryClickListener given
 * at construction.
 */
package com.tm.rentedex.news;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tm.rentedex.R;
import com.tm.rentedex.utils.InputStreamVolleyRequest;
import com.tm.rentedex.utils.Utils;

import java.io.FileInputStream;
import java.util.List;

public class CategoryAdapterHorizontal extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference, not copied, so code that edits it must notify this adapter; NewsAdapter
     * toggles the selected flags in this same list and then calls notifyDataSetChanged.
     */
    private List<NewsCategory> items;

    /**
     * Must be an Activity, because onBindViewHolder casts it for the disk-cache helpers and would
     * throw ClassCastException otherwise.
     */
    private Context ctx;
    private LayoutInflater layoutInflater;
    private CategoryClickListener categoryClickListener;
    /**
     * Created on the first icon download and reused for every later request from this adapter.
     */
    private RequestQueue mRequestQueue;

    public CategoryAdapterHorizontal(Context context, List<NewsCategory> items,CategoryClickListener categoryClickListener) {
        this.items = items;
        ctx = context;
        setHasStableIds(true);
        this.categoryClickListener=categoryClickListener;
    }

  public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public View lyt_parent;
        private ImageView selected_category;
        private TextView title;
        private FloatingActionButton icon_btn;
        private CardView cardView;

        public OriginalViewHolder(View v ) {
            super(v);
            title = v.findViewById(R.id.title);
            cardView =  v.findViewById(R.id.categoryCardview);
            icon_btn =  v.findViewById(R.id.image_btn);
            selected_category = v.findViewById(R.id.selected_category_img);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_category_horizontal, parent, false);
        return new OriginalViewHolder(v);
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OriginalViewHolder) {
            final  OriginalViewHolder vItem = (OriginalViewHolder) holder;
            NewsCategory category = items.get(position);
            vItem.title.setText(category.getCategoryName());
            // Hidden first because holders are recycled; without the reset, a card that showed a
            // selected category before would keep its marker.
            vItem.selected_category.setVisibility(View.GONE);
            if(category.isSelected()){
                vItem.selected_category.setVisibility(View.VISIBLE);
            }
            // getColorCode must be a string Color.parseColor accepts, such as "#RRGGBB"; anything
            // else throws IllegalArgumentException during binding.
            vItem.cardView.setCardBackgroundColor(Color.parseColor(category.getColorCode()));
            vItem.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(categoryClickListener!=null){
                        categoryClickListener.onClickCategory(category);
                    }
                }
            });
            // Clears the icon left from the category this recycled holder showed before, so
            // nothing stale is visible while the new one loads.
            vItem.icon_btn.setImageBitmap(null);
            // Looks in the "icons" folder for a file stored under this image URI; a null URL skips
            // both the disk lookup and the download.
            FileInputStream loadedInputStream = category.getImgUrl() != null
                    ? Utils.loadBitmapInDiskFolder((Activity) ctx, Uri.parse(category.getImgUrl()),"icons")
                    : null;
            if(loadedInputStream!=null){
                Bitmap bm =   BitmapFactory.decodeStream(loadedInputStream);
                if(bm!=null){
                    vItem.icon_btn.setImageBitmap(bm);

                    // mutate gives this drawable its own state so the tint does not carry over to
                    // other drawables that share it.
                    vItem.icon_btn.getDrawable().mutate().setTint(Color.parseColor(category.getColorCode()));
                }
            }else {
                if(category.getImgUrl()!=null){

                    // Not on disk yet, so the icon is fetched as raw bytes with a GET request.
                    InputStreamVolleyRequest request = new InputStreamVolleyRequest(Request.Method.GET,category.getImgUrl(),
                            new com.android.volley.Response.Listener<byte[]>() {
                                @Override
                                public void onResponse(byte[] response) {
                                    if (response!=null) {
                                        try {


                                            // Decodes, shows and tints the icon, then stores the
                                            // raw bytes in "icons" so the next bind of this
                                            // category takes the disk branch; a failure in any
                                            // step is caught and only logged.
                                            Bitmap bitmap = BitmapFactory.decodeByteArray(response, 0, response.length);
                                            ((OriginalViewHolder) holder).icon_btn.setImageBitmap(bitmap);
                                            ((OriginalViewHolder) holder).icon_btn.getDrawable().mutate().setTint(Color.parseColor(category.getColorCode()));
                                            Utils.putBytesInFolder((Activity) ctx, Uri.parse(category.getImgUrl()), response,"icons");

                                        } catch (Exception e) {
                                            Log.d("KEY_ERROR", "UNABLE TO DOWNLOAD FILE");
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            },new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // A failed download is only logged, and the card keeps the empty icon
                            // set earlier.
                            Utils.log("error icon");
                            error.printStackTrace();
                        }
                    }, null);


// Set up the network to use HttpURLConnection as the HTTP client.
                    if(mRequestQueue==null){
                        HurlStack stack = new HurlStack();
                        mRequestQueue = Volley.newRequestQueue(ctx, stack);
                    }
                    mRequestQueue.add(request);
                }

            }

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    @Override
    public long getItemId(int position) {
        // The id is the position, so ids follow positions rather than categories if the list is
        // reordered.
        return position;
    }
}
