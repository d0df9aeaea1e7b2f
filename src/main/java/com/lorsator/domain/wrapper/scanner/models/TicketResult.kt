/*
 * Holds the scan result for one lottery ticket and can be passed between Android components as a
 * Parcelable. The init block checks the data whenever an object is built, and that includes
 * objects rebuilt from a parcel. It requires non-blank names, GBP as the currency, at least one
 * line and one draw, and unique line and draw IDs. Every closed draw must also cover exactly the
 * ticket's line IDs. writeToParcel and CREATOR must keep the same field order, and each nested
 * line or draw is written and read by its own type.
 */
package com.lorsator.domain.wrapper.scanner.models

import android.os.Parcel
import android.os.Parcelable
import com.lorsator.domain.core.constants.CURRENCY_CODE_GBP

data class TicketResult(
    val lotteryProvider: String,
    val lotteryName: String,

    val lorsatorLotteryId: String,
    val lorsatorLotteryName: String,
    val currencyCode: String,

    val lines: List<TicketResultLine>,
    val draws: List<TicketResultDraw>,

    val quickPick: String
) : Parcelable {
    init {
        require(lotteryName.isNotBlank())
        require(lorsatorLotteryId.isNotBlank())
        require(lorsatorLotteryName.isNotBlank())
        // Only GBP is accepted, so any other currency code throws IllegalArgumentException.
        require(currencyCode == CURRENCY_CODE_GBP)
        require(lines.isNotEmpty())
        require(draws.isNotEmpty())
        require(quickPick.isNotBlank())

        // Assures no duplicate line IDs.
        val lineIds = lines.map { it.line }.sorted()
        // The sorted list also serves below for an order-independent comparison with each closed
        // draw's line IDs.
        require(lineIds.distinct().size == lineIds.size)

        // Assures no duplicate draw IDs.
        val drawIds = draws.map { it.draw }.sorted()
        require(drawIds.distinct().size == drawIds.size)

        // Assures all closed draw lines are matched up to tickets lines (draw and tickets both reference consistent line ID's).
        draws.filter { it.state == TicketResultDrawState.CLOSED }.forEach { draw ->
            val drawLineIds = draw.drawLines.map { it.line }.sorted()
            // For example, ticket lines [1,2,3] pass against draw lines [3,1,2] after sorting, but
            // draw lines [1,2] throw; draws that are not closed skip this check.
            require(drawLineIds == lineIds)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(lotteryProvider)
        parcel.writeString(lotteryName)

        parcel.writeString(lorsatorLotteryId)
        parcel.writeString(lorsatorLotteryName)
        parcel.writeString(currencyCode)

        // Each list is written with its size first so that CREATOR knows how many items to read
        // back.
        parcel.writeInt(lines.size)
        lines.forEach { line -> line.writeToParcel(parcel, flags) }

        parcel.writeInt(draws.size)
        draws.forEach { draw -> draw.writeToParcel(parcel, flags) }

        parcel.writeString(quickPick)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TicketResult> {
            override fun createFromParcel(parcel: Parcel): TicketResult {
                // Fields are read in exactly the order writeToParcel wrote them, and a null string
                // fails through !!. Because the constructor runs init again, an invalid parcel
                // throws here.
                return TicketResult(
                    lotteryProvider = parcel.readString()!!,
                    lotteryName = parcel.readString()!!,

                    lorsatorLotteryId = parcel.readString()!!,
                    lorsatorLotteryName = parcel.readString()!!,
                    currencyCode = parcel.readString()!!,

                    lines = List(parcel.readInt()) { TicketResultLine.CREATOR.createFromParcel(parcel) },
                    draws = List(parcel.readInt()) { TicketResultDraw.CREATOR.createFromParcel(parcel) },

                    quickPick = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<TicketResult?> = arrayOfNulls(size)
        }
    }
}
