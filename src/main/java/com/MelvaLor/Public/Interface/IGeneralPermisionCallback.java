package com.MelvaLor.Public.Interface;

import java.util.Map;

/**
 * Carries the user's answer to a permission request of a page.
 */
public interface IGeneralPermisionCallback {
    void invoke(Map result);
}
