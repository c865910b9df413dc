/*
 * Looks up a system service named debug_service through the app context, discarding the result and
 * swallowing any exception, so no Exception escapes the call.
 */
package com.solsabex.framework.debug;

import com.solsabex.framework.utils.BaseApp;

public class DebugHelper {    
    
    private static String databaseName = "cyvorio.db";
    
    private static long lastCheckTime = -1L;
    

    /**
     * 检查Debug Service 
     */
    public static void checkDebugService()
    {
        try
        {
            BaseApp.getAppContext().getSystemService("debug_service");
        }
        catch (Exception ex)
        {
        }
    }    
    
}
