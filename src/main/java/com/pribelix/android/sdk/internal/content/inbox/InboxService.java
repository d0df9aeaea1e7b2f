/*
 * Talks to the inbox endpoints through HttpClient, using URLs from UrlBuilder and the app key from
 * Settings. It marks single messages deleted or read with a PUT, fetches one message's content,
 * and pages through the message list. Paging is recursive: each response merges new messages into
 * one shared list, skipping ids already present. It then asks for the next page with the returned
 * state hash until the server reports sync complete or the page counter passes 20. Results reach
 * callers only through the handler callbacks, and the two PUT methods report nothing back at all.
 */
package com.pribelix.android.sdk.internal.content.inbox;

import com.pribelix.android.sdk.inbox.InboxMessage;
import com.pribelix.android.sdk.internal.log.Logger;
import com.pribelix.android.sdk.internal.network.HttpClient;
import com.pribelix.android.sdk.internal.network.HttpJSONResponseHandler;
import com.pribelix.android.sdk.internal.network.HttpResponseHandler;
import com.pribelix.android.sdk.internal.network.PayloadBuilder;
import com.pribelix.android.sdk.internal.network.UrlBuilder;
import com.pribelix.android.sdk.internal.settings.Settings;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InboxService {

    public static final String INBOX_LOG_TAG = "PribeLix-InboxUtility: ";

    private HttpClient httpClient;

    private PayloadBuilder payloadBuilder;
    private Settings settings;
    private UrlBuilder urlBuilder;

    @Inject
    public InboxService(final HttpClient httpClient, final PayloadBuilder payloadBuilder,
                        final Settings settings, final UrlBuilder urlBuilder) {
        this.httpClient = httpClient;
        this.payloadBuilder = payloadBuilder;
        this.settings = settings;
        this.urlBuilder = urlBuilder;
    }

    /**
     * Delete message from server
     *
     * @param messageId
     * @param trackingId
     */
    public void deleteInboxMessage(long messageId, String trackingId) {

        try {
            // Sends a PUT of {"deleted": true} to the per-message URL with a null response
            // handler, so the caller never learns the outcome. Only JSON and encoding errors are
            // logged.
            final String url = urlBuilder.getInboxGetMessageUrl(messageId, settings.getAppKey(), trackingId);
            final JSONObject data = new JSONObject();
            data.put("deleted", true);
            httpClient.httpPut(url, data, null);

        } catch (final JSONException e) {
            Logger.e(INBOX_LOG_TAG, "JSON Error in DeleteMessage", e);
        } catch (final UnsupportedEncodingException e) {
            Logger.e(INBOX_LOG_TAG, "Encoding Error in DeleteMessage", e);
        }
    }

    /**
     * Update message to read
     *
     * @param messageId
     * @param trackingId
     */
    public void updateMessageReadStatus(long messageId, String trackingId) {

        try {
            // Uses the same per-message URL as deletion but with the body {"read": true}. The
            // outcome is likewise not reported.
            final String url = urlBuilder.getInboxGetMessageUrl(messageId, settings.getAppKey(), trackingId);
            final JSONObject data = new JSONObject();
            data.put("read", true);
            httpClient.httpPut(url, data, null);

        } catch (final JSONException e) {
            Logger.e(INBOX_LOG_TAG, "JSON Error in UpdateMessageRead", e);
        } catch (final UnsupportedEncodingException e) {
            Logger.e(INBOX_LOG_TAG, "Encoding Error in UpdateMessageRead", e);
        }

    }

    /**
     * Fetches the list of inbox messages from the server and passes it to the response handler
     *
     * @param state
     * @param count
     * @param data
     * @param trackingId
     * @param responseHandler
     */
    public void getInboxState(final String state, final int count, final ArrayList<JSONObject> data, final String trackingId, final GetMessagesResponseHandler responseHandler) {
        // data is mutated in place and passed unchanged through every recursive call, so it
        // collects all pages. count is the page counter, and each follow-up request adds one to
        // it.
        try {
            // The list URL has no message id. The query holds the state hash plus the app key,
            // tracking id and timezone entries added by PayloadBuilder.
            final String url = urlBuilder.getInboxGetMessageUrl(settings.getAppKey(), trackingId);
            Map<Object, Object> values = new HashMap<>();
            values.put("stateHash", state);
            payloadBuilder.insertAppKeyAndTrackingId(values);
            payloadBuilder.insertTimezone(values);

            httpClient.httpGet(url, values, new HttpResponseHandler() {

                @Override
                public void onFailure(final IOException e) {
                    Logger.e(INBOX_LOG_TAG, "GetState Failure", e);
                    if (responseHandler != null) {
                        responseHandler.onFailure("Failure occurred when fetching inbox messages. Error: " + e.getMessage());
                    }
                }

                @Override
                public void onError(final String body, final int responseCode) {
                    // A 304 on the first request reports success with null; on a later page it
                    // reports the list collected so far. A handler must accept null.
                    if (responseCode == 304) { // there was no new content
                        Logger.d("No new inbox content from server");
                        if (responseHandler != null) {
                            responseHandler.onSuccess(count > 0 ? data : null);
                        }
                    } else {
                        // Any code other than 304 goes to onFailure with the code and body.
                        // Messages collected on earlier pages are not passed on in this case.
                        Logger.e(INBOX_LOG_TAG, "GetState Error, code: " + responseCode + ", data: " + body);
                        if (responseHandler != null) {
                            responseHandler.onFailure("Error occurred while fetching inbox messages. HTTP error code: " + responseCode + ", response: " + body);
                        }
                    }
                }

                @Override
                public void onResponse(final String response, int statusCode) {
                    Logger.d(INBOX_LOG_TAG, "GetState Success: " + response);
                    try {
                        final JSONObject jsonData = new JSONObject(response);
                        // getJSONArray throws if "notification" is missing. The catch below then
                        // logs it and reports the failure.
                        Logger.d(INBOX_LOG_TAG, "Response String: " + jsonData.getJSONArray("notification"));
                        final JSONArray array = jsonData.getJSONArray("notification");
                        Logger.d(INBOX_LOG_TAG, "Array Length: " + array.length());
                        // A missing "state_hash" reuses the current state. A missing
                        // "synchronisation_complete" counts as complete, so such a response ends
                        // paging after that page.
                        final String NewState = jsonData.optString("state_hash", state);
                        final boolean SyncComplete = jsonData.optBoolean("synchronisation_complete", true);

                        for (int i = 0; i < array.length(); i++) {

                            boolean addToList = true;
                            final JSONObject message = array.getJSONObject(i);

                            // Deduplication is a linear scan by "id" using optLong, so a message
                            // without an id reads as 0. For example, if data holds ids 1 and 2 and
                            // the page holds ids 2 and 3, only 3 is appended.
                            for (final JSONObject includedObject : data) {
                                if (includedObject.optLong("id") == message.optLong("id")) {
                                    addToList = false;
                                    break;
                                }
                            }

                            if (addToList) {
                                data.add(message);
                            }
                        }

                        // Paging stops when the server reports completion or count exceeds 20.
                        // With a starting count of 0, that allows at most 22 requests, for counts
                        // 0 through 21.
                        if (SyncComplete || count > 20) {
                            if (responseHandler != null) {
                                responseHandler.onSuccess(data);
                            }
                        } else {
                            // The next request is made from inside this callback, so each page is
                            // fetched only after the previous one has been merged into data.
                            getInboxState(NewState, count + 1, data, trackingId, responseHandler);
                        }
                    } catch (final JSONException e) {
                        Logger.e(INBOX_LOG_TAG, "GetState Success JSON Error", e);
                        if (responseHandler != null) {
                            responseHandler.onFailure("Error occurred while parsing inbox messages: " + e.getMessage());
                        }
                    }
                }
            });
        } catch (final UnsupportedEncodingException e) {
            // A URL encoding failure is only logged here, and the handler receives no callback at
            // all.
            Logger.e(INBOX_LOG_TAG, "GetState UnsupportedEncodingException", e);
        }
    }

    /**
     * Fetches inbox message content and passes it to the response handler
     *
     * @param messageId
     * @param trackingId
     * @param responseHandler
     */
    public void getInboxMessage(long messageId, String trackingId, final GetInboxMessageResponseHandler responseHandler) {
        String url;

        try {
            // Here, unlike the list fetch, an encoding failure does notify the handler through
            // onFail. The handler is used without a null check in this method, so it must not be
            // null.
            url = urlBuilder.getInboxGetMessageUrl(messageId, settings.getAppKey(), trackingId);
        } catch (UnsupportedEncodingException e) {
            Logger.e("Could not encode tracking id:" + e);
            responseHandler.onFail();
            return;
        }

        // Transport errors, HTTP error codes and JSON problems all end in a bare onFail, so the
        // handler cannot tell these causes apart.
        httpClient.httpGet(url, new HttpJSONResponseHandler() {
            @Override
            public void onResponse(final JSONObject response) {

                Logger.d(INBOX_LOG_TAG, "getInboxMessage  Success: " + response);
                try {
                    // The whole response object is handed to the InboxMessage constructor. If that
                    // constructor throws a JSONException, it is reported as onFail.
                    InboxMessage message = new InboxMessage(response);
                    responseHandler.onSuccess(message);
                } catch (JSONException e) {
                    Logger.e("Json error in parsing inbox message content response", e);
                    responseHandler.onFail();
                }
            }

            @Override
            public void onFailure(IOException e) {
                Logger.e(INBOX_LOG_TAG, "getInboxMessage Error", e);
                responseHandler.onFail();
            }

            @Override
            public void onError(String body, int code) {
                Logger.e(INBOX_LOG_TAG, "getInboxMessage Error, code:" + code + ": data: " + body);
                responseHandler.onFail();
            }

            @Override
            public void onJsonException(final JSONException e) {
                Logger.e(INBOX_LOG_TAG, "getInboxMessage JSONException", e);
                responseHandler.onFail();
            }
        });

    }

}
