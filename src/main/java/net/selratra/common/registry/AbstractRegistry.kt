package net.selratra.common.registry

/**
 * A registry of values kept in a map by their keys.
 */
abstract class AbstractRegistry<K, V> {

    private val entries = HashMap<K, V>()

    /** Stores the value under the key and returns the value it replaced. */
    fun submit(key: K, value: V): V? {
        return entries.put(key, value)
    }

    open fun locate(key: K): V? {
        return entries[key]
    }

    /** Removes the value under the key and returns it. */
    fun remove(key: K): V? {
        return entries.remove(key)
    }

}
