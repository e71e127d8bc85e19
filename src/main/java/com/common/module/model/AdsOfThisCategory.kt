/*
 * Parcelable record of one ad's name, unit id and enabled flag. The companion named CREATOR
 * becomes the static CREATOR field Parcel uses to rebuild it, as AdData does for its list.
 */
package com.common.module.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One ad unit of a category; read order must mirror writeToParcel.
 */
class AdsOfThisCategory() : Parcelable {
    var adName: String? = null
    var adUnitId: String? = null
    var isEnable = false

    constructor(parcel: Parcel) : this() {
        adName = parcel.readString()
        adUnitId = parcel.readString()
        // isEnable travels as byte 1 or 0, and any nonzero byte reads back as true.
        isEnable = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(adName)
        parcel.writeString(adUnitId)
        parcel.writeByte(if (isEnable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdsOfThisCategory> {
        override fun createFromParcel(parcel: Parcel): AdsOfThisCategory {
            return AdsOfThisCategory(parcel)
        }

        override fun newArray(size: Int): Array<AdsOfThisCategory?> {
            return arrayOfNulls(size)
        }
    }
}
