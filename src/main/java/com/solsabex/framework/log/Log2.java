/*
 * Static front for one LogWriter bound to the file name Tessera.log, created when the class loads.
 * verbose and both error forms drop messages whose tag is null, while debug and warn pass a null
 * tag through. The one-argument forms use Tessera as the tag.
 */
package com.solsabex.framework.log;

public final class Log2 {
	
	private static LogWriter logWriter = LogWriter.getInstance("Tessera.log");
	
	
	public static void verbose(String fileName, String log){
		if(logWriter != null && fileName != null){
			logWriter.verbose(fileName, log);
		}
	}
	
	public static void debug(String log){
		debug("Tessera", log);
	}
	
	public static void debug(String fileName, String log){
		if(logWriter != null){
			logWriter.debug(fileName, log);
		}
	}
	
	public static void error(String fileName, Throwable throwable){
		if(logWriter != null && fileName != null){
			logWriter.error(fileName, LogWriter.stackTraceOf(throwable));
		}
	}
	
	public static void error(String log){
		error("Tessera", log);
	}
	
	public static void error(String fileName, String log){
		if(logWriter != null && fileName != null){
			logWriter.error(fileName, log);
		}
	}
	
	public static void warn(String fileName, String log){
		if(logWriter != null){
			logWriter.warn(fileName, log);
		}
	}
	
	public static boolean isEnabled(){
		return logWriter.isEnabled();	
	} 
	
	/**
	 * Switches the shared writer from Logcat to file output for every Log2 caller.
	 */
	public static void disable(){
		logWriter.disable();
	}
	
	public static void resetLevel(){
	    logWriter.resetLevel();
	}
}
