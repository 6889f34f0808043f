package com.alraren.sdk.api;

import com.a.a.aa;
import com.a.a.o;
import com.a.a.p;

import java.lang.reflect.Type;

import org.json.JSONException;

public class JsonParser {
    private p gsonb = new p();
    private o gson;

    public JsonParser(){
        // gsonb.a() runs before gsonb.b() assigns gson, so gson is built only after that call.
        gsonb.a();
        gson = gsonb.b();
    }

    public <T> T parseObjecta(String json, Type type) throws aa {
        // The cast to T is erased, so a type mismatch shows up only where the caller uses the
        // result.
        T so = (T) gson.a(json, type);
        return so;
    }
    public String parseToObjecta(Object src, Type type) throws aa {
        return gson.a(src, type);
    }

    public String toJson(Object src) throws JSONException {
        return gson.a(src);
    }
}
