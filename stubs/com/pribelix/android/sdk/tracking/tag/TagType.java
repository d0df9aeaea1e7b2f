// Stand-in for the PribeLix SDK's tag type (tags are not kept here).
package com.pribelix.android.sdk.tracking.tag;

public enum TagType {
}
