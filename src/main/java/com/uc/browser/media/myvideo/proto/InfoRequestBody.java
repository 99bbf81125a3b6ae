package com.uc.browser.media.myvideo.proto;

import com.uc.base.data.core.Struct;
import com.uc.base.data.core.StructRecord;
import com.uc.common.info.ClientInfo;
import com.uc.common.info.NetInfo;

/**
 * A request body that carries the client and its network, each as one text field of parts joined
 * by ';' (client: package, version, system, model, language; network: type, subtype).
 */
public abstract class InfoRequestBody extends StructRecord {
    public ClientInfo clientInfo;
    public NetInfo netInfo;

    protected InfoRequestBody(int structId) {
        super(structId);
    }

    /** Puts the client and the network that are set into their fields. */
    protected final void putInfo(Struct struct, int clientNumber, int netNumber) {
        if (clientInfo != null) {
            struct.put(clientNumber, "", clientInfo.packageName + ";" + clientInfo.version + ";" + clientInfo.os + ";" + clientInfo.model + ";" + clientInfo.language);
        }
        if (netInfo != null) {
            struct.put(netNumber, "", netInfo.type + ";" + netInfo.subtype);
        }
    }

    /** Takes the client and the network from the fields that hold them. */
    protected final void readInfo(Struct struct, int clientNumber, int netNumber) {
        String clientInfoText = struct.getString(clientNumber);
        if (clientInfoText != null) {
            String[] parts = clientInfoText.split(";", -1);
            clientInfo = new ClientInfo();
            clientInfo.packageName = parts.length > 0 ? parts[0] : null;
            clientInfo.version = parts.length > 1 ? parts[1] : null;
            clientInfo.os = parts.length > 2 ? parts[2] : null;
            clientInfo.model = parts.length > 3 ? parts[3] : null;
            clientInfo.language = parts.length > 4 ? parts[4] : null;
        }
        String netInfoText = struct.getString(netNumber);
        if (netInfoText != null) {
            String[] parts = netInfoText.split(";", -1);
            netInfo = new NetInfo();
            netInfo.type = parts.length > 0 ? parts[0] : null;
            netInfo.subtype = parts.length > 1 ? parts[1] : null;
        }
    }
}
