/*
 * Keeps two bounded ReferrerLists, page referrers with capacity 20 and resource referrers with
 * capacity 50, and persists each to its own file in the data directory held by UrlUtils. addReferr
 * records a URL and sets the modified flag. initPaths builds the file paths lazily from
 * UrlUtils.getDataPath, which PrefetchManager's constructor sets. loadFile and saveFile round-trip
 * a list through Java serialization plus UrlUtils.encrypt and decrypt with the shared cipher key.
 */
package com.MelvaLor.Network;

import com.MelvaLor.utils.UrlUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Iterator;

public class ReferrerStore {
    public ReferrerList referrList;
    public ReferrerList resReferrList;

    private String referrFileName;
    private String resFileName;

    public String referrPath;
    public String resPath;

    /**
     * addReferr sets modified to true after each new entry.
     */
    public boolean modified;
    public boolean resModified;

    //Referrer存储容量
    private final int referrCapacity;
    //ResReferrer存储容量
    private final int resCapacity;

    //referrer文件大小上限
    private final int referrFileLimit;
    //resReferrer文件大小上限
    private final int resFileLimit;

    public ReferrerStore() {
        this.referrCapacity = 20;
        this.resCapacity = 50;

        // Limits are 20 KiB and 100 KiB; loadFile ignores any file at or above its limit.
        this.referrFileLimit = 1024 * 20;
        this.resFileLimit = 1024 * 100;

        this.referrList = new ReferrerList(this.referrCapacity);
        this.resReferrList = new ReferrerList(this.resCapacity);
        this.referrFileName = "UCNetReferrList.dat";
        this.resFileName = "UCNetReferrResList.dat";

        this.referrPath = "";
        this.resPath = "";

        this.modified = false;
        this.resModified = false;
    }

    public final void addReferr(String url) {
        // Every referrer is stored with value 0; the list's capacity bounds how many it keeps.
        this.referrList.putValue(url, 0);
        this.modified = true;
    }

    public final void initPaths() {
        // A path is only built while empty, so one set explicitly, or built earlier, is kept.
        if (this.referrPath.length() == 0) {
            this.referrPath = UrlUtils.getDataPath() + this.referrFileName;
        }
        if (this.resPath.length() == 0) {
            this.resPath = UrlUtils.getDataPath() + this.resFileName;
        }
    }

    /**
     * The file is read whole, decrypted, then deserialized; on success target is replaced by the
     * file's entries, and on any failure target stays as it was.
     */
    public final void loadFile(String path, ReferrerList target, int fileLimit) {
        ReferrerList fileContent;

        assert (this.referrList.count() == 0);

        FileInputStream in = null;
        ObjectInputStream objIn = null;

        File f = new File(path);
        if (f.exists()) {
            long fileSize = f.length();
            if (fileSize < fileLimit) {
                byte[] data;
                int datalen;
                byte[] unencodeData;
                fileContent = null;
                try {
                    in = new FileInputStream(path);

                    // The cast is lossless because fileSize is already below fileLimit.
                    datalen = (int) fileSize;
                    data = new byte[datalen];
                    // Decryption runs only when at least one byte was read; an empty file leaves
                    // fileContent null.
                    if (in.read(data, 0, datalen) > 0) {
                        unencodeData = UrlUtils.decrypt(data, UrlUtils.cipherKey);
                        ByteArrayInputStream memIn = new ByteArrayInputStream(unencodeData);
                        objIn = new ObjectInputStream(memIn);
                        fileContent = (ReferrerList) objIn.readObject();
                    }
                } catch (Exception e) {
                } finally {
                    UrlUtils.closeQuietly(objIn);
                    UrlUtils.closeQuietly(in);
                }
                // Entries are copied with putValue rather than by replacing the object, so target
                // keeps its own capacity.
                if (fileContent != null) {
                    target.clearAll();
                    Iterator ite = fileContent.keys().iterator();
                    while (ite.hasNext()) {
                        Object v = ite.next();
                        target.putValue(v, fileContent.getValue(v));
                    }
                }
            }
        }
    }

    /**
     * Serializes into memory and encrypts the whole buffer before opening the file, then
     * overwrites it rather than appending; any failure is ignored.
     */
    public static void saveFile(String path, ReferrerList target) {
        try {
            ByteArrayOutputStream memOut = new ByteArrayOutputStream();
            ObjectOutputStream objOut = new ObjectOutputStream(memOut);

            objOut.writeObject(target);
            byte[] encodeData = UrlUtils.encrypt(memOut.toByteArray(), UrlUtils.cipherKey);
            FileOutputStream fileOut = new FileOutputStream(path, false);
            try {
                fileOut.write(encodeData);
                fileOut.flush();
            } finally {
                fileOut.close();
            }
        } catch (Exception e) {
        }
    }
}
