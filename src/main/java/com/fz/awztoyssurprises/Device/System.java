/*
 * Stores app info in the database and then creates a folder; an exception in the first step skips
 * the second, and any exception is dropped.
 */
package com.fz.awztoyssurprises.Device;

import android.content.Context;

public class System {

    public static void initialization(Context _context) {
        try {
            DataBaseSystem.setAppInfoToDataBase(_context);
            HardWare.makeFolder(_context);
        } catch (Exception e) {

        }
    }
}
