/*
 * Holds global settings shared across the framework as public static mutable fields; none has an
 * initializer here, so each is null until other code assigns it, and unboxing an unassigned
 * Integer interval throws NullPointerException.
 */
package com.brivito.dsbframework.external;

public class FrameworkConstants {

	public static String SERVER_DOMAIN, SINCRONIZACION_PATH, IDIOMA_PATH,
			LOGIN_PATH, TRACKING_PATH, IMAGE_PATH, TRANSACCION_PATH,
			SENDER_ID, PUSHSERVERURL;
	public static Integer TRACKING_TIME_INTERVAL, SEND_IMAGE_TIME_INTERVAL;
	
	
	//ControlTypes
	
	public static String CONTROL_TYPE_ALPHANUMERIC;
	public static String CONTROL_TYPE_INTEGER;
	public static String CONTROL_TYPE_DECIMAL;
	public static String CONTROL_TYPE_SINGLE_OPTION;
	public static String CONTROL_TYPE_DATE;
	public static String CONTROL_TYPE_CHECKBOX;
	public static String CONTROL_TYPE_LABEL;
	public static String CONTROL_TYPE_MULTIPLE_OPTION;
	public static String CONTROL_TYPE_PHOTO;
	public static String CONTROL_TYPE_SCANNER;
	public static String CONTROL_TYPE_CHECKBOX_YES_NO;
	public static String CONTROL_TYPE_SIGNATURE;

	
	
}
