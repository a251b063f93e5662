/*
 * Holds a generic reply: a success flag, a status code, a message and a view model typed as
 * Object, which callers must cast to the type they expect. The flag and code are primitive, so
 * they read false and 0 until set.
 */
package co.belrario.play.global.model;

public class ResponseRank {

    private boolean IsSuccess;
    private int StatusCode;
    private String Message;
    private Object ViewModel;

    public boolean isSuccess() {
        return IsSuccess;
    }

    public void setSuccess(boolean success) {
        IsSuccess = success;
    }

    public int getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(int statusCode) {
        StatusCode = statusCode;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public Object getViewModel() {
        return ViewModel;
    }

    public void setViewModel(Object viewModel) {
        ViewModel = viewModel;
    }

}
