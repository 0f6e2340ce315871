/*
 * Converts HeartbeatRequest to and from a structure with lease_id, lease_seconds and sending at
 * indices 0, 1 and 2. serialize always writes the lease id string and the seconds integer. It
 * writes sending only when that flag is true or the format asks for defaults. deserialize collects
 * whatever elements arrive into locals plus a presence bit set and passes both to
 * HeartbeatRequest's bitmask constructor. That constructor throws if lease_id or lease_seconds was
 * absent and treats a missing sending as false.
 */
package app.protocol;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;

public final class HeartbeatRequestSerializer implements GeneratedSerializer {
    public static final HeartbeatRequestSerializer instance;
    private static final SerialDescriptor descriptor;

    static {
        HeartbeatRequestSerializer heartbeatRequestSerializer = new HeartbeatRequestSerializer();
        instance = heartbeatRequestSerializer;
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.example.letterman.smsworker.protocol.HeartbeatRequest", heartbeatRequestSerializer, 3);
        pluginGeneratedSerialDescriptor.addElement("lease_id", false);
        pluginGeneratedSerialDescriptor.addElement("lease_seconds", false);
        // Only sending is optional, and its default is false.
        pluginGeneratedSerialDescriptor.addElement("sending", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    public final void serialize(Encoder encoder, Object value) {
        HeartbeatRequest heartbeatRequest = (HeartbeatRequest) value;
        Intrinsics.checkNotNullParameter(heartbeatRequest, "value");
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
        composite.encodeStringElement(serialDescriptor, 0, heartbeatRequest.leaseId);
        composite.encodeIntElement(serialDescriptor, 1, heartbeatRequest.leaseSeconds);
        // A false sending equals the default, so it is left out unless defaults are requested. On
        // decode the missing element becomes false again.
        if (composite.shouldEncodeElementDefault(serialDescriptor, 2) || heartbeatRequest.sending) {
            composite.encodeBooleanElement(serialDescriptor, 2, heartbeatRequest.sending);
        }
        composite.endStructure(serialDescriptor);
    }

    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
        boolean reading = true;
        boolean sending = false;
        String leaseId = null;
        // leaseSeconds starts at 0, but that value is never kept silently. If index 1 never
        // arrives, bit 2 stays clear and construction throws.
        int leaseSeconds = 0;
        int seenFields = 0;
        while (reading) {
            int index = composite.decodeElementIndex(serialDescriptor);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                leaseId = composite.decodeStringElement(serialDescriptor, 0);
                seenFields |= 1;
            } else if (index == 1) {
                leaseSeconds = composite.decodeIntElement(serialDescriptor, 1);
                seenFields |= 2;
            } else {
                if (index != 2) {
                    throw new UnknownFieldException(index);
                }
                sending = composite.decodeBooleanElement(serialDescriptor, 2);
                seenFields |= 4;
            }
        }
        composite.endStructure(serialDescriptor);
        // The argument order differs from the field order: seenFields, leaseSeconds, leaseId,
        // sending.
        return new HeartbeatRequest(seenFields, leaseSeconds, leaseId, sending);
    }

    public final KSerializer[] childSerializers() {
        // String, int, then boolean, matching element indices 0 to 2.
        return new KSerializer[]{StringSerializer.INSTANCE, IntSerializer.INSTANCE, BooleanSerializer.INSTANCE};
    }

    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
