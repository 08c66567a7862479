/*
 * Shows the user's payments as a paged list inside a title-less dialog. On view creation it hides
 * the action bar, wires a RecyclerView to an adapter over a list the fragment shares with it, and
 * requests the first page at offset 0. The adapter's load-more callback then requests each later
 * page. Each response's "data" array is appended to the list. A network or timeout failure is
 * retried once against another server URL, then shown either as a full-screen retry layout (first
 * page) or as a flag on the adapter (later pages). Requests are tagged with the fragment so
 * onDestroyView can cancel them and show the action bar again.
 */
package com.tm.rentedex.payment;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.tm.rentedex.R;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.MySingleton;
import com.yariksoffice.lingver.Lingver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentsListFragment extends DialogFragment {

    private ProgressBar progressBar;
    private LinearLayout lyt_no_connection;

    private PaymentItemAdapter paymentItemAdapter;
    private ArrayList<PaymentItem> paymentItemArrayList;

    private Activity mActivity;
    /**
     * Page size sent as "max"; a page shorter than this means the server has no more payments.
     */
    private static final int MAX = 20;

    public void setmActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Drops the dialog's title bar; it is requested on the dialog before it is returned.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    /**
     * If the fragment is created another way, mActivity stays null until onViewCreated fills it
     * from getActivity.
     */
    public static PaymentsListFragment newInstance(Activity act){
        PaymentsListFragment f = new PaymentsListFragment();
        f.setmActivity(act);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_payments_list, container,false);
    }

    @Override
    public void onDestroyView() {
        try {
            ((AppCompatActivity) mActivity).getSupportActionBar().show();
            MySingleton.getInstance(mActivity).getRequestQueue().cancelAll(this);
        } catch (Exception e){
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (mActivity == null) {
            mActivity = getActivity();
        }

        try{
            ((AppCompatActivity) mActivity).getSupportActionBar().hide();

            view.findViewById(R.id.closeBtn).setOnClickListener(v -> dismiss());

            progressBar = view.findViewById(R.id.progressBar);
            lyt_no_connection = view.findViewById(R.id.lyt_no_connection);

            initRecyclerView(view);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initRecyclerView(View v) {
        RecyclerView paymentsRV = v.findViewById(R.id.paymentsRV);
        paymentsRV.setHasFixedSize(true);
        DividerItemDecoration divider = new DividerItemDecoration(paymentsRV.getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(mActivity, R.drawable.item_divider));
        paymentsRV.addItemDecoration(divider);

        paymentItemArrayList = new ArrayList<>();
        paymentItemAdapter = new PaymentItemAdapter(paymentItemArrayList, mActivity, paymentsRV, null);
        paymentsRV.setAdapter(paymentItemAdapter);

        // Offset is the list size minus one, leaving out the trailing entry that
        // managePaymentsResponse removes before appending; for example 21 entries request offset
        // 20.
        paymentItemAdapter.setOnLoadMoreListener(() -> getPayments(Utils.getAvailableServerUrl(null), paymentItemArrayList.size() - 1, true));

        getPayments(Utils.getAvailableServerUrl(null), 0, true);
    }

    /**
     * shouldRetry allows one more attempt against the next server URL on a network failure; the
     * retry passes false, so each page is tried at most twice here.
     */
    private void getPayments(final String serverUrl, final int offset, final boolean shouldRetry){

        final String language = Lingver.getInstance().getLanguage();
        final Map<String, String> params = new HashMap<>();
        final String url = serverUrl + getString(R.string.paymentListUrl);

        params.put("lang", language);
        params.put("offset", String.valueOf(offset));
        params.put("max", String.valueOf(MAX));

        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mActivity);

        // Set before the request; it is cleared in managePaymentsResponse, or in
        // initNoInternetConnection when the first page fails.
        paymentItemAdapter.setLoading(true);

        try{
            // It is a GET request, so the lang, offset and max parameters go into the query string
            // appended to the URL.
            String data = Utils.getParamsDataString(params);

            Utils.log("url params: " + url + data);

            StringRequest stringRequest = new StringRequest(Request.Method.GET, url + data,
                    response -> {
                        try {
                            Utils.log("rsp: " + response);
                            JSONObject root = Utils.getJsonFromString(response);

                            // A response without a "data" array throws here; the error is only
                            // logged and the list stays as it was.
                            JSONArray data1 = root.getJSONArray("data");
                            managePaymentsResponse(data1);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    // Retries only for connection or timeout errors while the device is online and
                    // the fragment is still attached. Any other error on an attached fragment goes
                    // straight to the no-connection handling.
                    if (Utils.isNetworkConnected() && isAdded() && ((error instanceof NetworkError || error instanceof TimeoutError))) {
                        if(shouldRetry){
                            getPayments(Utils.getAvailableServerUrl(serverUrl), offset, false);
                        } else {
                            initNoInternetConnection(offset);
                        }
                    } else if(isAdded()){
                        initNoInternetConnection(offset);
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    // The authorization header is sent only when a username is stored; its value
                    // is the token type, a space, then the access token.
                    if((preferences.getString("username", null)) != null){
                        headers.put("authorization",
                                preferences.getString("token_type", "") + " " +
                                        preferences.getString("access_token", ""));
                    }
                    return headers;
                }
            };

            stringRequest.setTag(this);
            // 20-second timeout, one extra Volley attempt, and a backoff multiplier of 1.0, so the
            // second attempt also waits 20 seconds.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    20000,
                    1,
                    1.0f));

            MySingleton.getInstance(mActivity).addToRequestQueue(stringRequest);

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void managePaymentsResponse(JSONArray data) {
        try {

            // Hides the spinner shown while the first page loads.
            progressBar.setVisibility(View.GONE);

            //remove loading item
            if (paymentItemArrayList.size() > 2) {
                paymentItemArrayList.remove(paymentItemArrayList.size() - 1);
                paymentItemAdapter.notifyItemRemoved(paymentItemArrayList.size());
            }

            for (int i = 0; i < data.length(); i++) {
                paymentItemArrayList.add(new PaymentItem(data.getJSONObject(i)));
            }

            // The new rows start at the old size; for example, 20 existing entries and 20 new ones
            // give start 20 and count 20.
            paymentItemAdapter.notifyItemRangeInserted(
                    paymentItemArrayList.size() - data.length(),
                    data.length());

            // A full page, such as 20 items, may have more after it; 15 items turns load-more off.
            paymentItemAdapter.setHasMoreData(data.length() >= MAX);

            paymentItemAdapter.setLoading(false);

        } catch (JSONException err){
            err.printStackTrace();
        }
    }

    private void initNoInternetConnection(final int offset) {
        progressBar.setVisibility(View.GONE);
        // A failed first page covers the screen with a tappable retry layout. A failed later page
        // only sets a flag on the adapter and redraws its last row.
        if (offset == 0) {
            paymentItemAdapter.setLoading(false);
            lyt_no_connection.setVisibility(View.VISIBLE);
            lyt_no_connection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    progressBar.setVisibility(View.VISIBLE);
                    lyt_no_connection.setVisibility(View.INVISIBLE);
                    // After a tap, waits 200 ms with the spinner visible, then reloads from offset
                    // 0 with a retry allowed.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            paymentItemAdapter.setLoading(true);
                            getPayments(Utils.getAvailableServerUrl(null), 0, true);
                        }
                    }, 200);
                }
            });
        } else {
            paymentItemAdapter.setNo_internet(true);
            paymentItemAdapter.notifyItemChanged(paymentItemAdapter.getItemCount() - 1);
        }
    }
}
