/*
 * Empty class with no fields or methods, so subclasses inherit only Object behaviour.
 */
package co.belrario.play.global.model;

public class CheapestBaseModel {
}
