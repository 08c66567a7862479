/*
 * Builds the rows of the car product filter list, choosing between two layouts per item.
 * Brand-only items get a compact row with a name, product count and icon. Other items get a card
 * with a localized name, a "show all" button and a thumbnail, both of which darken while pressed.
 * Releasing the button calls startFilter on the owning fragment, which is either a
 * CarProductPartFilterListFragment or a CarProductFilterListFragment. Images come from the
 * "thumbnails" disk folder when cached; otherwise they go to VolleyImageTask.
 */
package com.tm.rentedex.carProductFilter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tm.rentedex.R;
import com.tm.rentedex.carProductPart.CarProductPartFilterListFragment;
import com.tm.rentedex.utils.Utils;
import com.yariksoffice.lingver.Lingver;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

public class CarProductFilterListAdapter extends ArrayAdapter<CarProductFilter> {

    /**
     * Language code read once in the constructor, so rows keep this value for the adapter's whole
     * lifetime.
     */
    String lang;
    /**
     * Owning fragment that receives startFilter on button release; it must be one of the two
     * filter list fragments, or the cast in the touch handler throws.
     */
    Fragment fragment;
    /**
     * Used for inflation, resources and image loading; it is cast to Activity there, so it must be
     * an Activity.
     */
    private Context context;
    /**
     * Same list instance the fragment fills, so items it appends appear after
     * notifyDataSetChanged.
     */
    private List<CarProductFilter> carProductFilters;

    public CarProductFilterListAdapter(Context context, int resource, ArrayList<CarProductFilter> carProductFilters, Fragment fragment)
    {
        super(context, resource, carProductFilters);
        this.context = context;
        this.carProductFilters = carProductFilters;
        this.fragment = fragment;
        lang = Lingver.getInstance().getLanguage();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        CarProductFilter item_carFilter = this.carProductFilters.get(position);
        // getOnlyBrand returns a Boolean, so null is checked first and treated as false, which
        // selects the normal card.
        if (item_carFilter.getOnlyBrand() != null && item_carFilter.getOnlyBrand())
        {
            view = getOnlyBrandView(position, convertView, parent);
        } else {
            view = getNormalView(position, convertView, parent);

        }
        return view;
    }

    public View getNormalView(int position, View convertView, ViewGroup parent) {

        final CarProductFilter carProductFilter = this.carProductFilters.get(position);

        // a new view is inflated for every row
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.car_product_filter, null);

        final TextView car_product_filter_name = (TextView) itemView.findViewById(R.id.car_product_filter_name);
        String carProductFilterName;
        // Only "en" uses the base name; any other language prefers the Ru name and falls back to
        // the base name when it is null, e.g. lang "ru" with a null Ru name still shows
        // getFilterName.
        if (lang.equals("en")) {
            carProductFilterName = carProductFilter.getFilterName();
        } else {
            if (carProductFilter.getFilterNameRu() != null)
                carProductFilterName = carProductFilter.getFilterNameRu();
            else carProductFilterName = carProductFilter.getFilterName();
        }

        car_product_filter_name.setText(carProductFilterName);

        Button showBtn = (Button) itemView.findViewById(R.id.showBtn);
        // Label is the show_all string plus the formatted count, e.g. a count of "120" gives
        // "<show_all> (120+)".
        showBtn.setText(context.getResources().getString(R.string.show_all) +
                " (" + carProductFilter.getProductCountFormat() + "+)");
        // Captures the localized name so startFilter receives the same text the row shows.
        final String selectedName = carProductFilterName;

        showBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Returning true consumes every touch event, so the filter is started from ACTION_UP
        // here rather than through the click listener. A scroll of the list sends ACTION_CANCEL
        // instead, which starts nothing.
        showBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                final int action = ev.getAction();
                FrameLayout pv = null;
                ImageView img = null;
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Climbs three parents from the button to the card's FrameLayout and takes
                        // its first child as the image, so the layout must keep that nesting and
                        // child order or these casts fail.
                        pv = (FrameLayout) showBtn.getParent().getParent().getParent();
                        img = (ImageView) pv.getChildAt(0);
                        if (img != null && img.getDrawable() != null)
                        {
                            // Overlays black at alpha 34 of 255, about 13%, on top of the image to
                            // show the press.
                            img.getDrawable().setColorFilter(Color.argb(34, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
                            img.invalidate();
                        }

                        break;
                    case MotionEvent.ACTION_UP:
                        pv = (FrameLayout) showBtn.getParent().getParent().getParent();
                        img = (ImageView) pv.getChildAt(0);
                        // The filter starts on release, and only when the image child is found.
                        if (img != null) {
                            // Any fragment that is not a CarProductPartFilterListFragment is cast
                            // to CarProductFilterListFragment.
                            if (fragment instanceof CarProductPartFilterListFragment) {
                                ((CarProductPartFilterListFragment) fragment).startFilter(carProductFilter.getId(), selectedName);
                            } else {
                                ((CarProductFilterListFragment) fragment).startFilter(carProductFilter.getId(), selectedName);
                            }
                        }
                        // Release and cancel both remove the press overlay, so the image is not
                        // left darkened.
                        if (img != null && img.getDrawable() != null)
                        {
                            img.getDrawable().clearColorFilter();
                            img.invalidate();
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        pv = (FrameLayout) showBtn.getParent().getParent().getParent();
                        img = (ImageView) pv.getChildAt(0);
                        if (img != null && img.getDrawable() != null)
                        {
                            img.getDrawable().clearColorFilter();
                            img.invalidate();
                        }
                        break;
                    default:
                        break;
                }
                // Consuming the event is what lets this listener receive the later UP and CANCEL
                // events of the gesture.
                return true;
            }
        });

        final ImageView car_product_filter_thumbnail = (ImageView) itemView.findViewById(R.id.car_product_filter_thumbnail);

        // Thumbnail press only dims and restores the image; it starts no filter and, by consuming
        // every event, keeps touches from reaching the views beneath it.
        car_product_filter_thumbnail.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                final int action = ev.getAction();
                ImageView img = null;
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        img = (ImageView) v;
                        if (img != null && img.getDrawable() != null)
                        {
                            img.getDrawable().setColorFilter(Color.argb(34, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
                            img.invalidate();
                        }

                        break;
                    case MotionEvent.ACTION_UP:
                        img = (ImageView) v;
                        if (img != null && img.getDrawable() != null)
                        {
                            img.getDrawable().clearColorFilter();
                            img.invalidate();
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        img = (ImageView) v;
                        if (img != null && img.getDrawable() != null)
                        {
                            img.getDrawable().clearColorFilter();
                            img.invalidate();
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });

        if (carProductFilter.getImgUrl() != null) {
            ((Activity) context).runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        // Looks for a cached copy in the "thumbnails" folder first; a null stream
                        // means no cached file.
                        FileInputStream inputStream = Utils.loadBitmapInDiskFolder((Activity) context,
                                Uri.parse(carProductFilter.getImgUrl()),
                                "thumbnails");

                        if (inputStream != null){
                            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                            // A cached file that fails to decode leaves the thumbnail unset and
                            // starts no network load.
                            if (bitmap != null) {
                                car_product_filter_thumbnail.setImageBitmap(Bitmap.createBitmap(bitmap));

                            }
                        }else
                        {
                            // With no cached copy, the image view, URL and activity are handed to
                            // VolleyImageTask.
                            com.tm.rentedex.volley.VolleyImageTask task = new com.tm.rentedex.volley.VolleyImageTask(car_product_filter_thumbnail,
                                    carProductFilter.getImgUrl(), (Activity) context);
                        }



                    } catch (Exception e) {
                        // Any failure while loading is only logged, and the row is still returned
                        // without an image.
                        e.printStackTrace();
                    }
                }
            });
        }
        return itemView;
    }


    public View getOnlyBrandView(int position, View convertView, ViewGroup parent)
    {

        final CarProductFilter carProductFilter = this.carProductFilters.get(position);

        // a new view is inflated for every row
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.brand_filter_item_layout, null);

        TextView car_BrandFilter_name = (TextView) itemView.findViewById(R.id.nameTxt_BrandFilter);
        String carProductFilterName;

        // Brand rows always use the base name, without the language choice, and show the exact
        // count without "+", e.g. "Audi (12)".
        carProductFilterName = carProductFilter.getFilterName() + " (" + carProductFilter.getProductCountFormat() + ")";

        car_BrandFilter_name.setText(carProductFilterName);
        ImageView car_BrandFilter_icon = (ImageView) itemView.findViewById(R.id.icon_BrandFilter);
        // Same cache-then-VolleyImageTask lookup as the card thumbnail, run directly instead of
        // through runOnUiThread.
        if (carProductFilter.getImgUrl() != null) {
                try {
                    FileInputStream inputStream = Utils.loadBitmapInDiskFolder((Activity) context,
                            Uri.parse(carProductFilter.getImgUrl()),
                            "thumbnails");

                    if (inputStream != null){
                     Bitmap   bitmap = BitmapFactory.decodeStream(inputStream);
                        if (bitmap != null) {
                            car_BrandFilter_icon.setImageBitmap(Bitmap.createBitmap(bitmap));

                            // Every path returns the same itemView; an undecodable file or an
                            // exception just leaves the icon empty.
                            return itemView;
                        }
                    }
                    else
                        {
                        com.tm.rentedex.volley.VolleyImageTask task = new com.tm.rentedex.volley.VolleyImageTask(car_BrandFilter_icon,
                                carProductFilter.getImgUrl(), (Activity) context);

                        return itemView;
                    }



                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        return itemView;
    }



}
