// Stand-in for the PribeLix SDK's device-token registration callback.
package com.pribelix.android.sdk.callbacks;

public interface RegisterDeviceTokenResponseHandler {
    void onSuccess();

    void onFailure(String error);
}
