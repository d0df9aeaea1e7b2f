/*
 * Holds an update's link and mandatory flag as a Parcelable so they can travel in an Intent. The
 * parcel constructor reads back exactly what writeToParcel writes: the link first, then the flag
 * as 1 or 0.
 */
package com.lorsator.update.ui

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class AvailableUpdateUI(
    val appLink: String,
    val isMandatory: Boolean,
) : Parcelable {

    fun isPlayStoreLink(): Boolean {
        val uri = Uri.parse(appLink)
        // The host must match exactly, so a subdomain or a link with no host gives false.
        return uri.host == PLAY_STORE_HOST
    }

    /**
     * Reads the fields in the order they were written; a null link string throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appLink)
        parcel.writeInt(if (isMandatory) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val PLAY_STORE_HOST = "play.google.com"

        @JvmField
        val CREATOR: Parcelable.Creator<AvailableUpdateUI> = object : Parcelable.Creator<AvailableUpdateUI> {
            override fun createFromParcel(parcel: Parcel): AvailableUpdateUI {
                return AvailableUpdateUI(parcel)
            }

            override fun newArray(size: Int): Array<AvailableUpdateUI?> {
                return arrayOfNulls(size)
            }
        }
    }
}
