/*
 * Stand-in for the two servers dsbframework talks to, neither of which can be had here: the
 * reverse geocoding service that MyGeocoder asks and the app's tracking server that
 * TrackingController posts to. One small HTTP server on a port of this machine:
 *
 * - /maps/api/geocode/json?latlng=LAT,LNG answers the geocode JSON of the place in the places
 *   file nearest to that point (ZERO_RESULTS when none is near, INVALID_REQUEST without a usable
 *   latlng). MyGeocoder's fixed address reaches it through the JVM's http.proxyHost/proxyPort.
 * - a POST to any other path records the position in the "tracking" field of its JSON body as a
 *   line printed and appended to the record file, and answers OK. FrameworkConstants.SERVER_DOMAIN
 *   points at it.
 *
 * Start: java -cp target/classes:ANDROID_ALL_JAR standin.GeocodeTrackingServer PORT [PLACES] [RECORD]
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs a loopback HTTP server with two routes. A geocode request is answered from the nearest
 * place in a tab-separated file within NEAR_KM. A POST to any other path appends the tracking
 * position to a record file. Places are read once at start, so edits to the file need a restart.
 * track is synchronized so that concurrent posts append whole lines.
 */
public class GeocodeTrackingServer {

	static final String GEOCODE_PATH = "/maps/api/geocode/json";
	/** A point farther than this from every known place has no address. */
	static final double NEAR_KM = 25;
	static final String[] TYPES = { "route", "locality", "administrative_area_level_2",
			"administrative_area_level_1", "country" };

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]),
				args.length > 1 ? args[1] : "stubs/places.tsv",
				args.length > 2 ? args[2] : "target/tracking.txt");
		System.out.println("Stand-in listening on 127.0.0.1:" + server.getAddress().getPort());
	}

	public static HttpServer start(int port, String placesFile, String recordFile) throws IOException {
		List<String[]> places = new ArrayList<String[]>();
		for (String line : Files.readAllLines(Paths.get(placesFile), StandardCharsets.UTF_8)) {
			if (!line.isEmpty() && !line.startsWith("#")) {
				places.add(line.split("\t"));
			}
		}
		Path record = Paths.get(recordFile);
		HttpServer server = HttpServer.create(
				new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext(GEOCODE_PATH, exchange -> answer(exchange, 200,
				geocode(places, exchange.getRequestURI().getRawQuery()).toString()));
		server.createContext("/", exchange -> track(exchange, record));
		server.start();
		return server;
	}

	static JSONObject geocode(List<String[]> places, String query) throws IOException {
		JSONObject answer = new JSONObject();
		JSONArray results = new JSONArray();
		try {
			double[] point = latlng(query);
			if (point == null) {
				answer.put("status", "INVALID_REQUEST");
			} else {
				String[] nearest = null;
				double best = NEAR_KM;
				for (String[] place : places) {
					double km = distanceKm(point[0], point[1], Double.parseDouble(place[0]),
							Double.parseDouble(place[1]));
					// Because of <= a later place at equal distance replaces an earlier one, and
					// since best starts at NEAR_KM no farther place is ever chosen.
					if (km <= best) {
						best = km;
						nearest = place;
					}
				}
				if (nearest == null) {
					answer.put("status", "ZERO_RESULTS");
				} else {
					JSONArray components = new JSONArray();
					for (int i = 0; i < TYPES.length; i++) {
						JSONObject component = new JSONObject();
						component.put("long_name", nearest[2 + i]);
						component.put("short_name", i == 4 ? nearest[7] : nearest[2 + i]);
						component.put("types", new JSONArray().put(TYPES[i]).put("political"));
						components.put(component);
					}
					results.put(new JSONObject().put("address_components", components)
							.put("formatted_address", nearest[2] + ", " + nearest[3] + ", " + nearest[6]));
					answer.put("status", "OK");
				}
			}
			return answer.put("results", results);
		} catch (JSONException e) {
			throw new IOException(e);
		}
	}

	/** The two numbers of the latlng parameter, or null when it is missing or not two numbers. */
	static double[] latlng(String query) throws IOException {
		if (query == null) {
			return null;
		}
		for (String parameter : query.split("&")) {
			if (parameter.startsWith("latlng=")) {
				String[] parts = URLDecoder.decode(parameter.substring(7), "UTF-8").split(",");
				try {
					return parts.length == 2 ? new double[] { Double.parseDouble(parts[0].trim()),
							Double.parseDouble(parts[1].trim()) } : null;
				} catch (NumberFormatException e) {
					return null;
				}
			}
		}
		return null;
	}

	static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	static synchronized void track(HttpExchange exchange, Path record) throws IOException {
		if (!"POST".equals(exchange.getRequestMethod())) {
			answer(exchange, 405, "POST only");
			return;
		}
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String line;
		try {
			JSONObject tracking = new JSONObject(new JSONObject(body).getString("tracking"));
			line = tracking.getString("@codigoUsuario") + "\t" + tracking.getDouble("@latitud") + "\t"
					+ tracking.getDouble("@longitud") + "\t" + tracking.getString("@fecha");
		} catch (JSONException e) {
			answer(exchange, 400, "INVALID_REQUEST");
			return;
		}
		System.out.println("tracking: " + line);
		Files.write(record, (line + "\n").getBytes(StandardCharsets.UTF_8),
				StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		answer(exchange, 200, "OK");
	}

	static void answer(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
