/*
 * Registers the device for Google Cloud Messaging through a LoadTaskDialog that shows a
 * registration message. Only loadingData does work: it skips when a non-empty registration id
 * exists, registers with the framework sender id when online, and otherwise posts an offline
 * toast. The other two hooks are empty.
 */
package com.brivito.dsbframework.view;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.brivito.dsbframework.DSBApplication;
import com.brivito.dsbframework.external.FrameworkConstants;
import com.brivito.dsbframework.util.CommonUtilities;
import com.google.android.gcm.GCMRegistrar;

public class TrackingRegisterTask {
	LoadTaskDialog loadTaskDialog;
	/**
	 * Built as a field initializer, so it already exists when the constructor hands it to
	 * LoadTaskDialog.
	 */
	Loadingable loadingable = new Loadingable() {

		@Override
		public void loadingData() {
			String mobilePush = GCMRegistrar.getRegistrationId(DSBApplication
					.getContext());
			if (mobilePush != null && !mobilePush.equals("")) {
				// Already registered
				Log.d("Login", "Already registered");
			} else if (CommonUtilities.isOnline(DSBApplication.getContext())) {
				// register takes an array of sender ids; only one is passed.
				GCMRegistrar.register(DSBApplication.getContext(),
						new String[] { FrameworkConstants.SENDER_ID });
			}else{
				// When offline, nothing is registered; the user only sees a short message, shown
				// from the main thread since this runs in the background.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						Toast.makeText(DSBApplication.getContext(), "No existe una conexion a internet.", Toast.LENGTH_SHORT).show();
					}
				});
			}
		}

		@Override
		public void beforeLoadingData() {
		}
		@Override
		public void afterLoadingData() {
		}
	};

	/**
	 * Each instance builds one dialog, and execute delegates to it.
	 */
	public TrackingRegisterTask() {
		loadTaskDialog = new LoadTaskDialog(loadingable,
				"Registrando Equipo en Servidores.");
	}

	public void execute() {
		loadTaskDialog.execute();
	}
}
