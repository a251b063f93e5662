/*
 * Writes any scalar request value as a text/plain UTF-8 body holding String.valueOf(value), so a
 * null value becomes the text "null".
 */
package app.converters.scalar;

import retrofit2.Converter;

import java.io.IOException;

import okhttp3.RequestBody;
import okhttp3.MediaType;

final class ScalarRequestBodyConverter<T> implements Converter {

    static final ScalarRequestBodyConverter<Object> INSTANCE = new ScalarRequestBodyConverter<>();

    private static final MediaType MEDIA_TYPE = MediaType.parse("text/plain; charset=UTF-8");

    private ScalarRequestBodyConverter() {
    }

    @Override
    public Object convert(Object value) throws IOException {
        // Forwards to toRequestBody through an unchecked cast to T, so values of any class are
        // accepted.
        return toRequestBody((T) value);
    }

    public RequestBody toRequestBody(T value) throws IOException {
        return RequestBody.create(MEDIA_TYPE, String.valueOf(value));
    }
}
