/*
 * Bundles an install offer's two buttons, description, image path and title into one Parcelable.
 * Each button writes itself into the shared parcel before the three strings, and CREATOR reads in
 * exactly that order, so reordering either side misaligns every field that follows.
 */
package com.lorsator.app.dialogs.organic.models

import android.os.Parcel
import android.os.Parcelable

data class OrganicInstallOfferContent(
    val buttonMain: OrganicInstallOfferButtonContent,
    val buttonSecondary: OrganicInstallOfferButtonContent,
    val description: String,
    val imagePath: String,
    val title: String
): Parcelable {

    init {
        // Only the labels are compared, so buttons with equal text but different links are
        // rejected, while buttons with equal links but different text pass. Blank button fields
        // are already refused by the button's own constructor.
        require(buttonMain.text != buttonSecondary.text)
        require(description.isNotBlank())
        require(imagePath.isNotBlank())
        require(title.isNotBlank())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        buttonMain.writeToParcel(dest, flags)
        buttonSecondary.writeToParcel(dest, flags)

        dest.writeString(description)
        dest.writeString(imagePath)
        dest.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrganicInstallOfferContent> {
            override fun createFromParcel(parcel: Parcel): OrganicInstallOfferContent {
                return OrganicInstallOfferContent(
                    OrganicInstallOfferButtonContent.CREATOR.createFromParcel(parcel),
                    OrganicInstallOfferButtonContent.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<OrganicInstallOfferContent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
