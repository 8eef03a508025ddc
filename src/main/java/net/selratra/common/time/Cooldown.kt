package net.selratra.common.time

/**
 * A cooldown of [duration] milliseconds, started when it is made.
 */
class Cooldown(val duration: Long) {

    val startMillis: Long = System.currentTimeMillis()

}
