package co.belrario.play.helper.retrofit.model.account;

/**
 * The body of a profile change.
 */
public class EditProfileRequest {
}
