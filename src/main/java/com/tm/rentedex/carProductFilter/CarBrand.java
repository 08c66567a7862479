/*
 * Holds one car brand and its list of models as a data-binding observable that can also be sent
 * through a Parcel. Changing the selected flag notifies every registered property callback. The
 * flag can be derived from the models with checkSelected, which sets it when any model is
 * selected, or pushed down to all models with setAllSelected. Only the name, image URL, id and
 * flag go into a Parcel, so an unparceled brand starts with an empty model list.
 */
package com.tm.rentedex.carProductFilter;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.Bindable;
import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;

import com.tm.rentedex.utils.Utils;

import java.util.ArrayList;

public class CarBrand implements Observable, Parcelable {
    /**
     * Holds the callbacks added through addOnPropertyChangedCallback. It is not parceled, so an
     * unparceled copy starts with no callbacks.
     */
    private PropertyChangeRegistry registry = new PropertyChangeRegistry();
    public static final Parcelable.Creator<CarBrand> CREATOR = new Parcelable.Creator<CarBrand>() {
        // распаковываем объект из Parcel
        public CarBrand createFromParcel(Parcel in) {
            return new CarBrand(in);
        }

        public CarBrand[] newArray(int size) {
            return new CarBrand[size];
        }
    };
    private String brandName;
    private String imgUrl;
    private Long brandId;
    private ArrayList<CarModel> modelList = new ArrayList<>();
    private boolean isSelected;


    // конструктор, считывающий данные из Parcel
    private CarBrand(Parcel parcel) {
        this.brandName = parcel.readString();
        this.imgUrl = parcel.readString();
        this.brandId = parcel.readLong();
        this.isSelected = parcel.readInt() == 1;
    }

    public CarBrand(String brandName, String imgUrl, Long brandId) {
        super();
        this.brandName = brandName;
        this.imgUrl = imgUrl;
        this.brandId = brandId;
        this.isSelected = false;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(brandName);
        parcel.writeString(imgUrl);
        // writeLong unboxes brandId, so writing a brand whose id is null throws
        // NullPointerException.
        parcel.writeLong(brandId);
        parcel.writeInt(isSelected ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public ArrayList<CarModel> getModelList() {
        return modelList;
    }

    public void setModelList(ArrayList<CarModel> modelList) {
        this.modelList = modelList;
    }

    @Bindable
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
        // data binding id of the "selected" property
        registry.notifyChange(this, 16);
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        registry.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        registry.remove(callback);
    }


    /**
     * Sets the brand when at least one model is selected and clears it otherwise; an empty model
     * list gives false. Example: models [false, true, false] stop the loop at the second model and
     * select the brand.
     */
    public void checkSelected() {
        boolean isSelected = false;
        for (CarModel carModel : this.modelList) {
            if (carModel.isSelected()) {
                isSelected = true;
                break;
            }
        }
        Utils.log("brand check selected: " + isSelected);
        setSelected(isSelected);
    }

    /**
     * Every model is given the value before the brand's own flag changes, so when the brand
     * notifies its callbacks all models already hold the new value.
     */
    public void setAllSelected(boolean isAllSelected) {
        for (CarModel carModel : this.modelList) {
            carModel.setSelected(isAllSelected);
        }
        setSelected(isAllSelected);
    }
}
