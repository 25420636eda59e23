package app.bottomsheet

import F0.A0_2

import R.H2_2
import R.I2_2

import U.U0_2
import U.Y_2

import U2.C0_2

import components.Attachments
import components.TextFields

import app.account.action.ProfileState

import resources.ContactStrings
import resources.FormStrings

/**
 * Composable content of the contact form.
 * Variant 0 is the attachment picker row, variant 1 the gender field with its dropdown.
 */
class FormSectionLambda(
    private val contact: ProfileState,
    private val onAction: (Any?) -> Unit,
    private val variant: Int
) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * Variant picks the content: 0 builds the attachment picker row, and any other value builds
     * the gender field. In the gender branch, p3 must be a Number.
     */
    override operator fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ) {
        val modifier = g0.m_2.a
        when (variant) {
            0 -> {
                val composer = p2 as U.o_2
                // Column node: measure policy, composition locals, key hash and modifier
                val columnPolicy = A.y_2.a(A.j_2.c, g0.c_2.m, composer, 0)
                val keyHash = composer.P
                val locals = composer.m()
                val materialized = g0.a_2.c(composer, modifier)
                val constructor = E0.j_2.b
                composer.W()
                if (composer.O) {
                    composer.l(constructor)
                } else {
                    composer.g0()
                }
                U.b_2.y(composer, E0.j_2.f, columnPolicy)
                U.b_2.y(composer, E0.j_2.e, locals)
                val setKeyHash = E0.j_2.g
                // The key hash is written on first insertion or when the stored value differs from
                // composer.P; otherwise it is left as is.
                if (composer.O || composer.H() != keyHash) {
                    C0_2.u(keyHash, composer, keyHash, setKeyHash)
                }
                U.b_2.y(composer, E0.j_2.d, materialized)
                A.c_2.d(composer, androidx.compose.foundation.layout.c_2.d(modifier, 8f))
                // At most five attachments; the picker shows how many are left
                Attachments.picker(
                    androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.layout.c_2.c(modifier, 1.0f),
                        16f, 0.0f, 2
                    ),
                    null, 5 - contact.attachments.size, 0L, 0L, onAction, composer, 6
                )
                // Closes the column node opened above; it must pair with the W call.
                composer.p(true)
            }

            else -> {
                val scope = p1 as A.x_2
                val composer = p2 as U.o_2
                val changed = (p3 as Number).toInt()
                // If bits 1–2 of changed are clear, they are filled from the scope check: 4 if
                // composer.g(scope) is true, else 2. For example, changed = 0 with a false check
                // gives dirty = 2.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.g(scope)) 4 else 2) else changed
                // The body is skipped only when bit 16 and bit 2 are set and bit 1 is clear (dirty
                // & 0x13 == 18), and composer.x() agrees. For example, dirty = 2 gives 2 & 0x13 =
                // 2, so the body runs.
                if ((dirty and 0x13) == 18 && composer.x()) {
                    composer.N()
                } else {
                    val menuWidth = (composer.k(A0_2.h) as b1.c_2).z0(b1.a_2.h(scope.b))
                    composer.S(-662257955)
                    var expandedSlot = composer.H()
                    val empty = U.k_2.a
                    // The expanded flag is created once, starting false, and then reused on later
                    // passes.
                    if (expandedSlot == empty) {
                        expandedSlot = U.b_2.t(false)
                        composer.d0(expandedSlot)
                    }
                    val isGenderDropdownExpanded = expandedSlot as Y_2
                    composer.p(false)
                    // These options are handed to the menu items together with onAction and the
                    // expanded flag.
                    val genderOptions = listOf("male", "female")
                    val fieldModifier = androidx.compose.foundation.layout.c_2.c(
                        androidx.compose.foundation.layout.c_2.d(modifier, 56f),
                        1.0f
                    )
                    composer.S(655565057)
                    var openSlot = composer.H()
                    if (openSlot == empty) {
                        // This slot has no key, so it is built once. It shares the expanded flag
                        // with the dismiss lambda below, so opening and dismissing act on one
                        // value.
                        openSlot = C.m_2(isGenderDropdownExpanded, 20)
                        composer.d0(openSlot)
                    }
                    val onOpen = openSlot as () -> Unit
                    composer.p(false)
                    val genderFieldModifier = androidx.compose.foundation.a_2.e(fieldModifier, null, false, onOpen, 7)
                    composer.S(1222555152)
                    // Gender may be stored in English or Russian
                    val genderLabel: String
                    // Matching ignores case. Each gender accepts its English word or its escaped
                    // form. Any other value, including empty, leaves the label empty.
                    when (contact.gender.lowercase()) {
                        "\u043c\u0443\u0436\u0441\u043a\u043e\u0439", "male" -> {
                            composer.S(-1945534385)
                            genderLabel = h7.b_2.K(ContactStrings.genderMale(), composer)
                            composer.p(false)
                        }

                        "female", "\u0436\u0435\u043d\u0441\u043a\u0438\u0439" -> {
                            composer.S(-1945532399)
                            genderLabel = h7.b_2.K(ContactStrings.genderFemale.value as S7.E_2, composer)
                            composer.p(false)
                        }

                        else -> {
                            composer.S(-181913586)
                            composer.p(false)
                            genderLabel = ""
                        }
                    }
                    composer.p(false)
                    val style = FieldStyle.DROPDOWN
                    val isExpanded = isGenderDropdownExpanded.value as Boolean
                    val textValue = h7.b_2.K(FormStrings.genderPlaceholder.value as S7.E_2, composer)
                    val typography = (composer.k(I2_2.a) as H2_2).n
                    val colorsLocal: U0_2 = R.J_2.a
                    TextFields.dropdownField(
                        genderFieldModifier, genderLabel, false, 0.0f, 0.0f, style, null, null, false, false, true,
                        isExpanded, null, textValue, null, null, false, false, 0, 0,
                        P0.M_2.a(
                            typography, (composer.k(colorsLocal) as R.H_2).b, 0L, null, null, null, 0L, null, 0L,
                            null, 16777214
                        ),
                        composer, 100859904, 6, 1037020
                    )
                    // Dropdown menu as wide as the field
                    val menuModifier = androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.c_2.l(modifier, menuWidth),
                        (composer.k(colorsLocal) as R.H_2).n, n0.N_2.a
                    )
                    // The flag is read again here, so the menu follows the same value the field
                    // got as isExpanded.
                    val isMenuExpanded = isGenderDropdownExpanded.value as Boolean
                    composer.S(655565057)
                    var dismissSlot = composer.H()
                    if (dismissSlot == empty) {
                        // This slot is built once and captures the same flag as onOpen.
                        dismissSlot = C.m_2(isGenderDropdownExpanded, 21)
                        composer.d0(dismissSlot)
                    }
                    val onDismiss = dismissSlot as () -> Unit
                    composer.p(false)
                    app.ui.indicator.M_2.d(
                        isMenuExpanded, onDismiss, menuModifier, 0.0f, null, 0L, null,
                        c0.j_2.d(1627127014, i5.i(genderOptions, onAction, isGenderDropdownExpanded, 2), composer),
                        composer, 12582960, 120
                    )
                }
            }
        }
    }
}
