/*
 * Chooses Retrofit converters for scalar bodies. Requests of String, any of the eight primitive
 * types or their wrappers all share one converter that sends the value as text. Responses of those
 * types each get a per-type parser from ScalarConverters. For any other type both methods return
 * null, which Retrofit takes as this factory declining, so the next registered factory is asked
 * and registration order against other factories matters.
 */
package app.converters.scalar;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public final class ScalarConverterFactory extends Converter.Factory {

    /**
     * Instances come only from here because the constructor is private, and the factory keeps no
     * state.
     */
    public static ScalarConverterFactory create() {
        return new ScalarConverterFactory();
    }

    private ScalarConverterFactory() {
    }

    @Override
    @Nullable
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                      Annotation[] methodAnnotations, Retrofit retrofit) {

        // Types are matched by identity against Class objects, so a parameterized type such as
        // List<String> never matches and falls through to null.
        if (type != String.class
                && type != boolean.class
                && type != Boolean.class
                && type != byte.class
                && type != Byte.class
                && type != char.class
                && type != Character.class
                && type != double.class
                && type != Double.class
                && type != float.class
                && type != Float.class
                && type != int.class
                && type != Integer.class
                && type != long.class
                && type != Long.class
                && type != short.class
                && type != Short.class) {
            return null;
        }

        // One untyped instance serves every accepted type, since it only calls String.valueOf on
        // the value.
        return ScalarRequestBodyConverter.INSTANCE;
    }

    @Override
    @Nullable
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                      Annotation[] annotations, Retrofit retrofit) {

        // Each branch maps a wrapper and its primitive to the same converter, so int and Integer
        // responses are parsed identically.
        if (type == String.class) {
            return ScalarConverters.StringResponseConverter.INSTANCE;
        }

        if (type == Boolean.class || type == boolean.class) {
            return ScalarConverters.BooleanResponseConverter.INSTANCE;
        }
        if (type == Byte.class || type == byte.class) {
            return ScalarConverters.ByteResponseConverter.INSTANCE;
        }
        if (type == Character.class || type == char.class) {
            return ScalarConverters.CharacterResponseConverter.INSTANCE;
        }
        if (type == Double.class || type == double.class) {
            return ScalarConverters.DoubleResponseConverter.INSTANCE;
        }
        if (type == Float.class || type == float.class) {
            return ScalarConverters.FloatResponseConverter.INSTANCE;
        }
        if (type == Integer.class || type == int.class) {
            return ScalarConverters.IntegerResponseConverter.INSTANCE;
        }
        if (type == Long.class || type == long.class) {
            return ScalarConverters.LongResponseConverter.INSTANCE;
        }
        if (type == Short.class || type == short.class) {
            return ScalarConverters.ShortResponseConverter.INSTANCE;
        }

        return null;
    }

}
