/*
 * Builds each row of a list of Part listings: name, city and publish date in the language read at
 * construction, a VIP badge, a status label from the ignore reason and a price line. A non-empty
 * price value is followed by a space and the TMT string, so "250" becomes "250 " plus that text.
 * An empty value shows the no_price_value string instead. The thumbnail is taken from the bitmap
 * kept on the Part, then the disk cache, then a DownloadImageTask. The context must be an
 * Activity.
 */
package com.tm.rentedex.myProducts;

import app.util.AppHelpers;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tm.rentedex.R;
import com.tm.rentedex.carProductPart.Part;
import com.tm.rentedex.utils.DownloadImageTask;
import com.tm.rentedex.utils.Utils;
import com.yariksoffice.lingver.Lingver;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

class MyPartListAdapter extends ArrayAdapter<Part> {

    private Context context;
    /**
     * The Part list given to the constructor, read by position in getView.
     */
    private List<Part> parts;
    String lang;

    public MyPartListAdapter(Context context, int resource, ArrayList<Part> parts) {
        super(context, resource, parts);
        this.context = context;
        this.parts = parts;
        // Captured once, so a later language change does not affect the rows this adapter builds.
        lang = Lingver.getInstance().getLanguage();
    }

    // get view for row item
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // get data for each row
        final Part part = parts.get(position);

        // inflate the layout for each row
        LayoutInflater mInflator = (LayoutInflater)context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // The part row reuses view ids named for car products, and each call inflates it anew
        // without convertView.
        final View itemView = mInflator.inflate(R.layout.my_car_product_part,null);

        // get each text view
        final TextView productNameTextView =  itemView.findViewById(R.id.my_car_product_brand_details);
        final TextView productCityAndDateTextView =  itemView.findViewById(R.id.my_car_product_city_and_date);
        final TextView productPriceTextView =  itemView.findViewById(R.id.my_car_product_price);
        final TextView carProductStatusTextView =  itemView.findViewById(R.id.my_car_product_status);
        final ImageView carProductThumbnailImageView = itemView.findViewById(R.id.my_car_product_thumbnail);
        final ImageView carProductPartIsSoldImageView = itemView.findViewById(R.id.car_product_part_is_sold);

        // The VIP badge goes in the car_product_part_is_sold view; its setup does not depend on
        // the status block below, so the order of these two blocks does not matter.
        if (part.getVip()) {
            carProductPartIsSoldImageView.setImageResource(R.drawable.vip6);
            carProductPartIsSoldImageView.setVisibility(View.VISIBLE);
        } else {
            carProductPartIsSoldImageView.setVisibility(View.GONE);
        }

        //set status text
        if(part.getIgnoreReason() != null && part.getIgnoreReason().length() > 0){
            String ignoreReason = part.getIgnoreReason();
            if (ignoreReason.equalsIgnoreCase("SUCCESS")) {
                carProductStatusTextView.setText(itemView.getResources().getString(R.string.add_car_success));
                carProductStatusTextView.setTextColor(Color.parseColor("#0e7602"));
            } else if (ignoreReason.equalsIgnoreCase("WAITING")) {
                carProductStatusTextView.setText(itemView.getResources().getString(R.string.add_car_waiting));
                carProductStatusTextView.setTextColor(Color.parseColor("#234763"));
            } else {
                // Any other reason, for instance "REJECTED" or "X", shows the rejected label.
                carProductStatusTextView.setText(itemView.getResources().getString(R.string.add_car_rejected));
                carProductStatusTextView.setTextColor(Color.parseColor("#d11305"));
            }
        }

        //set the value after creating object
        productNameTextView.setText(part.getName());
        // Exactly "en" selects the plain date text; any other language code uses the Ru method.
        if (lang.equals("en"))
            productCityAndDateTextView.setText(part.getCityAndPublishedDate());
        else
            productCityAndDateTextView.setText(part.getCityAndPublishedDateRu());

        // show receive image if exists
        if(part.getImgSmall().length() > 0) {

            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // If getView is on the UI thread this runs at once; the Part's stored bitmap
                    // takes priority over the disk and the network.
                    if (part.getThumbnail() != null) {
                        carProductThumbnailImageView.setImageBitmap(part.getThumbnail());
                    } else {
                        // getImgSmall must be non-null, since the outer check calls length() on
                        // it; a null stream here moves on to downloading.
                        FileInputStream fis = Utils.loadBitmapInDiskCache((Activity) context, Uri.parse(part.getImgSmall()));
                        if (fis != null) {
                            Bitmap b = BitmapFactory.decodeStream(fis);
                            // Closed right after decoding; storing the bitmap on the Part lets
                            // later getView calls skip the disk read.
                            AppHelpers.closeQuietly(fis);
                            part.setThumbnail(b);
                            carProductThumbnailImageView.setImageBitmap(b);
                        } else {
                            // The download branch targets the same thumbnail view and does not
                            // store a bitmap on the Part.
                            DownloadImageTask downloadThumbnailImageTask = new DownloadImageTask((ImageView) itemView.findViewById(R.id.my_car_product_thumbnail), (Activity) context);
                            downloadThumbnailImageTask.execute(part.getImgSmall());
                        }
                    }
                }
            });
        }

        //set value
        if(!"".equals(part.getPriceValue()))
            productPriceTextView.setText(part.getPriceValue() + " " + itemView.getResources().getString(R.string.TMT));
        else
            productPriceTextView.setText(itemView.getResources().getString(R.string.no_price_value));

        return itemView;
    }
}
