/*
 * Empty marker interface with no methods, so implementing it adds no behaviour.
 */
package co.belrario.play.global.model;

public interface AvailableBaseModel {
}
