/*
 * Sends a user's position to the server without blocking the caller: a local AsyncTask builds a
 * JSON body and posts it through the inherited getStringFromPOST to the domain and tracking path
 * read from FrameworkConstants when the task runs.
 */
package com.brivito.dsbframework.controller.tracking;

import android.location.Location;
import android.os.AsyncTask;
import android.util.Log;

import com.brivito.dsbframework.controller.Controller;
import com.brivito.dsbframework.external.FrameworkConstants;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class TrackingController extends Controller {

	public void enviarGeoLocalizacion(String codigoUsuario, Location location) {
		// The local task captures codigoUsuario and location from the enclosing call, so each call
		// builds and runs its own task instance.
		class SendTracking extends AsyncTask<String, Integer, String> {

			@Override
			protected String doInBackground(String... params) {
				String text = "";
				JSONObject trackingJson = new JSONObject();
				JSONObject json = new JSONObject();
				try {
					SimpleDateFormat dateFormat = new SimpleDateFormat(
							"MM/dd/yyyy HH:mm:ss");
					trackingJson.put("@codigoUsuario", codigoUsuario);
					trackingJson.put("@latitud", location.getLatitude());
					trackingJson.put("@longitud", location.getLongitude());
					trackingJson.put("@fecha", dateFormat.format(new Date()));
					// The tracking object is stored as its serialized string, not as a nested
					// object, so the body holds quoted JSON text under the key tracking.
					json.put("tracking", trackingJson.toString());
					
				} catch (Exception e) {
					json = null;
				}

				Log.d("tracking", "latitude=" + location.getLatitude() + " longitude=" + location.getLongitude());
				try {
					text = getStringFromPOST(FrameworkConstants.SERVER_DOMAIN
							+ FrameworkConstants.TRACKING_PATH, json);
				} catch (Exception e) {
					e.printStackTrace();
				}

				return text;

			}

		}

		// execute() passes no arguments, so params stays empty, and the returned text is discarded
		// because the task defines no onPostExecute.
		new SendTracking().execute();

	}
}
