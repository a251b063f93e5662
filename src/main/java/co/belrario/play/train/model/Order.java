package co.belrario.play.train.model;

/** The direction of a train results sort. */
public enum Order {
    Ascend, Descend
}
