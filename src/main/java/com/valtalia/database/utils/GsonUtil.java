/*
 * Thin static wrappers around Gson and JsonParser that turn objects into JSON text and JSON text
 * back into beans, lists and maps. Most use one shared Gson instance with default settings.
 * jsonToList builds its own instance and returns null instead of throwing when parsing fails.
 */
package com.valtalia.database.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GsonUtil {

	private static Gson gson = new Gson();

	private GsonUtil() {
	}

	public static String GsonString(Object object) {
		String gsonString = null;
		if (gson != null) {
			gsonString = gson.toJson(object);
		}
		return gsonString;
	}

	public static <T> T GsonToBean(String gsonString, Class<T> cls) {
		T t = null;
		if (gson != null) {
			t = gson.fromJson(gsonString, cls);
		}
		return t;
	}

	public static <T> List<T> jsonToList(String json, Class<T> cls){
		try {
			Gson gson = new Gson();
			List<T> list = new ArrayList<>();
			// The input must be a JSON array: an object or invalid text throws and the catch
			// returns null, while [] gives an empty list.
			JsonArray array = new JsonParser().parse(json).getAsJsonArray();
			for (final JsonElement elem : array) {
				list.add(gson.fromJson(elem, cls)) ;
			}
			return list;
		}catch (Exception e){
			return null;
		}
	}

	public static List<Map<String, String>> GsonToListMaps(String gsonString) {
		List<Map<String, String>> list = null;
		if (gson != null) {
			list = gson.fromJson(gsonString, new TypeToken<List<Map<String, String>>>() {
			}.getType());
		}
		// JSON nulls inside each map are replaced by empty strings, so a row {"a":null} comes back
		// as {"a":""}.
		for (int i = 0; i < list.size(); i++) {
			Map<String, String> maps = list.get(i);
			for (Map.Entry<String, String> entry : maps.entrySet()) {
				if(entry.getValue() == null){
					entry.setValue("");
				}
			}
		}
		return list;
	}

	public static <T> Map<String,T> GsonToMaps(String gsonString) {
		Map<String, T> map = null;
		if (gson != null) {
			// T is a type variable that the TypeToken cannot capture, so values are parsed as
			// Gson's generic types (numbers as Double, for example) whatever T the caller names.
			map = gson.fromJson(gsonString, new TypeToken<Map<String,T>>() {
			}.getType());
		}
		return map;
	}
	
	/**
	 * <p>Description: json空字符串处理</p>
	 * @param str
	 * @return
	 */
	public static String StrConver(JsonElement str) {
		
		// A missing element or JSON null gives ""; anything else goes through getAsString, so the
		// number 12 becomes "12".
		if(str == null ||str.isJsonNull() ||str.equals("null")) {
			return "";
		}
		return str.getAsString();
	}
	/**
	 * <p>Description: json空数值处理</p>
	 * @param str
	 * @return
	 */
	public static int IntConver(JsonElement str) {
		
		// Unlike StrConver there is no Java null check, so the caller must pass an element; JSON
		// null gives 0.
		if(str.isJsonNull()) {
			return 0;
		}
		return str.getAsInt();
	}
	/**
	 * <p>Description: 将String转化成json</p>
	 * @param json
	 * @return
	 */
	public static JsonObject toJsonObject(String json) {
		JsonParser jsonParser = new JsonParser();
		// Throws when the text is not a JSON object, for example when it is an array.
		JsonObject jsonObj = jsonParser.parse(json).getAsJsonObject();
		return jsonObj;
	}
	/**
	 * <p>Description: 将String转化成json</p>
	 * @param json
	 * @return
	 */
	public static JsonArray toJsonArray(String json) {
		JsonParser jsonParser = new JsonParser();
		// Throws when the text is not a JSON array.
		JsonArray jsonObj = jsonParser.parse(json).getAsJsonArray();
		return jsonObj;
	}
}
