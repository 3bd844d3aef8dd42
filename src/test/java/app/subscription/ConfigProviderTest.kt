/*
 * Checks how remote config values become service lists, premium plans and typed config objects,
 * and what each falls back to when a value is missing or unparsable. set writes a value as a
 * Firebase Remote Config default, and ConfigProvider(kind)() reads it back. tearDown empties the
 * three keys in keys and stops Koin, so those values do not carry into the next test.
 */
package app.subscription

import app.account.AppConfigProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.iab.omid.library.vungle.mkQ.bQBGvwRXjM
import ixvelio.app.remove.melvovan.data.MelvoVanEditorConfig
import ixvelio.app.remove.passportmaker.data.PassportMakerHomeConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import services.ServiceItem

@RunWith(RobolectricTestRunner::class)
class ConfigProviderTest {
    private val keys = listOf("SERVICES_CONFIG_V2", "SUBSCRIPTION_CONFIG", "KEY_SNAP_BG_EDITOR_CONFIG")

    private fun set(key: String, value: String) {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(key to value))
    }

    @Suppress("UNCHECKED_CAST")
    private fun serviceKeys(config: String): List<String> {
        set("SERVICES_CONFIG_V2", config)
        // Kind 3 is read back as a list of ServiceItem; that unchecked cast is why the function
        // suppresses the warning.
        return (ConfigProvider(3)() as List<ServiceItem>).map { it.key }
    }

    @After
    fun tearDown() {
        keys.forEach { set(it, "") }
        stopKoin()
    }

    @Test
    fun servicesConfigGivesEnabledSupportedServicesInOrder() {
        val config = """[{"id":"sky_wizard","isEnabled":true},{"id":"restyle","isEnabled":false},
            {"id":"teleport","isEnabled":true},{"id":"remove_object","isEnabled":true}]"""
        // restyle is disabled and teleport, though enabled, is absent from the result; the
        // remaining entries keep their config order.
        assertEquals(listOf("sky_wizard", "remove_object"), serviceKeys(config))
    }

    @Test
    fun emptyInvalidOrAllDroppedServicesConfigFallsBackToBuiltInList() {
        val builtIn = listOf("remove_object", "remove_background", "enhance_image", "enhance_video", bQBGvwRXjM.LWzKEcEKQkbbW)
        // Invalid JSON and a list whose only entry is disabled both give the built-in list of 22
        // services, whose first five are checked in order; the config string serves as the
        // assertion message to tell the cases apart.
        for (config in listOf("not json", """[{"id":"restyle","isEnabled":false}]""")) {
            val keys = serviceKeys(config)
            assertEquals(config, 22, keys.size)
            assertEquals(config, builtIn, keys.take(5))
        }
    }

    @Test
    fun premiumPlansParseOrGiveAnEmptyList() {
        // The plans that the config stand-in serves.
        val plans = AppConfigProvider.premiumPlans()!!
        assertEquals(listOf("premium_monthly", "premium_lifetime"), plans.map { it.productId })
        assertEquals(true, plans[1].isLifetime)
        set("PREMIUM_PLANS", "{\"productId\":\"premium_monthly\"}")
        // A single JSON object where a list is expected gives an empty list, not null.
        assertEquals(emptyList<Any>(), AppConfigProvider.premiumPlans())
    }

    @Test
    fun configWithNoValueFallsBackToItsDefaultInstance() {
        set("KEY_SNAP_BG_EDITOR_CONFIG", "not json")
        // Kind 4 still gives its config type when its value is not JSON, and kind 7 does so with
        // nothing set.
        assertTrue(ConfigProvider(4)() is MelvoVanEditorConfig)
        assertTrue(ConfigProvider(7)() is PassportMakerHomeConfig)
        // The subscription config has no default instance, and an unknown kind gives nothing.
        assertNull(ConfigProvider(2)())
        assertNull(ConfigProvider(9)())
    }
}
