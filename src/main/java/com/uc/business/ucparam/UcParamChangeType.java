package com.uc.business.ucparam;

/**
 * Why a listener hears a parameter: replayed from the kept values at start, or changed by an
 * update from the server.
 */
public enum UcParamChangeType {
    LOAD_HARDCODE,
    UPDATE
}
