/*
 * An empty Activity subclass that adds no behavior of its own.
 */
package com.bellafen.ads;

import android.app.Activity;

public class AdActivity extends Activity {

}
