/*
 * Two-argument composable lambda whose variant picks what it draws: four variants pass a different
 * string resource plus onClick to the same call, while variants 3 and 4 show the submit or back
 * auth button. The first argument must be a Composer and, for the string variants, the second a
 * Number of change flags.
 */
package app.tabs

import G5.n_2
import G5.r_2

import androidx.compose.runtime.Composer
import app.bottomsheet.AuthButtons
import app.ui.compose
import org.jetbrains.compose.resources.StringResource as E_2

import kotlin.jvm.internal.Lambda

// One lambda class shared by several tab screens; variant selects the content.
class TabScreenLambda(private val variant: Int, private val onClick: () -> Unit) : Lambda<Unit>(2), (Any?, Any?) -> Unit {

    /**
     * tag is accepted but discarded; only variant and onClick are kept.
     */
    constructor(tag: Int, variant: Int, onClick: () -> Unit) : this(variant, onClick)

    override fun invoke(p1: Any?, p2: Any?) {
        when (variant) {
            0 -> {
                val composer = p1 as Composer
                // Skips the whole body when the low two change bits equal 2 and the composer
                // reports it may skip; for example flags 2 or 6 skip, while flags 3 do not.
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    m0.b_2.b(h7.b_2.K(G5.j_2.R.value as E_2, composer), true, null, null, null, null, null, onClick, null,
                        false, composer, 48, 892)
                }
            }
            1 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    m0.b_2.b(h7.b_2.K(G5.j_2.a_3.value as E_2, composer), true, null, null, null, null, null, onClick, null,
                        false, composer, 48, 892)
                }
            }
            2 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    m0.b_2.b(h7.b_2.K(n_2.k0.value as E_2, composer), true, null, null, null, null, null, onClick, null,
                        false, composer, 48, 892)
                }
            }
            // Unlike the string variants, no skip check runs here, so p2 is never read.
            3 -> {
                val composer = p1 as Composer
                composer.compose { AuthButtons.SubmitButton(onClick) }
            }
            4 -> {
                val composer = p1 as Composer
                composer.compose { AuthButtons.BackButton(onClick) }
            }
            else -> {
                val composer = p1 as Composer
                // Any variant other than 0 to 4 falls here, with its own string resource.
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    m0.b_2.b(h7.b_2.K(r_2.y.value as E_2, composer), true, null, null, null, null, null, onClick, null,
                        false, composer, 48, 892)
                }
            }
        }
    }
}
