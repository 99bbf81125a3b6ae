package com.uc.business;

/**
 * The listener that the native bridge hands out for business events; it marks the object that
 * receives them.
 */
public interface BusinessEventListener {
}
