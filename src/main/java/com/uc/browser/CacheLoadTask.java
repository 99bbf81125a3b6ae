/*
 * Loads cached business records for each key the controller supplies. Each key is first added to
 * the registry's key set. Each matching file in the cache directory is then read, decrypted and
 * parsed, and the registry collects the parsed record into a map. That map is finally handed back
 * to the controller.
 */
package com.uc.browser;

import com.uc.base.cache.CacheRegistry;
import com.uc.base.util.crypto.DataCipher;
import com.uc.base.util.file.FileUtil;
import com.uc.base.util.text.StringUtil;
import com.uc.data.record.RowRecord;
import com.uc.data.util.RecordParser;
import com.uc.storage.StoragePaths;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

final class CacheLoadTask implements Runnable {
    final BrowserController owner;

    CacheLoadTask(BrowserController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
    	Set hs = BrowserController.getBusinessInfoKeys();
        // An empty key set skips everything; a null set skips file loading but still passes an
        // empty map to updateBusinessInfo.
        if (hs == null || !hs.isEmpty()) {
            CacheRegistry registry = CacheRegistry.getInstance();
            if (hs != null) {
                registry.mKeys.addAll(hs);
            }
            String cacheDir = StoragePaths.getCacheDir();
            CacheRegistry.getInstance();
            HashMap hashMap = new HashMap();
            if (!StringUtil.isEmpty(cacheDir) && hs != null) {
                // The same RowRecord instance is passed to parse and collect for every key.
                RowRecord rowRec = new RowRecord();
                Iterator it = hs.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    String fileName = (String) it.next();
                    // The key is appended directly to the directory string, with no separator
                    // added here.
                    String filePath = cacheDir + fileName;
                    byte[] peData = null;
                    if (!StringUtil.isEmpty(filePath)) {
                        File file = new File(filePath);
                        if (file.exists()) {
                            byte[] byteData = FileUtil.readBytes(file);
                            if (byteData != null) {
                                // Missing or unreadable files leave peData null; it is still
                                // passed to the parser, whose result decides whether anything is
                                // collected for that key.
                                peData = DataCipher.decrypt(byteData, DataCipher.DEFAULT_KEY);
                            }
                        }
                    }
                    if (RecordParser.parse(peData, rowRec)) {
                        CacheRegistry.collect(fileName, rowRec, hashMap);
                    }
                }
            }
            BrowserController.updateBusinessInfo(hashMap);
        }
    }
}
