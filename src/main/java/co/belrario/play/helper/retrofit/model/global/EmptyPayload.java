/*
 * Field-less request body that Gson writes as an empty JSON object.
 */
package co.belrario.play.helper.retrofit.model.global;

public class EmptyPayload {

    public EmptyPayload(){

    }
}
