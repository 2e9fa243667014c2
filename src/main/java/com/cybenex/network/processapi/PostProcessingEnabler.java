/*
 * Once registered on a GsonBuilder, the factory wraps the adapter Gson would otherwise choose for
 * every type, so nested objects get the hook as well as the top-level result. The call runs after
 * delegate.read has returned, when the object is complete.
 */
package com.cybenex.network.processapi;

import app.auth.listener.SessionListener;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson factory that gives parsed models a post-processing step: every object read whose class
 * implements SessionListener gets onSessionChanged() once its fields are filled, so it can derive
 * its own values from them. Writing is left to the normal adapter.
 */
public class PostProcessingEnabler implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // getDelegateAdapter skips this factory and returns the next matching adapter, so the
        // wrapper never wraps itself.
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                delegate.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                T result = delegate.read(in);
                // A JSON null reads as null and fails the instanceof test, as do objects of other
                // classes; both are returned as read.
                if (result instanceof SessionListener) {
                    ((SessionListener) result).onSessionChanged();
                }
                return result;
            }
        };
    }
}
