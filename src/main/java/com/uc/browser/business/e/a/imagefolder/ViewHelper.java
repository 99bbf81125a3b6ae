/*
 * Declares an empty final class with no fields or methods.
 */
package com.uc.browser.business.e.a.imagefolder;

public final class ViewHelper {
}
