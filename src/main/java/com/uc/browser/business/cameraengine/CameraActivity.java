package com.uc.browser.business.cameraengine;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the browser's own camera, used when the system camera cannot start. The camera
 * engine is not part of this build, so no photo is taken: the activity answers RESULT_CANCELED at
 * once (a photo would be written to the "openCameraWnd" path and answered with result code 4).
 */
public final class CameraActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
