/*
 * Startup entry: runs database setup, then HardWare.makeFolder; an exception in the first skips
 * the second and is swallowed.
 */
package com.fz.surprisesprincessreview.Device;

import android.content.Context;

public class System {
public static void initialization(Context _context){
   try {
       DataBaseSystem.setAppInfoToDataBase(_context);
       HardWare.makeFolder(_context);

   }
   catch (Exception e){

   }
    }
}
