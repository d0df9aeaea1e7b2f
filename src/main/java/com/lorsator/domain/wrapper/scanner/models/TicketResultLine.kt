/*
 * Holds one ticket line's numbers and codes, and copies it into and out of an Android Parcel by
 * writing and reading its four fields in the same order.
 */
package com.lorsator.domain.wrapper.scanner.models

import android.os.Parcel
import android.os.Parcelable

data class TicketResultLine(
    val line: Int,
    val numbers: List<Int>,
    val additionalNumbers: List<Int>,
    val additionalCodes: List<String>
) : Parcelable {
    /**
     * This check also runs when CREATOR rebuilds a line from a Parcel, so an empty numbers list
     * throws IllegalArgumentException on either path.
     */
    init {
        // A line must contain at least one number
        require(numbers.isNotEmpty())
    }

    /**
     * Each integer list is read as the length that writeIntArray stored, followed by that many
     * values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        List(parcel.readInt()) { parcel.readInt() },
        List(parcel.readInt()) { parcel.readInt() },
        parcel.createStringArrayList() as List<String>
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(line)
        parcel.writeIntArray(numbers.toIntArray())
        parcel.writeIntArray(additionalNumbers.toIntArray())
        parcel.writeStringList(additionalCodes)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TicketResultLine> {
        override fun createFromParcel(parcel: Parcel): TicketResultLine {
            return TicketResultLine(parcel)
        }

        override fun newArray(size: Int): Array<TicketResultLine?> {
            return arrayOfNulls(size)
        }
    }
}
