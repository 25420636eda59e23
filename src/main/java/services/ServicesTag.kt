package services

/** Marks the PlatformServices constructor that builds kind 2; it carries nothing. */
class ServicesTag
