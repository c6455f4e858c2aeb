package app.data.model

/**
 * Reply of the country list; the phone step reads nothing from it.
 */
class CountryResponse
