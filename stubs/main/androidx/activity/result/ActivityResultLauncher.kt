/*
 * Stand-in for androidx.activity.result's ActivityResultLauncher (an AAR): starts what a registered
 * contract describes (see ComponentActivity).
 */
package androidx.activity.result

abstract class ActivityResultLauncher<I> {
    abstract fun launch(input: I)
}

/** Stand-in for ActivityResultCallback: receives the parsed result. */
fun interface ActivityResultCallback<O> {
    fun onActivityResult(result: O)
}
