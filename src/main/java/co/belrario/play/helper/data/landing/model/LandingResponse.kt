package co.belrario.play.helper.data.landing.model

import co.belrario.play.global.model.landing.BaseModel

/** The landing page: the sections whose version changed, each with its items and version. */
data class LandingResponse(val sections: Sections? = null, val success: Boolean? = null) {
    data class Sections(val header: Section? = null, val body: Section? = null, val footer: Section? = null)
    data class Section(val updatedAt: Long? = null, val items: List<BaseModel>? = null)
}
