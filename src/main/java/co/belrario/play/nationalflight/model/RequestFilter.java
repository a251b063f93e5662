package co.belrario.play.nationalflight.model;

/**
 * One saved user request filter, an element of FilterList's UserFilterRequests (api/UserRequestFilter).
 * No code reads its fields.
 */
public class RequestFilter {
}
