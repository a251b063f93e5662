package co.belrario.play.global.model;

/**
 * The result of an account request such as a forgotten password.
 */
public class AccountIndraResult {
}
