/*
 * A single-use AsyncTask: beforeLoadingData, the dialog and afterLoadingData run on the main
 * thread, and only loadingData runs in the background. The dialog is created with the application
 * context from DSBApplication, so DSBApplication must be the running application.
 */
package com.brivito.dsbframework.view;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.brivito.dsbframework.DSBApplication;

/**
 * Runs a Loadingable's load off the main thread behind a progress dialog showing the message:
 * beforeLoadingData, the dialog, loadingData in the background, then the dialog is dismissed and
 * afterLoadingData runs.
 */
public class LoadTaskDialog extends AsyncTask<Void, Void, Void> {
	private final Loadingable loadingable;
	private final String message;
	private ProgressDialog progressDialog;

	public LoadTaskDialog(Loadingable loadingable, String message) {
		this.loadingable = loadingable;
		this.message = message;
	}

	@Override
	protected void onPreExecute() {
		loadingable.beforeLoadingData();
		// The final true makes the dialog indeterminate, a spinner with no progress value.
		progressDialog = ProgressDialog.show(DSBApplication.getContext(), null, message, true);
	}

	@Override
	protected Void doInBackground(Void... params) {
		loadingable.loadingData();
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// The dialog is dismissed before afterLoadingData, so that callback runs with the dialog
		// already gone.
		progressDialog.dismiss();
		loadingable.afterLoadingData();
	}
}
