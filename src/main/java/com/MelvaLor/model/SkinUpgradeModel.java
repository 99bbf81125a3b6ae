package com.MelvaLor.model;

import com.MelvaLor.jnibridge.ModelAgent;
import com.MelvaLor.jnibridge.ModelAgentDef;

import java.util.Vector;

/**
 * Tells whether a newer version of an installed skin exists, from the cloud-delivered parameter
 * "skin_upgrade_<skin id>" ("version|download url"). The answer reaches the model listeners as
 * SKIN_UPGRADE, code 1: {request id} when there is none, else {request id, "1", url, version, id}.
 */
public final class SkinUpgradeModel {
    private static final SkinUpgradeModel sInstance = new SkinUpgradeModel();

    private SkinUpgradeModel() {
    }

    public static SkinUpgradeModel getInstance() {
        return sInstance;
    }

    /** request: {request id, skin id, installed version}. */
    public void checkSkinUpgrade(Vector request) {
        if (request == null || request.size() < 3) {
            return;
        }
        String requestId = String.valueOf(request.get(0));
        String skinId = String.valueOf(request.get(1));
        String installed = String.valueOf(request.get(2));
        Vector reply = new Vector();
        reply.add(requestId);
        String offer = SettingModel.getCDParam("skin_upgrade_" + skinId);
        int bar = offer.indexOf('|');
        if (bar > 0) {
            String version = offer.substring(0, bar);
            if (compareVersions(version, installed) > 0) {
                reply.add("1");
                reply.add(offer.substring(bar + 1));
                reply.add(version);
                reply.add(skinId);
            }
        }
        ModelAgent.getInstance().onNotify(ModelAgentDef.SKIN_UPGRADE, 1, reply);
    }

    /** Compares dotted versions part by part as numbers ("1.10" is after "1.9"). */
    static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? SettingModel.strToInt(pa[i], 0) : 0;
            int y = i < pb.length ? SettingModel.strToInt(pb[i], 0) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }
}
