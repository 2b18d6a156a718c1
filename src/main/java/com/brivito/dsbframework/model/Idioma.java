/*
 * A string-to-string map of language texts with one static instance shared across the app;
 * setIdioma replaces that instance and isNull reports whether one has been set.
 */
package com.brivito.dsbframework.model;

import java.util.Hashtable;

@SuppressWarnings("serial")
public class Idioma extends Hashtable<String, String>{
	
	/**
	 * Idioma estático
	 */
	public static Hashtable<String, String> idioma;

	public Idioma() {
		super();

	}

	public static void setIdioma(Idioma _idioma) {
		idioma = _idioma;
	}
	
	/**
	 * Indica si el idioma no está cargado
	 * @return
	 */
	public static boolean isNull()
	{
		if (idioma == null)
			return true;
		return false;
	}
	

}
