/*
 * Writes debug lines to a file through FileLogger only when debugEnabled is true; with it set to
 * false in the static block, every method returns at once. initLog must run first, because logLine
 * and flushLog need the logger it creates.
 */
package com.uc.application.upload;

import com.uc.base.util.file.FileUtil;
import com.uc.base.util.log.FileLogger;
import com.uc.base.util.text.StringUtil;

import java.io.File;

public final class UploadLog {
   private static FileLogger logger;
   /**
    * Created in initLog before logger, so any call that finds a non-null logger also finds the
    * lock.
    */
   private static byte[] logLock;
   public static final boolean debugEnabled;

   static {
      debugEnabled = false;
   }

   public static void initLog(String logName) {
      // Opens the log only once; later calls are ignored.
      if(debugEnabled && logger == null && !StringUtil.isEmpty(logName)) {
         logLock = new byte[0];
         logger = new FileLogger();
         String logFolder = null;
         // Without external storage, or with no directory returned, the folder stays null.
         if(FileUtil.hasExternalStorage()) {
            File path = FileUtil.getExternalStorageDirectory();
            if(path != null) {
               logFolder = path.getAbsolutePath();
            }
         }

         String realName;
         // Names without a dot get .txt; for example "upload" becomes "upload.txt", while
         // "upload.log" is kept as is.
         if(!logName.contains(".")) {
            StringBuilder builder = (new StringBuilder()).append(logName);
            String suffix = ".txt";
            realName = builder.append(suffix).toString();
         } else {
            realName = logName;
         }

         logger.open(logFolder, realName);
      }
   }

   public static void logLine(String tag, String msg) {
      if(debugEnabled && logger != null) {
         synchronized(logLock) {
            // Each entry is "tag : msg", written under the lock so that writes and flushes run one
            // at a time.
            StringBuilder logText = (new StringBuilder()).append(tag);
            String separator = " : ";
            logText = logText.append(separator).append(msg);
            logger.write(logText.toString());
         }
      }

   }

   public static void flushLog() {
      if(debugEnabled && logger != null) {
         synchronized(logLock) {
            logger.flush();
         }
      }

   }
}
