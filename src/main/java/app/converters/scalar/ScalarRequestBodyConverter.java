package app.converters.scalar;

import c.f;

import java.io.IOException;

import okhttp3.ab;
import okhttp3.v;

final class ScalarRequestBodyConverter<T> implements f {

    /**
     * One shared instance serves every accepted type; the converter keeps no per-call state.
     */
    static final ScalarRequestBodyConverter<Object> INSTANCE = new ScalarRequestBodyConverter<>();

    private static final v MEDIA_TYPE = v.a("text/plain; charset=UTF-8");

    private ScalarRequestBodyConverter() {
    }

    @Override
    public Object a(Object value) throws IOException {
        return toRequestBody((T) value);
    }

    public ab toRequestBody(T value) throws IOException {
        // String.valueOf turns null into the text "null" and anything else into its toString, e.g.
        // 42 becomes "42".
        return ab.a(MEDIA_TYPE, String.valueOf(value));
    }
}
