/*
 * Stand-in for androidx.activity's ComponentActivity (an AAR, not served as a jar): the activity that
 * MainActivity extends. It keeps the content that setContent gave, for a host (the test or the
 * start) to compose, and runs activity results through the contracts registered with
 * registerForActivityResult: a launch starts the contract's intent for a result (or asks for the
 * permissions a permission request carries), and the answer is parsed by the contract and handed to
 * its callback.
 */
package androidx.activity

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.compose.runtime.Composable

open class ComponentActivity : Activity() {
    /** The screen setContent gave; a host composes it. */
    var content: (@Composable () -> Unit)? = null

    private val results = mutableListOf<(Int, Intent?) -> Unit>()

    fun <I, O> registerForActivityResult(contract: ActivityResultContract<I, O>, callback: ActivityResultCallback<O>): ActivityResultLauncher<I> {
        val requestCode = results.size
        results += { resultCode, data -> callback.onActivityResult(contract.parseResult(resultCode, data)) }
        return object : ActivityResultLauncher<I>() {
            override fun launch(input: I) {
                val intent = contract.createIntent(this@ComponentActivity, input)
                if (intent.action == RequestMultiplePermissions.ACTION_REQUEST_PERMISSIONS) {
                    requestPermissions(intent.getStringArrayExtra(RequestMultiplePermissions.EXTRA_PERMISSIONS)!!, requestCode)
                } else {
                    startActivityForResult(intent, requestCode)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        results.getOrNull(requestCode)?.invoke(resultCode, data) ?: super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        val data = Intent(RequestMultiplePermissions.ACTION_REQUEST_PERMISSIONS)
            .putExtra(RequestMultiplePermissions.EXTRA_PERMISSIONS, permissions)
            .putExtra(RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS, grantResults)
        results.getOrNull(requestCode)?.invoke(RESULT_OK, data)
    }
}
