// Stand-in for the PribeLix SDK's tag callback (tags are not kept here).
package com.pribelix.android.sdk.callbacks;

public interface GetTagResponseHandler {
}
