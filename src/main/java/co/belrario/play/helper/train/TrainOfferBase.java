package co.belrario.play.helper.train;

/** The base of the train offers; TrainOffer declares all its fields and accessors itself. */
public class TrainOfferBase {
}
