/*
 * Represents one draw on a scanned ticket: its numbers, its state and the result of each ticket
 * line in that draw. The winning flag and the total winnings are worked out once from drawLines
 * during construction and are not written to the parcel. Construction rejects duplicate line IDs
 * and requires a closed draw to have both numbers and draw lines.
 */
package com.lorsator.domain.wrapper.scanner.models

import android.os.Parcel
import android.os.Parcelable
import com.lorsator.domain.core.models.Decimal
import com.lorsator.domain.core.models.sumByDecimal
import java.time.ZonedDateTime

data class TicketResultDraw(
    val draw: Int,
    val date: ZonedDateTime,
    val state: TicketResultDrawState,
    val numbers: List<Int>,
    val additionalNumbers: List<Int>,
    val additionalCodes: List<String>,
    val drawLines: List<TicketResultDrawLine>
) : Parcelable {
    /**
     * This is false when drawLines is empty, which only a draw that is not closed can have.
     */
    val isAnyWinningLine: Boolean = drawLines.any { it.isWinningLine }

    /**
     * Sums the winningAmount of every draw line using sumByDecimal.
     */
    val winningAmount: Decimal = drawLines.sumByDecimal { it.winningAmount }

    init {
        // Line IDs must be unique within a draw, so lines [1,1] throw.
        require(drawLines.map { it.line }.distinct().size == drawLines.size)

        // Draws that are not closed may still lack numbers and draw lines, but a closed draw needs
        // both.
        if (state == TicketResultDrawState.CLOSED) {
            require(drawLines.isNotEmpty())
            require(numbers.isNotEmpty())
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(draw)
        // The date goes through Java serialization and is cast back to ZonedDateTime when read.
        parcel.writeSerializable(date)
        // The state is stored by enum name, so renaming a constant breaks valueOf for parcels
        // written earlier.
        parcel.writeString(state.name)

        parcel.writeInt(numbers.size)
        numbers.forEach { number -> parcel.writeInt(number) }

        parcel.writeInt(additionalNumbers.size)
        additionalNumbers.forEach { additionalNumber -> parcel.writeInt(additionalNumber) }

        // writeStringList stores its own length, whereas the int lists above get a size written by
        // hand.
        parcel.writeStringList(additionalCodes)

        parcel.writeInt(drawLines.size)
        drawLines.forEach { drawLine -> drawLine.writeToParcel(parcel, flags) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TicketResultDraw> {
            override fun createFromParcel(parcel: Parcel): TicketResultDraw {
                // The derived properties are recomputed by the constructor rather than read from
                // the parcel.
                return TicketResultDraw(
                    draw = parcel.readInt(),
                    date = parcel.readSerializable() as ZonedDateTime,
                    state = TicketResultDrawState.valueOf(parcel.readString()!!),

                    numbers = List(parcel.readInt()) { parcel.readInt() },
                    additionalNumbers = List(parcel.readInt()) { parcel.readInt() },
                    additionalCodes = parcel.createStringArrayList()!!,

                    drawLines = List(parcel.readInt()) { TicketResultDrawLine.CREATOR.createFromParcel(parcel) }
                )
            }

            override fun newArray(size: Int): Array<TicketResultDraw?> = arrayOfNulls(size)
        }
    }
}
