/*
 * Holds four optional strings and a suspended flag, and moves them through a Parcel so they can
 * pass between Android components. The strings are written in declaration order with the flag last
 * as one byte, and the Parcel constructor reads them back in that same order. Reordering either
 * side shifts every later field.
 */
package com.common.module.model

import android.os.Parcel
import android.os.Parcelable

class ChangeStatus() : Parcelable {

    var description: String? = null
    var buttonText: String? = null
    var playStoreUrl: String? = null
    var appLogo: String? = null
    var isSuspended = false

    constructor(parcel: Parcel) : this() {
        description = parcel.readString()
        buttonText = parcel.readString()
        playStoreUrl = parcel.readString()
        appLogo = parcel.readString()
        // Any non-zero byte reads as true, matching the 1 that writeToParcel writes for true.
        isSuspended = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(buttonText)
        parcel.writeString(playStoreUrl)
        parcel.writeString(appLogo)
        parcel.writeByte(if (isSuspended) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChangeStatus> {
        override fun createFromParcel(parcel: Parcel): ChangeStatus {
            return ChangeStatus(parcel)
        }

        override fun newArray(size: Int): Array<ChangeStatus?> {
            return arrayOfNulls(size)
        }
    }
}
