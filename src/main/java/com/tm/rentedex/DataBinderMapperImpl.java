/*
 * Maps Android layout resource ids and root-view tags to data-binding classes for 51 layouts, and
 * maps binding-variable ids to their names. A layout id passed to getDataBinder is first turned
 * into a small internal id (1 to 51) through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag is
 * then checked against the expected "layout/<name>_0" string before the matching binding
 * implementation is built. Internal ids are split into blocks of 50, each handled by its own
 * switch method. getLayoutId runs the lookup the other way, from tag string to resource id, and
 * collectDependencies adds the base-adapters mapper so layouts this class does not know can be
 * resolved there.
 */
package com.tm.rentedex;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tm.rentedex.databinding.ActivityCarProductDetailsBindingImpl;
import com.tm.rentedex.databinding.ActivityCarProductPartDetailsBindingImpl;
import com.tm.rentedex.databinding.ActivityOtherProductDetailsBindingImpl;
import com.tm.rentedex.databinding.CarProductBindingImpl;
import com.tm.rentedex.databinding.CarProductPartBindingImpl;
import com.tm.rentedex.databinding.FragmentBusinessProfileBindingImpl;
import com.tm.rentedex.databinding.FragmentMyCarProductDetailsBindingImpl;
import com.tm.rentedex.databinding.FragmentMyOtherProductDetailsBindingImpl;
import com.tm.rentedex.databinding.FragmentMyPartDetailsBindingImpl;
import com.tm.rentedex.databinding.ItemAttributeBindingImpl;
import com.tm.rentedex.databinding.ItemAutoCompleteTextBindingImpl;
import com.tm.rentedex.databinding.ItemBusinessCarPartBindingImpl;
import com.tm.rentedex.databinding.ItemBusinessCarProductBindingImpl;
import com.tm.rentedex.databinding.ItemBusinessCategoryBindingImpl;
import com.tm.rentedex.databinding.ItemBusinessOtherProductBindingImpl;
import com.tm.rentedex.databinding.ItemBusinessProfileAdBindingImpl;
import com.tm.rentedex.databinding.ItemBusinessProfileAdCarsBindingImpl;
import com.tm.rentedex.databinding.ItemBusinessProfileAdPartsBindingImpl;
import com.tm.rentedex.databinding.ItemBusinessProfileBindingImpl;
import com.tm.rentedex.databinding.ItemBusinessTypeBindingImpl;
import com.tm.rentedex.databinding.ItemCarBrandBindingImpl;
import com.tm.rentedex.databinding.ItemCarModelAllBindingImpl;
import com.tm.rentedex.databinding.ItemCarModelBindingImpl;
import com.tm.rentedex.databinding.ItemCategoryOptionBindingImpl;
import com.tm.rentedex.databinding.ItemFilterCategoryBtnBindingImpl;
import com.tm.rentedex.databinding.ItemGiperProductBindingImpl;
import com.tm.rentedex.databinding.ItemNewsBindingImpl;
import com.tm.rentedex.databinding.ItemNewsDashboardBindingImpl;
import com.tm.rentedex.databinding.ItemNewsGridBindingImpl;
import com.tm.rentedex.databinding.ItemNotificationBindingImpl;
import com.tm.rentedex.databinding.ItemNotificationGroupBindingImpl;
import com.tm.rentedex.databinding.ItemPaymentItemBindingImpl;
import com.tm.rentedex.databinding.ItemPremiumPlanBindingImpl;
import com.tm.rentedex.databinding.ItemProductStoryBindingImpl;
import com.tm.rentedex.databinding.ItemProfileGroupInfoBindingImpl;
import com.tm.rentedex.databinding.ItemProfileInfoBindingImpl;
import com.tm.rentedex.databinding.ItemReviewBindingImpl;
import com.tm.rentedex.databinding.ItemReviewInListBindingImpl;
import com.tm.rentedex.databinding.ItemReviewMyProductBindingImpl;
import com.tm.rentedex.databinding.ItemReviewTypeBtnBindingImpl;
import com.tm.rentedex.databinding.ItemSavedSearchBindingImpl;
import com.tm.rentedex.databinding.ItemSavedSearchBtnBindingImpl;
import com.tm.rentedex.databinding.ItemSelectPartTypeLayoutBindingImpl;
import com.tm.rentedex.databinding.ItemStoryAudioBindingImpl;
import com.tm.rentedex.databinding.ItemStoryGroupBindingImpl;
import com.tm.rentedex.databinding.ItemStoryVerticalBindingImpl;
import com.tm.rentedex.databinding.ItemStoryVerticalProgressBindingImpl;
import com.tm.rentedex.databinding.ItemTagBindingImpl;
import com.tm.rentedex.databinding.OtherProductBindingImpl;
import com.tm.rentedex.databinding.SelectMultiCategoryItemLayoutBindingImpl;
import com.tm.rentedex.databinding.SelectMultiCityItemLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Has no instance state: every table is static and filled once at class initialisation, so one
 * instance or many behave the same. Each layout must appear in four places kept in step: a LAYOUT_
 * constant, an INTERNAL_LAYOUT_ID_LOOKUP entry, a switch case, and an InnerLayoutIdLookup entry
 * with the same tag string.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key. Zero
   * therefore means "layout not handled here", and getDataBinder tests internalId > 0. The ids
   * must stay contiguous, because the block split in getDataBinder divides (id - 1) by 50.
   */
  private static final int LAYOUT_ACTIVITYCARPRODUCTDETAILS = 1;

  private static final int LAYOUT_ACTIVITYCARPRODUCTPARTDETAILS = 2;

  private static final int LAYOUT_ACTIVITYOTHERPRODUCTDETAILS = 3;

  private static final int LAYOUT_CARPRODUCT = 4;

  private static final int LAYOUT_CARPRODUCTPART = 5;

  private static final int LAYOUT_FRAGMENTBUSINESSPROFILE = 6;

  private static final int LAYOUT_FRAGMENTMYCARPRODUCTDETAILS = 7;

  private static final int LAYOUT_FRAGMENTMYOTHERPRODUCTDETAILS = 8;

  private static final int LAYOUT_FRAGMENTMYPARTDETAILS = 9;

  private static final int LAYOUT_ITEMATTRIBUTE = 10;

  private static final int LAYOUT_ITEMAUTOCOMPLETETEXT = 11;

  private static final int LAYOUT_ITEMBUSINESSCARPART = 12;

  private static final int LAYOUT_ITEMBUSINESSCARPRODUCT = 13;

  private static final int LAYOUT_ITEMBUSINESSCATEGORY = 14;

  private static final int LAYOUT_ITEMBUSINESSOTHERPRODUCT = 15;

  private static final int LAYOUT_ITEMBUSINESSPROFILE = 16;

  private static final int LAYOUT_ITEMBUSINESSPROFILEAD = 17;

  private static final int LAYOUT_ITEMBUSINESSPROFILEADCARS = 18;

  private static final int LAYOUT_ITEMBUSINESSPROFILEADPARTS = 19;

  private static final int LAYOUT_ITEMBUSINESSTYPE = 20;

  private static final int LAYOUT_ITEMCARBRAND = 21;

  private static final int LAYOUT_ITEMCARMODEL = 22;

  private static final int LAYOUT_ITEMCARMODELALL = 23;

  private static final int LAYOUT_ITEMCATEGORYOPTION = 24;

  private static final int LAYOUT_ITEMFILTERCATEGORYBTN = 25;

  /**
   * Name kept as it stands. Like the other constants, its only job is to be the key used both in
   * the lookup table and in the switch case for item_giper_product.
   */
  private static final int LAYOUT_ITEMGIPERPRODUCT = 26;

  private static final int LAYOUT_ITEMNEWS = 27;

  private static final int LAYOUT_ITEMNEWSDASHBOARD = 28;

  private static final int LAYOUT_ITEMNEWSGRID = 29;

  private static final int LAYOUT_ITEMNOTIFICATION = 30;

  private static final int LAYOUT_ITEMNOTIFICATIONGROUP = 31;

  private static final int LAYOUT_ITEMPAYMENTITEM = 32;

  private static final int LAYOUT_ITEMPREMIUMPLAN = 33;

  private static final int LAYOUT_ITEMPRODUCTSTORY = 34;

  private static final int LAYOUT_ITEMPROFILEGROUPINFO = 35;

  private static final int LAYOUT_ITEMPROFILEINFO = 36;

  private static final int LAYOUT_ITEMREVIEW = 37;

  private static final int LAYOUT_ITEMREVIEWINLIST = 38;

  private static final int LAYOUT_ITEMREVIEWMYPRODUCT = 39;

  private static final int LAYOUT_ITEMREVIEWTYPEBTN = 40;

  private static final int LAYOUT_ITEMSAVEDSEARCH = 41;

  private static final int LAYOUT_ITEMSAVEDSEARCHBTN = 42;

  private static final int LAYOUT_ITEMSELECTPARTTYPELAYOUT = 43;

  private static final int LAYOUT_ITEMSTORYAUDIO = 44;

  private static final int LAYOUT_ITEMSTORYGROUP = 45;

  private static final int LAYOUT_ITEMSTORYVERTICAL = 46;

  private static final int LAYOUT_ITEMSTORYVERTICALPROGRESS = 47;

  private static final int LAYOUT_ITEMTAG = 48;

  /**
   * Id 49 is still in the first block: (49 - 1) / 50 = 0, so internalGetViewDataBinding0 handles
   * it.
   */
  private static final int LAYOUT_OTHERPRODUCT = 49;

  /**
   * Id 50 is the last id in the first block: (50 - 1) / 50 = 0. Any id above 50 falls into a later
   * block and needs a case in a later helper method.
   */
  private static final int LAYOUT_SELECTMULTICATEGORYITEMLAYOUT = 50;

  /**
   * Id 51 is the only id in the second block: (51 - 1) / 50 = 1. Its case therefore sits in
   * internalGetViewDataBinding1 and not in the first switch.
   */
  private static final int LAYOUT_SELECTMULTICITYITEMLAYOUT = 51;

  /**
   * Keys are R.layout resource ids and values are the internal ids above. The capacity of 51
   * matches the number of entries put in the static block, so filling it does not force the array
   * to grow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(51);

  static {
    // Each R.layout id must be put only once. A second put with the same key would replace the
    // first value and leave one internal id unreachable. The order of the puts has no effect on
    // lookups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.rentedex.R.layout.activity_car_product_details, LAYOUT_ACTIVITYCARPRODUCTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.rentedex.R.layout.activity_car_product_part_details, LAYOUT_ACTIVITYCARPRODUCTPARTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.rentedex.R.layout.activity_other_product_details, LAYOUT_ACTIVITYOTHERPRODUCTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.rentedex.R.layout.car_product, LAYOUT_CARPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.rentedex.R.layout.car_product_part, LAYOUT_CARPRODUCTPART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.rentedex.R.layout.fragment_business_profile, LAYOUT_FRAGMENTBUSINESSPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.rentedex.R.layout.fragment_my_car_product_details, LAYOUT_FRAGMENTMYCARPRODUCTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.rentedex.R.layout.fragment_my_other_product_details, LAYOUT_FRAGMENTMYOTHERPRODUCTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.rentedex.R.layout.fragment_my_part_details, LAYOUT_FRAGMENTMYPARTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.rentedex.R.layout.item_attribute, LAYOUT_ITEMATTRIBUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.rentedex.R.layout.item_auto_complete_text, LAYOUT_ITEMAUTOCOMPLETETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.rentedex.R.layout.item_business_car_part, LAYOUT_ITEMBUSINESSCARPART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.rentedex.R.layout.item_business_car_product, LAYOUT_ITEMBUSINESSCARPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.rentedex.R.layout.item_business_category, LAYOUT_ITEMBUSINESSCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.rentedex.R.layout.item_business_other_product, LAYOUT_ITEMBUSINESSOTHERPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.rentedex.R.layout.item_business_profile, LAYOUT_ITEMBUSINESSPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.rentedex.R.layout.item_business_profile_ad, LAYOUT_ITEMBUSINESSPROFILEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.rentedex.R.layout.item_business_profile_ad_cars, LAYOUT_ITEMBUSINESSPROFILEADCARS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.rentedex.R.layout.item_business_profile_ad_parts, LAYOUT_ITEMBUSINESSPROFILEADPARTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.rentedex.R.layout.item_business_type, LAYOUT_ITEMBUSINESSTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.rentedex.R.layout.item_car_brand, LAYOUT_ITEMCARBRAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.rentedex.R.layout.item_car_model, LAYOUT_ITEMCARMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.rentedex.R.layout.item_car_model_all, LAYOUT_ITEMCARMODELALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.rentedex.R.layout.item_category_option, LAYOUT_ITEMCATEGORYOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.rentedex.R.layout.item_filter_category_btn, LAYOUT_ITEMFILTERCATEGORYBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.rentedex.R.layout.item_giper_product, LAYOUT_ITEMGIPERPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.rentedex.R.layout.item_news, LAYOUT_ITEMNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.rentedex.R.layout.item_news_dashboard, LAYOUT_ITEMNEWSDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.rentedex.R.layout.item_news_grid, LAYOUT_ITEMNEWSGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.rentedex.R.layout.item_notification, LAYOUT_ITEMNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.rentedex.R.layout.item_notification_group, LAYOUT_ITEMNOTIFICATIONGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.rentedex.R.layout.item_payment_item, LAYOUT_ITEMPAYMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.rentedex.R.layout.item_premium_plan, LAYOUT_ITEMPREMIUMPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.rentedex.R.layout.item_product_story, LAYOUT_ITEMPRODUCTSTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.rentedex.R.layout.item_profile_group_info, LAYOUT_ITEMPROFILEGROUPINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.rentedex.R.layout.item_profile_info, LAYOUT_ITEMPROFILEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.rentedex.R.layout.item_review, LAYOUT_ITEMREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.rentedex.R.layout.item_review_in_list, LAYOUT_ITEMREVIEWINLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.rentedex.R.layout.item_review_my_product, LAYOUT_ITEMREVIEWMYPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.rentedex.R.layout.item_review_type_btn, LAYOUT_ITEMREVIEWTYPEBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.rentedex.R.layout.item_saved_search, LAYOUT_ITEMSAVEDSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.rentedex.R.layout.item_saved_search_btn, LAYOUT_ITEMSAVEDSEARCHBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.rentedex.R.layout.item_select_part_type_layout, LAYOUT_ITEMSELECTPARTTYPELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.rentedex.R.layout.item_story_audio, LAYOUT_ITEMSTORYAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.rentedex.R.layout.item_story_group, LAYOUT_ITEMSTORYGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.rentedex.R.layout.item_story_vertical, LAYOUT_ITEMSTORYVERTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.rentedex.R.layout.item_story_vertical_progress, LAYOUT_ITEMSTORYVERTICALPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.rentedex.R.layout.item_tag, LAYOUT_ITEMTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.rentedex.R.layout.other_product, LAYOUT_OTHERPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.rentedex.R.layout.select_multi_category_item_layout, LAYOUT_SELECTMULTICATEGORYITEMLAYOUT);
    // Last entry, mapping to internal id 51. Adding a layout after this one means adding a
    // constant 52, an entry here, a case in internalGetViewDataBinding1 and a key in
    // InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.rentedex.R.layout.select_multi_city_item_layout, LAYOUT_SELECTMULTICITYITEMLAYOUT);
  }

  /**
   * Handles internal ids 1 to 50, the first block chosen in getDataBinder. Each case accepts
   * exactly one tag string and builds its binding from the given component and view. A wrong tag
   * throws, and an id with no case falls out of the switch and returns null.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_ACTIVITYCARPRODUCTDETAILS: {
        // The literal comes first in equals, so a non-String or unexpected tag simply fails the
        // test. The caller has already rejected a null tag before dispatching here. The string
        // must match the key used for the same layout in InnerLayoutIdLookup.
        if ("layout/activity_car_product_details_0".equals(tag)) {
          return new ActivityCarProductDetailsBindingImpl(component, view);
        }
        // Reached when the layout id is known but the view's tag names some other layout or form.
        // The received tag is appended to the message to help trace which inflated view was passed
        // in.
        throw new IllegalArgumentException("The tag for activity_car_product_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCARPRODUCTPARTDETAILS: {
        if ("layout/activity_car_product_part_details_0".equals(tag)) {
          return new ActivityCarProductPartDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_car_product_part_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOTHERPRODUCTDETAILS: {
        if ("layout/activity_other_product_details_0".equals(tag)) {
          return new ActivityOtherProductDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_other_product_details is invalid. Received: " + tag);
      }
      // Example trace: R.layout.car_product maps to internal id 4, and (4 - 1) / 50 = 0 sends it
      // here. A view tagged "layout/car_product_0" then gets a CarProductBindingImpl, and any
      // other tag raises IllegalArgumentException.
      case  LAYOUT_CARPRODUCT: {
        if ("layout/car_product_0".equals(tag)) {
          return new CarProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for car_product is invalid. Received: " + tag);
      }
      case  LAYOUT_CARPRODUCTPART: {
        if ("layout/car_product_part_0".equals(tag)) {
          return new CarProductPartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for car_product_part is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBUSINESSPROFILE: {
        if ("layout/fragment_business_profile_0".equals(tag)) {
          return new FragmentBusinessProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_business_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYCARPRODUCTDETAILS: {
        if ("layout/fragment_my_car_product_details_0".equals(tag)) {
          return new FragmentMyCarProductDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_car_product_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYOTHERPRODUCTDETAILS: {
        if ("layout/fragment_my_other_product_details_0".equals(tag)) {
          return new FragmentMyOtherProductDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_other_product_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYPARTDETAILS: {
        if ("layout/fragment_my_part_details_0".equals(tag)) {
          return new FragmentMyPartDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_part_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMATTRIBUTE: {
        if ("layout/item_attribute_0".equals(tag)) {
          return new ItemAttributeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_attribute is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAUTOCOMPLETETEXT: {
        if ("layout/item_auto_complete_text_0".equals(tag)) {
          return new ItemAutoCompleteTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_auto_complete_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBUSINESSCARPART: {
        if ("layout/item_business_car_part_0".equals(tag)) {
          return new ItemBusinessCarPartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_business_car_part is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBUSINESSCARPRODUCT: {
        if ("layout/item_business_car_product_0".equals(tag)) {
          return new ItemBusinessCarProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_business_car_product is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBUSINESSCATEGORY: {
        if ("layout/item_business_category_0".equals(tag)) {
          return new ItemBusinessCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_business_category is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBUSINESSOTHERPRODUCT: {
        if ("layout/item_business_other_product_0".equals(tag)) {
          return new ItemBusinessOtherProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_business_other_product is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBUSINESSPROFILE: {
        if ("layout/item_business_profile_0".equals(tag)) {
          return new ItemBusinessProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_business_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBUSINESSPROFILEAD: {
        if ("layout/item_business_profile_ad_0".equals(tag)) {
          return new ItemBusinessProfileAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_business_profile_ad is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBUSINESSPROFILEADCARS: {
        if ("layout/item_business_profile_ad_cars_0".equals(tag)) {
          return new ItemBusinessProfileAdCarsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_business_profile_ad_cars is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBUSINESSPROFILEADPARTS: {
        if ("layout/item_business_profile_ad_parts_0".equals(tag)) {
          return new ItemBusinessProfileAdPartsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_business_profile_ad_parts is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBUSINESSTYPE: {
        if ("layout/item_business_type_0".equals(tag)) {
          return new ItemBusinessTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_business_type is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCARBRAND: {
        if ("layout/item_car_brand_0".equals(tag)) {
          return new ItemCarBrandBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_car_brand is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCARMODEL: {
        if ("layout/item_car_model_0".equals(tag)) {
          return new ItemCarModelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_car_model is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCARMODELALL: {
        if ("layout/item_car_model_all_0".equals(tag)) {
          return new ItemCarModelAllBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_car_model_all is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCATEGORYOPTION: {
        if ("layout/item_category_option_0".equals(tag)) {
          return new ItemCategoryOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_category_option is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFILTERCATEGORYBTN: {
        if ("layout/item_filter_category_btn_0".equals(tag)) {
          return new ItemFilterCategoryBtnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filter_category_btn is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGIPERPRODUCT: {
        if ("layout/item_giper_product_0".equals(tag)) {
          return new ItemGiperProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_giper_product is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNEWS: {
        if ("layout/item_news_0".equals(tag)) {
          return new ItemNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_news is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNEWSDASHBOARD: {
        if ("layout/item_news_dashboard_0".equals(tag)) {
          return new ItemNewsDashboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_news_dashboard is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNEWSGRID: {
        if ("layout/item_news_grid_0".equals(tag)) {
          return new ItemNewsGridBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_news_grid is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNOTIFICATION: {
        if ("layout/item_notification_0".equals(tag)) {
          return new ItemNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNOTIFICATIONGROUP: {
        if ("layout/item_notification_group_0".equals(tag)) {
          return new ItemNotificationGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_notification_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAYMENTITEM: {
        if ("layout/item_payment_item_0".equals(tag)) {
          return new ItemPaymentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_payment_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPREMIUMPLAN: {
        if ("layout/item_premium_plan_0".equals(tag)) {
          return new ItemPremiumPlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_premium_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRODUCTSTORY: {
        if ("layout/item_product_story_0".equals(tag)) {
          return new ItemProductStoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_story is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROFILEGROUPINFO: {
        if ("layout/item_profile_group_info_0".equals(tag)) {
          return new ItemProfileGroupInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_profile_group_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROFILEINFO: {
        if ("layout/item_profile_info_0".equals(tag)) {
          return new ItemProfileInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_profile_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREVIEW: {
        if ("layout/item_review_0".equals(tag)) {
          return new ItemReviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_review is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREVIEWINLIST: {
        if ("layout/item_review_in_list_0".equals(tag)) {
          return new ItemReviewInListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_review_in_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREVIEWMYPRODUCT: {
        if ("layout/item_review_my_product_0".equals(tag)) {
          return new ItemReviewMyProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_review_my_product is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREVIEWTYPEBTN: {
        if ("layout/item_review_type_btn_0".equals(tag)) {
          return new ItemReviewTypeBtnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_review_type_btn is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSAVEDSEARCH: {
        if ("layout/item_saved_search_0".equals(tag)) {
          return new ItemSavedSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_saved_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSAVEDSEARCHBTN: {
        if ("layout/item_saved_search_btn_0".equals(tag)) {
          return new ItemSavedSearchBtnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_saved_search_btn is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSELECTPARTTYPELAYOUT: {
        if ("layout/item_select_part_type_layout_0".equals(tag)) {
          return new ItemSelectPartTypeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_part_type_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTORYAUDIO: {
        if ("layout/item_story_audio_0".equals(tag)) {
          return new ItemStoryAudioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_story_audio is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTORYGROUP: {
        if ("layout/item_story_group_0".equals(tag)) {
          return new ItemStoryGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_story_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTORYVERTICAL: {
        if ("layout/item_story_vertical_0".equals(tag)) {
          return new ItemStoryVerticalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_story_vertical is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTORYVERTICALPROGRESS: {
        if ("layout/item_story_vertical_progress_0".equals(tag)) {
          return new ItemStoryVerticalProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_story_vertical_progress is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTAG: {
        if ("layout/item_tag_0".equals(tag)) {
          return new ItemTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tag is invalid. Received: " + tag);
      }
      // Id 49 takes the same path as the others in this block. The tag must be exactly
      // "layout/other_product_0" or the call throws.
      case  LAYOUT_OTHERPRODUCT: {
        if ("layout/other_product_0".equals(tag)) {
          return new OtherProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for other_product is invalid. Received: " + tag);
      }
      // Final case of the first block (id 50). Keep new ids of 51 and above out of this switch,
      // because getDataBinder never sends them here.
      case  LAYOUT_SELECTMULTICATEGORYITEMLAYOUT: {
        if ("layout/select_multi_category_item_layout_0".equals(tag)) {
          return new SelectMultiCategoryItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for select_multi_category_item_layout is invalid. Received: " + tag);
      }
    }
    // Only reached for an internal id that has no case above. Ids from the lookup table always
    // fall in 1 to 50 when routed here, so this is the fallback for an unmatched value.
    return null;
  }

  /**
   * Handles the second block of internal ids, which currently holds only 51. It uses the same tag
   * check and the same exception as the first helper.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_SELECTMULTICITYITEMLAYOUT: {
        if ("layout/select_multi_city_item_layout_0".equals(tag)) {
          // The component and view are passed on unchanged to the binding constructor, so the
          // binding is attached to the view that was checked.
          return new SelectMultiCityItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for select_multi_city_item_layout is invalid. Received: " + tag);
      }
    }
    // Returned for any id in the second block that has no case.
    return null;
  }

  /**
   * Resolves a binding for a single root view. The layout id is converted to an internal id, the
   * view tag is required, and the internal id picks the helper by block. Layouts missing from the
   * table return null, so a caller can try another mapper instead.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int internalId = layoutId;
    // A layout id not in the table yields 0, the SparseIntArray default, and 0 is never a real
    // internal id.
    internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(internalId);
    // Unknown layouts skip the tag check entirely and return null without touching the view's tag.
    if (internalId > 0) {
      // The tag check happens only after the layout is known to be handled here. A known layout
      // whose view has no tag is a hard RuntimeException, not a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Block index = (internalId - 1) / 50 using integer division. Worked values: id 1 gives 0 /
      // 50 = 0, id 50 gives 49 / 50 = 0, and id 51 gives 50 / 50 = 1. Only blocks 0 and 1 have
      // helpers.
      switch ((internalId - 1) / 50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
      }
    }
    // Reached for layouts absent from INTERNAL_LAYOUT_ID_LOOKUP, and for a block index with no
    // case.
    return null;
  }

  /**
   * Variant for a layout whose root is several views. A null or empty array returns null before
   * any lookup is done.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload: 0 means the layout is not handled by this
    // mapper.
    int internalId = layoutId;
    internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(internalId);
    if (internalId > 0) {
      // Only the first view's tag is checked. A known layout whose first view has no tag throws
      // the same RuntimeException as the single-view path.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so for every known layout control continues to the return null
      // below once the tag check passes. None of the 51 layouts is bound through this overload.
      switch ((internalId - 1) / 50) {
      }
    }
    return null;
  }

  /**
   * Turns a root-view tag such as "layout/item_news_0" back into its R.layout id, using the keys
   * that the switch cases also check. Both a null tag and an unknown tag give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Touching InnerLayoutIdLookup here first triggers its static initialiser, so the string map
    // is filled only when a tag lookup is made. HashMap.get returns null for a missing key, which
    // the next line turns into 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a binding-variable id using InnerBrLookup. Ids outside 0 to 17
   * give null, because SparseArray.get returns null for a missing key. Example: 8 gives "item" and
   * 18 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers to consult for layouts this class does not know. The list holds
   * exactly one entry, built fresh on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance of the base-adapters mapper is created each time. This class keeps no
    // reference to it, so the caller owns the returned list and its contents.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Tag-to-layout table used only by getLayoutId. As a nested class, it is initialised on its
   * first use and not when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 51 matches the number of keys. Each key is the exact tag string that the switch
     * cases compare against for the same layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(51);

    static {
      // Every key here must be identical to the string in that layout's switch case. If they drift
      // apart, getLayoutId and getDataBinder would disagree about which tag names which layout.
      sKeys.put("layout/activity_car_product_details_0", com.tm.rentedex.R.layout.activity_car_product_details);
      sKeys.put("layout/activity_car_product_part_details_0", com.tm.rentedex.R.layout.activity_car_product_part_details);
      sKeys.put("layout/activity_other_product_details_0", com.tm.rentedex.R.layout.activity_other_product_details);
      sKeys.put("layout/car_product_0", com.tm.rentedex.R.layout.car_product);
      sKeys.put("layout/car_product_part_0", com.tm.rentedex.R.layout.car_product_part);
      sKeys.put("layout/fragment_business_profile_0", com.tm.rentedex.R.layout.fragment_business_profile);
      sKeys.put("layout/fragment_my_car_product_details_0", com.tm.rentedex.R.layout.fragment_my_car_product_details);
      sKeys.put("layout/fragment_my_other_product_details_0", com.tm.rentedex.R.layout.fragment_my_other_product_details);
      sKeys.put("layout/fragment_my_part_details_0", com.tm.rentedex.R.layout.fragment_my_part_details);
      sKeys.put("layout/item_attribute_0", com.tm.rentedex.R.layout.item_attribute);
      sKeys.put("layout/item_auto_complete_text_0", com.tm.rentedex.R.layout.item_auto_complete_text);
      sKeys.put("layout/item_business_car_part_0", com.tm.rentedex.R.layout.item_business_car_part);
      sKeys.put("layout/item_business_car_product_0", com.tm.rentedex.R.layout.item_business_car_product);
      sKeys.put("layout/item_business_category_0", com.tm.rentedex.R.layout.item_business_category);
      sKeys.put("layout/item_business_other_product_0", com.tm.rentedex.R.layout.item_business_other_product);
      sKeys.put("layout/item_business_profile_0", com.tm.rentedex.R.layout.item_business_profile);
      sKeys.put("layout/item_business_profile_ad_0", com.tm.rentedex.R.layout.item_business_profile_ad);
      sKeys.put("layout/item_business_profile_ad_cars_0", com.tm.rentedex.R.layout.item_business_profile_ad_cars);
      sKeys.put("layout/item_business_profile_ad_parts_0", com.tm.rentedex.R.layout.item_business_profile_ad_parts);
      sKeys.put("layout/item_business_type_0", com.tm.rentedex.R.layout.item_business_type);
      sKeys.put("layout/item_car_brand_0", com.tm.rentedex.R.layout.item_car_brand);
      sKeys.put("layout/item_car_model_0", com.tm.rentedex.R.layout.item_car_model);
      sKeys.put("layout/item_car_model_all_0", com.tm.rentedex.R.layout.item_car_model_all);
      sKeys.put("layout/item_category_option_0", com.tm.rentedex.R.layout.item_category_option);
      sKeys.put("layout/item_filter_category_btn_0", com.tm.rentedex.R.layout.item_filter_category_btn);
      sKeys.put("layout/item_giper_product_0", com.tm.rentedex.R.layout.item_giper_product);
      sKeys.put("layout/item_news_0", com.tm.rentedex.R.layout.item_news);
      sKeys.put("layout/item_news_dashboard_0", com.tm.rentedex.R.layout.item_news_dashboard);
      sKeys.put("layout/item_news_grid_0", com.tm.rentedex.R.layout.item_news_grid);
      sKeys.put("layout/item_notification_0", com.tm.rentedex.R.layout.item_notification);
      sKeys.put("layout/item_notification_group_0", com.tm.rentedex.R.layout.item_notification_group);
      sKeys.put("layout/item_payment_item_0", com.tm.rentedex.R.layout.item_payment_item);
      sKeys.put("layout/item_premium_plan_0", com.tm.rentedex.R.layout.item_premium_plan);
      sKeys.put("layout/item_product_story_0", com.tm.rentedex.R.layout.item_product_story);
      sKeys.put("layout/item_profile_group_info_0", com.tm.rentedex.R.layout.item_profile_group_info);
      sKeys.put("layout/item_profile_info_0", com.tm.rentedex.R.layout.item_profile_info);
      sKeys.put("layout/item_review_0", com.tm.rentedex.R.layout.item_review);
      sKeys.put("layout/item_review_in_list_0", com.tm.rentedex.R.layout.item_review_in_list);
      sKeys.put("layout/item_review_my_product_0", com.tm.rentedex.R.layout.item_review_my_product);
      sKeys.put("layout/item_review_type_btn_0", com.tm.rentedex.R.layout.item_review_type_btn);
      sKeys.put("layout/item_saved_search_0", com.tm.rentedex.R.layout.item_saved_search);
      sKeys.put("layout/item_saved_search_btn_0", com.tm.rentedex.R.layout.item_saved_search_btn);
      sKeys.put("layout/item_select_part_type_layout_0", com.tm.rentedex.R.layout.item_select_part_type_layout);
      sKeys.put("layout/item_story_audio_0", com.tm.rentedex.R.layout.item_story_audio);
      sKeys.put("layout/item_story_group_0", com.tm.rentedex.R.layout.item_story_group);
      sKeys.put("layout/item_story_vertical_0", com.tm.rentedex.R.layout.item_story_vertical);
      sKeys.put("layout/item_story_vertical_progress_0", com.tm.rentedex.R.layout.item_story_vertical_progress);
      sKeys.put("layout/item_tag_0", com.tm.rentedex.R.layout.item_tag);
      sKeys.put("layout/other_product_0", com.tm.rentedex.R.layout.other_product);
      sKeys.put("layout/select_multi_category_item_layout_0", com.tm.rentedex.R.layout.select_multi_category_item_layout);
      // Last key, paired with internal id 51 and with the case in internalGetViewDataBinding1.
      sKeys.put("layout/select_multi_city_item_layout_0", com.tm.rentedex.R.layout.select_multi_city_item_layout);
    }
  }

  /**
   * Id-to-name table for binding variables, read only by convertBrIdToString. It is filled on
   * first access in the same way as InnerLayoutIdLookup.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 18 covers keys 0 to 17, one per put below, with no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(18);

    static {
      // Key 0 is mapped to "_all". The other names are the variable names used in layouts, with
      // keys in alphabetical order of name.
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "adapter2");
      sKeys.put(3, "attribute");
      sKeys.put(4, "autoCompleteItem");
      sKeys.put(5, "carProduct");
      sKeys.put(6, "category");
      sKeys.put(7, "city");
      sKeys.put(8, "item");
      sKeys.put(9, "news");
      sKeys.put(10, "otherProduct");
      sKeys.put(11, "part");
      sKeys.put(12, "partType");
      sKeys.put(13, "premiumStatus");
      sKeys.put(14, "product");
      sKeys.put(15, "review");
      sKeys.put(16, "selected");
      // Highest key is 17. A new variable name needs its next key here, or convertBrIdToString
      // will return null for it.
      sKeys.put(17, "sender");
    }
  }
}
