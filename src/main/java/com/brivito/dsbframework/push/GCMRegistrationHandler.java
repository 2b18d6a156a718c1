/*
 * Callbacks reporting the outcome of push registration: an error message, a new registration id,
 * or completed unregistration.
 */
package com.brivito.dsbframework.push;

public interface GCMRegistrationHandler {
	
	  public void didFinishGCMRegistrationWithError(String errorMessage);
	  public void didFinishGCMRegistrationWithId(String registerId);
	  public void didFinishGCMUnregistrationWithId();

}
