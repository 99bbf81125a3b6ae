package com.MelvaLor.Public.Interface;

/**
 * Receives the new storage quota of a page.
 */
public interface IQuotaUpdater {
    void updateQuota(long newQuota);
}
