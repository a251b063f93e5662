/*
 * Turns a whole response body into one scalar value. Each nested converter reads the body once as
 * text with string() and parses it, and the factory hands out their shared INSTANCE fields.
 * Failures differ by type: the numeric parsers throw NumberFormatException, the character
 * converter throws IOException, and the boolean converter never fails.
 */
package app.converters.scalar;

import retrofit2.Converter;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Each nested converter parses the String returned by string() with the matching wrapper's valueOf;
 * all are stateless singletons.
 */
final class ScalarConverters {

    static final class ShortResponseConverter implements Converter<ResponseBody, Short> {

        static final ShortResponseConverter INSTANCE = new ShortResponseConverter();

        @Override
        public Short convert(ResponseBody value) throws IOException {
            // Short.valueOf accepts only a signed decimal from -32768 to 32767 with no surrounding
            // whitespace, so "40000" or "7\n" throws NumberFormatException.
            return Short.valueOf(value.string());
        }
    }

    static final class LongResponseConverter implements Converter<ResponseBody, Long> {

        static final LongResponseConverter INSTANCE = new LongResponseConverter();

        @Override
        public Long convert(ResponseBody value) throws IOException {
            return Long.valueOf(value.string());
        }
    }

    static final class IntegerResponseConverter implements Converter<ResponseBody, Integer> {

        static final IntegerResponseConverter INSTANCE = new IntegerResponseConverter();

        @Override
        public Integer convert(ResponseBody value) throws IOException {
            return Integer.valueOf(value.string());
        }
    }

    static final class FloatResponseConverter implements Converter<ResponseBody, Float> {

        static final FloatResponseConverter INSTANCE = new FloatResponseConverter();

        @Override
        public Float convert(ResponseBody value) throws IOException {
            // Float.valueOf trims surrounding whitespace, unlike the integer parsers, so " 1.5\n"
            // gives 1.5; an empty body still throws NumberFormatException.
            return Float.valueOf(value.string());
        }
    }

    static final class DoubleResponseConverter implements Converter<ResponseBody, Double> {

        static final DoubleResponseConverter INSTANCE = new DoubleResponseConverter();

        @Override
        public Double convert(ResponseBody value) throws IOException {
            return Double.valueOf(value.string());
        }
    }

    static final class CharacterResponseConverter implements Converter<ResponseBody, Character> {

        static final CharacterResponseConverter INSTANCE = new CharacterResponseConverter();

        @Override
        public Character convert(ResponseBody value) throws IOException {
            String characterAsString = value.string();
            // Needs exactly one UTF-16 char. An empty body fails with length 0, and a single
            // character outside the Basic Multilingual Plane, stored as a surrogate pair, fails
            // with length 2.
            if (characterAsString.length() != 1) {
                throw new IOException("Expected body of length 1 for Character conversion but was "
                        + characterAsString.length());
            }
            return characterAsString.charAt(0);
        }
    }

    static final class ByteResponseConverter implements Converter<ResponseBody, Byte> {

        static final ByteResponseConverter INSTANCE = new ByteResponseConverter();

        @Override
        public Byte convert(ResponseBody value) throws IOException {
            return Byte.valueOf(value.string());
        }
    }

    static final class BooleanResponseConverter implements Converter<ResponseBody, Boolean> {

        static final BooleanResponseConverter INSTANCE = new BooleanResponseConverter();

        @Override
        public Boolean convert(ResponseBody value) throws IOException {
            // Boolean.valueOf gives true only for "true" in any letter case. Any other text,
            // including "1", "yes" or an empty body, becomes false rather than an error.
            return Boolean.valueOf(value.string());
        }
    }

    static final class StringResponseConverter implements Converter<ResponseBody, String> {

        static final StringResponseConverter INSTANCE = new StringResponseConverter();

        @Override
        public String convert(ResponseBody value) throws IOException {
            // Returns the body text unchanged, with no trimming; an empty body gives an empty
            // string.
            return value.string();
        }
    }
}
