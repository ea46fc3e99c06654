package com.brinevia.util.json;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

	/**
	 * Makes a T and sets each declared field named by a key of the JSON object to its value as text.
	 */
	public <T> T parserJson(String json, Class<T> clazz) throws JSONException {
		JSONObject object = new JSONObject(json);
		try {
			// T needs a no-argument constructor. Any field not named in the JSON stays null.
			T result = clazz.getDeclaredConstructor().newInstance();
			for (Field field : clazz.getDeclaredFields()) {
				if (object.has(field.getName())) {
					field.setAccessible(true);
					// A number in the JSON arrives as its text. A non-String field would throw
					// IllegalArgumentException, which is not caught.
					field.set(result, object.getString(field.getName()));
				}
			}
			return result;
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(clazz.getName(), e);
		}
	}
}
