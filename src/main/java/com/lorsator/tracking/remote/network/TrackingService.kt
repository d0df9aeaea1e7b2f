/*
 * Retrofit endpoint that POSTs tracking params as the JSON body to the relative path "tr" and
 * returns the raw response.
 */
package com.lorsator.tracking.remote.network

import com.lorsator.tracking.remote.network.params.TrackingEventParams
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface TrackingService {
    @POST(TRACKING_SERVICE_PATH)
    suspend fun track(@Body trackingEventParams: TrackingEventParams): Response<Unit>

    companion object {
        const val TRACKING_SERVICE_PATH = "tr"
    }
}
