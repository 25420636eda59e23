package component

/** Marker type of PlatformServices; it has no members. */
interface Component
