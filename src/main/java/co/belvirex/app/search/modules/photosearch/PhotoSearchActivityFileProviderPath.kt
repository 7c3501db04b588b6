package co.belvirex.app.search.modules.photosearch

// Supplies the FileProvider authority used for photo search captures
internal object PhotoSearchActivityFileProviderPath : () -> String {

    /**
     * Must match a FileProvider authority declared in the app manifest.
     */
    override fun invoke() = "co.belvirex.app.id_nmkdIQ8ub4.android.fileprovider"

}
