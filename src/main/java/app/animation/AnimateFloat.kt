package app.animation

/**
 * Holder of the float animation that AnimateFloatCoroutine springs back to 0; `state` is an
 * AnimationState<Float, AnimationVector1D>.
 */
class AnimateFloat(@JvmField var state: Any?)
