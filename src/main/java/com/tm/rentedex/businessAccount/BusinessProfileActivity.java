/*
 * Shows a business profile as tabbed pages from BusinessProfilePagerAdapter, with a search box
 * that passes query text to the product list fragment on the first page. If the launching intent
 * carries both a profile id and a type, the pages are built at once. Otherwise, when an id is
 * present, a GET request fetches the profile and takes id, type and name from the JSON reply
 * before building the pages. A failed request is tried once more if the network is connected;
 * otherwise a tappable no-internet view is shown, and tapping it restarts the fetch.
 */
package com.tm.rentedex.businessAccount;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.tabs.TabLayout;
import com.tm.rentedex.R;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.MySingleton;
import com.yariksoffice.lingver.Lingver;

import java.util.HashMap;

import org.json.JSONObject;

public class BusinessProfileActivity extends AppCompatActivity {

    /**
     * Start as intent extras and may be replaced by values from the server reply.
     */
    private String profileId, type;
    private String name;
    private ProgressBar progressBar;
    private View no_internet;
    FragmentPagerAdapter fragmentPager;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_profile);
        progressBar = findViewById(R.id.progressBar);
        profileId = getIntent().getStringExtra("profileId");
        name = getIntent().getStringExtra("name");
        type = getIntent().getStringExtra("type");

        // getProfileDetails returns without sending a request when the id is null, so nothing
        // further is set up in that case.
        if (profileId == null || type == null)
            getProfileDetails(Utils.getAvailableServerUrl(null), true);
        else
            initViews();
    }

    /**
     * Needs profileId and type already set, since the adapter is built with them; called from
     * onCreate or from the response callback.
     */
    private void initViews(){
        fragmentPager = new BusinessProfilePagerAdapter(getSupportFragmentManager(), this, profileId, type);
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(fragmentPager);
        TabLayout tabs = findViewById(R.id.sliding_tabs);
        tabs.setupWithViewPager(viewPager);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(name);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }

    /**
     * A call with shouldRetry true allows one more attempt with false, so one chain sends at most
     * two requests before noInternet.
     */
    private void getProfileDetails(String serverUrl, boolean shouldRetry) {

        if (profileId == null)
            return;

        // The query string built from params is appended after the id.
        String url = serverUrl + getString(R.string.profileDetailUrl) + profileId;

        HashMap<String, String> params = new HashMap<>();
        params.put("lang", Lingver.getInstance().getLanguage());

        try {
            String paramsData = Utils.getParamsDataString(params);
            Utils.log("url: " + url + paramsData);
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url + paramsData, response -> {
                try {
                    JSONObject jsonObject = Utils.getJsonFromString(response);
                    Utils.log("response: " + response);

                    // A field missing from the reply keeps its value from the intent.
                    if (jsonObject.has("id"))
                        profileId = jsonObject.getString("id");

                    if (jsonObject.has("pType"))
                        type = jsonObject.getString("pType");

                    if (jsonObject.has("name"))
                        name = jsonObject.getString("name");

                    // If parsing throws, the exception is only printed and the pages are not
                    // built.
                    initViews();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }, error -> {
            error.printStackTrace();
            if (shouldRetry && Utils.isNetworkConnected()) {
                // Passes the failed server URL to Utils.getAvailableServerUrl for the second
                // attempt; shouldRetry false sends any further failure to noInternet.
                getProfileDetails(Utils.getAvailableServerUrl(serverUrl), false);
            } else {
                noInternet();
            }
        });

            stringRequest.setTag(this);
            // Each attempt waits up to 20 seconds, with Volley's default retry count and backoff
            // multiplier.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MySingleton.getInstance(this).addToRequestQueue(stringRequest);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Inflating removes the stub from the hierarchy, so later calls reach the else branch and show
     * the view kept in no_internet.
     */
    private void noInternet() {

        ViewStub stub = findViewById(R.id.no_internet);

        if (stub != null) {
            no_internet = stub.inflate();
            // A tap shows the progress bar, hides this view and restarts the fetch with retry
            // enabled.
            no_internet.setOnClickListener(v -> {
                if (progressBar != null)
                    progressBar.setVisibility(View.VISIBLE);

                no_internet.setVisibility(View.GONE);

                getProfileDetails(Utils.getAvailableServerUrl(null), true);
            });
        } else {
            no_internet.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in initViews closes the activity; other items go to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_view_menu_item, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint(getString(R.string.search_hint));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // happens on each text change instead.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The menu can exist before the pages are built while the fetch is pending, so
                // text is ignored until then.
                if (fragmentPager == null || viewPager == null)
                    return true;
                // FragmentPagerAdapter tags the fragments it adds as android:switcher:<pager
                // id>:<item id>, so this finds the fragment for position 0.
                Fragment fragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + fragmentPager.getItemId(0));
                if (fragment instanceof BusinessProductListFragment)
                    ((BusinessProductListFragment) fragment).startSearching(newText);
                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

}
