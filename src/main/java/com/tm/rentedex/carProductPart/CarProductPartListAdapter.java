/*
 * Builds the rows of a ListView of parts, reusing each row's child views through a ViewHolder kept
 * in the row's tag. Each row shows the name, details, price and city with elapsed time in the
 * current app language. It also shows a sold or VIP badge and a background chosen by the sold,
 * VIP, invisible and to-me states. The thumbnail comes from the bitmap cached on the Part, then
 * from a thumbnail file on disk, then from the network in "standart" data mode, optionally from
 * another available server when loadExtraImg is set.
 */
package com.tm.rentedex.carProductPart;

import app.util.AppHelpers;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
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
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.VolleyImageTask;
import com.yariksoffice.lingver.Lingver;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

public class CarProductPartListAdapter extends ArrayAdapter<Part> {
    private Context context;
    private List<Part> parts;
    LayoutInflater inflater;
    SharedPreferences myLang;
    String lang;
    private Drawable vipDrawable;
    String mode;

    /**
     * When true, network thumbnails are fetched from another available server instead of the one
     * in the part's image URL.
     */
    private boolean loadExtraImg = false;
    /**
     * A placeholder scaled once to 90 by 90 pixels and shared by every row, so binds do not decode
     * the resource again.
     */
    private Bitmap placeHolder;

    static class ViewHolder {
        TextView name;
        TextView brand_details;
        TextView city_details;
        TextView price;
        ImageView thumbnail;
        ImageView is_sold;
    }

    public boolean isLoadExtraImg() {
        return loadExtraImg;
    }

    public void setLoadExtraImg(boolean loadExtraImg) {
        this.loadExtraImg = loadExtraImg;
    }

    public CarProductPartListAdapter(Context context, int textViewResourceId, ArrayList<Part> parts) {
        super(context, textViewResourceId, parts);

        this.context = context;
        this.parts = parts;
        myLang = PreferenceManager.getDefaultSharedPreferences(context);
        // Language and data mode are read once here; a later change applies only to a new adapter.
        lang = Lingver.getInstance().getLanguage();
        mode = myLang.getString("data_mode", "standart");

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.vipDrawable = ContextCompat.getDrawable(context, R.drawable.vip6);

        // Assumes no_img_part resolves to a BitmapDrawable; a vector or other drawable type fails
        // this cast.
        Bitmap bd = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.no_img_part)).getBitmap();
        Bitmap newBd = Bitmap.createScaledBitmap(bd, 90, 90, true);

        placeHolder = new BitmapDrawable(context.getResources(), newBd).getBitmap();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder;

        // A null convertView means a fresh row, whose child views are found once and stored in the
        // tag; a recycled row reads them back from the tag.
        if (convertView == null) {

            row = inflater.inflate(R.layout.car_product_part, parent, false);
            holder = new ViewHolder();
            holder.name = row.findViewById(R.id.car_product_part_name);
            holder.brand_details = row.findViewById(R.id.car_product_part_brand_details);
            holder.city_details = row.findViewById(R.id.car_product_part_city_and_date);
            holder.price = row.findViewById(R.id.car_product_part_price);
            holder.thumbnail = row.findViewById(R.id.car_product_part_thumbnail);
            holder.is_sold = row.findViewById(R.id.car_product_part_is_sold);

            row.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Part part = parts.get(position);

        if (part.getName() != null && part.getName().length() > 0) {
            holder.name.setText(part.getName());
        }


        String details = part.getProductDetails();

        // Details of two characters or fewer after trimming count as empty, and INVISIBLE keeps
        // the row height unchanged; getProductDetails must not return null.
        if (details.trim().length() > 2) {
            holder.brand_details.setText(details);
            holder.brand_details.setVisibility(View.VISIBLE);

        } else {
            holder.brand_details.setVisibility(View.INVISIBLE);
        }
        // Sold takes precedence over VIP; a null sold value counts as not sold.
        if (part.getSold() != null && part.getSold()) {
            if (lang.equals("en")) {
                holder.is_sold.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.is_sold_tm));
            } else {
                holder.is_sold.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.is_sold_ru));
            }
            holder.is_sold.setVisibility(View.VISIBLE);
        } else if (part.getVip()) {
            holder.is_sold.setImageDrawable(vipDrawable);
            holder.is_sold.setVisibility(View.VISIBLE);

            // API levels above LOLLIPOP get the vip_bg drawable, looked up by name; older levels
            // fall back to the flat vip color.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                @SuppressLint("DiscouragedApi") final int resourceId = context.getResources().getIdentifier("vip_bg", "drawable",
                        context.getPackageName());
                row.setBackground(ContextCompat.getDrawable(context, resourceId));
            } else {
                row.setBackgroundColor(ContextCompat.getColor(context, R.color.vip));
            }

        } else {
            // Invisible parts get the invisible_bg drawable only above LOLLIPOP; on older levels
            // the row's background is not set here.
            if (part.getInvisible()) {

                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    @SuppressLint("DiscouragedApi") final int resourceId = context.getResources().getIdentifier("invisible_bg", "drawable",
                            context.getPackageName());
                    row.setBackground(ContextCompat.getDrawable(context, resourceId));

                }

            } else {

                if (part.getToMe()) {
                    row.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccentLight2));
                } else {
                    // Default rows use the theme's selectableItemBackground, resolved from the
                    // attribute to a resource id.
                    TypedValue outValue = new TypedValue();

                    context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                    row.setBackgroundResource(outValue.resourceId);
                }
            }
            holder.is_sold.setVisibility(View.GONE);

        }
        if (lang.equals("en")) {
            holder.city_details.setText(part.getCityAndElapsedTime());
        } else {
            holder.city_details.setText(part.getCityAndElapsedTimeRu());
        }

        // Reset to the placeholder before any lookup so a recycled row does not show the previous
        // part's thumbnail.
        holder.thumbnail.setImageBitmap(placeHolder);
        holder.thumbnail.setTag(position);


        // getImgSmall must not be null; a value of one character or less counts as no image, and
        // the placeholder stays.
        if (part.getImgSmall().length() > 1) {
            if (part.getThumbnail() != null) {
                holder.thumbnail.setImageBitmap(part.getThumbnail());
            } else {
                FileInputStream fis = Utils.loadBitmapInDiskFolder((Activity) context, Uri.parse(part.getImgSmall()), "thumbnails");
                if (fis != null) {
                    // The decoded bitmap is cached on the Part so later binds of this part skip
                    // the disk read.
                    Bitmap bitmap = BitmapFactory.decodeStream(fis);
                    AppHelpers.closeQuietly(fis);
                    part.setThumbnail(bitmap);
                    holder.thumbnail.setImageBitmap(bitmap);
                } else if (mode.equalsIgnoreCase("standart")) {
                    if (!loadExtraImg) {
                        new VolleyImageTask(holder.thumbnail, part.getImgSmall(), (Activity) context, part.getImgSmall(), position);
                    } else {
                        // load the image from an alternative available server
                        String extraImg = part.getImgSmall();
                        String newServerUrl = Utils.getAvailableServerUrl(context.getString(R.string.serverUrl));

                        // replaceAll treats the configured server URL as a regular expression and
                        // replaces every match with the alternative server's base; the unchanged
                        // URL is still passed to VolleyImageTask alongside the rewritten one.
                        String newImg = extraImg.replaceAll(context.getString(R.string.serverUrl), newServerUrl);
                        Utils.log("extra url part: " + newImg);

                        new VolleyImageTask(holder.thumbnail, newImg, (Activity) context, part.getImgSmall(), position);
                    }
                }

            }
        }

        holder.price.setText(part.getPriceValueFormatted());
        return row;
    }
}
