/*
 * An empty activity that the main screen's second button starts.
 */
package com.brironor.mechbuilder;

import android.support.v4.app.FragmentActivity;

public class NewLoadBuild extends FragmentActivity {
}
