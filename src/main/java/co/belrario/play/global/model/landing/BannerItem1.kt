/*
 * First banner layout; it adds nothing to BannerItem, and only its type tells it apart.
 */
package co.belrario.play.global.model.landing

class BannerItem1 : BannerItem()
