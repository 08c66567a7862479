/*
 * Shows the details of one of the user's own part listings and lets the user withdraw it. onCreate
 * sets up the toolbar and calls initProduct, which fills most fields at once from intent extras
 * and then sends a POST for the full record. The reply callback loads the image slider through
 * initComponent and fills description, view count and seller contacts before initCallButton adds
 * the remove button. Pressing that button opens a reason dialog whose choice goes to
 * removeProduct. removeProduct posts the cancel request for the id stored by initProduct and, on
 * success, sets a refresh flag and closes the screen.
 */
package com.tm.rentedex.carProductPart;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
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
import com.tm.rentedex.common.AdapterImageSlider;
import com.tm.rentedex.utils.CommonTask;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCarProductPartDetails extends AppCompatActivity implements View.OnClickListener {

    /**
     * Created only once the product reply arrives, so it stays null until then; onStop checks for
     * that.
     */
    private AdapterImageSlider adapterImageSlider;
    /**
     * Image URLs from the reply's productImages array; the slider adapter is given this same list.
     */
    private ArrayList<String> images = new ArrayList<>();
    ViewPager mViewPager;
    /**
     * Listing id from the intent, kept for the later remove request.
     */
    private String id;

    /**
     * Kept as a field so the reply callback can fill it after initProduct has returned.
     */
    private TextView phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_car_product_part_details);

        final Toolbar toolbar = findViewById(R.id.my_custom_toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);

        }

        initProduct();
    }

    private void initProduct() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        TextView commonInfo = findViewById(R.id.my_common_info_CarProductDetails);
        TextView partName = findViewById(R.id.part_name_CarProductDetails);
        TextView priceTop = findViewById(R.id.my_price_main_CarProductDetails);
        TextView city = findViewById(R.id.my_city_main_CarProductDetails);
        TextView date = findViewById(R.id.my_date_carProductDetails);
        TextView viewCount = findViewById(R.id.my_view_count_carProductDetails);
        TextView model = findViewById(R.id.my_model_CarProductDetails);
        TextView priceDown = findViewById(R.id.my_price_CarProductDetails);
        TextView cityDown = findViewById(R.id.my_city_CarProductDetails);
        phoneNumber = findViewById(R.id.my_seller_phone_CarProductDetails);
        TextView sellerLine = findViewById(R.id.my_seller_line_CarProductDetails);
        TextView publishedDate = findViewById(R.id.my_published_date_CarProductDetails);
        TextView description = findViewById(R.id.my_description_CarProductDetails);
        TextView myStatus = findViewById(R.id.my_status_CarProductDetails);
        // These aliases point at the views found above; the reply callback writes to them later.
        TextView carViewCount = viewCount;
        TextView carPublishedDate = publishedDate;
        TextView carDescription = description;
        TextView partCategory = findViewById(R.id.part_category_CarProductDetails);
        // Alias of sellerLine; the callback fills it with the seller line id.
        TextView carSellerPhoneNumber = sellerLine;

        // The productDetails extra serves as toolbar title, part name and common info text alike.
        String productDetails = intent.getStringExtra("productDetails");

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(productDetails);
        }

        partName.setText(productDetails);
        commonInfo.setText(productDetails);

        String price = intent.getStringExtra("price");
        // A price of 1500, for example, shows as 1500 followed by the currency string in the
        // subtitle and both price fields; a null or empty price shows the no-price text in the
        // subtitle and top field and a dash below.
        if (price != null && price.length() > 0) {
            getSupportActionBar().setSubtitle(intent.getStringExtra("price")+ " " +
                    getString(R.string.TMT));
            priceTop.setText(String.format("%s %s", price, getString(R.string.TMT)));

            priceDown.setText(String.format("%s %s", price, getString(R.string.TMT)));
        } else {
            getSupportActionBar().setSubtitle(getString(R.string.no_price_value));
            priceTop.setText(getString(R.string.no_price_value));
            priceDown.setText(" - ");
        }

        date.setText(intent.getStringExtra("publishedDate"));
        carPublishedDate.setText(intent.getStringExtra("publishedDate"));

        city.setText(intent.getStringExtra("city"));

        String modelDetails = intent.getStringExtra("modelDetails");
        // Missing or empty model and category extras fall back to a dash.
        if (modelDetails != null && modelDetails.length() > 0) {
            model.setText(intent.getStringExtra("modelDetails"));
        } else {
            model.setText("-");
        }

        String carCategoryDetails = intent.getStringExtra("carCategoryDetails");
        if (carCategoryDetails != null && carCategoryDetails.length() > 0) {
            partCategory.setText(carCategoryDetails);
        } else {
            partCategory.setText("-");
        }

        cityDown.setText(intent.getStringExtra("city"));

        // The ignoreReason extra carries the listing's status; SUCCESS and WAITING, in any letter
        // case, each get their own text and color.
        String status = intent.getStringExtra("ignoreReason");

        String carStatusColor = getString(R.string.car_status);

        if (status != null && status.equalsIgnoreCase("SUCCESS")) {
            myStatus.setText(carStatusColor + " " + getResources().getString(R.string.add_car_success));
            myStatus.setTextColor(Color.parseColor("#0e7602"));
        } else if (status != null && status.equalsIgnoreCase("WAITING")) {
            myStatus.setText(carStatusColor + " " + getResources().getString(R.string.add_car_waiting));
            myStatus.setTextColor(Color.parseColor("#234763"));
        } else {
            carPublishedDate.setText(" - ");
            myStatus.setText(carStatusColor + " " + status);
            myStatus.setTextColor(Color.parseColor("#d11305"));
        }

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        // This local copy shadows the field but reads the same extra.
        String id = intent.getStringExtra("id");

        // ANDROID_ID is sent to the server as devId.
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        HashMap<String, String> myPostRequest = new HashMap<>();
        String partRequest;

        // Signed-in users, marked by a stored username, get the authorized endpoint with
        // tokenCheck true; everyone else gets the public endpoint with tokenCheck false.
        if (sharedPreferences.getString("username", null) == null) {
            partRequest = getResources().getString(R.string.getPart);
            myPostRequest.put("tokenCheck", "false");
        } else {
            partRequest = getResources().getString(R.string.getPartAuthorized);
            myPostRequest.put("tokenCheck", "true");
        }

        myPostRequest.put("url", partRequest);
        myPostRequest.put("requestType", "POST");
        myPostRequest.put("id", id);
        myPostRequest.put("devId", androidId);
        // The map is the whole input to CommonTask, whose onPostExecute override below receives
        // the reply as a JSONObject.
        myPostRequest.put("returnType", "OBJECT");

        new CommonTask<JSONObject>(myPostRequest) {
            @Override
            protected void onPostExecute(JSONObject response) {
                super.onPostExecute(response);
                try {
                    if (response != null) {
                        // A missing productImages key throws JSONException, which skips everything
                        // after it in this callback, including the text fields and the remove
                        // button.
                        JSONArray productImages = response.getJSONArray("productImages");
                        // Cleared first so the list holds only this reply's images.
                        images.clear();
                        for (int i = 0; i < productImages.length(); i++) {
                            images.add(productImages.get(i).toString());
                        }
                        initComponent();
                    }

                    // Part wraps the reply and supplies the description, view count and seller
                    // values set on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Part myPart = new Part(response, MyCarProductPartDetails.this);
                            carDescription.setText(myPart.getDescription());
                            carViewCount.setText(myPart.getViewCount());
                            carSellerPhoneNumber.setText(myPart.getSellerLineId());

                            phoneNumber.setText(myPart.getSellerPhoneNumber());
                            carSellerPhoneNumber.setText(myPart.getSellerLineId());
                            phoneNumber.setText(myPart.getSellerPhoneNumber());

                            // The remove button appears only after the details have loaded.
                            initCallButton();
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

    }

    private void initCallButton() {
        CoordinatorLayout carProductPartDetailsCoordinatorLayout = findViewById(R.id.my_coordinator_layout);
        Button btn = new Button(this);
        btn.setText(getString(R.string.remove_car_product));
        btn.setId(R.id.reservedRemoveButtonId);
        btn.setTextColor(Color.parseColor("#fffcfd"));
        btn.setPadding(0, 0, 0, 2);
        btn.setBackgroundResource(R.drawable.roundedbtn);
        btn.setOnClickListener(this);

        // The button is 35 dp tall, converted with the system display density; at density 2.0 that
        // is 70 px.
        float dip = 35;
        float d = Resources.getSystem().getDisplayMetrics().density;
        int px = (int) (dip * d);

        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(
                CoordinatorLayout.LayoutParams.MATCH_PARENT,
                px);
        params.leftMargin = 0;
        // setMargins replaces the left margin set just above, leaving 40 px on each side and a top
        // of 0 until the next two lines.
        params.setMargins(40, 0, 40, 0);
        // Puts the button near the bottom: screen height in px minus button height minus 30; with
        // 640 dp at density 2.0 and a 70 px button, topMargin is 1280 − 70 − 30 = 1180.
        params.topMargin = (int) (getResources().getConfiguration().screenHeightDp * d);
        params.topMargin = params.topMargin - params.height - 30;
        carProductPartDetailsCoordinatorLayout.addView(btn, params);
    }

    @Override
    protected void onStop() {
        // Stops pending image loads when the screen leaves view; the adapter is still null if the
        // reply never came.
        if (adapterImageSlider != null) {
            adapterImageSlider.cancelRequests();
        }
        super.onStop();
    }

    /**
     * Reveals the image pager and its dot row, which become visible only here, and keeps the dots
     * in step with the selected page.
     */
    private void initComponent() {

        final LinearLayout layout_dots = findViewById(R.id.layout_dots);
        mViewPager = findViewById(R.id.pager);
        layout_dots.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.VISIBLE);

        adapterImageSlider = new AdapterImageSlider(this, this.images, false);

        mViewPager.setAdapter(adapterImageSlider);
        mViewPager.setCurrentItem(0);
        mViewPager.setOffscreenPageLimit(1);
        // The dots start with the first image marked.
        addBottomDots(layout_dots, adapterImageSlider.getCount(), 0);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each page change rebuilds the whole dot row with the new page marked.
                addBottomDots(layout_dots, adapterImageSlider.getCount(), position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Rebuilds the row from scratch: size dots of 15 px with 10 px margins, all tinted white, then
     * the current one tinted with the light primary color; with size 0, or a current past the end,
     * no dot is highlighted.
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

        if (dots.length > current) {
            dots[current].setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryLight), PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the remove button added by initCallButton carries this id.
        if (v.getId() == R.id.reservedRemoveButtonId) {
            showRemoveReasonDialog();
        }
    }

    /**
     * Builds the reason dialog from remove_reason_dialog; on the positive button, sold posts
     * isSold true, removed posts isSold false, and no selection posts nothing.
     */
    public void showRemoveReasonDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MyCarProductPartDetails.this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.remove_reason_dialog, null);

        alertDialogBuilder.setView(dialogLayout);
        RadioGroup radioGroup = dialogLayout.findViewById(R.id.radiogroupRemove1);
        alertDialogBuilder.setTitle(getResources().getString(R.string.select_remove_reason));

        alertDialogBuilder.setPositiveButton(getResources().getString(R.string.language_change),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Read before dismissing; with nothing checked this is -1 and neither
                        // branch below runs.
                        int selectedRadioID = radioGroup.getCheckedRadioButtonId();
                        dialogInterface.dismiss();

                        if (selectedRadioID == R.id.product_sold) {
                            removeProduct(true);
                        }
                        if (selectedRadioID == R.id.product_remove) {
                            removeProduct(false);
                        }
                    }
                });

        AlertDialog alert11 = alertDialogBuilder.create();
        alert11.show();

    }

    /**
     * Posts the cancel request for the stored id, sending reason as the isSold flag.
     */
    private void removeProduct(boolean reason) {
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        HashMap<String, String> myPostRequest = new HashMap<>();

        String partRequest;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        // The endpoint is the same either way; only tokenCheck differs, and it is true when a
        // username is stored.
        if (sharedPreferences.getString("username", null) == null) {
            partRequest = getResources().getString(R.string.cancelMyPartAuthorized);
            myPostRequest.put("tokenCheck", "false");
        } else {
            partRequest = getResources().getString(R.string.cancelMyPartAuthorized);
            myPostRequest.put("tokenCheck", "true");
        }
        myPostRequest.put("url", partRequest);
        myPostRequest.put("requestType", "POST");
        myPostRequest.put("id", id);
        myPostRequest.put("devId", androidId);
        myPostRequest.put("isSold", String.valueOf(reason));
        myPostRequest.put("returnType", "OBJECT");

        new CommonTask<JSONObject>(myPostRequest) {
            @Override
            protected void onPostExecute(JSONObject myCarResponse) {
                super.onPostExecute(myCarResponse);
                try {
                    // Success needs a status key whose value is true; a null reply, a missing key
                    // or false shows the failure toast, while a non-boolean status throws
                    // JSONException, which is only logged.
                    if (myCarResponse != null && myCarResponse.has("status") && myCarResponse.getBoolean("status")) {
                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        // Leaves a refreshCarParts flag in the default preferences; commit writes
                        // it synchronously before the activity finishes.
                        sharedPreferences.edit().putBoolean("refreshCarParts", true).commit();
                        finish();
                    } else {
                        Toast.makeText(MyCarProductPartDetails.this, getString(R.string.could_not_remove_reason), Toast.LENGTH_LONG).show();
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
            // The toolbar Up arrow simply closes this screen.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
