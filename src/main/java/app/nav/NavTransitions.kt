package app.nav

import animation.TransitionScope
import animation.Transitions
import animspec.AnimationSpecs
import animspec.Easings
import app.navigation.NavArgumentScope
import app.navigation.NavGraphScope
import app.navigation.NavLambdas
import app.navigation.NavOptionsScope
import kotlin.jvm.internal.Lambda
import navgraph.NavGraphBuilders

/**
 * Navigation lambdas (argument setup, pop-up rules, slide offsets and enter/exit
 * transitions) sharing one class and selected by [kind].
 */
class NavTransitions(arity: Int, val kind: Int) : Lambda<Any>(arity), (Any?) -> Any {

    /**
     * kind picks the branch and fixes what o must be; an argument of the wrong type throws
     * ClassCastException.
     */
    override fun invoke(o: Any?): Any {
        when (kind) {
            // Nullable argument whose default is the string "false", not a Boolean.
            0 -> {
                val argument = o as NavArgumentScope
                argument.initType()
                val options = argument.options
                options.nullable = true
                options.defaultValue = "false"
                options.hasDefault = true
                return Unit
            }
            // Offset lambdas return the value they receive unchanged, e.g. 1080 gives 1080, so the
            // slide covers the full distance.
            1 -> return (o as Number).toInt()
            2 -> return (o as Number).toInt()
            3 -> {
                val navOptions = o as NavOptionsScope
                // Pops back to home with the shared popUpToOptions.
                navOptions.popUpTo("home", NavLambdas.popUpToOptions)
                return Unit
            }
            // Nullable argument defaulting to null.
            4 -> {
                val argument = o as NavArgumentScope
                argument.initType()
                val options = argument.options
                options.nullable = true
                options.defaultValue = null
                options.hasDefault = true
                return Unit
            }
            5 -> return (o as Number).toInt()
            6 -> return (o as Number).toInt()
            7 -> {
                val argument = o as NavArgumentScope
                argument.initType()
                val options = argument.options
                options.nullable = true
                options.defaultValue = null
                options.hasDefault = true
                return Unit
            }
            8 -> {
                val argument = o as NavArgumentScope
                argument.initType()
                val options = argument.options
                options.nullable = true
                options.defaultValue = "false"
                options.hasDefault = true
                return Unit
            }
            9 -> {
                // Registers library_screen with LibraryScreenContent as its content.
                val graph = o as NavGraphScope
                NavGraphBuilders.composable(
                    graph, "library_screen", null, null, null, null, null,
                    LibraryScreenContent.instance, 254
                )
                return Unit
            }
            10 -> {
                val navOptions = o as NavOptionsScope
                // Pops back to login; kinds 10 and 11 behave identically.
                navOptions.popUpTo("login", NavLambdas.popUpToOptions)
                return Unit
            }
            11 -> {
                val navOptions = o as NavOptionsScope
                navOptions.popUpTo("login", NavLambdas.popUpToOptions)
                return Unit
            }
            12 -> return (o as Number).toInt()
            13 -> return (o as Number).toInt()
            14 -> return (o as Number).toInt()
            15 -> return (o as Number).toInt()
            16 -> return (o as Number).toInt()
            17 -> return (o as Number).toInt()
            18 -> {
                val argument = o as NavArgumentScope
                argument.initType()
                val options = argument.options
                options.nullable = true
                options.defaultValue = null
                options.hasDefault = true
                return Unit
            }
            // Only sets the type; unlike the other argument branches it sets no nullability or
            // default.
            19 -> {
                val argument = o as NavArgumentScope
                argument.initType()
                return Unit
            }
            20 -> return (o as Number).toInt()
            21 -> return (o as Number).toInt()
            22 -> {
                o as TransitionScope
                // Enter transitions pair a 200 slide on the standard easing with a 500 fade-in, so
                // the fade outlasts the slide.
                val spec = AnimationSpecs.tween(200, 0, Easings.standard, 2)
                // Offsets come from the kind 1/2, 5/6 and 12/13 instances, one enter and one exit
                // each.
                return Transitions.slideIn(firstEnterOffset, spec)
                    .plus(Transitions.fadeIn(AnimationSpecs.tween(500, 0, null, 6), 2))
            }
            23 -> {
                o as TransitionScope
                // Exit transitions use 200 for both slide and fade-out, so both end together.
                val spec = AnimationSpecs.tween(200, 0, Easings.standard, 2)
                return Transitions.slideOut(firstExitOffset, spec)
                    .plus(Transitions.fadeOut(AnimationSpecs.tween(200, 0, null, 6), 2))
            }
            24 -> {
                o as TransitionScope
                val spec = AnimationSpecs.tween(200, 0, Easings.standard, 2)
                return Transitions.slideIn(secondEnterOffset, spec)
                    .plus(Transitions.fadeIn(AnimationSpecs.tween(500, 0, null, 6), 2))
            }
            25 -> {
                o as TransitionScope
                // Kinds 25 and 26 fade only, with no slide.
                return Transitions.fadeOut(AnimationSpecs.tween(200, 0, null, 6), 2)
            }
            26 -> {
                o as TransitionScope
                return Transitions.fadeIn(AnimationSpecs.tween(500, 0, null, 6), 2)
            }
            27 -> {
                o as TransitionScope
                val spec = AnimationSpecs.tween(200, 0, Easings.standard, 2)
                return Transitions.slideOut(secondExitOffset, spec)
                    .plus(Transitions.fadeOut(AnimationSpecs.tween(200, 0, null, 6), 2))
            }
            28 -> {
                o as TransitionScope
                val spec = AnimationSpecs.tween(200, 0, Easings.standard, 2)
                return Transitions.slideIn(thirdEnterOffset, spec)
                    .plus(Transitions.fadeIn(AnimationSpecs.tween(500, 0, null, 6), 2))
            }
            else -> {
                // Every kind not matched above, including any new one, lands here as the third
                // exit transition, so new kinds need their own branch.
                o as TransitionScope
                val spec = AnimationSpecs.tween(200, 0, Easings.standard, 2)
                return Transitions.slideOut(thirdExitOffset, spec)
                    .plus(Transitions.fadeOut(AnimationSpecs.tween(200, 0, null, 6), 2))
            }
        }
    }

    companion object {
        /**
         * Each field fixes one kind that must match its branch in invoke; all take one argument.
         */
        @JvmField val falseArgument = NavTransitions(1, 0)
        @JvmField val firstEnterOffset = NavTransitions(1, 1)
        @JvmField val firstExitOffset = NavTransitions(1, 2)
        @JvmField val popUpToHome = NavTransitions(1, 3)
        @JvmField val nullableArgument = NavTransitions(1, 4)
        @JvmField val secondEnterOffset = NavTransitions(1, 5)
        @JvmField val secondExitOffset = NavTransitions(1, 6)
        @JvmField val secondNullableArgument = NavTransitions(1, 7)
        @JvmField val secondFalseArgument = NavTransitions(1, 8)
        @JvmField val libraryGraph = NavTransitions(1, 9)
        @JvmField val popUpToLogin = NavTransitions(1, 10)
        @JvmField val secondPopUpToLogin = NavTransitions(1, 11)
        @JvmField val thirdEnterOffset = NavTransitions(1, 12)
        @JvmField val thirdExitOffset = NavTransitions(1, 13)
        @JvmField val fourthOffset = NavTransitions(1, 14)
        @JvmField val fifthOffset = NavTransitions(1, 15)
        @JvmField val sixthOffset = NavTransitions(1, 16)
        @JvmField val seventhOffset = NavTransitions(1, 17)
        @JvmField val thirdNullableArgument = NavTransitions(1, 18)
        @JvmField val typedArgument = NavTransitions(1, 19)
        @JvmField val eighthOffset = NavTransitions(1, 20)
        @JvmField val ninthOffset = NavTransitions(1, 21)
    }
}
