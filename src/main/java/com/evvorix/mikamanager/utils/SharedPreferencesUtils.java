/*
 * Static helpers over one private preferences file, opened each time through the application
 * context from TGApplicationProxy. Map and single-value writes funnel into saveCommonData(Map),
 * which picks a typed put from each value's runtime class and commits; clearKey goes the same way.
 * getCommonValueOrDefault reads the whole file and casts the stored object to the caller's type,
 * and the last account has its own pair of methods on the same file.
 */
package com.evvorix.mikamanager.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.mn.tiger.app.TGApplicationProxy;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SharedPreferencesUtils {
    
    /**
     * 版本更新信息
     */
    public static final String VERSION_INFO = "versionInfo";
	
	/**
     * 最后一次选择的城市
     */
    public static final String CURRENT_CITY_KEY = "current_city";
    
    /**
     * 最后一次选择的区
     */
    public static final String CURRENT_ZONE_KEY = "current_zone";
	
	/**
	 * sharepreferences的名称
	 */
	private static final String SHAREPRE_KEY = "sharepre_key";
	
	private SharedPreferencesUtils () {
		
	}
	
	/**
	 * 保存sp值
	 */
	public static void saveCommonData(Map<String, Object> dms) {
		Context ac = TGApplicationProxy.getApplication();
		SharedPreferences preference = ac.getSharedPreferences(SHAREPRE_KEY, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preference.edit();
		if (dms != null && !dms.isEmpty()) {
			Set<String> keys = dms.keySet();
			for (String key : keys) {
				Object value = dms.get(key);
				// Only Integer, String, Boolean, Float, Long and Set values are written; a Double
				// or any other type matches no branch and is skipped.
				if (value instanceof Integer) {
					editor.putInt(key, (Integer) value);
				} else if (value instanceof String) {
					editor.putString(key, (String) value);
				} else if (value instanceof Boolean) {
					editor.putBoolean(key, (Boolean) value);
				} else if (value instanceof Float) {
					editor.putFloat(key, (Float) value);
				} else if (value instanceof Long) {
					editor.putLong(key, (Long) value);
				} else if (value instanceof Set) {
					editor.putStringSet(key, (Set<String>) value);
				}
				// A null value reaches putString with null, which SharedPreferences treats as
				// removing the key.
				if(value == null){
					editor.putString(key, null);
				}
			}
		}
		// commit writes to disk before returning, blocking the calling thread.
		editor.commit();
	}
	/**
	 * 清除Key
	 */
	public static void clearKey(String key) {
		Map<String, Object> map = new HashMap<>();
		// The key is overwritten with "" rather than removed, so a later read returns "" instead
		// of the caller's default.
		map.put(key, "");
		saveCommonData(map);
	}
	/**
	 * 取sp值
	 * @param key 不能为null,null则查询不到
	 * @param value 默认值
	 */
	@SuppressWarnings("unchecked")
	public static <T> T getCommonValueOrDefault(String key, T value){
		if(key == null || "".equals(key)){
			return value;
		}
		Context ac = TGApplicationProxy.getApplication();
		SharedPreferences preference = ac.getSharedPreferences(SHAREPRE_KEY, Context.MODE_PRIVATE);
		Map<String, ?> datas = preference.getAll();
		// Presence of the key alone decides, so a stored Integer 5 read with a String default is
		// returned as T and fails only where the caller assigns it.
		if(datas !=null && !datas.isEmpty() && datas.containsKey(key)) {
			Object obj = datas.get(key);
			return (T) obj;
		}
		return value;
	}

	public static void saveCommonData(String key, Object value){
		Map<String, Object> map = new HashMap<>();
		map.put(key, value);
		saveCommonData(map);
	}

	public static void saveLastAccount(String account){
		Context ac = TGApplicationProxy.getApplication();
		SharedPreferences preference = ac.getSharedPreferences(SHAREPRE_KEY, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preference.edit();
		editor.putString("lastAccount", account);
		editor.commit();
	}

	public static String getLastAccount(){
		Context context = TGApplicationProxy.getApplication();
		SharedPreferences preference = context.getSharedPreferences(SHAREPRE_KEY, Context.MODE_PRIVATE);
		// Returns "" when no account was saved.
		return preference.getString("lastAccount", "");
	}

}
