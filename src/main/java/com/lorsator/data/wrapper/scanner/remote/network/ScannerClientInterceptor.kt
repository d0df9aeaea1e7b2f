/*
 * Adds fixed and credential fields to form-encoded requests before they are sent. The fields the
 * caller already set come first, followed by the currency code, the lottery mapping as JSON, the
 * password and the username. A request whose body is not a FormBody, or that has no body, goes on
 * with its body unchanged.
 */
package com.lorsator.data.wrapper.scanner.remote.network

import com.lorsator.data.core.parser.createMoshiInstance
import com.lorsator.data.core.parser.ext.toJson
import com.lorsator.domain.core.constants.CURRENCY_CODE_GBP
import com.lorsator.domain.wrapper.scanner.constants.SCANNER_LOTTERY_ID_EUROMILLIONS
import com.lorsator.domain.wrapper.scanner.constants.SCANNER_LOTTERY_ID_UK_LOTTO
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response
import java.io.IOException

class ScannerClientInterceptor(private val username: String, private val password: String) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var body: RequestBody? = request.body
        // Only a FormBody is rebuilt, and its fields are copied one at a time into a new builder.
        if (body is FormBody) {
            val newBuilder = FormBody.Builder()
            for (i in 0 until body.size) {
                // addEncoded takes the names and values as already encoded, so they are not
                // encoded a second time.
                newBuilder.addEncoded(body.encodedName(i), body.encodedValue(i))
            }
            newBuilder.add(KEY_PARAM_CURRENCY_CODE, CURRENCY_CODE_GBP)
            // The whole mapping list is serialised with Moshi into a single JSON string and sent
            // as one form value.
            newBuilder.add(KEY_PARAM_LOTTERY_MAPPING, VALUE_PARAM_LOTTERY_MAPPING.toJson(List::class.java, createMoshiInstance()))
            newBuilder.add(KEY_PARAM_PASSWORD, password)
            newBuilder.add(KEY_PARAM_USERNAME, username)

            body = newBuilder.build()
        }

        // The method is set again together with the possibly rebuilt body, so the extra fields
        // replace the original body in the request that is sent.
        val newRequest = request.newBuilder()
            .method(request.method, body)
            .build()
        return chain.proceed(newRequest)
    }

    companion object {
        // required form request params
        const val KEY_PARAM_CURRENCY_CODE = "currencyCode"
        const val KEY_PARAM_LOTTERY_MAPPING = "lotteryMapping"

        const val KEY_PARAM_PASSWORD = "password"
        const val KEY_PARAM_USERNAME = "username"

        //convert app lottery name to the scanner's lottery name for result api
        val VALUE_PARAM_LOTTERY_MAPPING = listOf(
            ScannerLotteryMapping(
                sourceLottery = SCANNER_LOTTERY_ID_EUROMILLIONS,
                targetLottery = "Millionaire"
            ),
            ScannerLotteryMapping(
                sourceLottery = SCANNER_LOTTERY_ID_UK_LOTTO,
                targetLottery = "Lotto x5"
            )
        )
    }

    data class ScannerLotteryMapping(
        val sourceLottery: String,
        val targetLottery: String
    )
}
