/*
 * Declares a location service backed by one of three map providers: after requestLocationUpdates,
 * the listener set through setLocationListener receives fixes, permission denials or
 * disabled-provider notices.
 */
package com.mn.tiger.lbs.location;

public interface ILocationManager {
	/** 地图提供者 ， 百度，高德，谷歌 */
	public enum Provider {
		BaiDu, Google, AMap
	}

	/** @return 上次定位的位置 */
	public TGLocation getLastLocation();

	/** @return 过滤当前定位经纬度是否是中国的 */
	public boolean isLocationInChina(TGLocation mTGLocation);

	/** 请求位置更新 */
	public void requestLocationUpdates();

	/** 删除位置更新 */
	public void removeLocationUpdates();

	/** 设置定位监听器 */
	public void setLocationListener(final ILocationListener locationListener);

	public void onDestroy();

	/** 定位监听器 */
	public interface ILocationListener {
		public void onReceiveLocation(final TGLocation location);

		public void onLocationPermissionDeny();

		/**
		 * Called with one flag for GPS and one for network location.
		 */
		public void onProviderDisabled(boolean gps, boolean network);

	}

}
