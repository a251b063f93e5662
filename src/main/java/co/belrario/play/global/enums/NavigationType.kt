package co.belrario.play.global.enums

/** What the map screen navigates to; its value travels in the "nav_type_key" extra. */
enum class NavigationType(val value: String) {
    DOMESTIC_FLIGHT("domestic-flight"),
    INTERNATIONAL_FLIGHT("international-flight"),
    HOTEL("hotel");

    companion object {
        /** Compares against value; anything else gives null. */
        fun getEnumByName(name: String?): NavigationType? = values().firstOrNull { it.value == name }
    }
}
