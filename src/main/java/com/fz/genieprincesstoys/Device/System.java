package com.fz.genieprincesstoys.Device;

import android.content.Context;

public class System {
    /**
     * Any exception is swallowed, so a failed setup leaves the app running with whatever state was
     * reached.
     */
    public static void initialization(Context _context) {
        try {
            //Create data base
            DataBaseSystem.setAppInfoToDataBase(_context);

            //Make folder in device to images
            HardWare.makeFolder(_context);
        } catch (Exception ex) {

        }
    }

}
