package com.uc.browser.media.myvideo.proto;

import com.uc.base.data.core.EncodedString;
import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;
import com.uc.common.info.ClientInfo;
import com.uc.common.info.NetInfo;
import java.util.ArrayList;

/**
 * The body of an flv (video url) request.
 */
public final class FlvRequestBody extends Quake {
    protected static final int structId = registerStruct(71002009, FlvRequestBody.class);
    public EncodedString pageUrl;
    public EncodedString sourceId;
    public NetInfo netInfo;
    public ClientInfo clientInfo;
    public int flag;
    public EncodedString lang;
    public EncodedString extra1;
    public EncodedString extra2;
    public EncodedString title;
    public int reparseFlag;
    public int needLoop;
    public ArrayList extraList = new ArrayList();

    @Override
    protected Struct createStruct() {
        return new Struct("", structId);
    }

    @Override
    protected Quake createQuake(int id) {
        return id == structId ? new FlvRequestBody() : null;
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        if (pageUrl != null) {
            struct.put(1, "", pageUrl);
        }
        if (sourceId != null) {
            struct.put(2, "", sourceId);
        }
        if (netInfo != null) {
            struct.put(3, "", netInfo.type + ";" + netInfo.subtype);
        }
        if (clientInfo != null) {
            struct.put(4, "", clientInfo.packageName + ";" + clientInfo.version + ";" + clientInfo.os + ";" + clientInfo.model + ";" + clientInfo.language);
        }
        struct.put(5, "", flag);
        if (lang != null) {
            struct.put(6, "", lang);
        }
        if (extra1 != null) {
            struct.put(7, "", extra1);
        }
        if (extra2 != null) {
            struct.put(8, "", extra2);
        }
        if (title != null) {
            struct.put(9, "", title);
        }
        struct.put(10, "", reparseFlag);
        struct.put(11, "", needLoop);
        for (Object value : extraList) {
            struct.addRepeated(12, "", String.valueOf(value));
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
        pageUrl = struct.getEncodedString(1);
        sourceId = struct.getEncodedString(2);
        String netInfoText = struct.getString(3);
        if (netInfoText != null) {
            String[] parts = netInfoText.split(";", -1);
            netInfo = new NetInfo();
            netInfo.type = parts.length > 0 ? parts[0] : null;
            netInfo.subtype = parts.length > 1 ? parts[1] : null;
        }
        String clientInfoText = struct.getString(4);
        if (clientInfoText != null) {
            String[] parts = clientInfoText.split(";", -1);
            clientInfo = new ClientInfo();
            clientInfo.packageName = parts.length > 0 ? parts[0] : null;
            clientInfo.version = parts.length > 1 ? parts[1] : null;
            clientInfo.os = parts.length > 2 ? parts[2] : null;
            clientInfo.model = parts.length > 3 ? parts[3] : null;
            clientInfo.language = parts.length > 4 ? parts[4] : null;
        }
        flag = struct.getInt(5);
        lang = struct.getEncodedString(6);
        extra1 = struct.getEncodedString(7);
        extra2 = struct.getEncodedString(8);
        title = struct.getEncodedString(9);
        reparseFlag = struct.getInt(10);
        needLoop = struct.getInt(11);
        extraList = new ArrayList();
        for (int i = 0; i < struct.getCount(12); i++) {
            extraList.add(EncodedString.fromString(struct.getValueAt(12, i)));
        }
        return true;
    }
}
