package com.uc.jni.obsolete.delegate;

/**
 * The delegate that answers the native library's old-style callbacks. The native library is not
 * part of this build, so none arrive; the delegate is installed so that the start path is the
 * same.
 */
public class DefaultJniDelegate {
}
