/*
 * Product bean that is filled from JSON and passed between screens as a Parcelable. The Parcel
 * constructor and writeToParcel must handle the same fields in the same order: id, name,
 * integrate, thumbnail, detail. Because images is not written, a copy rebuilt from a Parcel always
 * has images null.
 */
package com.peltanor.integrate_android.mvp.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A points-mall product of /products/ and /products/{id}; integrate is the price in points as
 * text. Parcelable so the detail screen hands it to the order screen; images (only the detail
 * screen shows them) are not parcelled.
 */
public class IntegralProduct implements Parcelable {

    private int id;
    private String name;
    private String integrate;
    private String thumbnail;
    private String detail;
    private List<AdImageEntity> images;

    /**
     * Needed alongside the Parcel constructor so the bean can be created empty and filled through
     * its setters.
     */
    public IntegralProduct() {
    }

    /**
     * Reads must match writeToParcel's order exactly. A new field has to be added to both at the
     * same position, or every field after it is read from the wrong slot.
     */
    protected IntegralProduct(Parcel in) {
        id = in.readInt();
        name = in.readString();
        integrate = in.readString();
        thumbnail = in.readString();
        detail = in.readString();
    }

    /**
     * The Android framework uses this to rebuild instances, for example from Intent extras.
     */
    public static final Creator<IntegralProduct> CREATOR = new Creator<IntegralProduct>() {
        @Override
        public IntegralProduct createFromParcel(Parcel in) {
            return new IntegralProduct(in);
        }

        @Override
        public IntegralProduct[] newArray(int size) {
            return new IntegralProduct[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(integrate);
        dest.writeString(thumbnail);
        dest.writeString(detail);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntegrate() {
        return integrate;
    }

    public void setIntegrate(String integrate) {
        this.integrate = integrate;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public List<AdImageEntity> getImages() {
        return images;
    }

    public void setImages(List<AdImageEntity> images) {
        this.images = images;
    }
}
