/*
 * Runs a Retrofit request and turns the Response into either a body or a domain exception.
 * awaitResponse calls the request, then hands the response and the Moshi instance to a parser,
 * which is defaultResponseParser unless one is supplied. Its catch block translates low-level
 * failures. defaultResponseParser returns the body on success, throws UnauthorizedException for
 * 401 and for a 403 whose error is invalid_grant, and hands every other code to onError. By
 * default onError is defaultErrorParser, which builds a NetworkException.
 */
package com.lorsator.data.core.network

import com.lorsator.data.core.parser.createMoshiInstance
import com.lorsator.data.core.parser.ext.fromJson
import com.lorsator.domain.core.exceptions.EndpointUnreachableException
import com.lorsator.domain.core.exceptions.InternetConnectionException
import com.lorsator.domain.core.exceptions.NetworkException
import com.lorsator.domain.core.exceptions.ParseException
import com.lorsator.domain.core.exceptions.UnauthorizedException
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import retrofit2.Response
import java.io.EOFException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

suspend fun <T> awaitResponse(
    moshi: Moshi = createMoshiInstance(),
    responseParser: Response<T>.(Moshi) -> T = {
        defaultResponseParser(
            it
        )
    },
    request: suspend () -> Response<T>
): T {
    try {
        val response = request()

        return responseParser(response, moshi)
    } catch (exception: Throwable) {
        // Exceptions thrown by the parser also pass through here, and those not listed are
        // rethrown unchanged. For example, the "Null response" ParseException comes out as it went
        // in.
        throw when (exception) {
            is ConnectException,
            is SocketTimeoutException,
            is UnknownHostException,
            -> {
                // The socket probe separates the two cases: reaching the probe address means the
                // device is online but the endpoint is not.
                if (NetworkUtils.isInternetAvailable()) {
                    EndpointUnreachableException(exception)
                } else {
                    InternetConnectionException(exception)
                }
            }

            is EOFException,
            is JsonDataException
            -> ParseException(exception)

            else -> exception
        }
    }
}

fun defaultErrorParser(
    code: Int,
    errorBodyString: String,
    moshi: Moshi
): Throwable {
    // A body that is not JSON, or does not fit OauthErrorResponse, gives null here, and the raw
    // text is then used as the message.
    val oauthError = try {
        errorBodyString.fromJson<OauthErrorResponse>(moshi)
    } catch (exception: Throwable) {
        null
    }

    // The message is chosen in this order: message, then error_description, then the raw body. For
    // example, {"error_description":"x"} gives "x".
    return NetworkException(
        code = code,
        errorMessage = oauthError?.message ?: oauthError?.error_description ?: errorBodyString
    )
}

fun <T> Response<T>.defaultResponseParser(
    moshi: Moshi,
    onError: (Int, String) -> Throwable = { code, errorString ->
        defaultErrorParser(code, errorString, moshi)
    }
): T {
    if (isSuccessful) {
        return body() ?: throw ParseException("Null response")
    }

    val errorString = errorBody()!!.string()

    val oauthError = try {
        errorString.fromJson<OauthErrorResponse>(moshi)
    } catch (exception: Throwable) {
        null
    }

    // Parser exceptions here escape to awaitResponse's catch block, where most are rethrown as
    // they are.
    throw when (val code = code()) {
        HTTP_STATUS_CODE_UNAUTHORIZED -> {
            UnauthorizedException()
        }

        HTTP_STATUS_CODE_FORBIDDEN -> {
            when {
                // A 403 carrying the invalid_grant error is treated the same as a 401.
                oauthError?.error == NetworkConstants.RESPONSE_ERROR_LOGIN_INVALID_GRANT -> {
                    UnauthorizedException()
                }

                else -> {
                    onError(code, errorString)
                }
            }
        }

        else -> {
            onError(code, errorString)
        }
    }
}
