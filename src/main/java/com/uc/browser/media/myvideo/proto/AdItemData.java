/*
 * Carries one ad entry of an AdResponse as a StructRecord. serializeTo writes the scalar fields
 * and the non-null EncodedString fields under numbers 1 to 9, and the styles list under 10 through
 * putList. read restores them from the same numbers and builds the styles as AdStyleData records.
 * The getters return the text of the encoded fields as String, or null when a field is unset.
 */
package com.uc.browser.media.myvideo.proto;

import com.uc.base.data.core.EncodedString;
import com.uc.base.data.core.Struct;
import com.uc.base.data.core.StructRecord;
import java.util.ArrayList;

/**
 * One ad of an ad response: the app or page it is for and its styles.
 */
public final class AdItemData extends StructRecord {
    /**
     * The value registerStruct gives for this class, handed to StructRecord by the constructor.
     */
    protected static final int structId = registerStruct(71002019, AdItemData.class);
    public int id;
    public int type;
    public int kind;
    public EncodedString packageName;
    public EncodedString name;
    public EncodedString appName;
    public EncodedString downloadUrl;
    public EncodedString adUrl;
    public boolean showIfInstalled;
    /**
     * Once read has run, this holds AdStyleData elements; read replaces the list with the one
     * getList returns instead of adding to it.
     */
    public ArrayList styles = new ArrayList();

    public AdItemData() {
        super(structId);
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        struct.put(1, "", id);
        struct.put(2, "", type);
        struct.put(3, "", kind);
        if (packageName != null) {
            struct.put(4, "", packageName);
        }
        if (name != null) {
            struct.put(5, "", name);
        }
        if (appName != null) {
            struct.put(6, "", appName);
        }
        if (downloadUrl != null) {
            struct.put(7, "", downloadUrl);
        }
        if (adUrl != null) {
            struct.put(8, "", adUrl);
        }
        // Written as a boolean at field 9 and read back with getBoolean.
        struct.put(9, "", showIfInstalled);
        putList(struct, 10, styles);
        return true;
    }

    @Override
    protected void read(Struct struct) {
        id = struct.getInt(1);
        type = struct.getInt(2);
        kind = struct.getInt(3);
        packageName = struct.getEncodedString(4);
        name = struct.getEncodedString(5);
        appName = struct.getEncodedString(6);
        downloadUrl = struct.getEncodedString(7);
        adUrl = struct.getEncodedString(8);
        showIfInstalled = struct.getBoolean(9);
        // A new AdStyleData goes to getList with field 10, matching the class of the elements
        // serializeTo wrote there.
        styles = getList(struct, 10, new AdStyleData());
    }

    /**
     * Returns null when no package name is set, otherwise its text; the three getters below follow
     * the same rule.
     */
    public String getPackageName() {
        return packageName == null ? null : packageName.toString();
    }

    public String getName() {
        return name == null ? null : name.toString();
    }

    public String getAppName() {
        return appName == null ? null : appName.toString();
    }

    public String getDownloadUrl() {
        return downloadUrl == null ? null : downloadUrl.toString();
    }
}
