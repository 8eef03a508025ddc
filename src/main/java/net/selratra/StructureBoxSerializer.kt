/*
 * Lets kotlinx.serialization carry a StructureBox as one string value, so a box round-trips only
 * as far as StructureBox.from accepts exactly what toString produces.
 */
package net.selratra

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Writes a [StructureBox] as its [StructureBox.toString] text and reads it back with [StructureBox.from].
 */
object StructureBoxSerializer : KSerializer<StructureBox> {

    /**
     * The STRING kind makes formats such as JSON emit a plain quoted string rather than an object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("net.selratra.StructureBox", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: StructureBox) {
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): StructureBox {
        return StructureBox.from(decoder.decodeString())
    }

}
