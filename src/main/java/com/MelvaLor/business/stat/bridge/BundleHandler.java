package com.MelvaLor.business.stat.bridge;

import android.os.Bundle;

/**
 * Takes one statistics event of the engine, its kind in "arg1" and its values in "arg2".."arg7".
 */
interface BundleHandler {
    void dispatch(Bundle bundle);
}
