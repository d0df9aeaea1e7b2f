package com.lorsator.data;

public final class R {
    private R() {}
}
