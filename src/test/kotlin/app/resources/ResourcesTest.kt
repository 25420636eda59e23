/*
 * Checks the generated Res resource accessors under Robolectric. The main test finds every
 * accessor by reflection and uses private fields to check that each string record sits at its
 * stated offset and size. It also reads every string and array in fixed English and Russian
 * environments, decodes every drawable and pins the counts. The other tests read single values
 * through the default environment or a composition.
 */
package app.resources

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// Reads the resources of app/resources back through org.jetbrains.compose.resources under Robolectric.
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    /**
     * Explicit qualifiers make getString(env, …) independent of the device locale; the two
     * environments differ only in language.
     */
    private val english = ResourceEnvironment(LanguageQualifier("en"), RegionQualifier(""), ThemeQualifier.LIGHT, DensityQualifier.MDPI)
    private val russian = ResourceEnvironment(LanguageQualifier("ru"), RegionQualifier(""), ThemeQualifier.LIGHT, DensityQualifier.MDPI)

    @Before
    fun context() {
        // Creating AndroidContextProvider before each test gives the resource reader an Android
        // context before any read.
        Robolectric.buildContentProvider(AndroidContextProvider::class.java).create("app.resources.AndroidContextProvider")
    }

    // Every accessor of Res.string, Res.array, Res.drawable or Res.font (holder), from the class of Res.kt.
    private fun all(holder: Any): List<Resource> = Class.forName("app.resources.ResKt").declaredMethods
        .filter { it.name.startsWith("get") && it.parameterTypes.toList() == listOf(holder.javaClass) }.map { it.invoke(null, holder) as Resource }

    /**
     * Looks the field up on cls rather than on owner's runtime class, so fields declared by
     * Resource and ResourceItem are found on their subclasses too.
     */
    private fun field(owner: Any, cls: Class<*>, name: String): Any? = cls.getDeclaredField(name).apply { isAccessible = true }.get(owner)

    @Test
    fun everyRecordFitsItsOffsetAndSize() = runBlocking {
        // all invokes each static get method of ResKt that takes the holder's class, passing the
        // holder, which returns that accessor's resource.
        val strings = all(Res.string) + all(Res.array)
        // Pins how many string and array accessors exist; adding or removing one changes this
        // count.
        assertEquals(268 + 3, strings.size)
        var records = 0
        for (res in strings) {
            val id = field(res, Resource::class.java, "id") as String
            for (item in field(res, Resource::class.java, "items") as Set<*>) {
                val path = field(item!!, ResourceItem::class.java, "path") as String
                val offset = (field(item, ResourceItem::class.java, "offset") as Long).toInt()
                val size = (field(item, ResourceItem::class.java, "size") as Long).toInt()
                // Each item's file is read whole from the test classpath by its path.
                val file = javaClass.classLoader!!.getResourceAsStream(path)!!.use { it.readBytes() }
                // Example: an id a:b requires its record to begin with a|b|.
                val head = id.replace(':', '|') + "|"
                val record = String(file, offset, size, Charsets.UTF_8)
                // A record must be a whole line, with a newline just before offset and at
                // offset+size and none inside. A record at offset 0 or running to the file's end
                // throws instead of failing the assert.
                assertTrue("$id at $offset+$size in $path: $record", file[offset - 1] == '\n'.code.toByte() &&
                    file[offset + size] == '\n'.code.toByte() && record.startsWith(head) && record.indexOf('\n') < 0)
                records++
            }
            for (env in listOf(english, russian)) {
                // Reading each resource in both languages makes a bad record in either one throw.
                if (res is StringResource) getString(env, res) else getStringArray(env, res as StringArrayResource)
            }
        }
        // Pins the total number of records over all items of all resources.
        assertEquals(271 + 267, records)
        assertEquals(61, all(Res.drawable).size)
        // Decoding to an ImageVector throws for any drawable that is not a vector.
        for (res in all(Res.drawable)) getDrawableResourceBytes(english, res as DrawableResource).decodeToImageVector(Density(1f))
        assertEquals(2, all(Res.font).size)
    }

    @Test
    fun stringInTheDefaultLocale() = runBlocking {
        assertEquals("Settings", getString(Res.string.settings).trim())
    }

    @Test
    @Config(qualifiers = "ru")
    fun stringInRussian() = runBlocking {
        // Both Robolectric's qualifier and the JVM default locale are Russian for this read, which
        // uses no explicit environment.
        Locale.setDefault(Locale("ru"))
        assertEquals("Настройки", getString(Res.string.settings).trim())
    }

    @Test
    fun stringArray() = runBlocking {
        assertEquals(listOf("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"), getStringArray(Res.array.weekdays_short))
    }

    @Test
    fun drawableLoads() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var painter: Painter? = null
        activity.setContent { painter = painterResource(Res.drawable.plus) }
        // Idling the main looper runs the composition, so painter is assigned before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The expected side is 24 dp in pixels, for example 48 at density 2.
        val side = 24.dp.value * activity.resources.displayMetrics.density
        assertEquals(Size(side, side), painter!!.intrinsicSize)
    }

    @Test
    fun fontLoads() = runBlocking {
        val bytes = getFontResourceBytes(english, Res.font.inter)
        // Only the size and the first two bytes are checked; the font is not parsed.
        assertTrue(bytes.size > 1000 && bytes[0] == 0.toByte() && bytes[1] == 1.toByte())
    }
}
