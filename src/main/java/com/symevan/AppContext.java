/*
 * Reads device identity once at construction and reports it, with readings from a SwipeHandler, to
 * a remote environment endpoint as form parameters. Both commitServer variants build a list with
 * type "senv", device fields, a comma-separated status string from getStatus and the handler's
 * power, signal and sample-rate values. They pass that list to postEnvironment, which skips the
 * request on a null or empty host and returns null on any exception. Host and port start at fixed
 * values and can be changed with setters before a commit.
 */
package com.symevan;

import android.content.Context;

import com.symevan.utils.DeviceUtils;
import com.symevan.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class AppContext {

	/**
	 * Read by postEnvironment on every call, so setters take effect on the next commit.
	 */
	private String host;
	private int port;

	private String mobileId;
	private String model;
	private String manufacturer;
	private String releaseVersion;

	/**
	 * Must not be null: both commit methods and getStatus dereference it.
	 */
	private SwipeHandler swipeHandler;

	public AppContext(Context context, SwipeHandler swipeHandler) {

		host = "203.0.113.10";
		port = 443;

		mobileId = null;
		model = null;
		manufacturer = null;
		releaseVersion = null;

		mobileId = DeviceUtils.getDeviceId(context);
		model = DeviceUtils.getModel();
		manufacturer = DeviceUtils.getManufacturer();
		releaseVersion = DeviceUtils.getReleaseVersion();

		this.swipeHandler = swipeHandler;
	}


	// commit server
	public final void commitServer() {

		// neither writable nor readable: nothing to report
		if (swipeHandler.isWritable() == false && swipeHandler.isReadable() == false) return;

		// Parameter order is fixed and matches the errorCode variant below, which differs only in
		// values.
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();

		// type
		parameters.add(new BasicNameValuePair("type", "senv"));

		// device
		parameters.add(new BasicNameValuePair("mobileId", mobileId));
		parameters.add(new BasicNameValuePair("model", model));
		parameters.add(new BasicNameValuePair("manufacturer",
				manufacturer));
		parameters.add(new BasicNameValuePair("releaseVersion",
				releaseVersion));

		parameters.add(new BasicNameValuePair("status", getStatus()));

		// statement
		parameters.add(new BasicNameValuePair("powerFreq", Integer
				.toString(swipeHandler.getPowerFrequency())));
		parameters.add(new BasicNameValuePair("powerChannel", Integer
				.toString(swipeHandler.getPowerChannel())));
		parameters.add(new BasicNameValuePair("defaultSignal", Short
				.toString(swipeHandler.getDefaultCommandSignal())));
		parameters.add(new BasicNameValuePair("otherSignal", Short
				.toString(swipeHandler.getOtherCommandSignal())));

		parameters.add(new BasicNameValuePair("sampleRate", Integer
				.toString(swipeHandler.getSampleRate())));

		postEnvironment(parameters);
	}

	/**
	 * When errorCode is 2 the report is sent even if the handler is neither readable nor writable.
	 * Model and manufacturer get a "." prefix, the release gets "(BLE)", and the handler readings
	 * become 0. Otherwise the release is tagged "(R/W)" when writable and "(R)" when not; for
	 * example, release "9" on a writable handler gives "9(R/W)".
	 */
	public final void commitServer(int errorCode) {

		if (swipeHandler.isWritable() == false 
			&& swipeHandler.isReadable() == false
			&& errorCode != 2) {
			return;
		}

		List<NameValuePair> parameters = new ArrayList<NameValuePair>();

		// type
		parameters.add(new BasicNameValuePair("type", "senv"));

		// device
		parameters.add(new BasicNameValuePair("mobileId", mobileId));

		// Every branch below assigns it, so the add after them never adds null.
		NameValuePair nameValuePair = null;
		if (errorCode == 2) {
			parameters.add(new BasicNameValuePair("model", "." + model));
			parameters.add(new BasicNameValuePair("manufacturer",
					"." + manufacturer));
			nameValuePair = new BasicNameValuePair("releaseVersion",
					releaseVersion + "(BLE)");
		}
		else {
			parameters.add(new BasicNameValuePair("model", model));
			parameters.add(new BasicNameValuePair("manufacturer",
					manufacturer));
			if (swipeHandler.isWritable()) {
				nameValuePair = new BasicNameValuePair("releaseVersion",
						releaseVersion + "(R/W)");
			}
			else {
				nameValuePair = new BasicNameValuePair("releaseVersion",
						releaseVersion + "(R)");
			}
		}
		parameters.add(nameValuePair);

		// getStatus still reads the live handler values and untagged fields, so for errorCode 2
		// the status carries readings while the separate fields are zero.
		parameters.add(new BasicNameValuePair("status", getStatus()));

		// statement
		if (errorCode == 2) {
			parameters.add(new BasicNameValuePair("powerFreq", Integer
					.toString(0)));
			parameters.add(new BasicNameValuePair("powerChannel", Integer
					.toString(0)));
			parameters.add(new BasicNameValuePair("defaultSignal", Short
					.toString((short) 0)));
			parameters.add(new BasicNameValuePair("otherSignal", Short
					.toString((short) 0)));

			parameters.add(new BasicNameValuePair("sampleRate", Integer
					.toString(0)));
		}
		else {
			parameters.add(new BasicNameValuePair("powerFreq", Integer
					.toString(swipeHandler.getPowerFrequency())));
			parameters.add(new BasicNameValuePair("powerChannel", Integer
					.toString(swipeHandler.getPowerChannel())));
			parameters.add(new BasicNameValuePair("defaultSignal", Short
					.toString(swipeHandler.getDefaultCommandSignal())));
			parameters.add(new BasicNameValuePair("otherSignal", Short
					.toString(swipeHandler.getOtherCommandSignal())));

			parameters.add(new BasicNameValuePair("sampleRate", Integer
					.toString(swipeHandler.getSampleRate())));
		}

		postEnvironment(parameters);
		
	}

	// Host
	public final String getHost() {
		return host;
	}
	public final void setHost(String host) {
		this.host = host;
	}

	// Port
	public final int getPort() {
		return port;
	}
	public final void setPort(int port) {
		this.port = port;
	}

	// Manufacturer
	public final String getManufacturer() {
		return manufacturer;
	}
	public final void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	// MobileID
	public final String getMobileId() {
		return mobileId;
	}
	public final void setMobileId(String mobileId) {
		this.mobileId = mobileId;
	}

	// Model
	public final String getModel() {
		return model;
	}
	public final void setModel(String model) {
		this.model = model;
	}

	// ReleaseVersion
	public final String getReleaseVersion() {
		return releaseVersion;
	}
	public final void setReleaseVersion(String releaseVersion) {
		this.releaseVersion = releaseVersion;
	}

	// Status
	public final String getStatus() {
		// Nine comma-separated fields: model, manufacturer, release, frequency, channel, two
		// signals, sample rate and a read flag. A null field is appended as "null". For a readable
		// handler that is not writable, the string ends in ",0,0,<sampleRate>,1".
		StringBuffer status = new StringBuffer();
		status.append(getModel());
		status.append(",");
		status.append(getManufacturer());
		status.append(",");
		status.append(getReleaseVersion());
		status.append(",");
		status.append(swipeHandler.getPowerFrequency());
		status.append(",");
		status.append(swipeHandler.getPowerChannel());

		if (swipeHandler.isWritable()) {
			status.append(",");
			status.append(swipeHandler.getDefaultCommandSignal());
			status.append(",");
			status.append(swipeHandler.getOtherCommandSignal());
		}
		else {
			status.append(",");
			status.append("0");
			status.append(",");
			status.append("0");
		}

		status.append(",");
		status.append(swipeHandler.getSampleRate());

		if (swipeHandler.isReadable()) {
			status.append(",");
			status.append("1");
		}
		else {
			status.append(",");
			status.append("0");
		}
		return status.toString();
	}

	// environment
	private String postEnvironment(List<NameValuePair> parameters) {

		try {

			// A null or empty host disables reporting without any network call.
			if (host == null) {
				return null;
			}
			if ("".equals(host)) {
				return null;
			}

			// The path and the https scheme are fixed; only host and port vary, and both callers
			// ignore the returned response.
			return NetUtils.getString("https", host, port,
					"/symevan/common/envapi.jsp", parameters);

		} catch (Exception ex) {
			// Any failure is swallowed, so a commit never throws out of the network step.
			return null;
		}

	}

}
