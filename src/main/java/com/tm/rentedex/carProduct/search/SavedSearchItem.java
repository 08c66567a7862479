/*
 * SavedSearchItem holds one saved search: its name, a serialized parameter string, a type, an
 * optional id and a notification flag, plus two plain boolean flags. Most of the logic is in
 * getReadableParams. It parses the parameter string with Utils.stringToMap and walks each key.
 * Each key it recognises becomes one bold-labelled line, joined with "<br>". IDs are resolved to
 * names through JSON files loaded with Utils.loadCacheText and through tag data kept in the
 * default SharedPreferences. Russian names are chosen when the Lingver language is "ru". Price and
 * year bounds are gathered during the walk and written after it. The remaining members are getters
 * and setters over the fields.
 */
package com.tm.rentedex.carProduct.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.preference.PreferenceManager;

import com.tm.rentedex.R;
import com.tm.rentedex.carProduct.CarBodyType;
import com.tm.rentedex.carProductFilter.CarBrand;
import com.tm.rentedex.carProductFilter.CarModel;
import com.tm.rentedex.utils.CarColor;
import com.tm.rentedex.utils.Category;
import com.tm.rentedex.utils.CategoryOption;
import com.tm.rentedex.utils.CategoryOptionValue;
import com.tm.rentedex.utils.Utils;
import com.yariksoffice.lingver.Lingver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The fields are read and written only through the constructors and accessors. Only
 * getReadableParams reads params and type; the other fields are stored and returned unchanged.
 */
public class SavedSearchItem {
    private String name;
    /**
     * Serialized search parameters. getReadableParams parses them with Utils.stringToMap into
     * key/value pairs and re-parses them on every call, so a change made through setParams shows
     * up on the next call.
     */
    private String params;
    /**
     * getReadableParams compares this with "OTHER" to decide whether categoryId is resolved, and
     * with "PART" to decide whether partCategoryId is resolved. For any other value, both keys
     * fall through to the raw key/value output.
     */
    private String type;
    private boolean selected;
    /**
     * Starts false in both constructors; only setExpanded changes it.
     */
    private boolean expanded = false;
    private boolean notificationEnabled;
    private String id;

    /**
     * This constructor leaves notificationEnabled false and id null, because those fields keep
     * their Java defaults.
     */
    public SavedSearchItem(String name, String params, String type) {
        this.name = name;
        this.params = params;
        this.type = type;
    }

    /**
     * Full constructor that also sets the notification flag and the id. selected and expanded
     * still start false.
     */
    public SavedSearchItem(String name, String params, String type, boolean notificationEnabled, String id) {
        this.name = name;
        this.params = params;
        this.type = type;
        this.notificationEnabled = notificationEnabled;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParams() {
        return params;
    }

    /**
     * Builds an HTML-style summary in which each recognised parameter becomes "<b>label</b>:
     * value<br>". Labels come from string resources, and values are looked up in cached JSON files
     * or SharedPreferences. Keys that are neither skipped nor recognised are printed as their raw
     * key and value. Price and year are appended after the loop. The final "<br>" is cut off, so
     * an empty params map returns an empty string.
     */
    public String getReadableParams(Context context){
        Map<String, String> paramsMap = Utils.stringToMap(getParams());
        StringBuilder builder = new StringBuilder();
        // Read once per call. Every lookup below that has two names picks the Russian one when
        // this equals "ru" ignoring case, and the default name otherwise.
        String currentLang = Lingver.getInstance().getLanguage();
        // Filled by the matching keys inside the loop and consumed only after it. This lets the
        // start and end values be merged into one line no matter which key the loop reaches first.
        String priceStart = "", priceEnd = "", yearStart = "", yearEnd = "";

        // An exception not handled by an inner try lands in the catch at the end. It stops the
        // whole key loop, but lines already in builder are kept, and the price and year lines are
        // still appended afterwards.
        try {
            // Set after the first key containing "brand" has been handled. Every later brand key
            // is then skipped, even when the cars cache was missing.
            boolean brandCountAdded = false;

            for(Map.Entry<String, String> entry : paramsMap.entrySet()){
                // These keys are never printed on their own. Model, subCategoryId, subCityIds,
                // "opts" and partTypeId values are read from paramsMap inside the brand, category,
                // city and part-category branches. searchName, brandCount, isNotify, order and
                // sort produce no line at all.
                if(entry.getKey().contains("opts") || entry.getKey().contains("subC") || entry.getKey().equals("searchName") || entry.getKey().contains("model") || entry.getKey().equals("brandCount") || entry.getKey().equals("isNotify") || entry.getKey().equals("partTypeId") || entry.getKey().equals("order") || entry.getKey().equals("sort")){
                    continue;
                }

                // The value is not read: the mere presence of the key gives a line ending in the
                // "ok" string. isCredit, isSwap, isVinExists and includePhoto behave the same way.
                if(entry.getKey().equals("isNewProducts")){
                    builder.append("<b>");
                    builder.append(context.getString(R.string.is_new_product));
                    builder.append("</b>: ");
                    builder.append(context.getString(R.string.ok));

                    builder.append("<br>");
                    continue;
                }

                if(entry.getKey().equals("includePhoto")){
                    builder.append("<b>");
                    builder.append(context.getString(R.string.showOnlyWithPhotos));
                    builder.append("</b>: ");
                    builder.append(context.getString(R.string.ok));

                    builder.append("<br>");
                    continue;
                }

                if(entry.getKey().equals("businessAd")){
                    String[] businessAds = context.getResources().getStringArray(R.array.business_ads);
                    // A value of exactly "true" picks element 2 of the business_ads array, and any
                    // other value picks element 1. Element 0 is never used here.
                    int businessAdIndex = entry.getValue().equals("true") ? 2 : 1;

                    builder.append("<b>");
                    builder.append(context.getString(R.string.business_ad));
                    builder.append("</b>: ");
                    builder.append(businessAds[businessAdIndex]);

                    builder.append("<br>");
                    continue;
                }

                if(entry.getKey().equals("isCredit")){
                    builder.append("<b>");
                    builder.append(context.getString(R.string.credit));
                    builder.append("</b>: ");
                    builder.append(context.getString(R.string.ok));

                    builder.append("<br>");
                    continue;
                }

                if(entry.getKey().equals("isSwap")){
                    builder.append("<b>");
                    builder.append(context.getString(R.string.swap));
                    builder.append("</b>: ");
                    builder.append(context.getString(R.string.ok));

                    builder.append("<br>");
                    continue;
                }

                if(entry.getKey().equals("isVinExists")){
                    builder.append("<b>");
                    builder.append(context.getString(R.string.car_vin_code));
                    builder.append("</b>: ");
                    builder.append(context.getString(R.string.ok));

                    builder.append("<br>");
                    continue;
                }

                if(entry.getKey().equals("publishedDateRange")){
                    String[] addedDates = context.getResources().getStringArray(R.array.added_dates);
                    // The value is used directly as an index into the added_dates array, for
                    // example "1" gives addedDates[1]. A non-numeric or out-of-range value throws,
                    // which ends the loop through the outer catch.
                    int dateIndex = Integer.parseInt(entry.getValue());

                    builder.append("<b>");
                    builder.append(context.getString(R.string.added_date_txt));
                    builder.append("</b>: ");
                    builder.append(addedDates[dateIndex]);

                    builder.append("<br>");
                    continue;
                }

                // Printed as stored, without an ID lookup. transmissionType below is handled the
                // same way.
                if(entry.getKey().equals("driveTypes")){
                    builder.append("<b>");
                    builder.append(context.getString(R.string.car_drive_type));
                    builder.append("</b>: ");
                    builder.append(entry.getValue());

                    builder.append("<br>");
                    continue;
                }

                if(entry.getKey().equals("transmissionType")){
                    builder.append("<b>");
                    builder.append(context.getString(R.string.transmissionType));
                    builder.append("</b>: ");
                    builder.append(entry.getValue());

                    builder.append("<br>");
                    continue;
                }

                if(entry.getKey().equals("engines")){
                    builder.append("<b>");
                    builder.append(context.getString(R.string.engine));
                    builder.append("</b>: ");
                    // Only spacing is added after commas, so "1.6,2.0" is shown as "1.6, 2.0".
                    builder.append(entry.getValue().replace(",", ", "));

                    builder.append("<br>");
                    continue;
                }

                // Stored here for the combined price line written after the loop. The year keys
                // below follow the same pattern.
                if(entry.getKey().equals("priceStart")){
                    priceStart = entry.getValue();
                    continue;
                }

                if(entry.getKey().equals("priceEnd")){
                    priceEnd = entry.getValue();
                    continue;
                }

                if(entry.getKey().equals("yearStart")){
                    yearStart = entry.getValue();
                    continue;
                }

                if(entry.getKey().equals("yearEnd")){
                    yearEnd = entry.getValue();
                    continue;
                }

                // all brand/model pairs are rendered together on the first brand key
                if(entry.getKey().contains("brand")){
                    if(brandCountAdded)
                        continue;

                    // The cars cache is loaded only once per call, because later brand keys are
                    // skipped through brandCountAdded.
                    String carsJsonString = Utils.loadCacheText(context, "cars.json");
                    JSONArray carsArray;

                    ArrayList<CarBrand> brands = new ArrayList<>();

                    // Without the cars cache no brand line is written. The flag is still set so
                    // that the other brand keys are skipped too.
                    if (carsJsonString == null){
                        brandCountAdded = true;
                        continue;
                    }

                    // Each cars.json entry needs brand, imgUrl, id and a models array of name/id
                    // objects. A failure is logged and keeps whichever brands were fully built
                    // before it.
                    try {
                        carsArray = Utils.getJsonArrayFromString(carsJsonString);
                        for (int i = 0; i < carsArray.length(); i++) {
                            JSONObject object = carsArray.getJSONObject(i);

                            String brandName = object.getString("brand");
                            String imgUrl = object.getString("imgUrl");
                            Long id = object.getLong("id");

                            CarBrand brand = new CarBrand(brandName, imgUrl, id);
                            ArrayList<CarModel> models = new ArrayList<>();

                            JSONArray modelsArray = object.getJSONArray("models");
                            for (int j = 0; j < modelsArray.length(); j++) {
                                JSONObject modelObject = modelsArray.getJSONObject(j);
                                String modelName = modelObject.getString("name");
                                Long modelId = modelObject.getLong("id");

                                CarModel model = new CarModel(modelName, modelId);
                                model.setBrand(brand);
                                models.add(model);
                            }

                            brand.setModelList(models);
                            brands.add(brand);
                        }
                    } catch (Exception ex) {
                        Log.e("EX", ex.getLocalizedMessage());
                    }

                    // If no brand could be built, nothing is written for brands, not even an empty
                    // line.
                    if(!brands.isEmpty()){
                        for(Map.Entry<String, String> brandEntry : paramsMap.entrySet()){
                            String key = brandEntry.getKey();
                            String value = brandEntry.getValue();

                            // This inner pass over all params handles every brand key in one go.
                            // brandCount contains "brand", so it must be excluded explicitly.
                            if(!key.contains("brand") || key.equals("brandCount"))
                                continue;

                            StringBuilder brandBuilder = new StringBuilder();
                            StringBuilder modelsBuilder = new StringBuilder();
                            // The numeric suffix links a brand key to its model key. For example,
                            // "brand2" gives index 2, whose models come from "model2". A suffix
                            // that is not a number throws into the outer catch.
                            int brandIndex = Integer.parseInt(key.replace("brand", ""));

                            for(CarBrand brand : brands){
                                // Brand ids are Longs, so they are compared as decimal strings
                                // against the stored value.
                                if(!String.valueOf(brand.getBrandId()).equals(value))
                                    continue;

                                brandBuilder.append(brand.getBrandName());

                                if(paramsMap.containsKey("model" + brandIndex)){
                                    // Model ids are comma-separated. Each id is matched within
                                    // this brand's own models only; an id that matches none of
                                    // them is silently dropped.
                                    for(String modelId : paramsMap.get("model" + brandIndex).split(",")){
                                        for(CarModel model : brand.getModelList()){
                                            if(modelId.equals(String.valueOf(model.getModelId()))){
                                                modelsBuilder.append(model.getModelName());
                                                modelsBuilder.append(", ");
                                                break;
                                            }
                                        }
                                    }
                                }

                                // Only the first brand whose id matches is used for this key.
                                break;
                            }

                            if(modelsBuilder.length() > 0){
                                // Removes the trailing ", ". For example, brand "X" with models
                                // "A, B, " becomes "X (A, B)".
                                modelsBuilder.setLength(modelsBuilder.length() - 2);

                                brandBuilder.append(" (");
                                brandBuilder.append(modelsBuilder);
                                brandBuilder.append(")");
                            }

                            // A line is written for every brand key, even when no brand id
                            // matched. In that case the value after the label is empty.
                            builder.append("<b>");
                            builder.append(context.getString(R.string.model_brand));
                            builder.append("</b>: ");
                            builder.append(brandBuilder);

                            builder.append("<br>");
                        }
                    }

                    brandCountAdded = true;
                    continue;
                }

                if(entry.getKey().equals("bodyTypes")){

                    StringBuilder bodyTypeBuilder = new StringBuilder();
                    // Body type codes are matched as strings against CarBodyType.getCode().
                    String[] bodyTypeIds = entry.getValue().split(",");

                    if(bodyTypeIds.length > 0){

                        String bodyTypesJsonString = Utils.loadCacheText(context, "body_types.json");
                        JSONArray bodyTypesArray;

                        // With no body_types.json cache, this key produces no line at all.
                        if (bodyTypesJsonString == null)
                            continue;

                        ArrayList<CarBodyType> bodyTypeList = new ArrayList<>();

                        try {
                            // Entries are built through the CarBodyType(JSONObject) constructor. A
                            // parse failure is logged, and the loop continues with whatever list
                            // was built.
                            bodyTypesArray = Utils.getJsonArrayFromString(bodyTypesJsonString);
                            for (int i = 0; i < bodyTypesArray.length(); i++) {
                                JSONObject object = bodyTypesArray.getJSONObject(i);
                                bodyTypeList.add(new CarBodyType(object));
                            }
                        } catch (Exception ex) {
                            Log.e("EX", ex.getLocalizedMessage());
                        }

                        for (String code : bodyTypeIds) {
                            for (CarBodyType bodyType : bodyTypeList) {
                                if (bodyType.getCode().equals(code)) {
                                    // Names follow the order of the codes in the value, not the
                                    // order of the cached list. Codes that match nothing add
                                    // nothing.
                                    bodyTypeBuilder.append(currentLang.equalsIgnoreCase("ru") ? bodyType.getNameRu() : bodyType.getName());
                                    bodyTypeBuilder.append(", ");
                                    break;
                                }
                            }
                        }

                        if (bodyTypeBuilder.length() > 0)
                            bodyTypeBuilder.setLength(bodyTypeBuilder.length() - 2);
                    }

                    // Once the cache exists, the label is written even when no code matched,
                    // leaving an empty value.
                    builder.append("<b>");
                    builder.append(context.getString(R.string.bodyType));
                    builder.append("</b>: ");
                    builder.append(bodyTypeBuilder);

                    builder.append("<br>");

                    continue;
                }

                if(entry.getKey().equals("carColorIds")){
                    ArrayList<CarColor> colorList;
                    String colorsJsonString;
                    String[] colorsId;
                    JSONArray colorArray;

                    StringBuilder builderSt = new StringBuilder();

                    // Color ids in the value are comma-separated. Each one is compared with the
                    // decimal string of a CarColor id.
                    colorsId = entry.getValue().split(",");

                    if (colorsId.length > 0) {

                        colorsJsonString = Utils.loadCacheText(context, "colors.json");
                        colorList = new ArrayList<>();

                        // As with body types, a missing colors.json cache skips the key entirely.
                        if (colorsJsonString == null)
                            continue;

                        try {

                            // Every colors.json entry must contain name, name_ru and id. A missing
                            // field stops parsing at that entry, and the error is logged.
                            colorArray = Utils.getJsonArrayFromString(colorsJsonString);
                            for (int i = 0; i < colorArray.length(); i++) {
                                JSONObject object = colorArray.getJSONObject(i);

                                String name = object.getString("name");
                                String name_ru = object.getString("name_ru");
                                Long id = object.getLong("id");

                                CarColor color = new CarColor(name, name_ru, id);
                                colorList.add(color);
                            }
                        } catch (Exception ex) {
                            Log.e("EX", ex.getLocalizedMessage());
                        }

                        for (String id : colorsId) {
                            for (CarColor color : colorList) {
                                if (String.valueOf(color.getId()).equals(id)) {
                                    // The first color whose id matches contributes its name.
                                    // Unmatched ids are skipped, and the trailing ", " is removed
                                    // below.
                                    builderSt.append(currentLang.equalsIgnoreCase("ru") ? color.getName_ru() : color.getName());
                                    builderSt.append(", ");
                                    break;
                                }
                            }

                        }

                        if (builderSt.length() > 0)
                            builderSt.setLength(builderSt.length() - 2);
                    }

                    builder.append("<b>");
                    builder.append(context.getString(R.string.colors));
                    builder.append("</b>: ");
                    builder.append(builderSt);

                    builder.append("<br>");

                    continue;
                }

                if(entry.getKey().equals("tagIds")){

                    StringBuilder tagsBuilder = new StringBuilder();
                    String[] tagsId;
                    String idOfObject;
                    JSONObject tagsObject;

                    tagsId = entry.getValue().split(",");

                    if(tagsId.length > 0){
                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                        // Tags are not read from a cache file but from the "car_tags" preference.
                        // The default "{}" has no keys, so the tags line then has an empty value.
                        String carTags = sharedPreferences.getString("car_tags", "{}");

                        tagsObject = Utils.getJsonFromString(carTags);
                        // Each key of the tags object is expected to map to an array of tag
                        // objects with id, name and nameRu. Every group is searched for each
                        // requested id.
                        Iterator<String> iterator = tagsObject.keys();

                        while (iterator.hasNext()) {
                            String key = iterator.next();

                            // If a group value is not an array, getJSONArray throws. The outer
                            // catch then ends the whole key loop.
                            JSONArray jsonArray = tagsObject.getJSONArray(key);

                            for (String id : tagsId) {
                                for(int i = 0; i < jsonArray.length(); i++){
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    // Tag ids are read as ints and compared as strings. For
                                    // example, id 7 matches the value part "7".
                                    idOfObject = String.valueOf(object.getInt("id"));

                                    if(idOfObject.equals(id)){
                                        tagsBuilder.append(object.getString(currentLang.equalsIgnoreCase("ru") ? "nameRu" : "name"));
                                        tagsBuilder.append(", ");

                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // Cuts the final ", ". The tags line below is written whether or not any tag
                    // matched.
                    if(tagsBuilder.length() > 0)
                        tagsBuilder.setLength(tagsBuilder.length() - 2);

                    builder.append("<b>");
                    builder.append(context.getString(R.string.car_tags_txt));
                    builder.append("</b>: ");
                    builder.append(tagsBuilder);

                    builder.append("<br>");
                    continue;
                }

                if(entry.getKey().equals("trim")){
                    builder.append("<b>");
                    builder.append(context.getString(R.string.trim));
                    builder.append("</b>: ");
                    // Trim values are printed verbatim, with a space added after each comma.
                    builder.append(entry.getValue().replace(",", ", "));

                    builder.append("<br>");
                    continue;
                }

                // Category names are resolved only for searches whose type is "OTHER". For any
                // other type, a categoryId key falls through to the raw key/value line.
                if(entry.getKey().equals("categoryId") && type.equals("OTHER")){
                    String catJson;
                    JSONArray catArray;
                    Category category;

                    catJson = Utils.loadCacheText(context, "categories.json");
                    if (catJson == null)
                        continue;

                    // This parse sits outside the per-item try. Malformed categories.json is
                    // therefore handled by the outer catch and ends the whole key loop.
                    catArray = Utils.getJsonArrayFromString(catJson);
                    for (int i = 0; i < catArray.length(); i++) {
                        try {
                            JSONObject object = catArray.getJSONObject(i);
                            Long id = object.getLong("id");

                            StringBuilder builderSt = new StringBuilder();

                            // The name is built for every category, but it is used only when the
                            // id below matches.
                            builderSt.append(object.getString(currentLang.equalsIgnoreCase("ru") ? "categoryNameRu" : "categoryName"));

                            if(String.valueOf(id).equals(entry.getValue())){
                                // subCategoryId was skipped at the top of the loop. It is consumed
                                // only here, as a comma-separated list of ids searched in this
                                // category's "categories" array.
                                if(paramsMap.containsKey("subCategoryId")){
                                    String subCategories = paramsMap.get("subCategoryId");

                                    String[] subCategoriesId = subCategories.split(",");
                                    if(subCategoriesId.length > 0){
                                        JSONArray catOptions = object.getJSONArray("categories");

                                        StringBuilder subCatsBuilder = new StringBuilder();

                                        for(String id_sub : subCategoriesId){
                                            for(int j = 0; j < catOptions.length(); j++){
                                                JSONObject subCatoption = catOptions.getJSONObject(j);
                                                if(String.valueOf(subCatoption.getLong("id")).equals(id_sub)){
                                                    // Each matching subcategory is wrapped in a Category
                                                    // so that its name and its option list can be read.
                                                    category = new Category(subCatoption,true);

                                                    subCatsBuilder.append(category.getCategoryName());
                                                    subCatsBuilder.append("; ");

                                                    ArrayList<CategoryOption> categoryOptionsList = category.getCategoryOptions();
                                                    // Without options, the search moves on to the next
                                                    // child of the same category. Its name has already
                                                    // been added to the subcategory list.
                                                    if(categoryOptionsList == null || categoryOptionsList.isEmpty())
                                                        continue;

                                                    for(Map.Entry<String, String> catEntry : paramsMap.entrySet()){
                                                        String paramKey = catEntry.getKey();
                                                        String paramValue = catEntry.getValue();

                                                        // Option filters live in keys containing "opts", and
                                                        // the option id is the text after the last dot. For
                                                        // example, "opts.12" gives "12", while a key ending
                                                        // in "." or without a dot is ignored.
                                                        if(paramKey.contains("opts")){
                                                            int ind = paramKey.lastIndexOf('.');
                                                            if(ind > -1){
                                                                if(ind != paramKey.length() - 1){
                                                                    String idStr = paramKey.substring(ind + 1);
                                                                    for(CategoryOption catOption : categoryOptionsList){
                                                                        if(catOption.getId().equals(idStr)){

                                                                            final StringBuilder opValue = new StringBuilder();
                                                                            // Selected option values are comma-separated ids.
                                                                            // Each one resolves to the first matching
                                                                            // CategoryOptionValue name.
                                                                            String[] opValuesArray = paramValue.split(",");

                                                                            for(String id_opt : opValuesArray){
                                                                                for(CategoryOptionValue optionValue : catOption.getOptionValues()){
                                                                                    if(optionValue.getId().equals(id_opt)){
                                                                                        opValue.append(currentLang.equalsIgnoreCase("ru") ? optionValue.getNameRu() : optionValue.getName());
                                                                                        opValue.append(", ");
                                                                                        break;
                                                                                    }
                                                                                }
                                                                            }

                                                                            if(opValue.length() > 0)
                                                                                opValue.setLength(opValue.length() - 2);

                                                                            // Option lines are written into builder as soon as
                                                                            // they are found. They therefore appear above the
                                                                            // category line, which is written only after all
                                                                            // subcategories have been processed.
                                                                            builder.append("<b>");
                                                                            builder.append(currentLang.equalsIgnoreCase("ru") ? catOption.getNameRu() : catOption.getName());
                                                                            builder.append("</b>: ");
                                                                            builder.append(opValue);

                                                                            builder.append("<br>");

                                                                            break;
                                                                        }
                                                                    }

                                                                }
                                                            }
                                                        }
                                                    }

                                                }
                                            }
                                        }

                                        if(subCatsBuilder.length() > 0) {
                                            // Subcategory names are joined with "; ". For example,
                                            // "Main; Sub; " becomes "Main (Sub)" when appended
                                            // after the category name.
                                            subCatsBuilder.setLength(subCatsBuilder.length() - 2);

                                            builderSt.append(" (");
                                            builderSt.append(subCatsBuilder);
                                            builderSt.append(")");
                                        }
                                    }
                                }

                                builder.append("<b>");
                                builder.append(context.getString(R.string.category));
                                builder.append("</b>: ");
                                builder.append(builderSt);

                                builder.append("<br>");

                                // Only the first category with the matching id produces a line.
                                break;
                            }
                        } catch (Exception ex) {
                            Log.e("EX", ex.getLocalizedMessage());
                            // Any failure on one category entry is logged and stops the scan. The
                            // category line is then not written, but later keys are still
                            // processed.
                            break;
                        }
                    }

                    continue;
                }

                // The part-category counterpart of the "OTHER" branch. It is used only when type
                // is "PART", with ids read from partCategoryId and partTypeId in
                // partCategories.json.
                if(entry.getKey().equals("partCategoryId") && type.equals("PART")){
                    String catJson;
                    JSONArray catArray;

                    catJson = Utils.loadCacheText(context, "partCategories.json");
                    if (catJson == null)
                        continue;

                    catArray = Utils.getJsonArrayFromString(catJson);
                    for (int i = 0; i < catArray.length(); i++) {
                        try {
                            JSONObject object = catArray.getJSONObject(i);

                            // Part categories are matched on their own partCategoryId field,
                            // compared as a decimal string with the stored value.
                            if(String.valueOf(object.getLong("partCategoryId")).equals(entry.getValue())){

                                StringBuilder builderSt = new StringBuilder();

                                builderSt.append(object.getString(currentLang.equalsIgnoreCase("ru") ? "partCategoryNameRu" : "partCategoryName"));

                                if(paramsMap.containsKey("partTypeId")){
                                    JSONObject partTypeObj;

                                    // Unlike the comma-separated lists elsewhere, partTypeId is
                                    // compared as one whole string against a single partTypeId.
                                    String partTypesString = paramsMap.get("partTypeId");
                                    JSONArray partTypeArray = object.getJSONArray("partTypes");

                                    for(int j = 0; j < partTypeArray.length(); j++){
                                        partTypeObj = partTypeArray.getJSONObject(j);
                                        if(String.valueOf(partTypeObj.getLong("partTypeId")).equals(partTypesString)){
                                            builderSt.append(" (");
                                            builderSt.append(partTypeObj.getString(currentLang.equalsIgnoreCase("ru") ? "partTypeNameRu" : "partTypeName"));
                                            builderSt.append(")");

                                            break;
                                        }
                                    }

                                }

                                // The category line is written only for a matching part category,
                                // and the part type is appended in parentheses when found.
                                builder.append("<b>");
                                builder.append(context.getString(R.string.category));
                                builder.append("</b>: ");
                                builder.append(builderSt);

                                builder.append("<br>");

                                break;
                            }
                        } catch (Exception ex) {
                            Log.e("EX", ex.getLocalizedMessage());
                            break;
                        }
                    }

                    continue;
                }

                // Any key not recognised above, other than cityId, is printed with its raw key as
                // the label and its raw value.
                if(!entry.getKey().equals("cityId")){
                    builder.append("<b>");
                    builder.append(entry.getKey());
                    builder.append("</b>: ");
                    builder.append(entry.getValue());

                    builder.append("<br>");
                    continue;
                }

                String citiesString;
                JSONArray cities;

                String[] subCities;
                StringBuilder subCitiesBuilder;

                // Only cityId reaches this point. Its name is resolved from cities.json, and the
                // key is skipped when that cache is missing.
                citiesString = Utils.loadCacheText(context, "cities.json");

                if (citiesString == null)
                    continue;

                // A parse failure here is not covered by the per-city try. It goes to the outer
                // catch instead.
                cities = Utils.getJsonArrayFromString(citiesString);
                for(int i = 0; i < cities.length(); i++){
                    try {
                        JSONObject cityObj = cities.getJSONObject(i);
                        Long id = cityObj.getLong("id");
                        String cityName = cityObj.getString(currentLang.equalsIgnoreCase("ru") ? "name_ru" : "name");
                        StringBuilder stringBuilder = new StringBuilder(cityName);

                        if(String.valueOf(id).equals(entry.getValue())){
                            // subCityIds was skipped at the top of the loop and is consumed only
                            // here. Its ids are looked up among the "cities" children of the
                            // matched city.
                            if(paramsMap.containsKey("subCityIds")){
                                subCities = paramsMap.get("subCityIds").split(",");
                                if(subCities.length > 0){

                                    JSONArray citiesArray = cityObj.getJSONArray("cities");

                                    // Child cities are indexed by their id string, so that each
                                    // requested id is a single map lookup.
                                    Map<String, String> citiesMap = new HashMap<>();
                                    for(int j = 0; j < citiesArray.length(); j++){
                                        JSONObject cityObject = citiesArray.getJSONObject(j);
                                        String id_city = String.valueOf(cityObject.getLong("id"));
                                        String cityNameSub = currentLang.equalsIgnoreCase("ru") ? cityObject.getString("name_ru") : cityObject.getString("name");
                                        citiesMap.put(id_city, cityNameSub);
                                    }

                                    subCitiesBuilder = new StringBuilder();
                                    for(String str : subCities){
                                        // Ids are trimmed before the lookup, so "3, 5" matches ids
                                        // 3 and 5. Unknown ids add nothing.
                                        String name = citiesMap.get(str.trim());
                                        if(name != null){
                                            subCitiesBuilder.append(name);
                                            subCitiesBuilder.append("; ");
                                        }
                                    }
                                    if(subCitiesBuilder.length() > 0){
                                        // Cuts the final "; ". For example, "A; B; " becomes "City
                                        // (A; B)".
                                        subCitiesBuilder.setLength(subCitiesBuilder.length() - 2);

                                        stringBuilder.append(" (");
                                        stringBuilder.append(subCitiesBuilder);
                                        stringBuilder.append(")");
                                    }
                                }


                            }

                            builder.append("<b>");
                            builder.append(context.getString(R.string.car_city));
                            builder.append("</b>: ");
                            builder.append(stringBuilder);
                            builder.append("<br>");

                            // The line is written only for the first matching city. If no city
                            // matches, cityId produces no line.
                            break;
                        }
                    } catch (Exception ex) {
                        Log.e("EX", ex.getLocalizedMessage());
                        // A failing city entry is logged and ends the search without writing a
                        // city line.
                        break;
                    }
                }
            }

        } catch (Exception ex) {
            // Everything appended before the failure remains in builder.
            Log.e("EX", ex.getLocalizedMessage());
        }

        // When both bounds are present, they share one line with separate min and max labels.
        // Otherwise only the bound that is present is shown.
        if(!priceStart.isEmpty() && !priceEnd.isEmpty()){
            builder.append("<b>");
            builder.append(context.getString(R.string.car_price));
            builder.append(" ");
            builder.append(context.getString(R.string.min_price));
            builder.append("</b>: ");
            // Each price is followed by the TMT resource string. For example, priceStart "5000"
            // gives "5000" plus a space plus that string.
            builder.append(String.format("%s %s", priceStart, context.getString(R.string.TMT)));
            builder.append(" <b>");
            builder.append(context.getString(R.string.max_price));
            builder.append("</b>: ");
            builder.append(String.format("%s %s", priceEnd, context.getString(R.string.TMT)));

            builder.append("<br>");
        } else if(!priceStart.isEmpty()){
            builder.append("<b>");
            builder.append(context.getString(R.string.car_price));
            builder.append(" ");
            builder.append(context.getString(R.string.min_price));
            builder.append("</b>: ");
            builder.append(String.format("%s %s", priceStart, context.getString(R.string.TMT)));

            builder.append("<br>");
        } else if(!priceEnd.isEmpty()){
            builder.append("<b>");
            builder.append(context.getString(R.string.car_price));
            builder.append(" ");
            builder.append(context.getString(R.string.max_price));
            builder.append("</b>: ");
            builder.append(String.format("%s %s", priceEnd, context.getString(R.string.TMT)));

            builder.append("<br>");
        }

        // Both year bounds are joined as a range, for example "2010 - 2015". A single bound is
        // shown alone.
        if(!yearStart.isEmpty() && !yearEnd.isEmpty()){
            builder.append("<b>");
            builder.append(context.getString(R.string.car_year));
            builder.append("</b>: ");
            builder.append(yearStart);
            builder.append(" - ");
            builder.append(yearEnd);

            builder.append("<br>");
        } else if(!yearStart.isEmpty()){
            builder.append("<b>");
            builder.append(context.getString(R.string.car_year));
            builder.append("</b>: ");
            builder.append(yearStart);

            builder.append("<br>");
        } else if(!yearEnd.isEmpty()){
            builder.append("<b>");
            builder.append(context.getString(R.string.car_year));
            builder.append("</b>: ");
            builder.append(yearEnd);

            builder.append("<br>");
        }

        // The entries above end in "<br>". Cutting the last four characters removes the break
        // after the final entry, and the length check leaves an empty result untouched.
        if(builder.length() > 0)
            builder.setLength(builder.length() - 4);

        return builder.toString();
    }

    /**
     * Replaces the serialized parameters. getReadableParams re-parses them on each call.
     */
    public void setParams(String params) {
        this.params = params;
    }

    public String getType() {
        return type;
    }

    /**
     * Changing the type changes which category branch getReadableParams uses for categoryId and
     * partCategoryId.
     */
    public void setType(String type) {
        this.type = type;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Plain flag stored as given. getReadableParams does not read it.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isNotificationEnabled() {
        return notificationEnabled;
    }

    /**
     * Changes only the local flag. The constructor with an id is the only other place it is set.
     */
    public void setNotificationEnabled(boolean notificationEnabled) {
        this.notificationEnabled = notificationEnabled;
    }

    public String getId() {
        return id;
    }

    /**
     * May stay null when the three-argument constructor was used.
     */
    public void setId(String id) {
        this.id = id;
    }
}
