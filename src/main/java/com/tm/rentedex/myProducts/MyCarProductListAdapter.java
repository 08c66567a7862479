/*
 * Builds each row of a car listing list from a CarProduct: brand details, city and elapsed time,
 * formatted price, a VIP badge and a status label chosen from the ignore reason. The thumbnail is
 * looked up first from the bitmap kept on the CarProduct, then the disk cache, then a
 * DownloadImageTask. A bitmap decoded from disk is stored back on the product so later calls can
 * reuse it. The context must be an Activity, since getView casts it.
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
import com.tm.rentedex.carProduct.CarProduct;
import com.tm.rentedex.utils.DownloadImageTask;
import com.tm.rentedex.utils.Utils;
import com.yariksoffice.lingver.Lingver;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

class MyCarProductListAdapter extends ArrayAdapter<CarProduct> {

    String lang;
    private Context context;
    /**
     * Keeps the list given to the constructor, which is also passed to ArrayAdapter; getView
     * indexes it directly by position.
     */
    private List<CarProduct> carProducts ;

    public MyCarProductListAdapter(Context context, int resource, ArrayList<CarProduct> carProducts) {
        super(context, resource, carProducts);
        this.context = context;
        this.carProducts = carProducts;
        lang = Lingver.getInstance().getLanguage();
    }

    // get view for row item
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // get data for each row
        final CarProduct carProduct = carProducts.get(position);

        // inflate the layout for each row
        LayoutInflater mInflator = (LayoutInflater)context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent on every call, so each row is built fresh rather than from
        // convertView, and no view state carries over between positions.
        final View itemView = mInflator.inflate(R.layout.my_car_product,null);

        // get each text view
        final TextView carProductBrandDetailsTextView =  itemView.findViewById(R.id.my_car_product_brand_details);
        final TextView carProductCityAndDateTextView =  itemView.findViewById(R.id.my_car_product_city_and_date);
        final TextView carProductPriceTextView =  itemView.findViewById(R.id.my_car_product_price);
        final TextView carProductStatusTextView =  itemView.findViewById(R.id.my_car_product_status);
        final ImageView carProductThumbnailImageView = itemView.findViewById(R.id.my_car_product_thumbnail);
        final ImageView carProductIsSoldImageView = itemView.findViewById(R.id.my_car_product_is_sold);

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
                // Every other non-empty reason, for example "BLOCKED", is shown as rejected.
                carProductStatusTextView.setText(itemView.getResources().getString(R.string.add_car_rejected));
                carProductStatusTextView.setTextColor(Color.parseColor("#d11305"));
            }
        }

        // When the VIP flag is set, the vip6 drawable is shown in the is_sold view; otherwise the
        // view is GONE and takes no space.
        if (carProduct.getVip()) {
            carProductIsSoldImageView.setImageResource(R.drawable.vip6);
            carProductIsSoldImageView.setVisibility(View.VISIBLE);
        } else {
            carProductIsSoldImageView.setVisibility(View.GONE);
        }

        //set the value after creating object
        carProductBrandDetailsTextView.setText(carProduct.getBrandModelDetails());
        carProductCityAndDateTextView.setText(carProduct.getCityAndElapsedTimeDetails());

        // getImgSmall must not be null, because length() is called on it; an empty string skips
        // loading and leaves the thumbnail view as the layout defines it.
        if (carProduct.getImgSmall().length() > 0) {
            // show receive image if exists
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // When called from the UI thread, runOnUiThread runs this block at once, so
                    // the first two steps finish before getView returns; a bitmap already kept on
                    // the product is used first.
                    if (carProduct.getThumbnail() != null) {
                        carProductThumbnailImageView.setImageBitmap(carProduct.getThumbnail());
                    } else {
                        // A null stream from the disk cache means the image has to be downloaded
                        // instead.
                        FileInputStream fis = Utils.loadBitmapInDiskCache((Activity) context, Uri.parse(carProduct.getImgSmall()));
                        if (fis != null) {
                            Bitmap b = BitmapFactory.decodeStream(fis);
                            // The stream is closed right after decoding, and keeping the bitmap on
                            // the product lets the next getView for it skip the disk.
                            AppHelpers.closeQuietly(fis);
                            carProduct.setThumbnail(b);
                            carProductThumbnailImageView.setImageBitmap(b);
                        } else {
                            // The download task gets the thumbnail view and the activity and is
                            // run with the small image URL; this branch leaves the product's
                            // thumbnail unset.
                            DownloadImageTask downloadThumbnailImageTask = new DownloadImageTask((ImageView) itemView.findViewById(R.id.my_car_product_thumbnail), (Activity) context);
                            downloadThumbnailImageTask.execute(carProduct.getImgSmall());
                        }
                    }
                }
            });
        }

        // set value
        carProductPriceTextView.setText(carProduct.getPriceValueFormatted());

        return itemView;
    }
}
