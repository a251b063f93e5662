package co.belrario.play.global.network;

/**
 * What a search call answers with: the request id of the search (the old domestic-flight screen
 * takes its search answer as this type).
 */
public interface RequestIdBaseModel {
}
