package com.belsatro.onairtv.onairtv;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class CommonSharedPreferences {
	
	/**
	* 함수 설명 : SharedPreferences에 저장된 문자열 데이터를 반환 함
	* 
	* @param strFileName
	*            - 읽어올 데이터 ID 정보를 가진 파일 이름
	* @param strKey
	*            - 읽어올 데이터 ID 값
	* @return 데이터 ID에 해당되는 값을 반환. (Default - 빈문자열)
	*/
	public static String getPreferencesStringData(Context context, String strFileName, String strKey) {
		SharedPreferences pref = context.getSharedPreferences(strFileName,
				Activity.MODE_PRIVATE);
		return pref.getString(strKey, "");
	}
	
	/**
	* 함수 설명 : SharedPreferences에 저장된 정수형 데이터를 반환 함
	* 
	* @param strFileName
	*            - 읽어올 데이터 ID 정보를 가진 파일 이름
	* @param strKey
	*            - 읽어올 데이터 ID 값
	* @return 데이터 ID에 해당되는 값을 반환. (Default - 0)
	*/
	public static int getPreferencesIntData(Context context,String strFileName, String strKey) {
		SharedPreferences pref = context.getSharedPreferences(strFileName,
				Activity.MODE_PRIVATE);
		return pref.getInt(strKey, 0);
	}
		
	/**
	* 함수 설명 : SharedPreferences에 저장된 불린형 데이터를 반환 함
	* 
	* @param strFileName
	*            - 읽어올 데이터 ID 정보를 가진 파일 이름
	* @param strKey
	*            - 읽어올 데이터 ID 값
	* @return 데이터 ID에 해당되는 값을 반환. (Default - true)
	*/
	public static Boolean getPreferencesBooleanData(Context context,String strFileName, String strKey) {
		SharedPreferences pref = context.getSharedPreferences(strFileName,
				Activity.MODE_PRIVATE);
		return pref.getBoolean(strKey, true);
	}
	
	/**
	* 함수 설명 : SharedPreferences에 저장된 불린형 데이터를 반환 함
	* 
	* @param strFileName
	*            - 읽어올 데이터 ID 정보를 가진 파일 이름
	* @param strKey
	*            - 읽어올 데이터 ID 값
	* @param bFlag
	*            - 기본값
	* @return 데이터 ID에 해당되는 값을 반환. (Default - bFlag)
	*/
	public static Boolean getPreferencesBooleanData(Context context, String strFileName, String strKey, boolean bFlag) {
		SharedPreferences pref = context.getSharedPreferences(strFileName,
				Activity.MODE_PRIVATE);
		return pref.getBoolean(strKey, bFlag);
	}
	
	/**
	* 함수 설명 : 문자열 데이터를 SharedPreferences에 저장 함
	* 
	* @param strFileName
	*            - 저장할 데이터 ID 정보를 가진 파일 이름
	* @param strKey
	*            - 저장할 데이터 ID 값
	* @param strData
	*            - 저장할 데이터 값
	*/
	public static void savePreferencesStringData(Context context, String strFileName, String strKey, String strData) {
		SharedPreferences pref = context.getSharedPreferences(strFileName,
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(strKey, strData);
		editor.commit();
	}
	
	/**
	* 함수 설명 : 정수형 데이터를 SharedPreferences에 저장 함
	* 
	* @param strFileName
	*            - 저장할 데이터 ID 정보를 가진 파일 이름
	* @param strKey
	*            - 저장할 데이터 ID 값
	* @param nData
	*            - 저장할 데이터 값
	*/
	public static void savePreferencesIntData(Context context,String strFileName, String strKey, int nData) {
		SharedPreferences pref = context.getSharedPreferences(strFileName,
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt(strKey, nData);
		editor.commit();
	}
	
	/**
	* 함수 설명 : 불린형 데이터를 SharedPreferences에 저장 함
	* 
	* @param strFileName
	*            - 저장할 데이터 ID 정보를 가진 파일 이름
	* @param strKey
	*            - 저장할 데이터 ID 값
	* @param bData
	*            - 저장할 데이터 값
	*/
	public static void savePreferencesBooleanData(Context context,String strFileName, String strKey, Boolean bData) {
		SharedPreferences pref = context.getSharedPreferences(strFileName,
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(strKey, bData);
		editor.commit();
	}
	
	
	/**
	* 함수 설명 : 지정한 데이터를 SharedPreferences에서 삭제 함
	* 
	* @param strFileName
	*            - 저장할 데이터 ID 정보를 가진 파일 이름
	* @param strKey
	*            - 삭제할 데이터 ID 값 
	*/
	public static void removePreferencesData(Context context,String strFileName, String strKey) {
		SharedPreferences pref = context.getSharedPreferences(strFileName,
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.remove(strKey);
		editor.commit();
	}
	
	/**
	* 함수 설명 : 모든 데이터를 SharedPreferences에서 삭제 함
	* 
	* @param strFileName
	*            - 저장할 데이터 ID 정보를 가진 파일 이름 
	*/
	public static void removeAllPreferencesData(Context context,String strFileName) {
		SharedPreferences pref = context.getSharedPreferences(strFileName,
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.clear();
		editor.commit();
	}
	
	/**
	* 함수 설명 : 기본 SharedPreferences에서 strFileName 키를 삭제 함
	* 
	* @param strFileName
	*			 - 삭제할 키 이름
	*/
	public static void removePreferencesFile(Context context, String strFileName) {
	    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
	    sp.edit().remove(strFileName).commit();
	}
	
	public static void setStringArrayPref(Context context, String strFileName, String key, ArrayList<String> values) {
	    SharedPreferences prefs = context.getSharedPreferences(strFileName, Activity.MODE_PRIVATE);
	    SharedPreferences.Editor editor = prefs.edit();
	    JSONArray a = new JSONArray();
	    for (int i = 0; i < values.size(); i++) {
	        a.put(values.get(i));
	    }
	    if (!values.isEmpty()) {
	        editor.putString(key, a.toString());
	    } else {
	        editor.putString(key, null);
	    }
	    editor.apply();
	}
	
	public static ArrayList<String> getStringArrayPref(Context context, String strFileName, String key) {
	    SharedPreferences prefs = context.getSharedPreferences(strFileName, Activity.MODE_PRIVATE);
	    String json = prefs.getString(key, null);
	    ArrayList<String> urls = new ArrayList<String>();
	    if (json != null) {
	        try {
	            JSONArray a = new JSONArray(json);
	            for (int i = 0; i < a.length(); i++) {
	                String url = a.optString(i);
	                urls.add(url);
	            }
	        } catch (JSONException e) {
	            e.printStackTrace();
	        }
	    }
	    return urls;
	}
	
	/**
	* 함수 설명 : SharedPreferences에 저장된 Long형 데이터를 반환 함
	* 
	* @param strFileName
	*            - 읽어올 데이터 ID 정보를 가진 파일 이름
	* @param strKey
	*            - 읽어올 데이터 ID 값
	* @return 데이터 ID에 해당되는 값을 반환. (Default - 0)
	*/
	public static long getPreferencesLongData(Context context,String strFileName, String strKey) {
		SharedPreferences pref = context.getSharedPreferences(strFileName,
				Activity.MODE_PRIVATE);
		return pref.getLong(strKey, 0);
	}
	
	/**
	* 함수 설명 : Long 데이터를 SharedPreferences에 저장 함
	* 
	* @param strFileName
	*            - 저장할 데이터 ID 정보를 가진 파일 이름
	* @param strKey
	*            - 저장할 데이터 ID 값
	* @param nData
	*            - 저장할 데이터 값
	*/
	public static void savePreferencesLongData(Context context,String strFileName, String strKey, long nData) {
		SharedPreferences pref = context.getSharedPreferences(strFileName,
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putLong(strKey, nData);
		editor.commit();
	}
	
	/**
	* 함수 설명 : SharedPreferences에 저장된 Float형 데이터를 반환 함
	*
	* @param strFileName
	*            - 읽어올 데이터 ID 정보를 가진 파일 이름
	* @param strKey
	*            - 읽어올 데이터 ID 값
	* @return 데이터 ID에 해당되는 값을 반환. (Default - 0)
	*/
	public static float getPreferencesFloatData(Context context,String strFileName, String strKey) {
		SharedPreferences pref = context.getSharedPreferences(strFileName,
				Activity.MODE_PRIVATE);
		return pref.getFloat(strKey, 0.0f);
	}

	/**
	* 함수 설명 : Float 데이터를 SharedPreferences에 저장 함
	*
	* @param strFileName
	*            - 저장할 데이터 ID 정보를 가진 파일 이름
	* @param strKey
	*            - 저장할 데이터 ID 값
	* @param nData
	*            - 저장할 데이터 값
	*/
	public static void savePreferencesFloatData(Context context, String strFileName, String strKey, float nData) {
		SharedPreferences pref = context.getSharedPreferences(strFileName,
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putFloat(strKey, nData);
		editor.commit();
	}
}
