/*
 * Declares reverse geocoding: geoCoding takes a latitude and longitude and reports the resulting
 * TGLocation, or an error code and message, to the listener.
 */
package com.mn.tiger.lbs.geocoding;

import com.mn.tiger.lbs.location.TGLocation;

/** @desc 反地址编码的模块 */
public interface IGeoCoding {

	public interface IGeoCodeListener {
		/** 成功获取地址 */
		void onGeoCodingSuccess(TGLocation location);
		/** 反地址编码错误 */
		void onGeoCodingError(int errorCode, String errorMsg);
	}

	/** 进行反地址编码 */
	void geoCoding(double latitude, double longitude,IGeoCodeListener geoCodeListener);

}
