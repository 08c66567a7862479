/*
 * Builds each row of a list of OtherProduct listings: title, description, city and publish date in
 * the language chosen at construction, a VIP badge and a status label chosen from the ignore
 * reason. The thumbnail comes from the bitmap kept on the product, else the disk cache, else a
 * DownloadImageTask. A bitmap decoded from disk is written back onto the product for later calls.
 * getView casts the context to Activity, so it must be one.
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
import com.tm.rentedex.otherProduct.OtherProduct;
import com.tm.rentedex.utils.DownloadImageTask;
import com.tm.rentedex.utils.Utils;
import com.yariksoffice.lingver.Lingver;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

class MyOtherProductListAdapter extends ArrayAdapter<OtherProduct> {

    String lang;
    private Context context;
    /**
     * OtherProduct list given to the constructor; getView reads it by position.
     */
    private List<OtherProduct> carProducts ;

    public MyOtherProductListAdapter(Context context, int resource, ArrayList<OtherProduct> carProducts) {
        super(context, resource, carProducts);
        this.context = context;
        this.carProducts = carProducts;
        // Read once here, so every row this adapter builds picks its date text by this value, even
        // if the app language changes later.
        lang = Lingver.getInstance().getLanguage();
    }

    // get view for row item
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // get data for each row
        final OtherProduct carProduct = carProducts.get(position);

        // inflate the layout for each row
        LayoutInflater mInflator = (LayoutInflater)context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // A new my_other_product row is inflated with no parent for each call; convertView is not
        // used.
        final View itemView = mInflator.inflate(R.layout.my_other_product,null);

        // get each text view
        final TextView carProductTitleTextView =  itemView.findViewById(R.id.my_other_product_title);
        final TextView carProductDescriptionTextView =  itemView.findViewById(R.id.my_other_product_description);
        final TextView carProductCityAndDateTextView =  itemView.findViewById(R.id.my_other_product_city_and_date);
        final TextView carProductStatusTextView =  itemView.findViewById(R.id.my_other_product_status);
        final ImageView carProductThumbnailImageView = itemView.findViewById(R.id.my_other_product_thumbnail);
        final ImageView carProductIsSoldImageView = itemView.findViewById(R.id.my_other_product_is_sold);

        //set status text
        if(carProduct.getIgnoreReason() != null && carProduct.getIgnoreReason().length() > 0){
            String ignoreReason = carProduct.getIgnoreReason();
            if (ignoreReason.equalsIgnoreCase("SUCCESS")) {
                carProductStatusTextView.setText(itemView.getResources().getString(R.string.add_car_success));
                carProductStatusTextView.setTextColor(Color.parseColor("#0e7602"));
            } else if (ignoreReason.equalsIgnoreCase("WAITING")) {
                carProductStatusTextView.setText(itemView.getResources().getString(R.string.add_car_waiting));
                carProductStatusTextView.setTextColor(Color.parseColor("#234763"));
            } else {
                // Any unmatched reason, such as "DELETED", gets the rejected label.
                carProductStatusTextView.setText(itemView.getResources().getString(R.string.add_car_rejected));
                carProductStatusTextView.setTextColor(Color.parseColor("#d11305"));
            }
        }


        // VIP rows show the vip6 drawable in the is_sold view; all other rows hide it with GONE.
        if(carProduct.getVip()) {
            carProductIsSoldImageView.setImageResource(R.drawable.vip6);
            carProductIsSoldImageView.setVisibility(View.VISIBLE);
        } else {
            carProductIsSoldImageView.setVisibility(View.GONE);
        }

        //set the value after creating object
        carProductDescriptionTextView.setText(carProduct.getDescription());
        carProductTitleTextView.setText(carProduct.getTitle());
        // Only the exact, case-sensitive code "en" uses getCityAndPublishedDate; every other code,
        // for example "ru" or "de", uses the Ru variant.
        if (lang.equals("en"))
            carProductCityAndDateTextView.setText(carProduct.getCityAndPublishedDate());
        else
            carProductCityAndDateTextView.setText(carProduct.getCityAndPublishedDateRu());

        // show receive image if exists
        if(carProduct.getImgSmall().length() > 0) {
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // When getView runs on the UI thread this block runs immediately; the
                    // product's stored bitmap, if any, is used without touching the disk.
                    if (carProduct.getThumbnail() != null) {
                        carProductThumbnailImageView.setImageBitmap(carProduct.getThumbnail());
                    } else {
                        // getImgSmall is parsed as a URI to find the disk copy; a null stream
                        // falls through to the download.
                        FileInputStream fis = Utils.loadBitmapInDiskCache((Activity) context, Uri.parse(carProduct.getImgSmall()));
                        if (fis != null) {
                            Bitmap b = BitmapFactory.decodeStream(fis);
                            // Closing right after decoding releases the file, and saving the
                            // bitmap on the product makes later rows for it take the first branch.
                            AppHelpers.closeQuietly(fis);
                            carProduct.setThumbnail(b);
                            carProductThumbnailImageView.setImageBitmap(b);
                        } else {
                            // Downloads into the same thumbnail view; the product's thumbnail is
                            // not set here, so a later call checks the disk cache again.
                            DownloadImageTask downloadThumbnailImageTask = new DownloadImageTask((ImageView) itemView.findViewById(R.id.my_other_product_thumbnail), (Activity) context);
                            downloadThumbnailImageTask.execute(carProduct.getImgSmall());
                        }
                    }
                }
            });
        }

        return itemView;
    }
}
