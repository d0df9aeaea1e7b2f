/*
 * Holds the label and link of one offer button and parcels them by hand. writeToParcel writes
 * text, then link, and CREATOR reads them back in that same order through the constructor, so the
 * checks run again.
 */
package com.lorsator.app.dialogs.organic.models

import android.os.Parcel
import android.os.Parcelable

data class OrganicInstallOfferButtonContent(
    val text: String,
    val link: String
): Parcelable {

    /**
     * A blank text or link throws IllegalArgumentException, also when the object is rebuilt from a
     * parcel.
     */
    init {
        require(text.isNotBlank())
        require(link.isNotBlank())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeString(link)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrganicInstallOfferButtonContent> {
            override fun createFromParcel(parcel: Parcel): OrganicInstallOfferButtonContent {
                return OrganicInstallOfferButtonContent(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<OrganicInstallOfferButtonContent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
