// Stand-in for Google Mobile Ads' ResponseInfo: the app only prints it.
package com.google.android.gms.ads;

public final class ResponseInfo {
    @Override
    public String toString() {
        return "ResponseInfo: stand-in, no ad server";
    }
}
