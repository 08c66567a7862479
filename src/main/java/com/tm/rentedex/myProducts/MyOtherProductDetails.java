/*
 * Shows one of the user's own other-type products. initProduct fills the headers from the
 * launching intent's extras, then sends a request for the full record; when it returns, the image
 * slider is built through initComponent and the text fields are filled, and a remove button is
 * added if a seller phone is present. That button opens a confirmation dialog whose OK calls
 * removeProduct, which sends a cancel request and closes the screen on success. The shared images
 * list and mViewPager link the slider to saveImage, which stores the picture currently shown once
 * downloadImage has checked the storage permission.
 */
package com.tm.rentedex.myProducts;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import com.tm.rentedex.R;
import com.tm.rentedex.ad.AdProduct;
import com.tm.rentedex.common.AdapterImageSlider;
import com.tm.rentedex.otherProduct.OtherProduct;
import com.tm.rentedex.utils.CommonTask;
import com.tm.rentedex.utils.Utils;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyOtherProductDetails extends AppCompatActivity implements View.OnClickListener {
    ViewPager mViewPager;
    private AdapterImageSlider adapterImageSlider;
    /**
     * Image URLs from the latest response; cleared and refilled on each load, and indexed by the
     * pager's current item in saveImage.
     */
    private ArrayList<String> images = new ArrayList<String>();
    /**
     * Product id from the intent extra, reused by removeProduct as the id to cancel.
     */
    private String id;
    private AdProduct adProduct;
    private TextView phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_other_product_details);

        Toolbar mToolbar = (Toolbar) findViewById(R.id.my_custom_toolbar);
        setSupportActionBar(mToolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        initProduct();
    }

    private void initProduct() {

        Intent intent = getIntent();
        id = intent.getStringExtra("id");

        TextView commonInfo = (TextView) findViewById(R.id.my_common_info_CarProductDetails);
        TextView cityMain = (TextView) findViewById(R.id.my_city_main_CarProductDetails);

        TextView dateView = (TextView) findViewById(R.id.my_date_carProductDetails);
        TextView viewCount = (TextView) findViewById(R.id.my_view_count_carProductDetails);
        TextView cityView = (TextView) findViewById(R.id.my_city_CarProductDetails);
        phoneNumber = (TextView) findViewById(R.id.my_seller_phone_CarProductDetails);
        TextView description = (TextView) findViewById(R.id.my_description_CarProductDetails);

        TextView statusView = (TextView) findViewById(R.id.my_status_CarProductDetails);

        String label = intent.getStringExtra("title");
        String ignoreReason = intent.getStringExtra("ignoreReason");

        String city = intent.getStringExtra("city");
        commonInfo.setText(label);
        String status = getString(R.string.car_status);
        dateView.setText(intent.getStringExtra("publishedDate"));
        cityView.setText(intent.getStringExtra("city"));
        cityMain.setText(city);

        // Status follows the ignoreReason extra: SUCCESS is green, WAITING dark blue, and anything
        // else, including null, red with the raw value appended, so a null extra shows the text
        // null.
        if (ignoreReason != null && ignoreReason.equalsIgnoreCase("SUCCESS")) {
            statusView.setText(status + " " + getResources().getString(R.string.add_car_success));
            statusView.setTextColor(Color.parseColor("#0e7602"));
        } else if (ignoreReason != null && ignoreReason.equalsIgnoreCase("WAITING")) {
            statusView.setText(status + " " + getResources().getString(R.string.add_car_waiting));
            statusView.setTextColor(Color.parseColor("#234763"));
        } else {
            // Only the red branch replaces the published date with a dash.
            dateView.setText(" - ");
            statusView.setText(status + " " + ignoreReason);
            statusView.setTextColor(Color.parseColor("#d11305"));
        }


        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(label);
            getSupportActionBar().setSubtitle(city);
        }


        String productId = intent.getStringExtra("id");
        String android_id = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);

        String requestUrl;
        HashMap<String, String> requestData = new HashMap<>();
        SharedPreferences ref = PreferenceManager.getDefaultSharedPreferences(this);

        // A stored username selects the authorized endpoint with tokenCheck true; otherwise the
        // plain endpoint is used with tokenCheck false.
        if (ref.getString("username", null) == null) {
            requestUrl = getResources().getString(R.string.getMyOtherProduct);
            requestData.put("tokenCheck", "false");
        } else {
            requestUrl = getResources().getString(R.string.getMyOtherProductAuthorized);
            requestData.put("tokenCheck", "true");
        }

        // The map carries the endpoint, method, product id, device id and expected return shape to
        // CommonTask in one place.
        requestData.put("url", requestUrl);
        requestData.put("requestType", "POST");
        requestData.put("id", productId);
        requestData.put("devId", android_id);
        requestData.put("returnType", "OBJECT");

        new CommonTask<JSONObject>(requestData) {
            @Override
            protected void onPostExecute(final JSONObject jsonObject) {
                super.onPostExecute(jsonObject);
                // A null response leaves the header fields from the intent in place and shows no
                // slider.
                if (jsonObject != null) {
                    JSONArray jsonArray;
                    try {
                        // A missing imgs array throws JSONException before initComponent, so
                        // neither the images nor the text details are updated.
                        jsonArray = jsonObject.getJSONArray("imgs");
                        images.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            images.add(jsonArray.get(i).toString());
                        }
                        // Runs before the text details so the slider is built from the freshly
                        // filled images list.
                        initComponent();

                        // Field updates go through runOnUiThread; description and viewCount are
                        // locals captured from initProduct.
                        MyOtherProductDetails.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                OtherProduct adProduct = new OtherProduct(jsonObject, MyOtherProductDetails.this);
                                description.setText(adProduct.getDescription());
                                viewCount.setText(adProduct.getViewCount());
                                commonInfo.setText(adProduct.getTitle());
                                phoneNumber.setText(adProduct.getSellerPhoneNumber());
                                // More than three characters after trimming adds the remove
                                // button; for example " 12 " trims to length 2 and adds none.
                                if (adProduct.getSellerPhoneNumber().trim().length() > 3) {
                                    initCallButton();
                                }
                            }
                        });

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
    }


    /**
     * Adds the remove button in code at most once, because the lookup of reservedCallButtonId
     * stops repeated responses from stacking duplicates.
     */
    private void initCallButton() {
        if (findViewById(R.id.reservedCallButtonId) == null) {
            CoordinatorLayout frameLayout = (CoordinatorLayout) findViewById(R.id.my_coordinator_layout);
            Button mCall = new Button(this);
            mCall.setText(getString(R.string.remove_car_product));
            mCall.setId(R.id.reservedCallButtonId);
            mCall.setTextColor(Color.parseColor("#fffcfd"));
            mCall.setPadding(0, 0, 0, 2);
            mCall.setBackgroundResource(R.drawable.roundedbtn);
            mCall.setOnClickListener(this);

            Resources r = Resources.getSystem();
            // Density comes from the system resources, so the 35 dp height becomes 35 × density
            // pixels, for example 105 px at density 3.
            float density = r.getDisplayMetrics().density;

            // Screen height in pixels, screenHeightDp times density, for example 640 × 3 = 1920.
            int screenWith = (int) (getResources().getConfiguration().screenHeightDp * density);

            CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ((int) (35 * density))
            );
            layoutParams.leftMargin = 0;
            // setMargins also resets the top margin to 0, so topMargin must be assigned after this
            // call.
            layoutParams.setMargins(40, 0, 40, 0);
            // Places the button's top edge its own height plus 30 px above the bottom; with 1920
            // px and a 105 px button that is 1785.
            layoutParams.topMargin = screenWith - layoutParams.height - 30;
            frameLayout.addView(mCall, layoutParams);
        }
    }


    @Override
    protected void onStop() {
        // The adapter is still null if no response has arrived, so there is nothing to cancel
        // then.
        if (adapterImageSlider != null) {
            adapterImageSlider.cancelRequests();
        }
        super.onStop();
    }

    /**
     * Shows the pager and dot row, which stay hidden until images exist, and binds a new
     * AdapterImageSlider over the images list.
     */
    private void initComponent() {

        final LinearLayout layout_dots;
        layout_dots = (LinearLayout) findViewById(R.id.layout_dots);
        mViewPager = (ViewPager) findViewById(R.id.pager);

        layout_dots.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.VISIBLE);

        adapterImageSlider = new AdapterImageSlider(this, images, false);
        mViewPager.setAdapter(adapterImageSlider);

        mViewPager.setCurrentItem(0);
        mViewPager.setOffscreenPageLimit(1);

        // one dot per image, the first one highlighted
        addBottomDots(layout_dots, adapterImageSlider.getCount(), 0);
        // Only onPageSelected acts: each selection rebuilds the dot row with the new page
        // highlighted.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                addBottomDots(layout_dots, adapterImageSlider.getCount(), i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * Rebuilds the indicator from scratch on each call: old dots are removed, size white dots are
     * added and the one at current is tinted; with size 4 and current 2 the third dot is coloured.
     */
    private void addBottomDots(LinearLayout layout_dots, int size, int current) {
        ImageView[] dots = new ImageView[size];

        layout_dots.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(15, 15));
            params.setMargins(10, 10, 10, 10);
            dots[i].setLayoutParams(params);
            dots[i].setImageResource(R.drawable.shape_circle);
            dots[i].setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP);
            layout_dots.addView(dots[i]);
        }

        // Guards an empty or short row: with size 0 no dot is tinted and no index is read.
        if (dots.length > current) {
            dots[current].setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryLight), PorterDuff.Mode.SRC_ATOP);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not checked, so the first grant result alone decides whether the
        // save runs.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            saveImage();
        }
    }

    /**
     * Saves the picture shown in the pager by asking Utils.loadBitmapInDiskCache for a stream of
     * its URI; expects initComponent to have set mViewPager and filled images.
     */
    private void saveImage() {
        int position = mViewPager.getCurrentItem();
        FileInputStream localFile = Utils.loadBitmapInDiskCache(this, Uri.parse(images.get(position)));

        // A missing stream and an undecodable stream both end in the same error toast.
        if (localFile != null) {
            Bitmap bitmap = BitmapFactory.decodeStream(localFile);
            if (bitmap != null) {
                Utils.saveImageFile(bitmap, this);
                Toast.makeText(this, getString(R.string.downloaded_info), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, getString(R.string.error_downloading_info), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, getString(R.string.error_downloading_info), Toast.LENGTH_LONG).show();
        }
    }

    public void downloadImage(View v) {
        // From API 23 the storage permission is checked at runtime; if it is missing, the result
        // arrives in onRequestPermissionsResult, which then saves.
        if (Build.VERSION.SDK_INT >= 23) {
            int hasWriteExternalStoragePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasWriteExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1);
            } else {
                saveImage();
            }
        } else {
            saveImage();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the remove button added in initCallButton is routed here.
        if (id == R.id.reservedCallButtonId) {
            showRemoveReasonDialog();
        }
    }

    /**
     * The dialog has only a positive button, so removal needs an explicit OK and dismissing it
     * does nothing.
     */
    public void showRemoveReasonDialog() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setTitle(getResources().getString(R.string.remove_title));
        alertBuilder.setMessage(getResources().getString(R.string.approve_remove_product));

        alertBuilder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                removeProduct();
            }
        });
        alertBuilder.create().show();
    }

    /**
     * Builds the cancel request the same way initProduct builds its fetch, keyed on the stored
     * username, and uses the id field that initProduct set.
     */
    private void removeProduct() {
        String requestUrl;
        String android_id = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        HashMap<String, String> requestData = new HashMap<>();

        SharedPreferences ref = PreferenceManager.getDefaultSharedPreferences(this);
        if (ref.getString("username", null) == null) {
            requestUrl = getResources().getString(R.string.cancelMyProduct);
            requestData.put("tokenCheck", "false");
        } else {
            requestUrl = getResources().getString(R.string.cancelMyProductAuthorized);
            requestData.put("tokenCheck", "true");
        }

        requestData.put("url", requestUrl);
        requestData.put("requestType", "POST");
        requestData.put("id", id);
        requestData.put("devId", android_id);
        requestData.put("returnType", "OBJECT");

        new CommonTask<JSONObject>(requestData) {
            @Override
            protected void onPostExecute(JSONObject jsonObject) {
                super.onPostExecute(jsonObject);
                try {
                    // Success needs a status key holding true; a missing key or false shows the
                    // error toast, and a status that cannot be read as a boolean throws
                    // JSONException, which is only logged.
                    if (jsonObject != null && jsonObject.has("status") && jsonObject.getBoolean("status")) {
                        // commit writes the refreshOtherProducts flag synchronously, so it is
                        // stored before finish closes the screen.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean("refreshOtherProducts", true).commit();
                        finish();
                    } else {
                        Toast.makeText(MyOtherProductDetails.this, getString(R.string.could_not_remove_reason), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow simply finishes this activity.
            case android.R.id.home: {
                finish();
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }
}
