/*
 * Checked exception that carries no message or cause.
 */
package co.belrario.play.error;

public class AppException extends Exception {

    /**
     * The only constructor, so every instance has a null message.
     */
    public AppException() {
        super();
    }

}
