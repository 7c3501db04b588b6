/*
 * Checks that each listed module's generated BuildConfig reports the running app's package name as
 * its APPLICATION_ID, loading each class by name and reading the static field by reflection.
 */
package co.belvirex.app

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BuildConfigTest {

    @Test
    fun everyModuleNamesTheRunningApp() {
        val packageName = RuntimeEnvironment.getApplication().packageName
        listOf(
            "account", "address", "blockspage", "cart", "checkout", "collectionlist", "dashboard", "loyalty",
            "notifications", "onboarding", "order", "productdetails", "productrecommendations", "referral",
            "storeLocator", "subscriptions", "ugc", "wishlists",
        ).forEach { module ->
            val buildConfig = Class.forName("co.belvirex.app.$module.BuildConfig")
            // The module name is the failure message, so a mismatch names its module; get(null)
            // works because APPLICATION_ID is a static field.
            assertEquals(module, packageName, buildConfig.getField("APPLICATION_ID").get(null))
        }
    }
}
