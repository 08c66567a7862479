package com.tm.rentedex.user;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;

import com.tm.rentedex.R;
import com.tm.rentedex.utils.Utils;

/**
 * Hosts the user screens in R.id.activity_user and chooses between login, profile and confirmation
 * from the stored preferences.
 */
public class UserActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Draws edge to edge. The insets listeners below put the system bar space back by hand.
        EdgeToEdge.enable(this);

        final WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        windowInsetsController.setAppearanceLightStatusBars(false);

        setContentView(R.layout.activity_user);

        View rootLayout = findViewById(R.id.root_layout);
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout, (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            // Top padding stays 0 because status_bar_view is sized to fill the top inset instead.
            v.setPadding(insets.left, 0 , insets.right, insets.bottom);
            return windowInsets;
        });

        View statusBarView = findViewById(R.id.status_bar_view);
        ViewCompat.setOnApplyWindowInsetsListener(statusBarView, (view, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = insets.top;
            view.setLayoutParams(layoutParams);
            // Returning CONSUMED stops the insets from being dispatched further into this view's
            // children.
            return WindowInsetsCompat.CONSUMED;
        });

        // Allow the action bar home button to end the activity. In
        // this next line, "android.R.id.home" is the ID of the home
        // button in the action bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        displayLoginOrLogout();
    }

    /**
     * Each display method replaces the current fragment without adding to the back stack, so Back
     * leaves the activity instead of returning to the previous screen.
     */
    public void displayLogin(){

        Fragment fragment = new LoginFragment();
        String title = getString(R.string.sign_in_process);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.activity_user, fragment, "LoginFragment");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }

        fragmentTransaction.commit();
    }

    /**
     * Priority order: a stored username shows the profile, then a pending email confirmation, then
     * a pending manual confirmation, otherwise login. Presence of the key decides each branch, not
     * its value.
     */
    public void displayLoginOrLogout() {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String userName = prefs.getString("username", null);

        if(userName != null) {
            displayLogout();
        } else {
            if(prefs.contains("confirmEmail")) {
                displayConfirmation(prefs.getString("confirmEmail", null));
            } else if(prefs.contains("confirmManual")) {
                // confirmSignPhone becomes customerPhoneNumber and confirmedPhoneNumber becomes
                // phoneNumber, matching this method's parameter order.
                displayManualConfirmation(prefs.getString("confirmSignPhone", null),
                        prefs.getString("confirmedPhoneNumber", null),
                        prefs.getString("confirmManual", null),
                        prefs.getString("confirmationCode", null)
                );
            } else {
                displayLogin();
            }
        }
    }

    public void displayLogout(){
        // Fragment create an instance of the fragment to be displayed.
        Fragment fragment = new LogoutFragment();
        String title = getString(R.string.profile_settings);

        // Initialize the fragment manager. The fragment manager will
        // allow us to switch between fragments.
        FragmentManager fragmentManager = getSupportFragmentManager();

        // Get the fragment transaction that allows us to add, remove,
        // and replace fragments.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // Use the replace method of the the fragment transaction to replace
        // the current fragment with the new one.
        fragmentTransaction.replace(R.id.activity_user, fragment, "LogoutFragment");

        // Set the title of the action bar (not the activity title).
        if (getSupportActionBar() != null) {
            // Wrapped in a font tag so the action bar title renders white.
            getSupportActionBar().setTitle(Utils.fromHtml("<font color=\"#ffffff\">" + title + "</font>"));
        }

        // This actually perform the replacement and makes it appear in
        // our application user interface.
        fragmentTransaction.commit();
    }

    /**
     * The bundle keys must match those read in ManualConfirmationFragment.onCreateView. A missing
     * key reads as null there.
     */
    public void displayManualConfirmation(String customerPhoneNumber,
                                       String phoneNumber,
                                       String manual,
                                       String confirmationCode){
        // Fragment create an instance of the fragment to be displayed.
        Fragment fragment = new ManualConfirmationFragment();
        Bundle args = new Bundle();
        args.putString("customerPhoneNumber", customerPhoneNumber);
        args.putString("phoneNumber", phoneNumber);
        args.putString("confirmationCode", confirmationCode);
        args.putString("manual", manual);
        fragment.setArguments(args);
        // Uses the same title string as the email confirmation screen.
        String title = getString(R.string.confirmationEmail);

        // Initialize the fragment manager. The fragment manager will
        // allow us to switch between fragments.
        FragmentManager fragmentManager = getSupportFragmentManager();

        // Get the fragment transaction that allows us to add, remove,
        // and replace fragments.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // Use the replace method of the the fragment transaction to replace
        // the current fragment with the new one.
        fragmentTransaction.replace(R.id.activity_user, fragment, "ManualConfirmationFragment");

        // Set the title of the action bar (not the activity title).
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }

        // This actually perform the replacement and makes it appear in
        // our application user interface.
        fragmentTransaction.commit();
    }

    /**
     * Shows the email confirmation screen for the given address, which may be null.
     */
    public void displayConfirmation(String email){
        // Fragment create an instance of the fragment to be displayed.
        Fragment fragment = new ConfirmationEmailFragment();
        Bundle args = new Bundle();
        args.putString("email", email);
        fragment.setArguments(args);
        String title = getString(R.string.confirmationEmail);

        // Initialize the fragment manager. The fragment manager will
        // allow us to switch between fragments.
        FragmentManager fragmentManager = getSupportFragmentManager();

        // Get the fragment transaction that allows us to add, remove,
        // and replace fragments.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // Use the replace method of the the fragment transaction to replace
        // the current fragment with the new one.
        fragmentTransaction.replace(R.id.activity_user, fragment, "ConfirmationEmailFragment");

        // Set the title of the action bar (not the activity title).
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(Utils.fromHtml("<font color=\"#ffffff\">" + title + "</font>"));
        }

        // This actually perform the replacement and makes it appear in
        // our application user interface.
        fragmentTransaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // This next line will make the action bar "up" button
                // behave like the activity's back button. This will end
                // the UserActivity.
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
