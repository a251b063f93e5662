package co.belrario.play.global.callback;

import java.io.Serializable;

/**
 * Serializable so it can be put in a Bundle, so implementations must hold only serializable state.
 * The coordinates arrive as strings.
 */
public interface StringPairCallback extends Serializable {
    void onResult(String lat, String lon);
}
