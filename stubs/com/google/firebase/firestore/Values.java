// Part of the Firestore stand-in (see FirebaseFirestore): copying stored values, field paths,
// merging and mapping a document onto a class.
package com.google.firebase.firestore;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Values {
    private Values() {
    }

    /** A stored copy: whole numbers become Long, other numbers Double, maps and lists are copied. */
    static Object copy(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) return ((Float) value).doubleValue();
        if (value instanceof Map) return copyMap((Map<?, ?>) value);
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) list.add(copy(item));
            return list;
        }
        // Any other object is stored by reference, uncopied; Firestore accepts only its supported
        // types and maps other objects through their properties.
        return value;
    }

    static Map<String, Object> copyMap(Map<?, ?> map) {
        Map<String, Object> copy = new HashMap<>();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            copy.put(String.valueOf(entry.getKey()), copy(entry.getValue()));
        }
        return copy;
    }

    static Object getPath(Map<String, Object> fields, String path) {
        Object value = fields;
        for (String part : path.split("\\.")) {
            if (!(value instanceof Map)) return null;
            value = ((Map<?, ?>) value).get(part);
        }
        return value;
    }

    /** update(): a dotted path names a field inside nested maps, made as needed. */
    @SuppressWarnings("unchecked")
    static void setPath(Map<String, Object> fields, String path, Object value) {
        String[] parts = path.split("\\.");
        Map<String, Object> map = fields;
        for (int i = 0; i < parts.length - 1; i++) {
            Object inner = map.get(parts[i]);
            if (!(inner instanceof Map)) {
                inner = new LinkedHashMap<String, Object>();
                map.put(parts[i], inner);
            }
            map = (Map<String, Object>) inner;
        }
        String last = parts[parts.length - 1];
        if (value == FieldValue.delete()) map.remove(last);
        else map.put(last, copy(value));
    }

    /** set(): with merge, nested maps merge key by key; FieldValue.delete() removes a key. */
    @SuppressWarnings("unchecked")
    static void merge(Map<String, Object> target, Map<String, Object> data, boolean merge) {
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            Object value = entry.getValue();
            if (value == FieldValue.delete()) {
                if (!merge) throw new IllegalArgumentException("FieldValue.delete() needs update() or set() with merge");
                target.remove(entry.getKey());
            } else if (merge && value instanceof Map && target.get(entry.getKey()) instanceof Map) {
                merge((Map<String, Object>) target.get(entry.getKey()), (Map<String, Object>) value, true);
            } else if (merge && value instanceof Map) {
                Map<String, Object> inner = new LinkedHashMap<>();
                merge(inner, (Map<String, Object>) value, true);
                target.put(entry.getKey(), inner);
            } else {
                target.put(entry.getKey(), copy(value));
            }
        }
    }

    static <T> T toObject(Map<String, Object> data, Class<T> type) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T object = constructor.newInstance();
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers())) continue;
                    PropertyName name = field.getAnnotation(PropertyName.class);
                    String key = name != null ? name.value() : field.getName();
                    if (!data.containsKey(key)) continue;
                    field.setAccessible(true);
                    field.set(object, convert(data.get(key), field.getGenericType(), key));
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not map the document onto " + type.getName(), e);
        }
    }

    private static Object convert(Object value, Type type, String key) {
        Class<?> raw = type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType()
                : type instanceof Class ? (Class<?>) type : Object.class;
        if (value == null) {
            if (raw.isPrimitive()) throw new RuntimeException("Field " + key + " is null");
            return null;
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            // Out-of-range longs wrap here (3000000000 reads as -1294967296); Firestore's mapper
            // throws for values outside the 32-bit range.
            if (raw == int.class || raw == Integer.class) return number.intValue();
            if (raw == long.class || raw == Long.class) return number.longValue();
            if (raw == float.class || raw == Float.class) return number.floatValue();
            if (raw == double.class || raw == Double.class) return number.doubleValue();
        }
        // A nested map is never mapped onto a custom class here and ends in the exception below;
        // Firestore's mapper fills such members.
        if (value instanceof Map && Map.class.isAssignableFrom(raw)) {
            Type valueType = type instanceof ParameterizedType
                    ? ((ParameterizedType) type).getActualTypeArguments()[1] : Object.class;
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put(String.valueOf(entry.getKey()), convert(entry.getValue(), valueType, key));
            }
            return map;
        }
        if (value instanceof List && List.class.isAssignableFrom(raw)) {
            Type itemType = type instanceof ParameterizedType
                    ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) list.add(convert(item, itemType, key));
            return list;
        }
        // A String is not turned into an enum here and ends in the exception below; Firestore's
        // mapper converts it by the constant's name.
        if (raw == Object.class || raw.isInstance(value) || (raw == boolean.class && value instanceof Boolean)) {
            return value;
        }
        throw new RuntimeException("Field " + key + " holds " + value.getClass().getSimpleName()
                + ", not " + raw.getSimpleName());
    }
}
