/*
 * Tests TrackingRegisterTask. AsyncTask work is routed to a paused executor, and register runs the
 * background part and then idles the main looper so that the main-thread callbacks also run.
 * Registration must start the push REGISTER service with the sender id only when no id is stored
 * and the device is online. Otherwise it shows a toast when offline.
 */
package com.brivito.dsbframework.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.brivito.dsbframework.external.FrameworkConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TrackingRegisterTaskTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final PausedExecutorService background = new PausedExecutorService();

	@Before
	public void setUp() {
		ShadowPausedAsyncTask.overrideExecutor(background);
		// The sender id must be set before the task runs, because it is sent as the sender extra.
		FrameworkConstants.SENDER_ID = "123456789012";
	}

	private void register() {
		new TrackingRegisterTask().execute();
		background.runAll();
		// Idling the main looper runs the task's main-thread callbacks, which dismiss the dialog
		// and show any toast.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void registersWithTheSenderIdWhenOnline() {
		register();

		Intent request = shadowOf(app).getNextStartedService();
		assertEquals("com.google.android.c2dm.intent.REGISTER", request.getAction());
		assertEquals("123456789012", request.getStringExtra("sender"));
		// The progress dialog was shown and then dismissed by the time the task ended.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void nothingIsRegisteredWhenAnIdIsStoredOrWhenOffline() {
		// A stored registration id under regId in these preferences makes the task skip
		// registration.
		app.getSharedPreferences("com.google.android.gcm", Context.MODE_PRIVATE).edit()
				.putString("regId", "APA91-stored").commit();
		register();
		assertNull(shadowOf(app).getNextStartedService());

		app.getSharedPreferences("com.google.android.gcm", Context.MODE_PRIVATE).edit().clear().commit();
		// With no active network, CommonUtilities.isOnline returns false, so the task shows the
		// Spanish no-connection toast instead of registering.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		register();
		assertNull(shadowOf(app).getNextStartedService());
		assertEquals("No existe una conexion a internet.", ShadowToast.getTextOfLatestToast());
	}
}
