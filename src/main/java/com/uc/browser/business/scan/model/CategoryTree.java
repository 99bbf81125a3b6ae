/*
 * Builds and searches the category tree that scanned files are filed into. buildDefaultTree
 * creates a root DirNode with one child per type: apk, compressed, video, audio, image, document
 * and other. Each child is named root/<kind>, so its parentHash is that path's hash.
 * findLastByType needs buildDefaultTree to run first, because root is null until then. findNode
 * searches by parentHash and type, pathForType maps a type to its category path, and isKnownHash
 * tests a hash against a fixed set of paths.
 */
package com.uc.browser.business.scan.model;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class CategoryTree {
    private DirNode root;
    public List children = new ArrayList();
    public List entries = new ArrayList();
    
    public final ScanEntry buildDefaultTree() {
        root = new DirNode();
        // DirNode.setPath registers the full string, so getPath on each node returns it unchanged,
        // e.g. root/video.
        root.setPath("root");
        DirNode dirNode = new DirNode();
        dirNode.type = (byte) 1;
        dirNode.setPath("root/apk");
        root.addChild(dirNode);
        dirNode = new DirNode();
        dirNode.type = (byte) 7;
        dirNode.setPath("root/compressfile");
        root.addChild(dirNode);
        dirNode = new DirNode();
        dirNode.type = (byte) 2;
        dirNode.setPath("root/video");
        root.addChild(dirNode);
        dirNode = new DirNode();
        dirNode.type = (byte) 3;
        dirNode.setPath("root/audio");
        root.addChild(dirNode);
        dirNode = new DirNode();
        dirNode.type = (byte) 4;
        dirNode.setPath("root/image");
        root.addChild(dirNode);
        dirNode = new DirNode();
        dirNode.type = (byte) 5;
        dirNode.setPath("root/document");
        root.addChild(dirNode);
        dirNode = new DirNode();
        dirNode.type = (byte) 8;
        dirNode.setPath("root/ucother");
        root.addChild(dirNode);
        return root;
    }

    // Breadth-first search over the directory nodes below scanEntry
    public static ScanEntry findNode(int parentHash, int type, ScanEntry scanEntry) {
        if (scanEntry == null) {
            return null;
        }
        // The starting node matches on parentHash alone, ignoring type; nodes below it must match
        // both hash and type.
        if (scanEntry.parentHash == parentHash) {
            return scanEntry;
        }
        LinkedList linkedList = new LinkedList();
        if (scanEntry instanceof DirNode) {
            List list = ((DirNode) scanEntry).children;
            // A DirNode with no children gives null, and so does a start that is not a DirNode.
            if (list == null || list.size() == 0) {
                return null;
            }
            for (int i = 0; i < list.size(); i++) {
                ScanEntry child = (ScanEntry) list.get(i);
                // Only DirNode children are queued, so a file entry below the start is never
                // returned.
                if (child instanceof DirNode) {
                    linkedList.add(child);
                }
            }
            while (!linkedList.isEmpty()) {
                ScanEntry current = (ScanEntry) linkedList.removeFirst();
                // E.g. findNode("root/video".hashCode(), 2, root) on the tree from
                // buildDefaultTree skips root and returns the video category on the first dequeue.
                if (current.type == type && current.parentHash == parentHash) {
                    return current;
                } else if ((current instanceof DirNode) && ((DirNode) current).children.size() != 0) {
                    list = ((DirNode) current).children;
                    if (!(list == null || list.size() == 0)) {
                        for (int i = 0; i < list.size(); i++) {
                            ScanEntry child = (ScanEntry) list.get(i);
                            if (child instanceof DirNode) {
                                linkedList.add(child);
                            }
                        }
                    }
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Returns the last direct child of root with the given type, or null if none matches. Throws
     * NullPointerException if buildDefaultTree was never called.
     */
    public final ScanEntry findLastByType(int type) {
        ScanEntry scanEntry = null;
        List list = this.root.children;
        int i = 0;
        while (i < list.size()) {
            ScanEntry candidate = (ScanEntry) list.get(i);
            if (!(candidate == null || candidate.type != type)) {
                scanEntry = candidate;
            }
            i++;
        }
        return scanEntry;
    }

    /**
     * temp is returned only for types 4 and 5 when expand is false; unknown types give the empty
     * string. E.g. pathForType(4, "x", false) gives "x", pathForType(4, "x", true) gives
     * "root/image" and pathForType(6, "x", true) gives "".
     */
    public static String pathForType(int type, String temp, boolean expand) {
        String path = temp;
        switch (type) {
            case 1:
                path = "root/apk";
                break;
            case 2:
                path = "root/video";
                break;
            case 3:
                path = "root/audio";
                break;
            case 4:
                if (expand) {
                    path = "root/image";
                }
                break;
            case 5:
                if (expand) {
                    path = "root/document";
                }
                break;
            case 7:
                path = "root/compressfile";
                break;
            case 8:
                path = "root/ucother";
                break;
            default:
                path = "";
                break;
        }
        return path;
    }

    public static boolean isKnownHash(int hash) {
        // Only hash codes are compared, so any other string with an equal hashCode also passes.
        // root/wallpaper is accepted even though buildDefaultTree creates no such node.
        return hash == "root".hashCode() || hash == "root/apk".hashCode() || hash == "root/audio".hashCode() || hash == "root/compressfile".hashCode() || hash == "root/document".hashCode() || hash == "root/image".hashCode() || hash == "root/ucother".hashCode() || hash == "root/video".hashCode() || hash == "root/wallpaper".hashCode();
    }
}
