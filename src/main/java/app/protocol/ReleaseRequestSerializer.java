/*
 * Serializes ReleaseRequest as a one-element structure whose only element, lease_id, is a string
 * declared not optional. serialize always writes it. deserialize reads elements until the decoder
 * returns -1 and records in one bit whether lease_id appeared. That bit goes to the ReleaseRequest
 * constructor, which reports a missing lease_id.
 */
package app.protocol;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;

public final class ReleaseRequestSerializer implements GeneratedSerializer {
    public static final ReleaseRequestSerializer INSTANCE = new ReleaseRequestSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor classDescriptor = new PluginGeneratedSerialDescriptor("com.example.smsworker.protocol.ReleaseRequest", INSTANCE, 1);
        // Declared not optional, so serialize has no default to skip and always writes index 0.
        classDescriptor.addElement("lease_id", false);
        descriptor = classDescriptor;
    }

    @Override // GeneratedSerializer
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{StringSerializer.INSTANCE};
    }

    @Override // GeneratedSerializer
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // GeneratedSerializer
    public final void serialize(Encoder encoder, Object obj) {
        ReleaseRequest self = (ReleaseRequest) obj;
        Intrinsics.checkNotNullParameter(self, "value");
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        output.encodeStringElement(desc, 0, self.leaseId);
        output.endStructure(desc);
    }

    @Override // GeneratedSerializer
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        boolean reading = true;
        String leaseId = null;
        int seen = 0;
        while (reading) {
            int index = input.decodeElementIndex(desc);
            if (index == -1) {
                reading = false;
            } else {
                // Any index other than 0 fails with UnknownFieldException.
                if (index != 0) {
                    throw new UnknownFieldException(index);
                }
                leaseId = input.decodeStringElement(desc, 0);
                seen |= 1;
            }
        }
        input.endStructure(desc);
        // If lease_id never arrived, leaseId is still null and seen is 0; the constructor reports
        // that instead of storing null.
        return new ReleaseRequest(leaseId, seen);
    }
}
