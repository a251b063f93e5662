package co.belrario.play.global.callback;

import java.io.Serializable;

/**
 * Serializable so it can be put in a Bundle, so implementations must hold only serializable state.
 * The country picker reports the chosen country's code as key and its shown name as value.
 */
public interface StringPairCallback extends Serializable {
    void onResult(String key, String value);
}
