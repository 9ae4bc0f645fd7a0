/*
 * Turns one object into a JSON object of reporting properties by reflection. Each field declared
 * on the given class that carries AutoSensorsField and holds a non-null value is written under the
 * annotation's value. Strings, boxed numbers, characters, and org.json objects and arrays keep
 * their type; any other value is stored as a fastjson string.
 */
package com.obraren.vipgift.business.statistics;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONObject;

public class AutoSensorsPartHelper {

    /**
     * 把带 AutoSensorsField 注解且不为空的字段按注解名写入 JSONObject，没有字段时返回 null
     */
    public static JSONObject autoPart(AutoProperties object, Class<?> clazz) {
        // Only fields declared on clazz itself are read, not inherited ones. An empty array gives
        // null rather than an empty object.
        Field[] fields = clazz.getDeclaredFields();
        if (fields == null || fields.length <= 0) {
            return null;
        }

        // This opens private fields to field.get below; the call sits outside the try.
        Field.setAccessible(fields, true);
        JSONObject jsonObject = new JSONObject();
        for (Field field : fields) {
            try {
                AutoSensorsField autoSensorsField = field.getAnnotation(AutoSensorsField.class);
                if (autoSensorsField != null) {
                    // object must be an instance of clazz; otherwise get throws for each field,
                    // each throw is caught, and the result is an empty object.
                    Object fieldValue = field.get(object);
                    if (fieldValue != null) {
                        String key = autoSensorsField.value();
                        if (fieldValue instanceof String) {
                            jsonObject.put(key, fieldValue);
                        } else if (fieldValue instanceof Long) {
                            jsonObject.put(key, ((Long) fieldValue).longValue());
                        } else if (fieldValue instanceof Integer) {
                            jsonObject.put(key, ((Integer) fieldValue).intValue());
                        } else if (fieldValue instanceof Double) {
                            jsonObject.put(key, ((Double) fieldValue).doubleValue());
                        } else if (fieldValue instanceof Float) {
                            jsonObject.put(key, ((Float) fieldValue).floatValue());
                        } else if (fieldValue instanceof Character) {
                            // 字符按其编码写入
                            jsonObject.put(key, ((Character) fieldValue).charValue());
                        } else if (fieldValue instanceof JSONObject) {
                            jsonObject.put(key, fieldValue);
                        } else if (fieldValue instanceof JSONArray) {
                            jsonObject.put(key, fieldValue);
                        } else {
                            // Other types, such as Boolean or a List, go through fastjson, so a
                            // List of 1 and 2 is stored as the string "[1,2]", not as a JSON
                            // array.
                            jsonObject.put(key, JSON.toJSONString(fieldValue));
                        }
                    }
                }
            } catch (Exception e) {
                // A failing field is printed and skipped, and the loop goes on with the remaining
                // fields.
                e.printStackTrace();
            }
        }

        return jsonObject;
    }

}
