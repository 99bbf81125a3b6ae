package com.uc.browser.media.myvideo.proto;

import com.uc.base.data.core.EncodedString;
import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;
import com.uc.common.info.ClientInfo;
import com.uc.common.info.NetInfo;
import java.util.ArrayList;

/**
 * The body of a request for the favourites that changed.
 */
public final class FavoriteUpdateRequestBody extends Quake {
    protected static final int structId = registerStruct(71002013, FavoriteUpdateRequestBody.class);
    public ClientInfo clientInfo;
    public NetInfo netInfo;
    public EncodedString ubid;
    public ArrayList items = new ArrayList();

    @Override
    protected Struct createStruct() {
        return new Struct("", structId);
    }

    @Override
    protected Quake createQuake(int id) {
        return id == structId ? new FavoriteUpdateRequestBody() : null;
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        if (clientInfo != null) {
            struct.put(1, "", clientInfo.packageName + ";" + clientInfo.version + ";" + clientInfo.os + ";" + clientInfo.model + ";" + clientInfo.language);
        }
        if (netInfo != null) {
            struct.put(2, "", netInfo.type + ";" + netInfo.subtype);
        }
        if (ubid != null) {
            struct.put(3, "", ubid);
        }
        for (Object value : items) {
            struct.addValue(4, "", (Quake) value);
        }
        return true;
    }

    @Override
    protected boolean parseFrom(Struct struct) {
        if (struct == null) {
            return true;
        }
        while (struct != null && struct.id != structId && struct.id > structId) {
            struct = struct.next;
        }
        if (struct == null) {
            return false;
        }
        String clientInfoText = struct.getString(1);
        if (clientInfoText != null) {
            String[] parts = clientInfoText.split(";", -1);
            clientInfo = new ClientInfo();
            clientInfo.packageName = parts.length > 0 ? parts[0] : null;
            clientInfo.version = parts.length > 1 ? parts[1] : null;
            clientInfo.os = parts.length > 2 ? parts[2] : null;
            clientInfo.model = parts.length > 3 ? parts[3] : null;
            clientInfo.language = parts.length > 4 ? parts[4] : null;
        }
        String netInfoText = struct.getString(2);
        if (netInfoText != null) {
            String[] parts = netInfoText.split(";", -1);
            netInfo = new NetInfo();
            netInfo.type = parts.length > 0 ? parts[0] : null;
            netInfo.subtype = parts.length > 1 ? parts[1] : null;
        }
        ubid = struct.getEncodedString(3);
        items = new ArrayList();
        for (int i = 0; i < struct.getCount(4); i++) {
            Quake value = struct.getStructAt(4, i, new FavoriteUpdateItem());
            if (value != null) {
                items.add(value);
            }
        }
        return true;
    }
}
