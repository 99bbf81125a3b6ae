package com.uc.framework;

import android.app.Activity;

/**
 * The base of the browser's activities.
 */
public class ActivityEx extends Activity {
}
