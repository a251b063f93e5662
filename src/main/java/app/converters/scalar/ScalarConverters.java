package app.converters.scalar;

import c.f;

import java.io.IOException;

import okhttp3.ad;

/**
 * Each nested converter parses the String returned by f() with the matching wrapper's valueOf; all
 * are stateless singletons.
 */
final class ScalarConverters {

    static final class ShortResponseConverter implements f<ad, Short> {

        static final ShortResponseConverter INSTANCE = new ShortResponseConverter();

        @Override
        public Short a(ad value) throws IOException {
            // Short.valueOf throws NumberFormatException outside -32768..32767 or on text such as
            // "1.0" or " 5" with a space.
            return Short.valueOf(value.f());
        }
    }

    static final class LongResponseConverter implements f<ad, Long> {

        static final LongResponseConverter INSTANCE = new LongResponseConverter();

        @Override
        public Long a(ad value) throws IOException {
            return Long.valueOf(value.f());
        }
    }

    static final class IntegerResponseConverter implements f<ad, Integer> {

        static final IntegerResponseConverter INSTANCE = new IntegerResponseConverter();

        @Override
        public Integer a(ad value) throws IOException {
            return Integer.valueOf(value.f());
        }
    }

    static final class FloatResponseConverter implements f<ad, Float> {

        static final FloatResponseConverter INSTANCE = new FloatResponseConverter();

        @Override
        public Float a(ad value) throws IOException {
            return Float.valueOf(value.f());
        }
    }

    static final class DoubleResponseConverter implements f<ad, Double> {

        static final DoubleResponseConverter INSTANCE = new DoubleResponseConverter();

        @Override
        public Double a(ad value) throws IOException {
            // Double.valueOf also accepts "NaN", "Infinity" and exponent forms such as "1e3".
            return Double.valueOf(value.f());
        }
    }

    static final class CharacterResponseConverter implements f<ad, Character> {

        static final CharacterResponseConverter INSTANCE = new CharacterResponseConverter();

        @Override
        public Character a(ad value) throws IOException {
            String characterAsString = value.f();
            // Exactly one UTF-16 unit is accepted: "" and "ab" both fail, and so does an emoji
            // stored as a surrogate pair, which has length 2.
            if (characterAsString.length() != 1) {
                throw new IOException("Expected body of length 1 for Character conversion but was "
                        + characterAsString.length());
            }
            return characterAsString.charAt(0);
        }
    }

    static final class ByteResponseConverter implements f<ad, Byte> {

        static final ByteResponseConverter INSTANCE = new ByteResponseConverter();

        @Override
        public Byte a(ad value) throws IOException {
            // "200" throws NumberFormatException because a byte holds only -128..127.
            return Byte.valueOf(value.f());
        }
    }

    static final class BooleanResponseConverter implements f<ad, Boolean> {

        static final BooleanResponseConverter INSTANCE = new BooleanResponseConverter();

        @Override
        public Boolean a(ad value) throws IOException {
            // Only "true" in any letter case gives true; "1", "yes" or empty text give false
            // without an error.
            return Boolean.valueOf(value.f());
        }
    }

    static final class StringResponseConverter implements f<ad, String> {

        static final StringResponseConverter INSTANCE = new StringResponseConverter();

        @Override
        public String a(ad value) throws IOException {
            return value.f();
        }
    }
}
