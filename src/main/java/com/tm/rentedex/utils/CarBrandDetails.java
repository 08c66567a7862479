/*
 * Keeps a process-wide car brand and model catalogue and binds it to two AutoCompleteTextView
 * fields, so that picking a brand fills the model field's suggestions. initBrands asks the server
 * for the catalogue with the last stored brandLastUpdated value. On a true status it stores the
 * cars array, saves it to cars.json and records the new timestamp; otherwise it falls back to the
 * saved file. loadBrandAdapter then rebuilds brandList and wires the brand click, and
 * checkBrandVsModel checks free text against the same data. carBrandView, carModelView and cars
 * are static and must be set before these methods run.
 */
package com.tm.rentedex.utils;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.tm.rentedex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CarBrandDetails {
    public static AutoCompleteTextView carBrandView;
    public static AutoCompleteTextView carModelView;
    public static List<String> brandList = new ArrayList<>();
    public static List<String> modelList = new ArrayList<>();
    public static JSONArray cars;

    public static void loadBrandAdapter(Activity activity) {
        try {
            // Picking a brand reloads the model suggestions for that brand, then enables and
            // clears the model field, so a model chosen under an earlier brand cannot remain.
            carBrandView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    String selected = parent.getItemAtPosition(position).toString();
                    CarBrandDetails.refreshModelAdapter(activity,
                            selected);
                    carModelView.setEnabled(true);
                    carModelView.setText("");
                    carModelView.requestFocus();
                }
            });
            // brandList is cleared first so it holds each brand from cars once, in cars order.
            brandList.clear();
            fillBrandList();

            ArrayAdapter adapter = new ArrayAdapter(activity, android.R.layout.simple_dropdown_item_1line, brandList);
            carBrandView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void refreshModelAdapter(Activity activity, String carBrand) {
        try {
            fillModelList(carBrand);

            ArrayAdapter adapter = new ArrayAdapter(activity, android.R.layout.simple_dropdown_item_1line, modelList);
            carModelView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends without clearing, so callers clear brandList first. A JSON error stops the loop and
     * leaves the brands read so far.
     */
    public static void fillBrandList() {
        try {
            for (int i = 0; i < CarBrandDetails.cars.length(); i++) {
                JSONObject carObj = CarBrandDetails.cars.getJSONObject(i);
                brandList.add(carObj.getString("brand"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects the models of every entry whose brand equals carBrand exactly (case-sensitive), so
     * two entries with the same brand both contribute; an unknown brand leaves modelList empty.
     */
    public static void fillModelList(String carBrand) {
        try {
            modelList.clear();
            for (int i = 0; i < CarBrandDetails.cars.length(); i++) {
                JSONObject carObj = CarBrandDetails.cars.getJSONObject(i);
                String brand = carObj.getString("brand");
                if (carBrand.equals(brand)) {
                    JSONArray models = carObj.getJSONArray("models");
                    for (int j = 0; j < models.length(); j++) {
                        modelList.add(models.getString(j));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks, ignoring case, that model belongs to brand. The first matching position in brandList
     * is used as an index into cars, which holds only because fillBrandList adds one brand per
     * cars entry in cars order. Example: brand "bmw" matching "BMW" at index 2 reads
     * cars[2].models. Returns false for an unknown brand, a missing model or any exception.
     */
    public static boolean checkBrandVsModel(String brand, String model) {
        boolean status = false;
        try {
            int index = -1;
            for (int i = 0; i < brandList.size(); i++) {
                if (brandList.get(i).toLowerCase().equals(brand.toLowerCase())) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                JSONObject carObj = CarBrandDetails.cars.getJSONObject(index);
                JSONArray models = carObj.getJSONArray("models");
                for (int j = 0; j < models.length(); j++) {
                    String value = models.getString(j);
                    if (value.toLowerCase().equals(model.toLowerCase())) {
                        status = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    public static void initBrands(Activity activity) {
        try {
            // Null until a successful response has been stored once.
            String brandLastUpdated = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).getString("brandLastUpdated", null);
            String url = activity.getResources().getString(R.string.brandListUrl);
            HashMap<String, String> requestMap = new HashMap<>();
            requestMap.put("url", url);
            requestMap.put("brandLastUpdated", brandLastUpdated);
            requestMap.put("requestType", "POST");
            requestMap.put("returnType", "OBJECT");
            requestMap.put("tokenCheck", "false");
            new CommonTask<JSONObject>(requestMap) {
                @Override
                protected void onPostExecute(JSONObject jsonObject) {
                    super.onPostExecute(jsonObject);
                    try {
                        // A true status means a fresh list arrived: it replaces cars, refreshes
                        // the brand adapter, is saved to cars.json, and its brandLastUpdated is
                        // committed for the next request.
                        if (jsonObject.getBoolean("status")) {
                            cars = jsonObject.getJSONArray("cars");
                            loadBrandAdapter(activity);
                            Utils.saveJSONArrayToFile(activity, "cars.json", cars);

                            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("brandLastUpdated", jsonObject.getString("brandLastUpdated"));
                            editor.commit();
                        } else {
                            // Any other status reloads the copy saved by an earlier success; with
                            // no saved file the adapters stay as they were.
                            String text = Utils.loadCacheText(activity, "cars.json");
                            if (text != null) {
                                cars = Utils.getJsonArrayFromString(text);
                                loadBrandAdapter(activity);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
