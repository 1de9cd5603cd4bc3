package com.dalnoria.thinkbigadmin.uitls;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Like GsonConverterFactory, but responses are read leniently, so malformed JSON from the server
 * is parsed where possible instead of failing. It converts responses only: the requests send form
 * fields and multipart parts, which need no converter.
 */
public class LenientGsonConverterFactory extends Converter.Factory {

    private final Gson gson;

    /**
     * Private, so create() is the only way to get an instance.
     */
    private LenientGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static LenientGsonConverterFactory create() {
        return new LenientGsonConverterFactory(new GsonBuilder().setLenient().create());
    }

    /**
     * Returns a converter for every type and never declines, so Retrofit must be given any more
     * specific factory before this one.
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Looked up once per response type, when Retrofit asks for the converter, not for each
        // response.
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                // The reader is lenient because the Gson is.
                JsonReader reader = gson.newJsonReader(value.charStream());
                try {
                    // A parse error propagates to the caller after the finally block runs.
                    return adapter.read(reader);
                } finally {
                    // Closed in finally so the body is released even when reading fails.
                    value.close();
                }
            }
        };
    }
}
