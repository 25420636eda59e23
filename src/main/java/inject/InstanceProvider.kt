package inject

/** Hands out an instance on each call. */
interface InstanceProvider {
    fun get(): Any
}
