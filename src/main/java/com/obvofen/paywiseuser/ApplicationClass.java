/*
 * Runs once at process start. It records the device identifier from TelephonyManager in a static
 * field. If the app's databases folder has no PAYWISEDB file, it copies the bundled PAYWISEDB
 * asset there, so later openOrCreateDatabase calls find a prepared database.
 */
package com.obvofen.paywiseuser;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ApplicationClass extends  Application {
	public static String uniqueID =null;
	@Override
	public void onCreate() {
		super.onCreate();
		TelephonyManager mngr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		uniqueID = mngr.getDeviceId();
		
		try {
			copyDBifNeeded();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * Copies in 1024-byte chunks until read returns no more data; an existing file is never
	 * overwritten, so a changed asset does not reach a device that already has the database.
	 */
	public void copyDBifNeeded() throws IOException {

        File dbFolder = new File(getApplicationInfo().dataDir, "databases/");

        if (dbFolder != null && !new File(dbFolder, "PAYWISEDB").exists()) {
            InputStream myInput;

            myInput = getAssets().open("PAYWISEDB");

            dbFolder.mkdirs();

            File f = new File(dbFolder, "PAYWISEDB");

            f.createNewFile();

            OutputStream myOutput = new FileOutputStream(f);

            byte[] buffer = new byte[1024];

            int length;

            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            // Close the streams
            myOutput.close();
            myInput.close();
        }
    }

}
