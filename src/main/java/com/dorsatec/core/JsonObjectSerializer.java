package com.dorsatec.core;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.util.List;

/**
 * Writes each list element with a separate plain mapper, so modules registered on the calling
 * mapper do not apply to the elements.
 */
public class JsonObjectSerializer extends JsonSerializer<List> {
    protected static ObjectMapper objectMapper = new ObjectMapper();


    @Override
    public void serialize(List value, JsonGenerator gen, SerializerProvider serializers) throws IOException {

        // Any error is passed on to the caller, since an array may be left open in the output and
        // the resulting JSON may be truncated.
        gen.writeStartArray();
        for (int i = 0; i < value.size(); i++) {
            Object v = value.get(i);
            objectMapper.writeValue(gen, v);
        }
        gen.writeEndArray();
    }
}
