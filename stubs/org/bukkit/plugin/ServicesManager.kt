// Stand-in for the Bukkit API's services manager (package org.bukkit.plugin): one provider a service.
package org.bukkit.plugin

class ServicesManager {
    private val providers = HashMap<Class<*>, Any>()

    fun <T : Any> register(service: Class<T>, provider: T) {
        providers[service] = provider
    }

    fun <T> load(service: Class<T>): T? = service.cast(providers[service])
}
