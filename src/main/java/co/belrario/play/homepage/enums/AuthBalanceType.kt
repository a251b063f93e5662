package co.belrario.play.homepage.enums

/** What a landing card's show condition tests: the login state, or the wallet balance. */
enum class AuthBalanceType {
    AUTH,
    BALANCE
}
