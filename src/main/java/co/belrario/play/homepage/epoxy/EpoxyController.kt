/*
 * Turns the landing-page list of BaseModel entries into Epoxy models. Each entry's kind is picked
 * by comparing model.item?.first with a landing class's simple name, and entries matching no
 * branch add nothing. Sections add their header, carousel, group or single view in list order.
 * Every branch draws from one id counter, incremented for each model it builds, so an entry's ids
 * depend on how many models came before it. Wrapper models take string ids made of a prefix plus
 * the counter. The list passed in is kept in dataModel for getData.
 */
package co.belrario.play.homepage.epoxy

import co.belrario.play.AdapterActionCardItemModel as ActionCardViewModel_
import co.belrario.play.AdapterBannerCollectionHeaderModel as BannerCollectionHeaderModel_
import co.belrario.play.AdapterBannerItem1Model as BannerItem1ViewModel_
import co.belrario.play.AdapterBannerItem2Model as BannerItem2ViewModel_
import co.belrario.play.AdapterCardCollectionBindingModel as CardCollectionHeaderModel_
import co.belrario.play.AdapterCardItemBindingModel as CardCollectionViewModel_
import co.belrario.play.AdapterGridCollectionItemBindingModel as GridCarouselHeaderBindingModel_
import co.belrario.play.AdapterGridItemBindingModel as GridCarouselViewBindingModel_
import co.belrario.play.AdapterMainProductItemBindingModel as MainProductViewModel_
import co.belrario.play.R
import co.belrario.play.SecondaryProductItemModel as SecondaryProductModel_
import co.belrario.play.SkeletonLandingItemModel as SkeletonViewModel_
import co.belrario.play.UspItemModel as UspCollectionBindingModel_
import co.belrario.play.global.model.landing.ActionCard
import co.belrario.play.global.model.landing.BannerCollection
import co.belrario.play.global.model.landing.BaseModel
import co.belrario.play.global.model.landing.CardCollection
import co.belrario.play.global.model.landing.CardItem
import co.belrario.play.global.model.landing.GridCollection
import co.belrario.play.global.model.landing.MainProducts
import co.belrario.play.global.model.landing.SecondaryProductItem
import co.belrario.play.global.model.landing.Skeleton
import co.belrario.play.global.model.landing.SliderCollection
import co.belrario.play.global.model.landing.UspCollection
import com.airbnb.epoxy.CarouselModel_
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelGroup
import com.airbnb.epoxy.TypedEpoxyController

object EpoxyController : TypedEpoxyController<List<BaseModel>>() {
    /**
     * This one listener instance is shared by most item models, while USP and main-product items
     * each get a new HomepageListeners.
     */
    private val clickListener = HomepageListeners()
    /**
     * Holds the last list given to buildModels, or an empty list when that was null. Being
     * lateinit, it throws if read before the first build.
     */
    lateinit var dataModel: List<BaseModel>

    override fun buildModels(list: List<BaseModel>?) {
        // Stored before the null check, so a null build still leaves getData an empty list while
        // adding no models.
        dataModel = list ?: ArrayList()
        if (list == null) return
        // The counter restarts at 0 on every build, so the same list yields the same ids each
        // time. For example, a USP section with 2 items first gives ids 0 and 1, then
        // "uspCollection2".
        var id = 0L

        for (model in list) {
            when {
                model.item?.first == UspCollection::class.simpleName -> {
                    // A null item list skips the whole section, so no group is added.
                    if (model.uspCollection?.uspItem == null) continue
                    val mUspItems = model.uspCollection.uspItem
                    val mUspItem: MutableList<EpoxyModel<*>> = ArrayList()
                    for (uspItem in mUspItems) {
                        uspItem.run {
                            mUspItem += UspCollectionBindingModel_()
                                .withId(id++)
                                .setUspItem(this)
                                .setClickListener(HomepageListeners())
                        }
                    }

                    // The group inflates adapter_usp_collection_item and holds the item models
                    // built above.
                    EpoxyModelGroup(R.layout.adapter_usp_collection_item, mUspItem)
                        .id("uspCollection" + id++)
                        .addTo(this)
                }

                model.item?.first == SliderCollection::class.simpleName -> {
                    val models = model.sliderCollection?.sliderItem
                    // Slider items may be null here, and autoPlay falls back to false. This branch
                    // takes no id from the counter.
                    add(CarouselModelGroup(models, model.sliderCollection?.autoPlay ?: false))
                }

                model.item?.first == GridCollection::class.simpleName -> {
                    // The header is added even when gridItem is null, in which case no carousel
                    // follows it.
                    GridCarouselHeaderBindingModel_()
                        .id("gridCollection" + id++)
                        .setGridCollection(model.gridCollection)
                        .addTo(this)

                    val gridModels = model.gridCollection?.gridItem
                    if (gridModels != null) {
                        // the items take their ids before the carousel itself
                        val gridCarouselItems = gridModels.map {
                            GridCarouselViewBindingModel_()
                                .id(id++)
                                .setGridItem(it)
                                .setClickListener(clickListener)
                        }
                        // With a header at n and 3 grid items, the items get n+1 to n+3 and this
                        // carousel gets n+4. Two views fit on screen at once.
                        GridCarouselModel()
                            .apply { paddingDp(16) }
                            .numViewsToShowOnScreen(2f)
                            .id(id++)
                            .models(gridCarouselItems)
                            .addTo(this)
                    }
                }

                model.item?.first == CardCollection::class.simpleName -> {
                    // This header takes a plain numeric id, unlike the other section headers.
                    CardCollectionHeaderModel_()
                        .id(id++)
                        .setCardCollection(model.cardCollection)
                        .addTo(this)

                    // A null card list still produces a carousel, just with no models.
                    val cardModels: List<CardItem> = model.cardCollection?.cardItem ?: ArrayList()
                    // Here the carousel takes its id before its items. A header at k makes the
                    // carousel "cardCollection"+(k+1) and the cards k+2 onward.
                    CarouselModel_()
                        .id("cardCollection" + id++)
                        .numViewsToShowOnScreen(1.5f)
                        .models(
                            cardModels.map {
                                CardCollectionViewModel_()
                                    .id(id++)
                                    .setCardItem(it)
                                    .setClickListener(clickListener)
                            }
                        )
                        .addTo(this)
                }

                model.item?.first == BannerCollection::class.simpleName -> {
                    BannerCollectionHeaderModel_()
                        .id(id++)
                        .setBanner(model.bannerCollection)
                        .addTo(this)

                    // When both banner lists are present, bannerItem1 wins and bannerItem2 is
                    // ignored. When both are null, the carousel gets an empty models list.
                    CarouselModel_()
                        .id("bannerCollection" + id++)
                        .numViewsToShowOnScreen(1.2f)
                        .also {
                            val bannerItem1 = model.bannerCollection?.bannerItem1
                            val bannerItem2 = model.bannerCollection?.bannerItem2
                            when {
                                bannerItem1 != null -> {
                                    // This repeats the 1.2 already set above.
                                    it.numViewsToShowOnScreen(1.2f)
                                    it.models(bannerItem1.map {
                                        BannerItem1ViewModel_()
                                            .id(id++)
                                            .setBannerType1(it)
                                            .setClickListener(clickListener)
                                    })
                                }
                                bannerItem2 != null -> {
                                    // The 1.8 value replaces the 1.2 set above, so type-2 banners
                                    // show more of the next item.
                                    it.numViewsToShowOnScreen(1.8f)
                                    it.models(bannerItem2.map {
                                        BannerItem2ViewModel_()
                                            .id(id++)
                                            .setBannerType2(it)
                                            .setClickListener(clickListener)
                                    })
                                }
                                else -> it.models(emptyList<EpoxyModel<*>>())
                            }
                        }
                        .addTo(this)
                }

                model.item?.first == SecondaryProductItem::class.simpleName -> {
                    // One model is built per entry, and secondaryProductItem is passed through
                    // even if null.
                    SecondaryProductModel_()
                        .withId(id++)
                        .setSecondaryProductItem(model.secondaryProductItem)
                        .setClickListener(clickListener)
                        .addTo(this)
                }
                model.item?.first == MainProducts::class.simpleName -> {
                    val mainProducts = model.mainProducts?.mainProductItem
                    // A null or empty product list adds nothing for this entry.
                    if (mainProducts.isNullOrEmpty()) continue

                    // each inner list is one row of products
                    EpoxyModelGroup(
                        R.layout.adapter_main_product_first_row,
                        mainProducts[0].map {
                            MainProductViewModel_()
                                .id(id++)
                                .setMainProductItem(it)
                                .setListener(HomepageListeners())
                        }
                    )
                        .id("mainProductRow1" + id++)
                        .addTo(this)

                    // With a single row, the section ends after the first group.
                    if (mainProducts.size <= 1) continue

                    EpoxyModelGroup(
                        R.layout.adapter_main_product_second_row,
                        mainProducts[1].map {
                            MainProductViewModel_()
                                .id(id++)
                                .setMainProductItem(it)
                                .setListener(HomepageListeners())
                        }
                    )
                        .id("mainProductRow2" + id++)
                        .addTo(this)
                }
                model.item?.first == Skeleton::class.simpleName -> {
                    // Only an explicit true shows the skeleton, so a null skeleton or show value
                    // skips it.
                    if (model.skeleton?.show != true) continue
                    SkeletonViewModel_().withId(id++)
                        .addTo(this)
                }
                model.item?.first == ActionCard::class.simpleName -> {
                    ActionCardViewModel_()
                        .id(id++)
                        .setActionCard(model.actionCard)
                        .setClickListener(clickListener)
                        .addIf(
                            ConditionEngine.isConditionSatisfy(
                                showCondition = model.actionCard?.showCondition,
                                id = model.actionCard?.id,
                                showCount = model.actionCard?.showCount,
                                dismissive = model.actionCard?.dismissive
                            ),
                            this
                        )
                }
            }
        }
    }

    /**
     * Returns the stored list itself rather than a copy, viewed as a MutableList.
     */
    fun getData(): MutableList<BaseModel>? = dataModel as MutableList<BaseModel>
}
