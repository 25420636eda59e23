/* STAND-IN for the RuStore app-store SDK (core: errors), which is not served. */
package ru.rustore.sdk.core.exception

open class RuStoreException(message: String) : RuntimeException(message)
class RuStoreNotInstalledException : RuStoreException("RuStore is not installed")
class RuStoreOutdatedException : RuStoreException("RuStore is outdated")
class RuStoreUserUnauthorizedException : RuStoreException("RuStore user is not authorized")
class RuStoreUserBannedException : RuStoreException("RuStore user is banned")
class RuStoreApplicationBannedException : RuStoreException("application is banned in RuStore")
