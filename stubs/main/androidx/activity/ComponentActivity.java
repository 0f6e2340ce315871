/*
 * Stand-in for androidx.activity's ComponentActivity (an AAR, not served as a jar): the activity that
 * MainActivity extends.
 */
package androidx.activity;

import android.app.Activity;

public class ComponentActivity extends Activity {
}
