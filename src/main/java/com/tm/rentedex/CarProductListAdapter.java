/*
 * Fills a `ListView` with car product rows bound through data binding. Each row shows a
 * placeholder first, then tries three sources for its thumbnail in order: a bitmap cached on the
 * product, the "thumbnails" disk folder, and finally a network fetch through `VolleyImageTask`.
 * The network fetch happens only when the stored "data_mode" preference is "standart";
 * `loadExtraImg` switches it to a rewritten server URL. The context must be an `Activity`, because
 * it is cast to one for disk and network loading.
 */
package com.tm.rentedex;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.preference.PreferenceManager;

import com.tm.rentedex.carProduct.CarProduct;
import com.tm.rentedex.databinding.CarProductBinding;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.VolleyImageTask;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

public class CarProductListAdapter extends ArrayAdapter<CarProduct> {
    SharedPreferences myLang;
    /**
     * Read once in the constructor, so a later change to the "data_mode" preference is not seen by
     * an existing adapter.
     */
    String mode;
    private Context context;
    private List<CarProduct> carProducts;
    /**
     * When true, network thumbnails are fetched from the URL returned by
     * `Utils.getAvailableServerUrl` instead of the configured server URL.
     */
    private boolean loadExtraImg = false;
    private LayoutInflater inflater;
    /**
     * A 90x90 scaled copy of `no_img`, shown in every row until a real thumbnail arrives. The cast
     * above requires `no_img` to be a bitmap drawable.
     */
    private Bitmap placeHolder;

    public CarProductListAdapter(Context context, int resource, ArrayList<CarProduct> carProducts) {
        super(context, resource, carProducts);
        this.context = context;
        this.carProducts = carProducts;
        myLang = PreferenceManager.getDefaultSharedPreferences(context);
        mode = myLang.getString("data_mode", "standart");
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        Drawable dr = context.getResources().getDrawable(R.drawable.no_img);
        Bitmap bitmap = ((BitmapDrawable) dr).getBitmap();
        Drawable d = new BitmapDrawable(context.getResources(), Bitmap.createScaledBitmap(bitmap, 90, 90, true));
        Bitmap bitmapResized = ((BitmapDrawable) d).getBitmap();
        placeHolder = bitmapResized;
    }

    public boolean isLoadExtraImg() {
        return loadExtraImg;
    }

    public void setLoadExtraImg(boolean loadExtraImg) {
        this.loadExtraImg = loadExtraImg;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        CarProductBinding binding;

        // A recycled row carries its binding in its tag, so the binding is created only once per
        // view.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.car_product, null);
            binding = DataBindingUtil.bind(view);
            view.setTag(binding);
        } else {
            binding = (CarProductBinding) view.getTag();
        }

        // If binding the view fails, a fresh binding is inflated, and the returned root is then
        // that new view rather than the passed one.
        if (binding == null)
            binding = DataBindingUtil.inflate(inflater, R.layout.car_product, parent, false);

        //set value
        final CarProduct product = carProducts.get(position);

        binding.setCarProduct(product);

        // smallImage
        binding.carProductThumbnail.setImageBitmap(placeHolder);
        // The row position is stored on the thumbnail view, and the same position is also passed
        // to `VolleyImageTask`.
        binding.carProductThumbnail.setTag(position);
        // An image string of length 0 or 1 skips all loading, leaving the placeholder.
        if (product.getImgSmall().length() > 1) {
            if (product.getThumbnail() != null) {
                if (binding.carProductThumbnail.getTag().equals(position))
                    binding.carProductThumbnail.setImageBitmap(product.getThumbnail());
            } else {

                // A null stream sends the row on to the network branch below.
                FileInputStream fis = Utils.loadBitmapInDiskFolder((Activity) context, Uri.parse(product.getImgSmall()), "thumbnails");
                if (fis != null) {
                    // A decoded bitmap is cached on the product, so later `getView` calls take the
                    // first branch. A failed decode leaves the placeholder and tries no network
                    // fetch.
                    Bitmap b = BitmapFactory.decodeStream(fis);
                    if (b != null) {
                        product.setThumbnail(b);
                        binding.carProductThumbnail.setImageBitmap(b);
                    }
                } else {
                    // In any mode other than "standart" (case ignored), rows with no cached or
                    // disk image keep the placeholder.
                    if (mode.equalsIgnoreCase("standart")) {
                        if (!loadExtraImg) {
                            new VolleyImageTask(binding.carProductThumbnail, product.getImgSmall(), (Activity) context, product.getImgSmall(), position);

                        } else {
                            String extraImage = product.getImgSmall();
                            String url = Utils.getAvailableServerUrl(context.getString(R.string.serverUrl));
                            // Every occurrence of the configured server URL string in the image
                            // path is replaced with the available one. The original path is still
                            // passed as the fourth argument below.
                            extraImage = extraImage.replaceAll(context.getString(R.string.serverUrl), url);
                            Utils.log("extra url: " + extraImage);

                            new VolleyImageTask(binding.carProductThumbnail, extraImage, (Activity) context, product.getImgSmall(), position);
                        }

                    }
                }
            }
        }

        return binding.getRoot();
    }
}
