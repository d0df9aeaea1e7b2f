package com.lorsator.app.core;

@SuppressWarnings("unused")
public final class R {
    private R() {
    }

    public static final class xml {
        private xml() {
        }

        public static int data_extraction_rules = 0x7f150000;
    }
}
