/*
 * Second banner layout; all its fields come from BannerItem, and only the type differs.
 */
package co.belrario.play.global.model.landing

class BannerItem2 : BannerItem()
