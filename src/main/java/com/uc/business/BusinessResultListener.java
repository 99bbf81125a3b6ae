package com.uc.business;

/**
 * Hears the outcome of the business requests it registered for.
 */
public interface BusinessResultListener {
    void onBusinessResult(BusinessResult result);
}
