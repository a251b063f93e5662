/*
 * A class with no fields or methods; it carries no data.
 */
package co.belrario.play.domesticflight.model;

public class Placeholder {
}
