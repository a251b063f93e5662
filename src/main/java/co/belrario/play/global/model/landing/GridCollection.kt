/*
 * A landing grid section: a header, a more flag and its grid items.
 */
package co.belrario.play.global.model.landing

data class GridCollection(
    val title: String? = null,
    val subtitle: String? = null,
    val hasMore: Boolean = false,
    val gridItem: List<GridItem>? = null
)
