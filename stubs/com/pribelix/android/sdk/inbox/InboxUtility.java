// Stand-in for the PribeLix SDK's inbox utility (no inbox here).
package com.pribelix.android.sdk.inbox;

public interface InboxUtility {
}
