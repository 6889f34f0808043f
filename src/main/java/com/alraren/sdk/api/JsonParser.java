/*
 * Wraps one Gson instance that skips every field without @Expose, and uses it to turn JSON text
 * into objects of a caller-given type and to turn objects back into JSON text.
 */
package com.alraren.sdk.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

import org.json.JSONException;

public class JsonParser {
    private GsonBuilder gsonb = new GsonBuilder();
    private Gson gson;

    public JsonParser(){
        // excludeFieldsWithoutExposeAnnotation() runs before create() assigns gson, so gson is built
        // only after that call.
        gsonb.excludeFieldsWithoutExposeAnnotation();
        gson = gsonb.create();
    }

    public <T> T parseObjecta(String json, Type type) throws JsonSyntaxException {
        // The cast is unchecked, so a mismatch between T and type only shows up where the caller
        // uses the result.
        T so = (T) gson.fromJson(json, type);
        return so;
    }
    public String parseToObjecta(Object src, Type type) throws JsonSyntaxException {
        return gson.toJson(src, type);
    }

    public String toJson(Object src) throws JSONException {
        return gson.toJson(src);
    }
}
