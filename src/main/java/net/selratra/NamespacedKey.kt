package net.selratra

/**
 * A key made of a namespace and a name; equal parts give equal keys.
 */
data class NamespacedKey(val namespace: String, val key: String) {

    companion object {

        fun of(namespace: String, key: String): NamespacedKey {
            return NamespacedKey(namespace, key)
        }

    }
}
