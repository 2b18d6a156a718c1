/*
 * Three hooks for a data-loading job: preparation, loading, and follow-up.
 */
package com.brivito.dsbframework.view;

public interface Loadingable {
	public void beforeLoadingData();

	public void loadingData();

	public void afterLoadingData();
}
