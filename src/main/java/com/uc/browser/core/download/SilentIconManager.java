/*
 * Coordinates icon downloads that several requesters may ask for at the same time. The
 * synchronized dispatch takes a command byte. With -100 it registers a request and starts a
 * download, unless one for the same url is already running; the new request then just waits on
 * that download. With 1 and -1 it answers every entry for a url with that result code, and with 0
 * it answers or finishes a single entry found by its id. Each answer is a ServiceRegistry message
 * whose what is the entry's callbackWhat and whose obj is a Bundle, and each answered entry leaves
 * the list.
 */
package com.uc.browser.core.download;

import android.os.Bundle;
import android.os.Message;

import com.uc.base.util.assistant.ErrorReporter;
import com.uc.browser.business.file.FilePathUtils;
import com.uc.framework.service.ServiceRegistry;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicInteger;

public final class SilentIconManager implements SilentIconHost 
{
    /**
     * Ids start at 1 and every request gets one, including requests that wait on a running
     * download, so each entry can be found by id.
     */
    private AtomicInteger idGenerator = new AtomicInteger(1);
    /**
     * Shared by all commands. Every read and change happens inside the synchronized dispatch,
     * which addTask, restore and release also go through.
     */
    private List entries;

    SilentIconManager() {
        entries = new Vector();
    }

    final synchronized void dispatch(byte byte0, int i, SilentIconEntry silentIconEntry, ServiceRegistry serviceRegistry) {
        switch (byte0)
        {
        // -1 answers every entry for the url with result -1 and no path, so each reply carries the
        // entry's own stored path and name.
        case -1: 
            notifyEntries(silentIconEntry.url, null, null, serviceRegistry, (byte)-1);
            return;
        // 新的图标下载请求：同一 url 已在下载时只登记，不重复下载
        case -100:
            String url = silentIconEntry.url;
            SilentIconEntry entry = findPending(url);
            
            // Only the first request for a url downloads. It is marked downloading so that later
            // requests find it through findPending.
            if(entry == null) {
                silentIconEntry.downloading = true;
                silentIconEntry.id = idGenerator.getAndIncrement();
                String hash_file_name;
                // The name comes from the url's hash code, so the same url always maps to the same
                // file. With no url, the new id keeps names apart; id 7, for example, gives
                // DESK_ICON7.png.
                if(url != null)
                    hash_file_name = "DESK_ICON" + url.hashCode() + ".png";
                else
                    hash_file_name = "DESK_ICON" + silentIconEntry.id + ".png";
                silentIconEntry.fileName = hash_file_name;
                
                String filePath = silentIconEntry.filePath + File.separator + hash_file_name;
                String realFileName = FilePathUtils.resolvePath(filePath);
                
                //若文件存在则删除文件
                if (realFileName != null && realFileName.trim().length() > 0) {
                    File silentDownPoster = new File(realFileName);
                    if (silentDownPoster.exists())
                    {
                        try
                        {
                            silentDownPoster.delete();
                        }
                        catch (Exception exception)
                        {
                            ErrorReporter.reportWarning();
                        }
                    }
                }
                TaskExtras extras = new TaskExtras(url, silentIconEntry.filePath, silentIconEntry.fileName);
                // A timeout is passed only when i is at least 10000 (0x2710); smaller values leave
                // the field as constructed.
                if(i >= 0x2710)
                    extras.timeout = i;
                // The manager becomes the host, and the registry is stored as an extra so that
                // restore and release can answer through it later.
                extras.host = this;
                extras.putExtra("msgdispatcher", serviceRegistry);
                // The same i also serves as the delay for message 1176, which carries this entry's
                // id.
                sendDelayedIconId(silentIconEntry.id, i, serviceRegistry);
                // The entry is added before start, so a callback that reaches dispatch once the
                // download begins finds it in the list.
                entries.add(silentIconEntry);

                extras.start();
            } else {
                // A duplicate request gets its own id and reuses the running entry's path and
                // name. It is answered when that download reports.
                silentIconEntry.id = idGenerator.getAndIncrement();
                silentIconEntry.filePath = entry.filePath;
                silentIconEntry.fileName = entry.fileName;
                sendDelayedIconId(silentIconEntry.id, i, serviceRegistry);
                entries.add(silentIconEntry);
            }
            break;
        case 0:
            SilentIconEntry entry2;
            int index;
            // An unknown id, such as one already answered, is ignored.
            if((index = indexOfId(silentIconEntry.id)) != -1) {
                entry2 = (SilentIconEntry)entries.get(index);
                // If the entry is the downloader, every request for its url is answered with
                // result 0. Otherwise only this entry is answered and removed.
                if(entry2.downloading)
                    notifyEntries(entry2.url, entry2.filePath, entry2.fileName, serviceRegistry, (byte)0);
                else {
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("bundle_silent_download_icon_result", 0);
                    bundle2.putString("bundle_download_task_url", entry2.taskUrl);
                    bundle2.putString("bundle_filechoose_file_path", entry2.filePath);
                    bundle2.putString("bundle_filechoose_file_name", entry2.fileName);
                    bundle2.putString("bundle_silent_download_icon_title", entry2.title);
                    Message message2 = new Message();
                    message2.what = entry2.callbackWhat;
                    message2.obj = bundle2;
                    serviceRegistry.sendMessage(message2, 0L);
                    entries.remove(index);
                }
            }
            break;
       case 1:
            // Answers only while a download for the url is still pending, and every waiting entry
            // gets the downloader's path and name.
            SilentIconEntry entry1 = findPending(silentIconEntry.url);
            if(entry1 != null)
                notifyEntries(entry1.url, entry1.filePath, entry1.fileName, serviceRegistry, (byte)1);
            break;
        default:
            return;
        }
    }

    private void notifyEntries(String url, String filePath, String fileName, ServiceRegistry serviceRegistry, byte byte0) {
        // Walks backwards so that removing index i does not shift entries still to be visited. A
        // null url matches only entries whose url is null.
        for(int i = -1 + entries.size(); i >= 0; i--) {
            SilentIconEntry entry = (SilentIconEntry)entries.get(i);
            if(url != null ? url.equals(entry.url) : entry.url == null) {
                Bundle bundle = new Bundle();
                bundle.putInt("bundle_silent_download_icon_result", byte0);
                bundle.putString("bundle_download_task_url", entry.taskUrl);
                // A null path or name falls back to the entry's own value.
                bundle.putString("bundle_filechoose_file_path", filePath != null ? filePath : entry.filePath);
                bundle.putString("bundle_filechoose_file_name", fileName != null ? fileName : entry.fileName);
                bundle.putString("bundle_silent_download_icon_title", entry.title);
                Message message = new Message();
                message.what = entry.callbackWhat;
                message.obj = bundle;
                serviceRegistry.sendMessage(message, 0L);
                entries.remove(i);
            }
        }
    }

    /**
     * A delay of zero or less sends nothing.
     */
    private static void sendDelayedIconId(int id, int delayTime, ServiceRegistry serviceRegistry) {
        if(delayTime > 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("bundle_silent_download_icon_id", id);
            Message message = new Message();
            message.what = 1176;
            message.obj = bundle;
            serviceRegistry.sendMessage(message, delayTime);
        }
    }

    private SilentIconEntry findPending(String url) {
        for(Iterator iterator = entries.iterator(); iterator.hasNext();) {
            SilentIconEntry entry = (SilentIconEntry)iterator.next();
            // Only a downloading entry counts, and a null url never matches.
            if(entry.downloading && url != null && url.equals(entry.url))
                return entry;
        }

        return null;
    }

    private int indexOfId(int id) {
        for(int i = 0; i < entries.size(); i++)
            if(((SilentIconEntry)entries.get(i)).id == id)
                return i;

        return -1;
    }

    /**
     * Builds a temporary entry that carries only the url and dispatches command 1, which answers
     * any waiters with result 1.
     */
    final void addTask(String url, ServiceRegistry serviceRegistry) {
        SilentIconEntry silentIconEntry = new SilentIconEntry(this);
        silentIconEntry.url = url;
        dispatch((byte)1, -1, silentIconEntry, serviceRegistry);
    }

    @Override
    public final void restore(TaskExtras taskExtras) {
        // After answering, the registry extra is cleared so the task no longer holds it.
        if(taskExtras != null) {
            addTask(taskExtras.url, (ServiceRegistry)taskExtras.getExtra("msgdispatcher"));
            taskExtras.putExtra("msgdispatcher", null);
        }
    }

    @Override
    public final void release(TaskExtras taskExtras) {
        // Unlike restore there is no null check, so taskExtras must be non-null here.
        String url = taskExtras.url;
        ServiceRegistry serviceRegistry = (ServiceRegistry)taskExtras.getExtra("msgdispatcher");
        SilentIconEntry silentIconEntry = new SilentIconEntry(this);
        silentIconEntry.url = url;
        dispatch((byte)-1, -1, silentIconEntry, serviceRegistry);
        taskExtras.putExtra("msgdispatcher", null);
    }


}
