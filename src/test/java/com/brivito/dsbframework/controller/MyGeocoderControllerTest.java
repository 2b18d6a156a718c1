/*
 * Tests the geocoder against local HTTP servers. One is a GeocodeTrackingServer loaded from a
 * places file and reached through the JVM's HTTP proxy properties. Another is a tiny server made
 * by serve that returns a fixed status and body. Every test sets server, and the @After method
 * stops it and clears the proxy properties so later tests connect directly.
 */
package com.brivito.dsbframework.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.location.Address;

import com.brivito.dsbframework.components.MyGeocoder;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.GeocodeTrackingServer;

@RunWith(RobolectricTestRunner.class)
public class MyGeocoderControllerTest {

	private HttpServer server;

	@After
	public void stop() {
		// The proxy properties are global to the JVM, so they are cleared here so that other tests
		// do not go through a server that has already stopped.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop(0);
	}

	/** This test's own server, answering every request with the given status and body. */
	private String serve(int status, String body) throws IOException {
		// Port 0 lets the system choose a free port, which is read back when the URL is built.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			// In HttpServer a length of -1 means no response body, so an empty body gives a bare
			// status. A length of 0 would mean a chunked body instead.
			exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	@Test
	public void reverseGeocodesThroughTheStandIn() throws Exception {
		// The server answers from the places file and writes its tracking record to the given
		// file, which this test does not read.
		server = GeocodeTrackingServer.start(0, "stubs/places.tsv", "target/tracking-test.txt");
		// Plain HTTP requests from MyGeocoder are routed through this proxy, so whatever host the
		// geocoder names, the request reaches the local server.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));

		// Coordinates in the places file are expected to map to one address whose fields are
		// checked below.
		List<Address> found = MyGeocoder.getFromLocation(-16.3991, -71.5372, 1);
		assertEquals(1, found.size());
		Address address = found.get(0);
		assertEquals("Calle Mercaderes", address.getFeatureName());
		assertEquals("Arequipa", address.getSubAdminArea());
		assertEquals("Arequipa", address.getLocality());
		assertEquals("Arequipa", address.getAdminArea());
		assertEquals("Perú", address.getCountryName());
		assertEquals("PE", address.getCountryCode());

		// Nowhere near a known place: status ZERO_RESULTS gives an empty list.
		assertTrue(MyGeocoder.getFromLocation(0, 0, 1).isEmpty());
	}

	@Test
	public void noBodyOrNotJsonGivesNull() throws Exception {
		// A 500 with no body must give null rather than an exception.
		assertNull(MyGeocoderController.getFromLocation(serve(500, "")));
		// The first server is stopped here because serve replaces the field, and @After stops only
		// the last one.
		server.stop(0);
		// A 200 whose body is not JSON must also give null.
		assertNull(MyGeocoderController.getFromLocation(serve(200, "<html>not json</html>")));
	}

	@Test
	public void firstComponentOfEachKindWinsAndDistritoSetsTheDistrict() throws Exception {
		// Two results. The first result's route and locality should fill the address, and the
		// second result's route must not replace them. The political component named as a district
		// fills the sub-admin area, and the country's short name fills the country code.
		String url = serve(200, "{\"status\":\"OK\",\"results\":["
				+ "{\"address_components\":["
				+ "{\"long_name\":\"Avenida Arequipa\",\"short_name\":\"Av. Arequipa\",\"types\":[\"route\"]},"
				+ "{\"long_name\":\"Lince\",\"short_name\":\"Lince\",\"types\":[\"locality\",\"political\"]}]},"
				+ "{\"address_components\":["
				+ "{\"long_name\":\"Jirón Huiracocha\",\"short_name\":\"Jr. Huiracocha\",\"types\":[\"route\"]},"
				+ "{\"long_name\":\"Distrito de Jesús María\",\"short_name\":\"Jesús María\",\"types\":[\"political\"]},"
				+ "{\"long_name\":\"Perú\",\"short_name\":\"PE\",\"types\":[\"country\",\"political\"]}]}]}");

		Address address = MyGeocoderController.getFromLocation(url).get(0);
		assertEquals("Avenida Arequipa", address.getFeatureName());
		assertEquals("Distrito de Jesús María", address.getSubAdminArea());
		assertEquals("PE", address.getCountryCode());
	}
}
