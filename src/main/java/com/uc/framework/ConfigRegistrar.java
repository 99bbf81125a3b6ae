/*
 * Fills a ConfigRegistry with fixed wiring data in one register() call. For many numeric keys it
 * adds a list of int ids, and for some keys also a listener list and a byte list of EventTypes
 * codes. Two hand-built ConfigEntry objects tie one key to another through controllerId and
 * linkedId. Two registrations depend on the runtime: one happens only when
 * FeatureSupport.isEnabled() is true, and one only on API level 16 or above. Entries are passed to
 * addEntry in source order, and nothing here checks for repeated keys.
 */
package com.uc.framework;

import android.os.Build;

import com.uc.framework.core.ByteListFactory;
import com.uc.framework.core.ConfigEntry;
import com.uc.framework.core.ConfigRegistry;
import com.uc.framework.core.IdListFactory;
import com.uc.framework.core.ListenerEntry;
import com.uc.framework.core.RegistrarCallback;
import com.uc.framework.ui.widget.support.FeatureSupport;

/**
 * All its work happens in register(); it keeps no state beyond the target registry.
 */
public final class ConfigRegistrar implements RegistrarCallback {
    /**
     * Public and reassignable: register() writes into whatever registry is set when it runs, and a
     * null here makes the first addEntry call throw.
     */
    public ConfigRegistry registry;

    public ConfigRegistrar(ConfigRegistry configRegistry) {
        this.registry = configRegistry;
    }

    @Override
    public final void register() {
        // Most keys follow one pattern: an IdListFactory entry with that key's ids, then optional
        // ListenerEntry and ByteListFactory entries under the same key. For example, key 18 gets
        // five ids, listener 36 and codes M and E.
        this.registry.addEntry(IdListFactory.create(2, new int[]{1112}));
        this.registry.addEntry(IdListFactory.create(3, new int[]{1379, 1382, 1385, 1383}));
        this.registry.addEntry(ListenerEntry.create(3, new int[]{20}));
        this.registry.addEntry(IdListFactory.create(5, new int[]{1278, 1279, 1375, 1376, 1503, 1367, 1649, 1665}));
        this.registry.addEntry(ListenerEntry.create(5, new int[]{21}));
        this.registry.addEntry(IdListFactory.create(6, new int[]{1302}));
        this.registry.addEntry(ListenerEntry.create(6, new int[]{29}));
        this.registry.addEntry(IdListFactory.create(13, new int[]{1325}));
        this.registry.addEntry(ListenerEntry.create(13, new int[]{26}));
        this.registry.addEntry(IdListFactory.create(14, new int[]{1502, 1293, 1505}));
        this.registry.addEntry(IdListFactory.create(16, new int[]{1228, 1230, 1231}));
        this.registry.addEntry(ListenerEntry.create(16, new int[]{27}));
        // Key 17 is the only key here that gets a listener entry and no id list.
        this.registry.addEntry(ListenerEntry.create(17, new int[]{30}));
        this.registry.addEntry(IdListFactory.create(18, new int[]{1030, 1031, 1308, 1622, 1793}));
        this.registry.addEntry(ListenerEntry.create(18, new int[]{36}));
        // Byte lists are built from EventTypes constants rather than raw literals, so they follow
        // whatever values EventTypes defines.
        this.registry.addEntry(ByteListFactory.create(18, new byte[]{EventTypes.CODE_M, EventTypes.CODE_E}));
        this.registry.addEntry(IdListFactory.create(19, new int[]{1032, 1033, 1295, 1307, 1333, 1553, 1621}));
        this.registry.addEntry(IdListFactory.create(20, new int[]{1263}));
        this.registry.addEntry(IdListFactory.create(21, new int[]{1071, 1073, 1074, 1075}));
        this.registry.addEntry(IdListFactory.create(24, new int[]{1348, 1349, 1350}));
        this.registry.addEntry(IdListFactory.create(25, new int[]{1564, 1567, 1565, 1566, 1568}));
        this.registry.addEntry(IdListFactory.create(27, new int[]{1515}));
        this.registry.addEntry(IdListFactory.create(32, new int[]{1509, 1598, 1845}));
        this.registry.addEntry(ByteListFactory.create(32, new byte[]{EventTypes.CODE_H, EventTypes.CODE_M}));
        // Key 37's id list is registered only when FeatureSupport reports the feature enabled;
        // otherwise key 37 gets no entries at all.
        if (FeatureSupport.isEnabled()) {
            this.registry.addEntry(IdListFactory.create(37, new int[]{1109, 1104, 1067, 1068, 1069}));
        }
        this.registry.addEntry(IdListFactory.create(40, new int[]{1417, 1418, 1419, 1420, 1730}));
        this.registry.addEntry(ByteListFactory.create(40, new byte[]{EventTypes.CODE_UPPER_Y, EventTypes.CODE_UPPER_Z, EventTypes.CODE_K, EventTypes.CODE_AA}));
        // Key 68 lists eleven ids and listener 1. Keys are not added in numeric order, as key 101
        // sits between 68 and 71.
        this.registry.addEntry(IdListFactory.create(68, new int[]{1267, 1571, 1043, 1038, 1040, 1036, 1037, 1046, 1047, 1048, 1114}));
        this.registry.addEntry(ListenerEntry.create(68, new int[]{1}));
        this.registry.addEntry(IdListFactory.create(101, new int[]{1789, 1790, 1791}));
        this.registry.addEntry(IdListFactory.create(71, new int[]{1041, 1044, 1042, 1268}));
        this.registry.addEntry(ByteListFactory.create(71, new byte[]{EventTypes.CODE_UPPER_V, EventTypes.CODE_UPPER_W}));
        this.registry.addEntry(ListenerEntry.create(71, new int[]{2}));
        this.registry.addEntry(IdListFactory.create(42, new int[]{1294, 1412, 1413, 1754, 1799}));
        this.registry.addEntry(IdListFactory.create(44, new int[]{1494, 1499, 1500}));
        // Hand-built link: controllerId 44 matches the key of the id list just added, and linkedId
        // 54 is a key registered further down with ids 1485 and 1486, so the link is added before
        // its target.
        ConfigEntry configEntry = new ConfigEntry();
        configEntry.controllerId = 44;
        configEntry.linkedId = 54;
        this.registry.addEntry(configEntry);
        this.registry.addEntry(IdListFactory.create(46, new int[]{1334, 1335, 1336, 1337, 1132, 1134}));
        this.registry.addEntry(IdListFactory.create(47, new int[]{1121, 1122, 1274, 1143, 1144, 1147, 1148, 1423, 1424, 1427, 1200}));
        // Key 48 lists thirty ids; they are not sorted, and this code keeps them in written order.
        this.registry.addEntry(IdListFactory.create(48, new int[]{1127, 1133, 1128, 1129, 1130, 1136, 1137, 1142, 1138, 1139, 1097, 1098, 1312, 1310, 1311, 1094, 1095, 1096, 1101, 1102, 1331, 1332, 1484, 1588, 1738, 1763, 1764, 1842, 1841, 1212}));
        this.registry.addEntry(ByteListFactory.create(48, new byte[]{EventTypes.CODE_H}));
        this.registry.addEntry(IdListFactory.create(50, new int[]{1076, 1077, 1078, 1082, 1083, 1084, 1080, 1081, 1079, 1089, 1090, 1091, 1092, 1304, 1406, 1407, 1408, 1593, 1085, 1086}));
        this.registry.addEntry(ListenerEntry.create(50, new int[]{31}));
        // Key 50 has the longest byte list here, nine codes, alongside twenty ids and listener 31.
        this.registry.addEntry(ByteListFactory.create(50, new byte[]{EventTypes.CODE_M, EventTypes.CODE_A, EventTypes.CODE_F, EventTypes.CODE_G, EventTypes.CODE_C, EventTypes.CODE_H, EventTypes.CODE_R, EventTypes.CODE_UPPER_W, EventTypes.CODE_I}));
        this.registry.addEntry(IdListFactory.create(93, new int[]{1087, 1088}));
        // Keys 93 and 102 each get the single code A.
        this.registry.addEntry(ByteListFactory.create(93, new byte[]{EventTypes.CODE_A}));
        this.registry.addEntry(IdListFactory.create(102, new int[]{1123}));
        this.registry.addEntry(ByteListFactory.create(102, new byte[]{EventTypes.CODE_A}));
        // Key 51 gets twelve ids, listener 9 and codes H and N; key 58 further down gets the same
        // two codes.
        this.registry.addEntry(IdListFactory.create(51, new int[]{1229, 1233, 1296, 1301, 1297, 1178, 1182, 1181, 1298, 1299, 1861, 1856}));
        this.registry.addEntry(ListenerEntry.create(51, new int[]{9}));
        this.registry.addEntry(ByteListFactory.create(51, new byte[]{EventTypes.CODE_H, EventTypes.CODE_N}));
        // The upgrade (51) hands its package to the downloads (1177), which the download window (47) makes.
        ConfigEntry upgradeDownloads = new ConfigEntry();
        upgradeDownloads.controllerId = 51;
        upgradeDownloads.linkedId = 47;
        this.registry.addEntry(upgradeDownloads);
        this.registry.addEntry(IdListFactory.create(52, new int[]{1300}));
        this.registry.addEntry(ListenerEntry.create(52, new int[]{11}));
        this.registry.addEntry(ByteListFactory.create(52, new byte[]{EventTypes.CODE_S, EventTypes.CODE_AN}));
        this.registry.addEntry(IdListFactory.create(53, new int[]{1051, 1052, 1053, 1055, 1351, 1355, 1414, 1353, 1506, 1507, 1550, 1552, 1713, 1714, 1715, 1551, 1766, 1721, 1135}));
        this.registry.addEntry(ListenerEntry.create(53, new int[]{8}));
        this.registry.addEntry(ByteListFactory.create(53, new byte[]{EventTypes.CODE_E, EventTypes.CODE_P, EventTypes.CODE_N, EventTypes.CODE_UPPER_X, EventTypes.CODE_UPPER_G, EventTypes.CODE_M, EventTypes.CODE_UPPER_Q}));
        this.registry.addEntry(IdListFactory.create(54, new int[]{1485, 1486}));
        this.registry.addEntry(IdListFactory.create(58, new int[]{1589}));
        this.registry.addEntry(ByteListFactory.create(58, new byte[]{EventTypes.CODE_H, EventTypes.CODE_N}));
        this.registry.addEntry(IdListFactory.create(72, new int[]{1451, 1652, 1140}));
        this.registry.addEntry(ByteListFactory.create(72, new byte[]{EventTypes.CODE_H}));
        this.registry.addEntry(IdListFactory.create(105, new int[]{1459}));
        this.registry.addEntry(IdListFactory.create(64, new int[]{1620}));
        // One id in this list comes from MessageIds.SHARED_ID instead of a literal, so the list
        // changes if that constant does.
        this.registry.addEntry(IdListFactory.create(66, new int[]{1636, MessageIds.SHARED_ID, 1630, 1637}));
        this.registry.addEntry(IdListFactory.create(75, new int[]{1607, 1682}));
        // Key 106 holds the largest id list, fifty ids, with the single code I.
        this.registry.addEntry(IdListFactory.create(106, new int[]{1805, 1688, 1690, 1691, 1710, 1707, 1703, 1709, 1708, 1724, 1717, 1597, 1698, 1686, 1700, 1701, 1696, 1695, 1725, 1685, 1720, 1697, 1578, 1786, 1806, 1809, 1807, 1817, 1818, 1819, 1808, 1810, 1811, 1812, 1813, 1814, 1815, 1816, 1820, 1821, 1822, 1823, 1824, 1825, 1826, 1834, 1833, 1835, 1836, 1837}));
        this.registry.addEntry(ByteListFactory.create(106, new byte[]{EventTypes.CODE_I}));
        this.registry.addEntry(IdListFactory.create(81, new int[]{1675}));
        this.registry.addEntry(ByteListFactory.create(81, new byte[]{EventTypes.CODE_UPPER_G, EventTypes.CODE_K, EventTypes.CODE_M}));
        this.registry.addEntry(IdListFactory.create(83, new int[]{1716}));
        this.registry.addEntry(ByteListFactory.create(83, new byte[]{EventTypes.CODE_AS}));
        this.registry.addEntry(IdListFactory.create(97, new int[]{1741, 1740}));
        this.registry.addEntry(IdListFactory.create(92, new int[]{1732}));
        this.registry.addEntry(ByteListFactory.create(92, new byte[]{EventTypes.CODE_E, EventTypes.CODE_N, EventTypes.CODE_Q, EventTypes.CODE_UPPER_P}));
        this.registry.addEntry(IdListFactory.create(94, new int[]{1249}));
        this.registry.addEntry(IdListFactory.create(96, new int[]{1742, 1744, 1750, 1745, 1743}));
        this.registry.addEntry(IdListFactory.create(100, new int[]{1770, 1771, 1782}));
        this.registry.addEntry(ByteListFactory.create(100, new byte[]{EventTypes.CODE_C}));
        this.registry.addEntry(IdListFactory.create(109, new int[]{1796, 1797, 1798}));
        this.registry.addEntry(ByteListFactory.create(109, new byte[]{EventTypes.CODE_H, EventTypes.CODE_K, EventTypes.CODE_M, EventTypes.CODE_I, EventTypes.CODE_E, EventTypes.CODE_F}));
        this.registry.addEntry(IdListFactory.create(113, new int[]{1851, 1852, 1855}));
        this.registry.addEntry(ByteListFactory.create(113, new byte[]{EventTypes.CODE_F, EventTypes.CODE_G}));
        this.registry.addEntry(IdListFactory.create(107, new int[]{1829}));
        this.registry.addEntry(ByteListFactory.create(107, new byte[]{EventTypes.CODE_H}));
        this.registry.addEntry(IdListFactory.create(108, new int[]{1831, 1832}));
        this.registry.addEntry(ByteListFactory.create(108, new byte[]{EventTypes.CODE_H}));
        this.registry.addEntry(IdListFactory.create(110, new int[]{1838}));
        // Key 111 is registered only on API level 16 or newer, so older devices get no entry for
        // it; this and key 37 are the two runtime-dependent registrations.
        if (Build.VERSION.SDK_INT >= 16) {
            this.registry.addEntry(IdListFactory.create(111, new int[]{1843}));
        }
    }
}
