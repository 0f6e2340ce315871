/*
 * Stand-in for the barcode scanner's scan result (zxing-android-embedded, an AAR, not served as a jar): the text
 * of the scanned code, or null when the scan was cancelled.
 */
package com.journeyapps.barcodescanner;

public final class ScanIntentResult {
    private final String contents;

    public ScanIntentResult(String contents) {
        this.contents = contents;
    }

    public String getContents() {
        return contents;
    }
}
