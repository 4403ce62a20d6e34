/*
 * Enumerates fourteen lottery games, several of them split into midday, evening and night draws.
 */
package uk.co.solrinex.multiapp.data.model.lottery

enum class Lottery {
    JumboBucks, Powerball, MegaMillions, Cash4Life, Fantasy5, Cash3Midday, Cash3Evening, Cash3Night,
    Cash4Midday, Cash4Evening, Cash4Night, FiveMidday, FiveEvening, CashPop
}
