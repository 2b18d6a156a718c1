/*
 * Checks that TrackingController sends a position to the tracking endpoint of a local
 * GeocodeTrackingServer and that the server appends one line to its record file. AsyncTask work is
 * routed to a paused executor, so the send happens only when runAll is called, which keeps the
 * test synchronous. The server and endpoint are set through FrameworkConstants' static fields
 * before the call.
 */
package com.brivito.dsbframework.controller.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import com.brivito.dsbframework.external.FrameworkConstants;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import standin.GeocodeTrackingServer;

@RunWith(RobolectricTestRunner.class)
public class TrackingControllerTest {

	@Test
	public void positionReachesTheTrackingRecord() throws Exception {
		// The record file lives in a fresh temporary directory, so no line from an earlier run can
		// be in it.
		Path record = Files.createTempDirectory("tracking").resolve("record.txt");
		HttpServer server = GeocodeTrackingServer.start(0, "stubs/places.tsv", record.toString());
		PausedExecutorService background = new PausedExecutorService();
		// Tasks submitted by enviarGeoLocalizacion queue up until background.runAll runs them on
		// the test thread.
		ShadowPausedAsyncTask.overrideExecutor(background);
		try {
			FrameworkConstants.SERVER_DOMAIN = "http://127.0.0.1:" + server.getAddress().getPort();
			FrameworkConstants.TRACKING_PATH = "/tracking";
			Location location = new Location("gps");
			location.setLatitude(-12.1211);
			location.setLongitude(-77.0297);

			new TrackingController().enviarGeoLocalizacion("U01", location);
			background.runAll();
		} finally {
			// The server is stopped before the file is read, even if sending failed.
			server.stop(0);
		}

		List<String> lines = Files.readAllLines(record);
		assertEquals(1, lines.size());
		// One line: user id, latitude, longitude and a day/month/year hour:minute:second time,
		// separated by tabs, with the coordinates written as they were set.
		assertTrue(lines.get(0), lines.get(0).matches(
				"U01\t-12\\.1211\t-77\\.0297\t\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d"));
	}
}
