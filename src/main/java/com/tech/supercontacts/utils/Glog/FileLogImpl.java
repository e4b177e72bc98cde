/*
 * Buffers formatted log lines in memory and appends them to hourly log files on external storage
 * from one background thread. Callers hand items to addLogItem, which formats each one under the
 * logList lock and wakes WriteLogThread. The thread drains the whole list per batch, opens or
 * rotates the file when needed, and sleeps a second between batches. init must run first to set
 * the process name, package name and root directory and to start the thread. stopOutputLog blocks
 * until the thread has written what remains, and at start the thread deletes log files outside the
 * kept date range.
 */
package com.tech.supercontacts.utils.Glog;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.format.Time;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FileLogImpl {

    private static String TAG = "LogOutputer";

    /**
     * Rotation period of one hour in milliseconds. It is compared against a creation time rounded
     * down to the hour, so files roll over at each clock hour.
     */
    public static final long CREATE_NEW_LOG_FILE_INTERVAL = 60 * 60 * 1000;

    /**
     * The shared formatter and Date are mutable and SimpleDateFormat is not thread-safe, so
     * addLogItem only uses them while holding logList.
     */
    private static SimpleDateFormat logTimeFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");

    private static Date sDate = new Date();

    /**
     * Reused buffer for composeAllFields, guarded by the same logList lock as the formatter.
     */
    private static StringBuilder sStringBuilder = new StringBuilder();

    private static String sProcessName = null;

    private static String sPackageName = null;

    /**
     * Base directory; files go below it in a folder path built from the package name.
     */
    private static String sRootDir;

    /**
     * Queue shared by callers and the writer thread; it is also the monitor for wait and
     * notifyAll.
     */
    private static ArrayList<String> logList = new ArrayList<String>();

    private static WriteLogThread mWriteLogThread;

    /**
     * Serialises stopping against adding, so nothing is queued once the thread is told to stop.
     * addLogItem callers block while stopOutputLog waits for the final flush.
     */
    private static Object stopOutputLock = new Object();

    /**
     * Number of days of files that delVeryOldLogFile keeps.
     */
    private static int sReserveDayNum = 7;

    /**
     * Must be called before addLogItem. Until then mWriteLogThread is null and every item only
     * goes to logcat.
     */
    public static void init(Context context, String logRootDir)
    {

        sProcessName = getProcessName(context);
        sPackageName = context.getPackageName();
        sRootDir = logRootDir;
        mWriteLogThread = new WriteLogThread();
        mWriteLogThread.setName("WriteLogThread");
        mWriteLogThread.start();

    }

    /**
     * Blocks until the writer thread has flushed the remaining items and closed its file. Nulling
     * the field makes later addLogItem calls fall back to logcat.
     */
    public static void stopOutputLog() {
        synchronized (stopOutputLock) {
            if (mWriteLogThread != null) {
                mWriteLogThread.stopRun();
                mWriteLogThread = null;
            }
        }
    }

    public static void addLogItem(String tag, int level, String msg, Throwable throwable) {
        synchronized (stopOutputLock) {
            // After stopping, items reach logcat at debug level only and are never written to
            // file.
            if (mWriteLogThread == null || mWriteLogThread.isStopRun()) {
                Log.d(TAG,"Outputer has stoped work,discard this log,log is:"+msg,throwable);
                return;
            }
            //add log to logList
            synchronized (logList) {
                // Formatting happens under logList so the shared builder, date and formatter are
                // never used by two callers at once.
                String logItemStr = composeAllFields(tag, level, msg, throwable, sProcessName,
                        sStringBuilder, sDate, logTimeFormatter);
                logList.add(logItemStr);
                // Wakes the writer if it is waiting on an empty list.
                logList.notifyAll();
            }
        }
    }

    /**
     * Builds one item as a leading newline followed by time, process name, tag and message joined
     * by '|', with the stack trace on the next lines when a throwable is given. For example, tag
     * "Net" and message "ok" in process "app" give "\n<time>|app|Net|ok". The builder is cleared
     * before and after. Callers pass their own builder, date and formatter, so the writer thread
     * does not share the static ones.
     */
    private static String composeAllFields(String tag, int level, String msg, Throwable throwable,
                                          String processName, StringBuilder stringBuilder, Date date, SimpleDateFormat simpleDateFormat) {

        stringBuilder.setLength(0);
        //compose time field
        long timeNow = System.currentTimeMillis();
        date.setTime(timeNow);
        String timeStr = simpleDateFormat.format(date);
        // Items are written with no terminator, so this leading newline is what separates each one
        // from the previous item in the file.
        stringBuilder.append("\n");

        stringBuilder.append(timeStr);
        stringBuilder.append("|");

        //compose process name field
        stringBuilder.append(processName);
        stringBuilder.append("|");

        //compose log tag field
        stringBuilder.append(tag);
        stringBuilder.append("|");

        //compose log message field
        stringBuilder.append(msg);
        if (throwable != null) {
            stringBuilder.append("\n");
            stringBuilder.append(getStackTraceString(throwable));
        }
        String logItemStr = stringBuilder.toString();

        stringBuilder.setLength(0);
        return logItemStr;
    }

    /**
     * Returns "" for null. Otherwise it prints each throwable of the cause chain in turn into one
     * string.
     */
    public static String getStackTraceString(Throwable throwable)
    {
        if (throwable == null) {
            return "";
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        Throwable tr = throwable;
	    /*
	     * 若throwable有cause链，则依次打印所有的cause
	     */
        while(tr != null){
            tr.printStackTrace(pw);
            tr = tr.getCause();
        }
        return sw.toString();
    }

    /**
     * Finds this process's name by matching its pid against the running app processes. It returns
     * "unknown" for a null context, when no entry matches, or when the lookup throws.
     */
    public static String getProcessName(Context context) {
        String processName = "unknown";
        if (context == null) {
            return processName;
        }
        try {
            int pid = android.os.Process.myPid();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos = activityManager.getRunningAppProcesses();
            if (runningAppProcessInfos != null) {
                for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcessInfos) {
                    if (appProcess != null) {
                        if (appProcess.pid == pid) {
                            processName = appProcess.processName;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            if (GLog.isColorLevel()) {
                GLog.log(TAG, GLog.COLOR_LOG_LEVEL, "failed to get process name", e);
            }
        }
        return processName;
    }

    /**
     * Values of zero or below are ignored. The value is read only when the writer thread starts,
     * so it affects cleanup only if set before init.
     */
    public static void setReserveDayNum(final int reserveDayNum) {
        if (reserveDayNum > 0) {
            sReserveDayNum = reserveDayNum;
        }
    }

    /**
     * Single consumer of logList. It owns the stream and writer, which only this thread touches.
     */
    private static class WriteLogThread extends Thread {

        /**
         * Cap on internal error items and on items kept for retry after a failure; the oldest are
         * dropped first.
         */
        static final int MAX_CACHE_LOG_NUM = 100;

        FileOutputStream fos;

        BufferedWriter writer;

        File mCurrLogFile;

        /**
         * Creation time of the current writer, rounded down to the hour; it is -1 until the first
         * file opens.
         */
        long lastCreateWriterTime = -1;

        /**
         * The hour in the file name matches the hourly rotation, so reopening within the same hour
         * appends to the same file.
         */
        SimpleDateFormat logFileNameFormatter = new SimpleDateFormat("yyyy-MM-dd-HH");

        Date dateForFormat = new Date();

        SimpleDateFormat innerLogTimeFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");

        /**
         * Failure messages produced by this thread, written at the top of the next successful
         * batch.
         */
        ArrayList<String> innerLogList = new ArrayList<String>();

        /**
         * Loop flag set by stopRun. The interrupt that follows wakes this thread from its wait or
         * sleep so the flag gets checked.
         */
        boolean shouldStop = false;

        /**
         * Set true and notified only at the very end of run, after the file is closed; stopRun
         * waits on it.
         */
        boolean writeLogComplete =false;

        Object waitWriteLogCompleteLock = new Object();

        @Override
        public void run() {
            // Cleanup runs once per thread start, not on each rotation.
            delVeryOldLogFile();
            StringBuilder stringBuilder = new StringBuilder();
            boolean shouldCreateWriter = false;
            ArrayList<String> tmpLogList = new ArrayList<String>();
            while (shouldStop == false) {
                //get log item list from logList
                synchronized (FileLogImpl.logList) {
                    try {
                        // The loop guards against spurious wakeups. An interrupt from stopRun
                        // leaves the wait with the list possibly empty, which the size check below
                        // handles.
                        while (FileLogImpl.logList.size() == 0) {
                            FileLogImpl.logList.wait();
                        }
                    }catch (InterruptedException e)
                    {
                        //ignore the InterruptedException
                    }
                    // Copying and then clearing lets callers keep adding while this batch is
                    // written outside the lock.
                    tmpLogList.addAll(FileLogImpl.logList);
                    FileLogImpl.logList.clear();
                }
                if (tmpLogList.size() > 0) {
                    shouldCreateWriter = false;
                    //if writer is null or exceeded CREATE_NEW_LOG_FILE_INTERVAL, re-create a new writer
                    if (writer == null) {
                        shouldCreateWriter = true;
                    }else {
                        long timeNow = System.currentTimeMillis();
                        // The absolute difference means a clock moved back by an hour or more also
                        // forces a new file. Example: a writer opened at 14:37 stores 14:00, so
                        // the first batch at or after 15:00 rotates.
                        long delta = Math.abs(timeNow - lastCreateWriterTime);
                        if (delta >= CREATE_NEW_LOG_FILE_INTERVAL) {
                            shouldCreateWriter = true;
                            // An empty file left from the previous hour is removed rather than
                            // kept.
                            if (mCurrLogFile != null && mCurrLogFile.exists() && mCurrLogFile.length() == 0) {
                                mCurrLogFile.delete();
                            }
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (IOException e) {

                                }
                                fos = null;
                            }
                            if (writer!=null) {
                                try {
                                    writer.close();
                                } catch (IOException e) {

                                }
                                writer = null;
                            }
                        }
                    }
                    if (shouldCreateWriter) {
                        // A new file opens only while external storage is mounted. Otherwise
                        // writer stays null and the batch is held for the next round.
                        String sdcardState = Environment.getExternalStorageState();
                        boolean sdCardExist = Environment.MEDIA_MOUNTED.equals(sdcardState) && Environment.getExternalStorageDirectory().exists();
                        if (sdCardExist) {
                            try{
                                String logFilePathStr = getLogFilePath();
                                mCurrLogFile = new File(logFilePathStr);
                                Log.d(TAG,"logFilePathStr is:"+logFilePathStr);
                                // An existing file for this hour is reused, since the stream opens
                                // in append mode.
                                if (mCurrLogFile.exists() == false) {
                                    mCurrLogFile.getParentFile().mkdirs();
                                    mCurrLogFile.createNewFile();
                                }
                                fos = new FileOutputStream(logFilePathStr, true);
                                writer = new BufferedWriter(new OutputStreamWriter(fos));
                                Time time = new Time();
                                time.setToNow();
                                // Seconds and minutes are zeroed so the stored time is the start
                                // of the current hour.
                                time.set(0, 0, time.hour, time.monthDay, time.month, time.year);
                                lastCreateWriterTime = time.toMillis(false);
                            }catch (Exception e)
                            {
                                Log.e(TAG,"create writer failed,exception is:",e);
                                // The failure is queued in innerLogList so it can be written once
                                // a file opens.
                                String logItemStr = composeAllFields(TAG, 1, "create writer failed,exception is:", e, sProcessName, stringBuilder, dateForFormat, innerLogTimeFormatter);
                                innerLogList.add(logItemStr);
                                // Keeps innerLogList at no more than 100 items by dropping the
                                // oldest.
                                if (innerLogList.size() > MAX_CACHE_LOG_NUM) {
                                    innerLogList.remove(0);
                                }
                            }
                        }
                    }
                    if (writer != null) {
                        try {
                            //write innerLogList first
                            int innerSize = innerLogList.size();
                            if (innerSize > 0) {
                                // Queued internal failures go into the file before the batch,
                                // framed by banner lines.
                                writer.write("============================\nwrite log failed begin=================================");
                                for (int loop = 0; loop < innerSize; ++loop) {
                                    String logItemStr = innerLogList.get(loop);
                                    writer.write(logItemStr);
                                }
                                writer.write("=============================\nwrite log failed end==================================");
                                innerLogList.clear();
                            }

                            //write tmpLogList second
                            int logItemNum = tmpLogList.size();
                            // The batch is cleared only after every item is written, so a failure
                            // leaves it in tmpLogList for retry next round.
                            for (int i = 0; i < logItemNum; ++i) {
                                String logItemStr = tmpLogList.get(i);
                                writer.write(logItemStr);
                            }

                            //clear tmpLogList
                            tmpLogList.clear();

                            writer.flush();
                        } catch (Exception e) {
                            Log.e(TAG, "write log failed,exception is:", e);

                            String logItemStr = composeAllFields(TAG, 1, "write log failed,exception is:", e, sProcessName, stringBuilder, dateForFormat, innerLogTimeFormatter);
                            innerLogList.add(logItemStr);
                            if (innerLogList.size() > MAX_CACHE_LOG_NUM) {
                                innerLogList.remove(0);
                            }
                            // After a failure only the newest 100 items are kept for retry; the
                            // rest are echoed to logcat and dropped. Example: 130 pending items
                            // lose the oldest 30.
                            if (tmpLogList.size() > MAX_CACHE_LOG_NUM) {
                                int deleteLogCount = tmpLogList.size() - MAX_CACHE_LOG_NUM;
                                for (int i = 0; i < deleteLogCount; ++i)
                                {
                                    String deleteLogItem = tmpLogList.remove(0);
                                    Log.e(TAG, "write log failed,the log will be deleted.\n" + deleteLogItem);
                                }
                            }

                            // Closing and nulling the writer makes the next batch open a fresh
                            // file.
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (IOException e2) {

                                }
                                fos = null;
                            }
                            if (writer!=null) {
                                try {
                                    writer.close();
                                } catch (IOException e2) {

                                }
                                writer = null;
                            }
                        }
                    }else {
                        //the writer is null, write error log,try to save the log
                        Log.e(TAG, "create writer failed");
                        // With no writer, the same 100-item cap applies and the older items go
                        // only to logcat.
                        if (tmpLogList.size() > MAX_CACHE_LOG_NUM) {
                            int deleteLogCount = tmpLogList.size() - MAX_CACHE_LOG_NUM;
                            for (int i = 0; i < deleteLogCount; ++i)
                            {
                                String deleteLogItem = tmpLogList.remove(0);
                                Log.e(TAG, "create writer failed,the log will be deleted.\n" + deleteLogItem);
                            }
                        }
                    }

                    // A one-second pause lets more items gather into the next batch; it is skipped
                    // once stopping.
                    if (shouldStop == false) {
                        //sleep 1 sec for gather more logitems
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {

                        }
                    }
                }
            }//end of while
            // Final drain after the loop picks up items added before the stop. If no file is open
            // it opens one without the storage check, and it then closes everything.
            try{
                synchronized (FileLogImpl.logList) {
                    tmpLogList.addAll(FileLogImpl.logList);
                    FileLogImpl.logList.clear();
                }
                if (writer == null && tmpLogList.size() > 0) {
                    String logFilePathStr = getLogFilePath();
                    new File(logFilePathStr).getParentFile().mkdirs();
                    fos = new FileOutputStream(logFilePathStr, true);
                    writer = new BufferedWriter(new OutputStreamWriter(fos));
                }
                int logItemNum = tmpLogList.size();
                for (int i = 0; i < logItemNum; ++i) {
                    String logItemStr = tmpLogList.get(i);
                    writer.write(logItemStr);
                }
                writer.flush();
            }catch (Exception e)
            {
                Log.e(TAG, "write log failed on quit,exception is:", e);
                // If the final write fails, the pending items go to logcat only.
                for (int i = 0; i < tmpLogList.size(); ++i) {
                    Log.e(TAG, "write log failed on quit,the log will be deleted.\n" + tmpLogList.get(i));
                }
            }finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e2) {

                    }
                    fos = null;
                }
                if (writer!=null) {
                    try {
                        writer.close();
                    } catch (IOException e2) {

                    }
                    writer = null;
                }
            }
            // Signals stopRun only after the stream and writer are closed.
            synchronized (waitWriteLogCompleteLock){
                writeLogComplete = true;
                waitWriteLogCompleteLock.notifyAll();
            }
        }

        /**
         * Called from another thread. It sets the flag, interrupts any wait or sleep, then blocks
         * until run reports completion through waitWriteLogCompleteLock.
         */
        public void stopRun()
        {
            writeLogComplete = false;
            this.shouldStop = true;
            this.interrupt();
            synchronized (waitWriteLogCompleteLock){
                try {
                    while (!writeLogComplete){
                        waitWriteLogCompleteLock.wait();
                    }
                }catch (InterruptedException e)
                {
                    //ignore the InterruptedException
                }
            }
        }

        public boolean isStopRun()
        {
            return this.shouldStop;
        }

        /**
         * Builds <root>/<package with dots as
         * slashes>/<model>_<release>_<process>_<yyyy-MM-dd-HH>.log. A ':' in the process name
         * becomes '_', so "com.x:push" becomes "com.x_push".
         */
        private String getLogFilePath() {
            String logFileFormatPath = sRootDir + "/" + sPackageName.replace(".", "/") + "/";
            dateForFormat.setTime(System.currentTimeMillis());
            String logFileFormatName = Build.MODEL + "_" + Build.VERSION.RELEASE + "_" + sProcessName.replace(":", "_") + "_" + logFileNameFormatter.format(dateForFormat) + ".log";
            String logFilePath = logFileFormatPath + logFileFormatName;

            return logFilePath;
        }

        /**
         * Deletes every file in the package log folder unless its name ends in .log and carries a
         * date between sReserveDayNum days ago and one day ahead. Example: with 7 days, a file
         * stamped 8 days back or 2 days ahead is deleted, as is any file whose date does not
         * parse.
         */
        private void delVeryOldLogFile()
        {
            String currRootDir = sRootDir + "/" + sPackageName.replace(".", "/");
            File rootDirFile = new File(currRootDir);
            File[] allLogFiles = rootDirFile.listFiles();
            if (allLogFiles != null && allLogFiles.length > 0) {
                int loop = 0;
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH");
                long deleteBeforeMillis = System.currentTimeMillis() - sReserveDayNum * 24L * 3600 * 1000;
                long deleteAfterMillis = System.currentTimeMillis() + 24 * 3600 * 1000;
                for (; loop < allLogFiles.length; ++loop) {
                    File logFile = allLogFiles[loop];
                    String logFileName = logFile.getName();
                    // files kept only when their date can be parsed and lies within the reserved range
                    boolean deleteThisLogFile = true;
                    if (logFileName.endsWith(".log")) {
                        // Strips ".log" and then an optional "_crash", so the last '_' marks where
                        // the date starts.
                        String logTimeStr = logFileName.substring(0, logFileName.length() - ".log".length());
                        //log filename may contain _crash string
                        if (logTimeStr.endsWith("_crash")) {
                            logTimeStr = logTimeStr.substring(0, logTimeStr.length() - "_crash".length());
                        }
                        int beginIndex = logTimeStr.lastIndexOf('_');
                        if (beginIndex >= 0) {
                            // dateStr is cut from the full name, so it keeps the suffix.
                            // SimpleDateFormat.parse(String) reads the leading date and ignores
                            // the trailing text.
                            String dateStr = logFileName.substring(beginIndex + 1);
                            try {
                                Date date = simpleDateFormat.parse(dateStr);
                                long dateTime = date.getTime();
                                if (dateTime >= deleteBeforeMillis && dateTime <= deleteAfterMillis) {
                                    deleteThisLogFile = false;
                                }
                            } catch (ParseException e) {
                                Log.e(TAG, "parse date failed", e);
                            }
                        }
                    }
                    if (deleteThisLogFile) {
                        logFile.delete();
                    }
                }
            }
        }
    }
}
