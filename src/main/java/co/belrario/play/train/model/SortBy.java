package co.belrario.play.train.model;

/** What the train results are sorted by. */
public enum SortBy {
    Default, DepartureTime, Price
}
