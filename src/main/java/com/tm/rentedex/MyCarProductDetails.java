/*
 * Shows one of the user's own car listings. Fields passed in the launching Intent fill the screen
 * at once, and a CommonTask is built with the id and device id for the getCarProduct URL. The
 * reply's image URLs feed a swipeable slider with page dots, and CarProduct parses the rest into
 * the remaining views. After that a remove button is added near the bottom; it opens a dialog
 * asking whether the car was sold or only removed and builds a cancelMyCar task. A successful
 * reply sets a refreshCarProducts preference flag and finishes the activity.
 */
package com.tm.rentedex;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import com.tm.rentedex.R;
import com.tm.rentedex.carProduct.CarProduct;
import com.tm.rentedex.common.AdapterImageSlider;
import com.tm.rentedex.utils.CommonTask;
import com.tm.rentedex.utils.Utils;
import com.yariksoffice.lingver.Lingver;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for clicks itself; onClick reacts only to the remove button created in initCallButton.
 */
public class MyCarProductDetails extends AppCompatActivity implements View.OnClickListener {


    /**
     * Null until a reply arrives and initComponent runs; onStop checks for null before cancelling
     * its requests.
     */
    private AdapterImageSlider adapterImageSlider;
    /**
     * Image URLs from the reply's imgs array, passed to the slider adapter; cleared before each
     * refill so a repeated reply does not duplicate slides.
     */
    private ArrayList<String> images = new ArrayList<>();
    ViewPager mViewPager;
    /**
     * Set by initProduct from the Intent and sent by removeProduct, so removal relies on
     * initProduct having run first.
     */
    private String id;
    /**
     * Kept as a field because the reply callback fills it with the seller's phone number.
     */
    private TextView phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_car_product_details);
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_custom_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // onCreate already runs on the main thread, so runOnUiThread executes initProduct right
        // away rather than deferring it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initProduct();
            }
        });

    }

    private void initProduct() {

        Intent intent = getIntent();
        id = intent.getStringExtra("id");

        TextView commonInfo = (TextView) findViewById(R.id.my_common_info_CarProductDetails);
        TextView priceMain = (TextView) findViewById(R.id.my_price_main_CarProductDetails);
        TextView cityMain = (TextView) findViewById(R.id.my_city_main_CarProductDetails);
        TextView date = (TextView) findViewById(R.id.my_date_carProductDetails);
        TextView viewCount = (TextView) findViewById(R.id.my_view_count_carProductDetails);
        TextView model = (TextView) findViewById(R.id.my_model_CarProductDetails);
        TextView year = (TextView) findViewById(R.id.my_year_CarProductDetails);
        TextView mileage = (TextView) findViewById(R.id.my_mileage_CarProductDetails);
        TextView color = (TextView) findViewById(R.id.my_color_CarProductDetails);
        TextView engine = (TextView) findViewById(R.id.my_engine_CarProductDetails);
        TextView price = (TextView) findViewById(R.id.my_price_CarProductDetails);
        TextView city = (TextView) findViewById(R.id.my_city_CarProductDetails);
        ImageView credit = (ImageView) findViewById(R.id.my_credit_CarProductDetails);
        ImageView swap = (ImageView) findViewById(R.id.my_swap_CarProductDetails);

        TextView creditWord = (TextView) findViewById(R.id.my_credit_word_CarProductDetails);
        TextView swapWord = (TextView) findViewById(R.id.my_swap_word_CarProductDetails);


        phoneNumber = (TextView) findViewById(R.id.my_seller_phone_CarProductDetails);
        TextView sellerLineId = (TextView) findViewById(R.id.my_seller_line_CarProductDetails);
        TextView publishedDate = (TextView) findViewById(R.id.my_published_date_CarProductDetails);
        TextView description = (TextView) findViewById(R.id.my_description_CarProductDetails);

        TextView bodyType = (TextView) findViewById(R.id.my_bodyType_CarProductDetails);
        TextView transmissionType = (TextView) findViewById(R.id.my_transmissionType_CarProductDetails);
        TextView carStatus = (TextView) findViewById(R.id.my_status_CarProductDetails);


        // The same productDetails text serves as the action bar title and the common info line.
        String productDetails = intent.getStringExtra("productDetails");
        getSupportActionBar().setTitle(productDetails);
        commonInfo.setText(productDetails);

        // price
        String priceStr = intent.getStringExtra("price");
        // A missing or empty price shows no_price_value; a price of "12000" shows "12000" followed
        // by the TMT string in the subtitle and in both price views.
        if (priceStr != null && priceStr.length() > 0) {
            getSupportActionBar().setSubtitle(intent.getStringExtra("price") +" " + getString(R.string.TMT));
            priceMain.setText(String.format("%s %s", priceStr, getString(R.string.TMT)));
            price.setText(String.format("%s %s", priceStr, getString(R.string.TMT)));
        } else {
            getSupportActionBar().setSubtitle(getString(R.string.no_price_value));
            priceMain.setText(getString(R.string.no_price_value));
            price.setText(" - ");
        }

        // The published date fills two views; the final else branch of the status check blanks the
        // second one.
        date.setText(intent.getStringExtra("publishedDate"));
        publishedDate.setText(intent.getStringExtra("publishedDate"));
        cityMain.setText(intent.getStringExtra("city"));
        model.setText(intent.getStringExtra("modelDetails"));
        year.setText(intent.getStringExtra("year"));
        city.setText(intent.getStringExtra("city"));

        // SUCCESS and WAITING, in any letter case, get their localized text and a fixed color
        // each; any other value gets a third color and appears raw after the label, and string
        // concatenation turns a null status into the word null.
        String status = intent.getStringExtra("ignoreReason");
        String carStatusText = getString(R.string.car_status);
        if (status != null && status.equalsIgnoreCase("SUCCESS")) {
            carStatus.setText(carStatusText + " " + getResources().getString(R.string.add_car_success));
            carStatus.setTextColor(Color.parseColor("#0e7602"));
        }
        else if (status != null && status.equalsIgnoreCase("WAITING")) {
            carStatus.setText(carStatusText + " " + getResources().getString(R.string.add_car_waiting));
            carStatus.setTextColor(Color.parseColor("#234763"));
        } else {
            publishedDate.setText(" - ");
            carStatus.setText(carStatusText + " " + status);
            carStatus.setTextColor(Color.parseColor("#d11305"));
        }


        // Final so the reply callback can pick getTransmissionType for "en" and
        // getTransmissionTypeRu for every other language.
        final String lang = Lingver.getInstance().getLanguage();

        // http request to get product

        String id = intent.getStringExtra("id");
        // ANDROID_ID is sent as devId here and again in removeProduct.
        String devId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        String url = getResources().getString(R.string.getCarProduct);
        HashMap<String, String> params = new HashMap<String, String>();

        // removeProduct uses the same map shape, adding isSold and leaving out appVersion.
        params.put("tokenCheck", "false");
        params.put("url", url);
        params.put("requestType", "POST");
        params.put("id", id);
        params.put("devId", devId);
        params.put("returnType", "OBJECT");
        params.put("appVersion", "3.7.7");

        CommonTask<JSONObject> tasks = new CommonTask<JSONObject>(params) {
            @Override
            protected void onPostExecute(final JSONObject jsonObject) {
                super.onPostExecute(jsonObject);

                try {

                    // A null reply skips the slider, but the runnable below still runs and hands
                    // the null object to CarProduct; a reply without imgs makes getJSONArray
                    // throw, jumping to the catch and skipping the runnable entirely.
                    if (jsonObject != null) {
                        Utils.log("json object: " + jsonObject);
                        JSONArray jsonArray = jsonObject.getJSONArray("imgs");
                        images.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            images.add(jsonArray.get(i).toString());
                        }
                        initComponent();

                    }

                    // Posted to the main thread so every view update happens there, whichever
                    // thread calls onPostExecute.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CarProduct carProduct = new CarProduct(jsonObject, MyCarProductDetails.this);

                            description.setText(carProduct.getDescription());

                            viewCount.setText(carProduct.getViewCount());
                            mileage.setText(carProduct.getMileage());
                            color.setText(carProduct.getColorTm());
                            engine.setText(carProduct.getEngine().toString());
                            sellerLineId.setText(carProduct.getSellerLineId());
                            MyCarProductDetails.this.phoneNumber.setText(carProduct.getSellerPhoneNumber());
                            bodyType.setText(carProduct.getBodyType());
                            if(lang.equals("en")) {
                                transmissionType.setText(carProduct.getTransmissionType());
                            } else {
                                transmissionType.setText(carProduct.getTransmissionTypeRu());
                            }

                            // The flags are boxed, so the null checks below treat a missing value
                            // as no.
                            Boolean isCredit = carProduct.getIsCredit();
                            Boolean isSwap = carProduct.getSwap();

                            // credit part
                            if (isCredit != null && isCredit) {
                                credit.setImageDrawable(getResources().getDrawable(R.drawable.yes));
                                creditWord.setText(getString(R.string.yes_car_product_details));
                            } else {
                                credit.setImageDrawable(getResources().getDrawable(R.drawable.no));
                                creditWord.setText(getString(R.string.no_car_product_details));

                            }

                            // swap part
                            if (isSwap != null && isSwap) {
                                swap.setImageDrawable(getResources().getDrawable(R.drawable.yes));
                                swapWord.setText(getString(R.string.yes_car_product_details));
                            } else {
                                swap.setImageDrawable(getResources().getDrawable(R.drawable.no));
                                swapWord.setText(getString(R.string.no_car_product_details));

                            }

                            // The remove button appears only after a reply's imgs array was read,
                            // so a reply the catch below handles leaves the screen without it.
                            initCallButton();
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
    }


    /**
     * Builds the remove button in code and places it near the bottom of the coordinator layout.
     * Its height is 35 dp converted with the system display density, and its top margin is the
     * screen height in pixels minus that height minus 30. Example: density 2 and screenHeightDp
     * 640 give height 70 and top margin 1280 - 70 - 30 = 1180.
     */
    private void initCallButton() {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.my_coordinator_layout);

        Button containerPlace = new Button(this);
        containerPlace.setText(getString(R.string.remove_car_product));
        // onClick matches on this id to recognize the button.
        containerPlace.setId(R.id.reservedRemoveButtonId);
        containerPlace.setTextColor(Color.parseColor("#fffcfd"));
        containerPlace.setPadding(0, 0, 0, 2);
        containerPlace.setBackgroundResource(R.drawable.roundedbtn);
        containerPlace.setOnClickListener(this);

        Resources resources = Resources.getSystem();
        float density = resources.getDisplayMetrics().density;

        CoordinatorLayout.LayoutParams containerPlaceLayout = new CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (35 * density)
        );

        containerPlaceLayout.leftMargin = 0;
        // setMargins sets left and right to 40 pixels, replacing the 0 set just before.
        containerPlaceLayout.setMargins(40, 0, 40, 0);
        containerPlaceLayout.topMargin = (int) (getResources().getConfiguration().screenHeightDp * density) - containerPlaceLayout.height - 30;
        coordinatorLayout.addView(containerPlace, containerPlaceLayout);

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.reservedRemoveButtonId) {
            showRemoveReasonDialog();
        }
    }

    // show pop up
    public void showRemoveReasonDialog() {
        // Choosing product_sold calls removeProduct(true) and product_remove calls
        // removeProduct(false); with nothing checked the positive button only closes the dialog.
        final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        final View rView = getLayoutInflater().inflate(R.layout.remove_reason_dialog, null);
        dialog.setView(rView);
        final RadioGroup radioGroup = (RadioGroup) rView.findViewById(R.id.radiogroupRemove1);
        dialog.setTitle(getResources().getString(R.string.select_remove_reason));
        dialog.setPositiveButton(getResources().getString(R.string.language_change),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {

                        int selectedId = radioGroup.getCheckedRadioButtonId();
                        dialog.dismiss();
                        if (selectedId == R.id.product_sold) {
                            removeProduct(true);
                        }
                        if(selectedId == R.id.product_remove) {
                            removeProduct(false);
                        }
                    }
                });
        AlertDialog alerDialog = dialog.create();
        alerDialog.show();
    }

    /**
     * Builds a cancelMyCar task with the listing id, device id and isSold as "true" or "false".
     * Only a reply whose status is boolean true counts as success; a null reply, a missing status
     * or false shows the could_not_remove_reason toast, and a status that is not a boolean throws
     * JSONException, which is only printed.
     */
    private void removeProduct(final boolean isSold) {
        final String devId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        final String url = getResources().getString(R.string.cancelMyCar);

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("tokenCheck", "false");
        params.put("url", url);
        params.put("requestType", "POST");
        params.put("id", id);
        params.put("devId", devId);
        params.put("isSold", String.valueOf(isSold));
        params.put("returnType", "OBJECT");

        CommonTask<JSONObject> tasks = new CommonTask<JSONObject>(params) {
            @Override
            protected void onPostExecute(final JSONObject carProduct) {
                super.onPostExecute(carProduct);

                try {
                    if(carProduct != null && carProduct.has("status") && carProduct.getBoolean("status") == true){
                        SharedPreferences pref = PreferenceManager
                                .getDefaultSharedPreferences(MyCarProductDetails.this.getApplicationContext());
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putBoolean("refreshCarProducts", true);
                        // commit writes synchronously, so the flag is stored before finish runs.
                        editor.commit();

                        MyCarProductDetails.this.finish();

                    } else {
                        Toast.makeText(MyCarProductDetails.this, MyCarProductDetails.this.getString(R.string.could_not_remove_reason), Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

    }


    @Override
    protected void onStop() {

        // Null when no reply has been shown; otherwise the slider's pending image requests are
        // cancelled as the screen leaves view.
        if (adapterImageSlider != null) {
            adapterImageSlider.cancelRequests();
        }

        super.onStop();
    }


    /**
     * Runs from the reply callback once images is filled: makes the pager and dots visible,
     * attaches the slider and rebuilds the dot row on every page change.
     */
    private void initComponent() {
        LinearLayout layout_dots = (LinearLayout) findViewById(R.id.layout_dots);
        mViewPager = (ViewPager) findViewById(R.id.pager);
        layout_dots.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.VISIBLE);

        adapterImageSlider = new AdapterImageSlider(this, images, false);


        mViewPager.setAdapter(adapterImageSlider);
        mViewPager.setCurrentItem(0);
        // Keeps one page on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(1);
        addBottomDots(layout_dots, adapterImageSlider.getCount(), 0);

        // highlight the dot of the selected page
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                addBottomDots(layout_dots, adapterImageSlider.getCount(), position);
            }


            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


    }

    /**
     * Rebuilds every dot from scratch on each call: size white circles of 15 pixels with 10-pixel
     * margins, then the one at current is recolored. The size > current check covers an empty
     * list, where current 0 would index past a zero-length array. Example: size 3, current 1 gives
     * white, highlighted, white.
     */
    private void addBottomDots(LinearLayout layout_dots, int size, int current) {
        ImageView[] dots = new ImageView[size];

        layout_dots.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new ImageView(MyCarProductDetails.this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(15, 15));
            params.setMargins(10, 10, 10, 10);
            dots[i].setLayoutParams(params);
            dots[i].setImageResource(R.drawable.shape_circle);
            dots[i].setColorFilter(ContextCompat.getColor(MyCarProductDetails.this, R.color.white), PorterDuff.Mode.SRC_ATOP);
            layout_dots.addView(dots[i]);
        }

        if (size > current) {
            dots[current].setColorFilter(ContextCompat.getColor(MyCarProductDetails.this, R.color.colorPrimaryLight), PorterDuff.Mode.SRC_ATOP);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        switch (item.getItemId()) {
            // The Up arrow finishes the activity, returning to whichever screen started it.
            case android.R.id.home:
                MyCarProductDetails.this.finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
