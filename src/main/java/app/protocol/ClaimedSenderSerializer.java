/*
 * Converts ClaimedSender to and from a kotlinx.serialization structure whose elements are key,
 * type and from_address, at indices 0 to 2. serialize always writes the two required strings. It
 * writes from_address only when that value is non-empty or the format asks for defaults.
 * deserialize accepts elements in any order and records each one in a bit set. It passes that set
 * to ClaimedSender's bitmask constructor, which enforces the required fields and fills in the
 * default. One shared instance and one descriptor are created in the static block.
 */
package app.protocol;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;

public final class ClaimedSenderSerializer implements GeneratedSerializer {
    public static final ClaimedSenderSerializer instance;
    private static final SerialDescriptor descriptor;

    static {
        ClaimedSenderSerializer claimedSenderSerializer = new ClaimedSenderSerializer();
        instance = claimedSenderSerializer;
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.example.letterman.smsworker.protocol.ClaimedSender", claimedSenderSerializer, 3);
        pluginGeneratedSerialDescriptor.addElement("key", false);
        pluginGeneratedSerialDescriptor.addElement("type", false);
        // true marks from_address as optional. Its default is the empty string that ClaimedSender
        // assigns when bit 4 is missing.
        pluginGeneratedSerialDescriptor.addElement("from_address", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    public final void serialize(Encoder encoder, Object value) {
        ClaimedSender claimedSender = (ClaimedSender) value;
        Intrinsics.checkNotNullParameter(claimedSender, "value");
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
        composite.encodeStringElement(serialDescriptor, 0, claimedSender.key);
        composite.encodeStringElement(serialDescriptor, 1, claimedSender.type);
        // An empty fromAddress equals the default and is skipped. A later decode still restores it
        // as the empty string.
        if (composite.shouldEncodeElementDefault(serialDescriptor, 2) || !Intrinsics.areEqual(claimedSender.fromAddress, "")) {
            composite.encodeStringElement(serialDescriptor, 2, claimedSender.fromAddress);
        }
        composite.endStructure(serialDescriptor);
    }

    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
        boolean reading = true;
        String key = null;
        String type = null;
        String fromAddress = null;
        int seenFields = 0;
        while (reading) {
            // decodeElementIndex returns -1 once the structure is exhausted. Any index other than
            // 0, 1 or 2 raises UnknownFieldException.
            int index = composite.decodeElementIndex(serialDescriptor);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                key = composite.decodeStringElement(serialDescriptor, 0);
                // Bit 1 marks key, bit 2 type and bit 4 from_address. With key and type present
                // and no from_address, the set is 3, which passes ClaimedSender's required check.
                seenFields |= 1;
            } else if (index == 1) {
                type = composite.decodeStringElement(serialDescriptor, 1);
                seenFields |= 2;
            } else {
                if (index != 2) {
                    throw new UnknownFieldException(index);
                }
                fromAddress = composite.decodeStringElement(serialDescriptor, 2);
                seenFields |= 4;
            }
        }
        composite.endStructure(serialDescriptor);
        return new ClaimedSender(seenFields, key, type, fromAddress);
    }

    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // The order must match the descriptor's element indices; all three elements are strings.
        return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer};
    }

    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
