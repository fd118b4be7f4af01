/*
 * Wraps an AppPreferences instance in a holder that exposes it as service.
 */
package app.data.source

class ServiceHolder(val service: AppPreferences)
