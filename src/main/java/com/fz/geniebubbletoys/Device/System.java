/*
 * Runs database setup and then folder creation; an exception from either is swallowed, and any
 * remaining step is skipped.
 */
package com.fz.geniebubbletoys.Device;

import android.content.Context;

public class System {
    public static void initialization(Context _context) {
        try {
            DataBaseSystem.setAppInfoToDataBase(_context);
            HardWare.makeFolder(_context);
        } catch (Exception ignored) { }
    }
}
