/*
 * Stand-in for the ads library's AdRequest and its Builder (play-services-ads is not served
 * here). A request carries nothing: no ad server is asked.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
