/*
 * Enumerates supported languages, of which English is the only one.
 */
package uk.co.solrinex.multiapp.data.model.enums

enum class Language { English }
