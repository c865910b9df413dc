/*
 * Sends log lines to Logcat or, once disabled, to a file on external storage, with one instance
 * per file name. getOrCreate caches instances in a static map, so the same name always returns the
 * same writer with a shared enabled flag and level. File output appends a timestamped line with
 * level letter, tag and process id, and only when the level reaches the threshold.
 */
package com.solsabex.framework.log;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;


public final class LogWriter {
	
	public static final int VERBOSE_LEVEL = 2;
	public static final int DEBUG_LEVEL = 3;
	public static final int WARN_LEVEL = 5;
	public static final int ERROR_LEVEL = 6;
	
	protected boolean enabled = true;
	
	private static Map loggers = null;
	/**
	 * At the default of 7, every defined level (2 to 6) falls below the threshold, so writeLog
	 * writes nothing.
	 */
	private int level = 7;
	private final Object lock = new Object();
	private String fileName = null;

	public static LogWriter getInstance(String fileName) {
		return getOrCreate(fileName);
	}
	
	private LogWriter(String fileName) {
		level = 7;
		this.fileName = fileName;
	}
	
	public static String stackTraceOf(Throwable throwable){
		if(throwable == null){
			return "";
		}
		
		StringWriter stringWriter = new StringWriter();
		throwable.printStackTrace(new PrintWriter(stringWriter));
		return stringWriter.toString();
	}
	
	/**
	 * Synchronized so that concurrent first calls share one map and one writer per name. It
	 * rejects a null or empty name.
	 */
	private static synchronized LogWriter getOrCreate(String fileName) {
		if (fileName == null || fileName.length() == 0) {
			throw new IllegalArgumentException("invalid parameter fileName or level");
		}
		LogWriter logWriter = null;
		if (loggers == null) {
			loggers = new HashMap();
		} else {
			logWriter = (LogWriter) loggers.get(fileName);
		}
		if (logWriter == null) {
			logWriter = new LogWriter(fileName);
			loggers.put(fileName, logWriter);
		}
		return logWriter;
	}

	public final int verbose(String fileName, String log) {
		
		// When enabled, this returns Log's byte count. Otherwise it returns writeLog's 0, or -1.
		return enabled ? Log.v(fileName, log) : writeLog(VERBOSE_LEVEL, fileName, log);
	}

	public final int debug(String fileName, String log) {
		return enabled ? Log.d(fileName, log) : writeLog(DEBUG_LEVEL, fileName, log);
	}

	public final int warn(String fileName, String log) {
		return enabled ? Log.w(fileName, log) : writeLog(WARN_LEVEL, fileName, log);
	}

	public final int error(String fileName, String log) {
		return enabled ? Log.e(fileName, log) : writeLog(ERROR_LEVEL, fileName, log);
	}

	// appends the line to the log file on external storage when its level reaches the threshold
	private int writeLog(int level, String fileName, String log) {
		if (level >= this.level) {
			String levelString;
			// Indexed by level value: 2 gives V, 6 gives E and 7 gives A. A level outside 0 to 7
			// would throw.
			String[] levelStrings = { "", "", "V", "D", "I", "W", "E", "A" };
			levelString = levelStrings[level];
			SimpleDateFormat sdf = new SimpleDateFormat("[MM-dd HH:mm:ss.SSS]", Locale.CHINESE);
			String timeStr = sdf.format(new Date());
			int pid = android.os.Process.myPid();
			String writeStr = timeStr + "\t" 
							+ levelString + "/" + fileName + "(" + pid + "):"
							+ log + "\n";
			
			// The lock serializes appends from this writer, and append mode keeps earlier lines.
			synchronized (lock) {
				FileWriter writer = null;
				try{
					File sdDir = Environment.getExternalStorageDirectory();
					File currentFile = new File(sdDir, this.fileName);
					if (!currentFile.exists()) {
						currentFile.createNewFile();
					} 
					writer = new FileWriter(currentFile, true);
					writer.write(writeStr);
				} catch(FileNotFoundException e){
					// A path that cannot be opened returns -1. Other failures are printed and
					// still return 0.
					return -1;
				} catch(Throwable throwable){
					throwable.printStackTrace();
				} finally{
					if(writer != null){
						try {
							writer.close();
						} catch (IOException e) {
						}
					}
				}
			}
		}
		
		return 0;
	}
	
	protected final void disable(){
		enabled = false;
	}

	public final boolean isEnabled() {
		return enabled;
	}
	
	/**
	 * Restores the constructor's threshold of 7.
	 */
	public final void resetLevel(){
	    level = 7;
	}

}
