/*
 * Stand-in for the barcode scanner's contract and options (zxing-android-embedded, an AAR): a launch
 * opens the scanner screen (the SCAN intent) for a result, and a result carries the scanned text
 * in SCAN_RESULT; a cancelled scan has none.
 */
package com.journeyapps.barcodescanner

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class ScanOptions

class ScanContract : ActivityResultContract<ScanOptions, ScanIntentResult>() {
    override fun createIntent(context: Context, input: ScanOptions) = Intent(ACTION_SCAN)

    override fun parseResult(resultCode: Int, intent: Intent?) =
        ScanIntentResult(if (resultCode == Activity.RESULT_OK) intent?.getStringExtra(SCAN_RESULT) else null)

    companion object {
        const val ACTION_SCAN = "com.google.zxing.client.android.SCAN"
        const val SCAN_RESULT = "SCAN_RESULT"
    }
}
