/*
 * Wraps one shared Gson instance, created once in the static initializer, behind static methods
 * that parse JSON into objects and turn objects back into JSON.
 */
package com.prinenex.erp.baiduocr;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.LongSerializationPolicy;

import com.google.gson.internal.Excluder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class GsonUtils {

    /**
     * Set once during class initialization and only read afterwards, so every call uses the same
     * default configuration.
     */
    private static Gson gson;

    // Builds the Gson instance the way GsonBuilder.create() does, with no custom type adapters
    static {
        Excluder excluder = Excluder.DEFAULT;
        LongSerializationPolicy longSerializationPolicy = LongSerializationPolicy.DEFAULT;
        FieldNamingPolicy fieldNamingPolicy = FieldNamingPolicy.IDENTITY;
        HashMap instanceCreators = new HashMap<>();
        ArrayList factories = new ArrayList<>();
        ArrayList hierarchyFactories = new ArrayList<>();
        int factoriesSize = factories.size();
        int allFactoriesSize = hierarchyFactories.size() + factoriesSize + 3;
        ArrayList allFactories = new ArrayList<>(allFactoriesSize);
        allFactories.addAll(factories);
        Collections.reverse(allFactories);
        ArrayList reversedHierarchyFactories = new ArrayList<>(hierarchyFactories);
        Collections.reverse(reversedHierarchyFactories);
        allFactories.addAll(reversedHierarchyFactories);
        // No custom adapters or instance creators are registered. Only the built-in type handling
        // applies: Gson's default instance.
        gson = new Gson();
    }

    /**
     * Suits non-generic targets such as BaiduOCRItems.class. Malformed JSON raises Gson's
     * unchecked JsonSyntaxException.
     */
    public static <T> T fromJson(String json, Class<T> tClass) {
        return gson.fromJson(json, tClass);
    }

    /**
     * Needed for generic targets, such as a Type from new TypeToken<List<String>>(){}.getType(),
     * because a Class literal cannot carry the element type.
     */
    public static <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    /**
     * Default Gson leaves out null fields, so an unset list in a bean is absent from the output
     * rather than written as null.
     */
    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
