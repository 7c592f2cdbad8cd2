package com.fz.genieawesometoys.Device;

import android.content.Context;

public class System {

    /**
     * All exceptions during setup are swallowed, so a failure leaves the app running without the
     * database setup or folder.
     */
    public static void initialization(Context _context) {

        try {
            //creating application database and insert video data

            DataBaseSystem.setAppInfoToDataBase(_context);
            //create folder that store images for application
            HardWare.makeFolder(_context);
        } catch (Exception ex) {

        }
    }

}
