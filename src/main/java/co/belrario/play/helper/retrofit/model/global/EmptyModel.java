/*
 * Field-less model that Gson serializes as an empty JSON object, {}.
 */
package co.belrario.play.helper.retrofit.model.global;

public class EmptyModel {

    public EmptyModel(){

    }
}
