/*
 * Turns a Moshi-decoded lottery ticket scan response into the domain TicketResult. Each line and
 * draw entry is converted by its own converter and then sorted, so the domain model does not
 * depend on the order the server sent. If any conversion throws IllegalArgumentException, the
 * response is serialised back to JSON, logged through Timber and the same exception is rethrown to
 * the caller.
 */
package com.lorsator.data.wrapper.scanner.remote.network.responses

import com.lorsator.data.core.parser.createMoshiInstance
import com.lorsator.data.core.parser.ext.toJson
import com.lorsator.domain.wrapper.scanner.models.TicketResult
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import timber.log.Timber

@JsonClass(generateAdapter = true)
data class TicketResultResponse(
    @Json(name = "lotteryName")
    val lotteryName: String,
    @Json(name = "gameName")
    val gameName: String,
    @Json(name = "equivalentLorsatorGame")
    val equivalentLorsatorGame: String,
    @Json(name = "equivalentLorsatorGameId")
    val equivalentLorsatorGameId: String,
    @Json(name = "currencyCode")
    val currencyCode: String,
    @Json(name = "lines")
    val lines: List<TicketResultLineResponse>,
    @Json(name = "draws")
    val draws: List<TicketResultDrawResponse>,
    @Json(name = "encodedLorsatorEquivalentTicket")
    val encodedLorsatorEquivalentTicket: String,
) {
    /**
     * Some fields are renamed on the way: gameName becomes lotteryProvider and
     * encodedLorsatorEquivalentTicket becomes quickPick. Lines are sorted by their line value and
     * draws by their draw value.
     */
    fun toTicketResult(): TicketResult {
        return try {
            TicketResult(
                lotteryName = lotteryName,
                lotteryProvider = gameName,
                lorsatorLotteryId = equivalentLorsatorGameId,
                lorsatorLotteryName = equivalentLorsatorGame,
                currencyCode = currencyCode,
                lines = lines.map { it.toTicketResultLine() }.sortedBy { it.line },
                draws = draws.map { it.toTicketResultDraw() }.sortedBy { it.draw },
                quickPick = encodedLorsatorEquivalentTicket,
            )
        } catch (ex: IllegalArgumentException) {
            // Logging happens before the rethrow, so the invalid payload is recorded while the
            // caller still sees the failure.
            Timber.e(
                ex,
                TICKET_RESULT_ERROR_LOG_FORMAT,
                toJson(TicketResultResponse::class.java, createMoshiInstance()),
            )
            throw ex
        }
    }

    companion object {
        /**
         * The %s placeholder receives the JSON text of the rejected response.
         */
        const val TICKET_RESULT_ERROR_LOG_FORMAT =
            "Lottery ticket scanner - response not valid -> %s"
    }
}
