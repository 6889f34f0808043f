/*
 * Supplies Retrofit with Gson-based converters: for each request or response type it looks up a
 * Gson TypeAdapter and wraps it in a converter. Requests are written as JSON into an in-memory
 * buffer and sent as an application/json UTF-8 body. Responses are read from the body's character
 * stream, and the body is always closed afterwards. Both directions run Gson in lenient mode, so
 * JSON that strict parsing would reject is still accepted.
 */
package com.smarthome.com.app.api;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class GsonConverterFactory extends Converter.Factory{
        private final Gson gson;

        /**
         * Uses a Gson with default settings; pass a configured Gson to the other create method to
         * change naming or type adapters.
         */
        public static GsonConverterFactory create() {
            return create(new Gson());
        }
        
        public static GsonConverterFactory create(Gson gson) {
            return new GsonConverterFactory(gson);
        }

        private GsonConverterFactory(Gson gson) {
            // Rejects null at once, so a missing Gson fails here and not on the first request.
            if (gson == null) throw new NullPointerException("gson == null");
            this.gson = gson;
        }

        @Override 
        public Converter<?, RequestBody> requestBodyConverter(
                Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations,
                Retrofit retrofit) {
            // The adapter is looked up once here and reused for every value this converter
            // handles.
            TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
            return new GsonRequestBodyConverter<>(gson, adapter);
        }

        @Override 
        public Converter<ResponseBody, ?> responseBodyConverter(
                Type type, Annotation[] annotations, Retrofit retrofit) {
            TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
            return new GsonResponseBodyConverter<>(gson, adapter);
        }

        public class GsonRequestBodyConverter<T> implements Converter {
            private final MediaType mediaType = MediaType.parse("application/json; charset=UTF-8");
            private final Charset charset = Charset.forName("UTF-8");
            private final Gson gson;
            private final TypeAdapter<T> adapter;

            GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
                this.gson = gson;
                this.adapter = adapter;
            }

            public RequestBody toRequestBody(T value) throws IOException {
                okio.Buffer buffer = new okio.Buffer();
                OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), charset);
                JsonWriter jsonWriter = gson.newJsonWriter(writer);
                jsonWriter.setLenient(true);
                adapter.write(jsonWriter, value);
                // Closing the JsonWriter also closes the OutputStreamWriter, which flushes its
                // pending characters into the buffer; reading the buffer before this could miss
                // the end of the JSON.
                jsonWriter.close();
                return RequestBody.create(mediaType, buffer.readByteString());
            }

            @Override
            public Object convert(Object value) throws IOException {
                // The unchecked cast relies on Retrofit passing only values of the type this
                // converter was created for.
                return toRequestBody((T) value);
            }
        }

        public class GsonResponseBodyConverter<T> implements Converter {
            private final Gson gson;
            private final TypeAdapter<T> adapter;

            GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
                this.gson = gson;
                this.adapter = adapter;
            }

            public T fromResponseBody(ResponseBody value) throws IOException {
                // charStream decodes with the charset named in the body's content type, or UTF-8
                // when none is given.
                JsonReader jsonReader = gson.newJsonReader(value.charStream());
                jsonReader.setLenient(true);
                try {
                    return adapter.read(jsonReader);
                } finally {
                    value.close();
                }
            }

            @Override
            public Object convert(Object value) throws IOException {
                // The cast holds because Retrofit hands response converters the raw ResponseBody.
                return fromResponseBody((ResponseBody) value);
            }
        }
    }
