package co.belrario.play.global.model.landing

/** Rows of main products; each inner list is one row. */
data class MainProducts(val mainProductItem: List<List<MainProductItem>>? = null)
