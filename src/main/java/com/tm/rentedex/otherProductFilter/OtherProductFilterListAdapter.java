/*
 * Renders filter rows for a ListView. For each item it chooses either a city-only row with name
 * and count, or a full row with a thumbnail and a show button that starts the filter. The
 * displayed name is filterName when the language is "en"; otherwise it is filterNameRu, falling
 * back to filterName when that is null. Each getView call inflates a new row and ignores
 * convertView. On touch release the full row's button calls startFilter on the owning fragment,
 * and its thumbnail loads from the disk cache or, on a miss, through VolleyImageTask.
 */
package com.tm.rentedex.otherProductFilter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.VolleyImageTask;
import com.yariksoffice.lingver.Lingver;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

public class OtherProductFilterListAdapter extends ArrayAdapter<OtherProductFilter> {
    private final Context context;
    /**
     * This is the same list the owning fragment appends to, so getView always reads its current
     * contents.
     */
    private final List<OtherProductFilter> carProductFilters;
    Fragment fragment;
    /**
     * The language is read once in the constructor; a later language change only affects rows once
     * a new adapter is built.
     */
    String lang;

    public OtherProductFilterListAdapter(Context context, int resource, ArrayList<OtherProductFilter> carProductFilters, Fragment fragment) {
        super(context, resource, carProductFilters);
        this.context = context;
        this.carProductFilters = carProductFilters;
        this.fragment = fragment;
        lang = Lingver.getInstance().getLanguage();

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        OtherProductFilter carProductFilter = carProductFilters.get(position);

        // A null onlyCity counts as false, so filters without the "oc" key get the full row.
        if (carProductFilter.getOnlyCity() != null && carProductFilter.getOnlyCity() ) {
            return getOnlyCityView(position, convertView, parent);
        } else {
            return getNormalView(position, convertView, parent);
        }
    }

    public View getNormalView(final int position, View convertView, ViewGroup parent) {
        final OtherProductFilter carProductFilter = carProductFilters.get(position);


        LayoutInflater inflater = (LayoutInflater)context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent builds a new detached row on every call; the recycled
        // convertView is never used.
        View rowView = inflater.inflate(R.layout.car_product_filter, null);

        final TextView tv = (TextView) rowView.findViewById(R.id.car_product_filter_name);
        String filterName = "";
        if (lang.equals("en")) {
            filterName = carProductFilter.getFilterName();
        } else {
            if (carProductFilter.getFilterNameRu() == null) {
                filterName = carProductFilter.getFilterName();
            } else {
                filterName = carProductFilter.getFilterNameRu();
            }
        }

        tv.setText(filterName);

        // An effectively final copy lets the touch listener pass the shown name to startFilter.
        final String f = filterName;

        Button showBtn = (Button) rowView.findViewById(R.id.showBtn);
        // The button text is the localized show-all label followed by the count and a plus sign; a
        // count of 12 gives "label (12+)" and a null count gives "label (0+)".
        String st = context.getResources().getString(R.string.show_all) + " (" + carProductFilter.getProductCountFormat() + "+)";
        showBtn.setText(st);
        showBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The filter starts on ACTION_UP. A scroll of the list sends ACTION_CANCEL
                // instead, which only clears the pressed tint.
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN: {
                        // Walks up three parents from the button to a FrameLayout and takes its
                        // first child as the row image. This depends on the nesting in the
                        // car_product_filter layout; a different structure would throw
                        // ClassCastException here.
                        ImageView imgView = (ImageView) ((FrameLayout) showBtn.getParent().getParent().getParent()).getChildAt(0);
                        if (imgView != null && imgView.getDrawable() != null) {
                            // 0x22000000 is a translucent black ARGB color drawn over the image
                            // with SRC_ATOP, darkening it while pressed. The tint is cleared on
                            // release or cancel.
                            imgView.getDrawable().setColorFilter(0x22000000, PorterDuff.Mode.SRC_ATOP);
                            imgView.invalidate();
                        }
                        break;
                    }

                    case MotionEvent.ACTION_UP:{
                        ImageView imgView = (ImageView) ((FrameLayout) showBtn.getParent().getParent().getParent()).getChildAt(0);
                        if (imgView != null) {
                            // The fragment is cast to OtherProductFilterListFragment to call
                            // startFilter with this row's id and its displayed name.
                            if (fragment instanceof OtherProductFilterListFragment) {
                                ((OtherProductFilterListFragment) fragment).startFilter(carProductFilter.getId(), f);
                            } else {
                                ((OtherProductFilterListFragment) fragment).startFilter(carProductFilter.getId(), f);
                            }
                        }
                        if (imgView != null && imgView.getDrawable() != null) {
                            imgView.getDrawable().clearColorFilter();
                            imgView.invalidate();
                        }
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL: {
                        ImageView imgView = (ImageView) ((FrameLayout) showBtn.getParent().getParent().getParent()).getChildAt(0);
                        if (imgView != null && imgView.getDrawable() != null) {
                            imgView.getDrawable().clearColorFilter();
                            imgView.invalidate();
                        }

                        break;
                    }
                }

                // Returning true consumes every event of the gesture, so the button's own click
                // handling never runs and only this listener reacts.
                return true;
            }
        });

        final ImageView car_product_filter_thumbnail = (ImageView) rowView.findViewById(R.id.car_product_filter_thumbnail);


        // Touches on the thumbnail only tint and untint the image; they start no action.
        car_product_filter_thumbnail.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN: {

                        ImageView imgView = (ImageView) v;
                        if (imgView != null && imgView.getDrawable() != null) {
                            imgView.getDrawable().setColorFilter(0x22000000, PorterDuff.Mode.SRC_ATOP);
                            imgView.invalidate();
                        }
                        break;
                    }

                    case MotionEvent.ACTION_UP: {
                        ImageView imgView = (ImageView) v;
                        if (imgView != null && imgView.getDrawable() != null) {
                            imgView.getDrawable().clearColorFilter();
                            imgView.invalidate();
                        }

                        break;
                    }
                    case MotionEvent.ACTION_CANCEL: {
                        ImageView imgView = (ImageView) v;
                        if (imgView != null && imgView.getDrawable() != null) {
                            imgView.getDrawable().clearColorFilter();
                            imgView.invalidate();
                        }

                        break;
                    }
                }

                return true;
            }
        });

        if (carProductFilter.getImgUrl() != null) {
            ((Activity)context).runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        // The image URL is parsed to a Uri and looked up in the "thumbnails" disk
                        // folder; a null stream means a cache miss and falls through to
                        // VolleyImageTask.
                        FileInputStream fis = Utils.loadBitmapInDiskFolder((Activity) context, Uri.parse(carProductFilter.getImgUrl()), "thumbnails");
                        if (fis != null) {
                            Bitmap bmp = BitmapFactory.decodeStream(fis);
                            if (bmp != null) {
                                Bitmap mutableBitmap = Bitmap.createBitmap(bmp);
                                car_product_filter_thumbnail.setImageBitmap(mutableBitmap);
                            }
                        } else {
                            // not cached on disk, load via volley
                            new VolleyImageTask(car_product_filter_thumbnail, carProductFilter.getImgUrl(), (Activity) context);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        return rowView;
    }

    /**
     * City rows have no button or image; convertView is ignored here too.
     */
    public View getOnlyCityView(int position, View convertView, ViewGroup parent) {

        final OtherProductFilter carProductFilter = carProductFilters.get(position);
        LayoutInflater inflater = (LayoutInflater)context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.city_filter_other_item_layout, null);

        TextView nameView = (TextView) rowView.findViewById(R.id.nameTxt_CityFilter);
        String filterName = "";
        if (lang.equals("en")) {
            filterName = carProductFilter.getFilterName();
        } else {
            if (carProductFilter.getFilterNameRu() == null) {
                filterName = carProductFilter.getFilterName();
            } else {
                filterName = carProductFilter.getFilterNameRu();
            }
        }
        // Shows the name with the exact count in parentheses; name "X" with count 5 gives "X (5)",
        // and a missing count gives "X (0)".
        nameView.setText(filterName +  " (" + carProductFilter.getProductCountFormat() + ")");

        return rowView;
    }

}
