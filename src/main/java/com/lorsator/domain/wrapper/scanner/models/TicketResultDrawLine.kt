/*
 * Holds how one ticket line matched a draw, and copies it into and out of an Android Parcel. A
 * Parcel stores no field names, so writeToParcel and the Parcel constructor must handle the same
 * seven fields in the same order. Android calls CREATOR to rebuild instances.
 */
package com.lorsator.domain.wrapper.scanner.models

import android.os.Parcel
import android.os.Parcelable
import com.lorsator.domain.core.models.Decimal
import java.io.Serializable

data class TicketResultDrawLine(
    val line: Int,
    val matchingNumbers: List<Int>,
    val matchingAdditionalNumbers: List<Int>,
    val matchingAdditionalCodes: List<String>,
    val prizeType: String,
    val isWinningLine: Boolean,
    val winningAmount: Decimal
) : Parcelable {
    /**
     * Each List(parcel.readInt()) first reads the length that writeIntArray stored, then reads
     * that many ints. For example, [3, 7, 12] is stored as 3, 3, 7, 12.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        List(parcel.readInt()) { parcel.readInt() },
        List(parcel.readInt()) { parcel.readInt() },
        parcel.createStringArrayList() as List<String>,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readSerializable() as Decimal
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(line)
        parcel.writeIntArray(matchingNumbers.toIntArray())
        parcel.writeIntArray(matchingAdditionalNumbers.toIntArray())
        parcel.writeStringList(matchingAdditionalCodes)
        parcel.writeString(prizeType)
        // The flag is stored as 1 or 0, and the reader turns any nonzero value back into true.
        parcel.writeInt(if (isWinningLine) 1 else 0)
        parcel.writeSerializable(winningAmount as Serializable)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TicketResultDrawLine> {
        override fun createFromParcel(parcel: Parcel): TicketResultDrawLine {
            return TicketResultDrawLine(parcel)
        }

        override fun newArray(size: Int): Array<TicketResultDrawLine?> {
            return arrayOfNulls(size)
        }
    }
}
