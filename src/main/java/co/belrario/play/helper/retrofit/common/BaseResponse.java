/*
 * Gson model of the common response envelope: a success flag, an unauthorized flag, a target URL,
 * an error object, a wrapped flag and a trace id, each bound to its JSON key by SerializedName.
 * The response types that extend it here add a typed field under the key result. Failed calls in
 * BaseApiCallback parse their error body into this class and read the message through
 * getError().getMessage(); a missing error key makes getError return null, and that exception is
 * caught there.
 */
package co.belrario.play.helper.retrofit.common;

import co.belrario.play.global.model.IndraError;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * this class represent main response of indra
 * that consists of success result, error, __wrapped, __traceId and targetUrl of request
 *
 */

public class BaseResponse implements Serializable {

    /**
     * Expose only takes effect when Gson is built to exclude unexposed fields; the plain new
     * Gson() used for error bodies reads every field regardless.
     */
    @Expose
    @SerializedName("success")
    protected boolean success;

    /**
     * Primitive booleans read as false when their key is absent.
     */
    @Expose
    @SerializedName("unauthorizedRequest")
    protected boolean unauthorizedRequest;

    @Expose
    @SerializedName("targetUrl")
    protected String targetUrl;

    @Expose
    @SerializedName("error")
    protected IndraError error;

    @Expose
    @SerializedName("__wrapped")
    protected boolean wrapped;

    @Expose
    @SerializedName("__traceId")
    protected String traceId;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isUnauthorizedRequest() {
        return unauthorizedRequest;
    }

    public void setUnauthorizedRequest(boolean unauthorizedRequest) {
        this.unauthorizedRequest = unauthorizedRequest;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public IndraError getError() {
        return error;
    }

    public void setError(IndraError error) {
        this.error = error;
    }

    public boolean isWrapped() {
        return wrapped;
    }

    public void setWrapped(boolean wrapped) {
        this.wrapped = wrapped;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }
}
