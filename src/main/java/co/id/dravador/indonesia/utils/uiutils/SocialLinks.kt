/*
 * Keeps shared constants in a companion object: permission names requested at login and web
 * addresses for the brand's social and shop pages.
 */
package co.id.dravador.indonesia.utils.uiutils

class SocialLinks {
    companion object {
        val loginPermissions =
            listOf("public_profile", "email")

        val facebookUrl = "https://facebook.example/brand/"
        val twitterUrl = "https://twitter.example/brand/"
        val youtubeUrl = "https://youtube.example/channel/brand/"
        val tiktokUrl = "https://tiktok.example/@brand/"
        val instagramUrl = "https://instagram.example/brand/"

        /**
         * These are store and insurance links, kept apart from the social profile links above.
         */
        val tokopediaUrl = "https://tokopedia.example/brand"
        val shopeeUrl = "https://shopee.example/brand"
        val zuttoRideUrl = "https://ride-insurance.example/customer/intro"
    }
}
