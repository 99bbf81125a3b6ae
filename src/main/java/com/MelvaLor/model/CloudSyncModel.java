package com.MelvaLor.model;

/**
 * Cloud sync's pages.
 */
public final class CloudSyncModel {
    private CloudSyncModel() {
    }

    /** The help page of cloud sync (a cloud-delivered address, "" when not delivered). */
    public static String getCloudHelpUrl() {
        return SettingModel.getCDParam("cloud_sync_help_url");
    }
}
