/*
 * Converts HeartbeatResponse to and from a structure with a single required string element,
 * lease_expires_at. serialize writes that one string unconditionally. deserialize loops until the
 * decoder signals the end and rejects any index except 0. It passes the value and a presence flag
 * to HeartbeatResponse, whose constructor throws when the element never appeared.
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

public final class HeartbeatResponseSerializer implements GeneratedSerializer {
    public static final HeartbeatResponseSerializer instance;
    private static final SerialDescriptor descriptor;

    static {
        HeartbeatResponseSerializer heartbeatResponseSerializer = new HeartbeatResponseSerializer();
        instance = heartbeatResponseSerializer;
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.example.letterman.smsworker.protocol.HeartbeatResponse", heartbeatResponseSerializer, 1);
        // false makes lease_expires_at required, so it has no default and serialize never omits
        // it.
        pluginGeneratedSerialDescriptor.addElement("lease_expires_at", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    public final void serialize(Encoder encoder, Object value) {
        HeartbeatResponse heartbeatResponse = (HeartbeatResponse) value;
        Intrinsics.checkNotNullParameter(heartbeatResponse, "value");
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
        composite.encodeStringElement(serialDescriptor, 0, heartbeatResponse.leaseExpiresAt);
        composite.endStructure(serialDescriptor);
    }

    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
        String leaseExpiresAt = null;
        boolean reading = true;
        int seenFields = 0;
        while (reading) {
            int index = composite.decodeElementIndex(serialDescriptor);
            if (index == -1) {
                reading = false;
            } else {
                if (index != 0) {
                    throw new UnknownFieldException(index);
                }
                leaseExpiresAt = composite.decodeStringElement(serialDescriptor, 0);
                // With a single element, plain assignment works as well as |=. If the element
                // repeats, the last value wins and the flag stays 1.
                seenFields = 1;
            }
        }
        composite.endStructure(serialDescriptor);
        // Arguments come value first, then mask, the reverse of the other bitmask constructors.
        // Empty input leaves the mask at 0, and the constructor then throws.
        return new HeartbeatResponse(leaseExpiresAt, seenFields);
    }

    public final KSerializer[] childSerializers() {
        return new KSerializer[]{StringSerializer.INSTANCE};
    }

    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
