package com.uc.framework;

import android.app.Service;

/**
 * The base of the browser's services.
 */
public abstract class ServiceEx extends Service {
}
