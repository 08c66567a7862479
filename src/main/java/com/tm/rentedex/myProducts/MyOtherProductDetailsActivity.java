/*
 * Hosts a tabbed detail view for one other-type product. onCreate reads the product id and
 * ignoreReason from the intent, sets up edge-to-edge padding, and builds a
 * MyOtherProductPagerAdapter with that id, whose pages are tied to the tab strip. Public getters
 * and setters expose the id, ignoreReason, title, share link and current tab. The share menu item
 * sends the stored link through a chooser.
 */
package com.tm.rentedex.myProducts;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tm.rentedex.MainActivity;
import com.tm.rentedex.R;
import com.tm.rentedex.utils.Utils;

public class MyOtherProductDetailsActivity extends AppCompatActivity {
    private String id;
    /**
     * Holds only what setTitle stored, so the title applied in onCreate is this unset value on
     * first creation.
     */
    private String productDetails;
    private String ignoreReason;
    private String shareLink;
    private ViewPager viewPager;

    public String getIgnoreReason() {
        return ignoreReason;
    }

    public String getProductDetails() {
        return productDetails;
    }

    public String getId() {
        return id;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView so the inflated layout uses this theme.
        setTheme(R.style.AppTheme_NoActionBar);

        EdgeToEdge.enable(this);

        final WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        // false requests light status-bar icons over the dark bar shown under the edge-to-edge
        // layout.
        windowInsetsController.setAppearanceLightStatusBars(false);

        setContentView(R.layout.activity_my_car_product_details2);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.appbar), (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());

            // pad the app bar below the status bar
            v.setPadding(insets.left, insets.top, insets.right, 0);

            // Returning the insets unconsumed lets them keep dispatching to other views, including
            // the root layout's listener.
            return windowInsets;
        });

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.root_layout), (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());

            // pad the content above the navigation bar
            v.setPadding(insets.left, 0, insets.right, insets.bottom);

            return windowInsets;
        });

        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        ignoreReason = intent.getStringExtra("ignoreReason");


        Toolbar mToolbar = (Toolbar) findViewById(R.id.custom_toolbar);
        setSupportActionBar(mToolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(productDetails);
        }

        viewPager = (ViewPager) findViewById(R.id.viewPager_product_details);
        MyOtherProductPagerAdapter adapter = new MyOtherProductPagerAdapter(getSupportFragmentManager(), this, id);
        viewPager.setAdapter(adapter);
        // Keeps up to two pages on each side of the current one alive, so switching tabs does not
        // rebuild them.
        viewPager.setOffscreenPageLimit(2);
        TabLayout tabs = (TabLayout) findViewById(R.id.sliding_tabs);
        tabs.setupWithViewPager(viewPager);
    }

    public void setTab(int position) {
        viewPager.setCurrentItem(position);
    }

    /**
     * The title is stored only when an action bar exists, so getProductDetails returns the last
     * title actually shown.
     */
    public void setTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
            productDetails = title;
        }
    }

    private void closeActivity() {
        // When this is the task's only activity, opens MainActivity and finishes the whole
        // affinity so that up stays inside the app; otherwise it behaves like back.
        if (isTaskRoot()) {
            Intent intent =
                    new Intent(MyOtherProductDetailsActivity.this, MainActivity.class);
            startActivity(intent);
            finishAffinity();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            closeActivity();
            return true;
        } else if (itemId == R.id.action_share_link) {
            Utils.log("share link clicked");
            shareSiteLink();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.news_details_menu, menu);
        return true;
    }

    private void shareSiteLink() {
        // Does nothing until setShareLink has supplied a link.
        if (shareLink != null) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareLink);
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "Share with"));
        }
    }
}
