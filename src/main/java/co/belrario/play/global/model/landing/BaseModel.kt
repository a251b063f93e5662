package co.belrario.play.global.model.landing

/** One landing-page entry: item.first names the section class, whose field below holds it. */
data class BaseModel(
    val item: Pair<String, Any?>? = null,
    val uspCollection: UspCollection? = null,
    val sliderCollection: SliderCollection? = null,
    val gridCollection: GridCollection? = null,
    val cardCollection: CardCollection? = null,
    val bannerCollection: BannerCollection? = null,
    val secondaryProductItem: SecondaryProductItem? = null,
    val mainProducts: MainProducts? = null,
    val skeleton: Skeleton? = null,
    val actionCard: ActionCard? = null
)
