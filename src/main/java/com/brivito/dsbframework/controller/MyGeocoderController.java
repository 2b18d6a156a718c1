/*
 * Fetches a Google geocoding JSON response for a ready-made URL through getStringFromPOST, then
 * merges the address components of the results into one es-PE Address. Each of five component
 * kinds fills its field only the first time it is seen, and a running count ends the scan once all
 * five are found.
 */
package com.brivito.dsbframework.controller;

import android.location.Address;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyGeocoderController extends Controller {
	
	public static ArrayList<Address> getFromLocation(String address) {
		String json = null;
		try {
			json = getStringFromPOST(address, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		JSONObject jsonObject = null;
		JSONArray jsonArray = null;
		boolean encDistrito = false;
		boolean encProvincia = false;
		boolean encDepartamento = false;
		boolean encPais = false;
		boolean encCalle = false;
		Locale locale = new Locale("es", "PE");
		// Number of the five slots filled so far; at 5 both loops stop early.
		int suma = 0;
		JSONObject component;
		// Null when the fetch or top-level parse fails; an empty list when status is not OK or a
		// later read throws; otherwise one Address.
		ArrayList<Address> retList = null;
		
		if (json != null) {
			try {
				jsonObject = new JSONObject(json);
				retList = new ArrayList<Address>();
				if ("OK".equalsIgnoreCase(jsonObject.getString("status"))) {
					jsonArray = jsonObject.getJSONArray("results");
					// Shared by all results, so later results only fill fields earlier ones left
					// empty.
					Address addr = new Address(locale);
					for (int i=0;i<jsonArray.length();i++) {
						JSONObject result = jsonArray.getJSONObject(i);
						JSONArray components = result.getJSONArray("address_components");
						for (int j=0;j<components.length();j++) {
							component = components.getJSONObject(j);
							String longName = component.getString("long_name");
							JSONArray types = component.getJSONArray("types");
							// Only the first type is tested, and contains matches substrings, so
							// "sublocality" also matches "locality".
							String tipo = types.getString(0);
							if (tipo.contains("route") && !encCalle) {
								encCalle = true;
								suma++;
								addr.setFeatureName(longName);
							} else if (tipo.contains("country") && !encPais){
								encPais = true;
								suma++;
								addr.setCountryName(longName);
								addr.setCountryCode(component.getString("short_name"));
							} else if (tipo.contains("locality") && !encDistrito){
								encDistrito = true;
								suma++;
								addr.setSubAdminArea(longName);
							} else if (tipo.contains("administrative_area_level_2") && !encProvincia) {
								encProvincia = true;
								suma++;
								addr.setLocality(longName);
							} else if (tipo.contains("administrative_area_level_1") && !encDepartamento) {
								encDepartamento = true;
								suma++;
								addr.setAdminArea(longName);
							} 
							
							// A name containing "Distrito" overwrites the district slot even if a
							// locality filled it, but only counts when the slot was empty.
							if (longName.contains("Distrito")) {
								if (!encDistrito) {
									suma++;
								}
								encDistrito = true;
								addr.setSubAdminArea(longName);
							}
							
							if (suma >=5) {
								break;
							}
						}
						if (suma >=5) {
							break;
						}
					}

					retList.add(addr);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} 
		
		return retList;
	}
	
}
