/*
 * Maps short accessor names to the generated Compose resource accessors. Each object gathers the
 * string arrays, drawables or strings that its screens read. Members come in two shapes: plain
 * functions hand back the accessor on every call, while the @JvmField Lazy fields resolve it on
 * the first read of value and keep it. The objects share no state, and no call order is needed.
 */
package G5

import app.resources.*
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

// The generated resource holders under the obfuscated names that the raw screens use, each member
// joined to the generated accessor of the key that does its job on its screen.
@Suppress("ClassName")
object b_2 {
    fun a(): StringArrayResource = Res.array.weekdays_short
    fun b(): StringArrayResource = Res.array.month_names
}

@Suppress("ClassName")
object e_2 {
    fun b(): DrawableResource = Res.drawable.uncheck_x
    fun c(): DrawableResource = Res.drawable.completed_checkmark
    fun d(): DrawableResource = Res.drawable.default_icon
    @JvmField val n: Lazy<DrawableResource> = lazy { Res.drawable.forward_arrow }
}

@Suppress("ClassName")
object j_2 {
    /**
     * This is the same key, save, as r_2.r; one reaches it by a call each time, the other through
     * a lazy field.
     */
    fun a(): StringResource = Res.string.save
    fun c(): StringResource = Res.string.login_by_email
    /**
     * Each lazy here uses the default synchronized mode, so concurrent first reads still resolve
     * the accessor once.
     */
    @JvmField val a_3: Lazy<StringResource> = lazy { Res.string.month_tab }
    @JvmField val l: Lazy<StringResource> = lazy { Res.string.all_habits }
    @JvmField val s: Lazy<StringResource> = lazy { Res.string.login_personal_data }
    @JvmField val w: Lazy<StringResource> = lazy { Res.string.by_providing }
    @JvmField val x: Lazy<StringResource> = lazy { Res.string.by_providing_email }
    @JvmField val N: Lazy<StringResource> = lazy { Res.string.continue_without_login }
    @JvmField val P: Lazy<StringResource> = lazy { Res.string.create_habit }
    @JvmField val R: Lazy<StringResource> = lazy { Res.string.week_tab }
    @JvmField val q0: Lazy<StringResource> = lazy { Res.string.can_request_new_code }
    @JvmField val A0: Lazy<StringResource> = lazy { Res.string.enter_code }
}

@Suppress("ClassName")
object n_2 {
    fun b(): StringResource = Res.string.login_by_phone
    @JvmField val c: Lazy<StringResource> = lazy { Res.string.enter_name }
    @JvmField val d: Lazy<StringResource> = lazy { Res.string.enter_sms_code }
    @JvmField val u: Lazy<StringResource> = lazy { Res.string.skipped }
    @JvmField val C: Lazy<StringResource> = lazy { Res.string.productivity }
    @JvmField val D: Lazy<StringResource> = lazy { Res.string.terms_privacy }
    @JvmField val S: Lazy<StringResource> = lazy { Res.string.login }
    @JvmField val k0: Lazy<StringResource> = lazy { Res.string.months_3_tab }
}

@Suppress("ClassName")
object r_2 {
    fun b(): StringResource = Res.string.understand
    /**
     * This duplicates j_2.a(); both return Res.string.save.
     */
    @JvmField val r: Lazy<StringResource> = lazy { Res.string.save }
    @JvmField val u: Lazy<StringResource> = lazy { Res.string.select_category }
    @JvmField val y: Lazy<StringResource> = lazy { Res.string.all }
}
