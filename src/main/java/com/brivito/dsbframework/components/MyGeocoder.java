/*
 * Builds a reverse-geocoding request URL from a latitude and longitude, asking for Spanish
 * results, and hands it to MyGeocoderController to get the parsed address list.
 */
package com.brivito.dsbframework.components;

import android.location.Address;

import com.brivito.dsbframework.controller.MyGeocoderController;

import java.util.List;
import java.util.Locale;

public class MyGeocoder {

	public static List<Address> getFromLocation(double latitude, double longitude, int maxResult) {
		Locale locale = new Locale("es", "PE");
		String address = "http://maps.googleapis.com/maps/api/geocode/json?" +
			        "latlng="+latitude+","+longitude+"&sensor=true&language="+locale.getLanguage();

		// Stays null if the controller throws, so callers must handle a null result.
		List<Address> retList = null;
		
		try {
			retList = MyGeocoderController.getFromLocation(address);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return retList;
	}
}
