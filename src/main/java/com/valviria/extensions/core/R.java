package com.valviria.extensions.core;

/**
 * A class that stores re-usable identifiers.
 */
public final class R {

    private R() {
    }

    public static final class string {

        private string() {
        }

        public static int app_name = 2131951660;
    }
}
