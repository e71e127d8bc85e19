/*
 * Parcelable holder for an ad category's name and its list of AdsOfThisCategory. The companion
 * named CREATOR is exposed as the static CREATOR field that Parcel uses to rebuild it.
 */
package com.common.module.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One ad category of the ad-config response; read order must mirror writeToParcel.
 */
class AdData() : Parcelable {
    var name: String? = null
    var adsOfThisCategory: ArrayList<AdsOfThisCategory>? = null

    constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        // Each element is rebuilt by AdsOfThisCategory.CREATOR. A null list, written as a -1 count
        // by writeTypedList, comes back as null.
        adsOfThisCategory = parcel.createTypedArrayList(AdsOfThisCategory.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeTypedList(adsOfThisCategory)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdData> {
        override fun createFromParcel(parcel: Parcel): AdData {
            return AdData(parcel)
        }

        override fun newArray(size: Int): Array<AdData?> {
            return arrayOfNulls(size)
        }
    }
}
