package co.belrario.play.global.model;

/**
 * One load result: the data, or the exception and message of a failure.
 */
public class DataWrapper<T> {
    private T data;
    private Exception exception;
    private String errorMessage;

    public DataWrapper(T data) {
        this.data = data;
    }

    /** Nothing to hand on: a call that succeeded with no data. */
    public DataWrapper() {
    }

    /** A failure the server explained. */
    public DataWrapper(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public DataWrapper(T data, String errorMessage) {
        this.data = data;
        this.errorMessage = errorMessage;
    }

    public DataWrapper(Exception exception, String errorMessage) {
        this.exception = exception;
        this.errorMessage = errorMessage;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
