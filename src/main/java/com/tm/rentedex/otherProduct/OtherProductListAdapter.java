/*
 * Fills a ListView with OtherProduct rows, reusing row views through a ViewHolder kept in the view
 * tag. Each row gets a title, a description, an optional price, a city-and-time line in English or
 * Russian, a background chosen by the product's status, and a thumbnail looked up in memory, then
 * on disk, then over the network. The language and data mode are read once in the constructor, so
 * a later change to either needs a new adapter.
 */
package com.tm.rentedex.otherProduct;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.tm.rentedex.R;
import com.tm.rentedex.R;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.VolleyImageTask;
import com.yariksoffice.lingver.Lingver;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

public class OtherProductListAdapter extends ArrayAdapter<OtherProduct> {

    private Context context;
    SharedPreferences myLang;
    String lang;
    private List<OtherProduct> otherProducts;
    private Bitmap placeHolder;
    private Drawable vipDrawable;
    String mode;
    LayoutInflater inflater;
    /**
     * When true, network thumbnails are requested from the address Utils.getAvailableServerUrl
     * returns instead of the configured serverUrl.
     */
    private boolean loadExtraImg = false;

    public OtherProductListAdapter(Context context, int textViewResourceId, ArrayList<OtherProduct> otherProducts) {
        super(context, textViewResourceId, otherProducts);
        this.context = context;
        this.otherProducts = otherProducts;
        myLang = PreferenceManager.getDefaultSharedPreferences(context);
        lang = Lingver.getInstance().getLanguage();
        mode = myLang.getString("data_mode", "standart");
        inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));


        // The placeholder is scaled to 90x90 once here and shared by every row; the cast requires
        // no_img_2 to resolve to a bitmap drawable.
        Drawable dr = context.getResources().getDrawable(R.drawable.no_img_2);
        Bitmap origBitmap = ((BitmapDrawable) dr).getBitmap();
        Bitmap desiredBitmap = Bitmap.createScaledBitmap(origBitmap, 90, 90, true);
        placeHolder = new BitmapDrawable(context.getResources(), desiredBitmap).getBitmap();

        vipDrawable = ContextCompat.getDrawable(context, R.drawable.vip6);

    }

    public boolean isLoadExtraImg() {
        return loadExtraImg;
    }

    public void setLoadExtraImg(boolean loadExtraImg) {
        this.loadExtraImg = loadExtraImg;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView;
        ViewHolder viewHolder;


        // A new row is inflated and its child views looked up only when there is no view to
        // recycle; a recycled row brings its ViewHolder back from the tag.
        if (convertView == null) {
            rowView = inflater.inflate(R.layout.other_product, parent, false);

            viewHolder = new ViewHolder();

            viewHolder.city_details = rowView
                    .findViewById(R.id.other_product_city_and_date);
            viewHolder.title = rowView
                    .findViewById(R.id.other_product_title);
            viewHolder.description = rowView
                    .findViewById(R.id.other_product_description);
            viewHolder.price = rowView
                    .findViewById(R.id.price_other_product);

            viewHolder.thumbnail = rowView
                    .findViewById(R.id.other_product_thumbnail);
            viewHolder.is_sold = rowView.findViewById(R.id.other_product_is_sold);

            rowView.setTag(viewHolder);
        } else{

            rowView = convertView;
            viewHolder = (ViewHolder) convertView.getTag();

        }


        final OtherProduct product = otherProducts.get(position);

        viewHolder.title.setText(product.getTitle());
        viewHolder.description.setText(product.getDescription());

        // A null price hides the price view entirely rather than showing empty text.
        if (product.getPrice() != null) {
            viewHolder.price.setText(product.getPriceValueFormatted());
            viewHolder.price.setVisibility(View.VISIBLE);
        } else {
            viewHolder.price.setVisibility(View.GONE);
        }

        // The background follows a fixed order of status: VIP first, then invisible, then toMe,
        // otherwise the theme's selectable background. Only VIP rows show the badge image; every
        // other branch hides it, so a recycled VIP row loses the badge.
        if (product.getVip()) {
            viewHolder.is_sold.setImageDrawable(vipDrawable);

            Resources resources = context.getResources();
            // Above Lollipop the vip_bg drawable is looked up by name; on older versions a plain
            // vip color is used instead.
            if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                int resourceId = resources.getIdentifier("vip_bg", "drawable",
                        context.getPackageName());
                rowView.setBackground(ContextCompat.getDrawable(context, resourceId));
            } else
                rowView.setBackgroundColor(ContextCompat.getColor(context, R.color.vip));

            viewHolder.is_sold.setVisibility(View.VISIBLE);
        } else if (product.getInvisible()) {
            if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                int resourceId = context.getResources().getIdentifier("invisible_bg", "drawable",
                        context.getPackageName());
                rowView.setBackground(ContextCompat.getDrawable(context, resourceId));
            }

            viewHolder.is_sold.setVisibility(View.GONE);
        } else if (product.getToMe()) {

            rowView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccentLight2));
            viewHolder.is_sold.setVisibility(View.GONE);

        } else {

            TypedValue outValue = new TypedValue();
            // Resolving selectableItemBackground gives the theme's default touch feedback and
            // replaces any status background a recycled row carried.
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            rowView.setBackgroundResource(outValue.resourceId);

            viewHolder.is_sold.setVisibility(View.GONE);
        }


        // Only "en" selects the English text; any other language gets the Russian variant.
        if (lang.equals("en"))
            viewHolder.city_details.setText(product.getCityAndElapsedTime());
        else // ru
            viewHolder.city_details.setText(product.getCityAndElapsedTimeRu());

        if (product.getToMe()) {

            rowView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccentLight2));

        }
        // The placeholder and position tag are reset on every call, so a recycled row does not
        // keep the previous product's image while the new one loads. The same position is passed
        // to VolleyImageTask.
        viewHolder.thumbnail.setImageBitmap(placeHolder);
        viewHolder.thumbnail.setTag(position);

        // imgSmall must be non-null here; a length of 1 or less counts as no image and leaves the
        // placeholder.
        if (product.getImgSmall().length() > 1) {

            // A memory or disk hit returns at once, and a bitmap read from disk is also cached on
            // the product for later calls.
            if (product.getThumbnail() != null) {
                viewHolder.thumbnail.setImageBitmap(product.getThumbnail());
                return rowView;

            } else {
                FileInputStream fis = Utils.loadBitmapInDiskFolder((Activity) context,
                        Uri.parse(product.getImgSmall()), "thumbnails");
                if (fis != null) {
                    Bitmap bitmap = BitmapFactory.decodeStream(fis);
                    if (bitmap != null) {
                        product.setThumbnail(bitmap);
                        viewHolder.thumbnail.setImageBitmap(bitmap);
                        return rowView;
                    }
                } else {

                    // Network loading happens only in "standart" data mode, and the context must
                    // be an Activity.
                    if (mode.equalsIgnoreCase("standart")) {

                        if (!loadExtraImg) {
                            new VolleyImageTask(viewHolder.thumbnail, product.getImgSmall(), (Activity) context, product.getImgSmall(), position);
                        } else {
                            String imgSmall = product.getImgSmall();
                            String serverUrlNew = Utils.getAvailableServerUrl(context.
                                    getString(R.string.serverUrl));
                            // replaceAll treats the configured server URL as a regular expression
                            // when it swaps in the alternative address. The unchanged imgSmall is
                            // still passed as the fourth argument.
                            String extraUrl = imgSmall.replaceAll(context.getString(R.string.serverUrl)
                                    , serverUrlNew);
                            Utils.log("extra url product: " + extraUrl);
                            new VolleyImageTask(viewHolder.thumbnail, extraUrl, (Activity) context, product.getImgSmall(), position);

                        }

                    }

                }
            }
        }

        return rowView;
    }

    static class ViewHolder {
        public TextView city_details;
        public TextView title;
        public TextView description;
        public TextView price;
        public ImageView thumbnail;
        public ImageView is_sold;
    }
}
