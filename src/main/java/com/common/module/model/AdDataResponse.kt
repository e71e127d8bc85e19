/*
 * Holds an error flag, a list of AdData, a privacy URL and an optional ChangeStatus, and carries
 * them through a Parcel. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them.
 */
package com.common.module.model

import android.os.Parcel
import android.os.Parcelable

class AdDataResponse() : Parcelable {
    var isError = false
    var data: ArrayList<AdData>? = null
    var privacyUrl: String? = ""
    var changeStatus: ChangeStatus? = null

    constructor(parcel: Parcel) : this() {
        // The flag is stored as one byte, so true is written as 1 and read back as true, since any
        // non-zero byte counts.
        isError = parcel.readByte() != 0.toByte()
        data = parcel.createTypedArrayList(AdData.CREATOR)
        privacyUrl = parcel.readString()
        changeStatus = parcel.readParcelable(ChangeStatus::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (isError) 1 else 0)
        parcel.writeTypedList(data)
        parcel.writeString(privacyUrl)
        parcel.writeParcelable(changeStatus, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdDataResponse> {
        override fun createFromParcel(parcel: Parcel): AdDataResponse {
            return AdDataResponse(parcel)
        }

        override fun newArray(size: Int): Array<AdDataResponse?> {
            return arrayOfNulls(size)
        }
    }
}
