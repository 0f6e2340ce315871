/*
 * Serializes ReleaseRequest as a one-element structure whose only element, lease_id, is a string
 * declared not optional. serialize always writes it. deserialize reads elements until the decoder
 * returns -1 and records in one bit whether lease_id appeared. That bit goes to the ReleaseRequest
 * constructor, which reports a missing lease_id.
 */
package app.protocol;

import descriptors.Descriptor;
import encoding.Decoder;
import encoding.Encoder;
import runtime.NullChecks;
import serialcore.Serializer;
import serialcore.UnknownFieldException;
import serialization.ClassDescriptor;
import serialization.StringSerializer;
import serialization.StructSerializer;

public final class ReleaseRequestSerializer implements StructSerializer {
    public static final ReleaseRequestSerializer INSTANCE = new ReleaseRequestSerializer();
    private static final Descriptor descriptor;

    static {
        ClassDescriptor classDescriptor = new ClassDescriptor("com.example.smsworker.protocol.ReleaseRequest", INSTANCE, 1);
        // Declared not optional, so serialize has no default to skip and always writes index 0.
        classDescriptor.addElement("lease_id", false);
        descriptor = classDescriptor;
    }

    @Override // StructSerializer
    public final Serializer[] childSerializers() {
        return new Serializer[]{StringSerializer.INSTANCE};
    }

    @Override // StructSerializer
    public final Descriptor getDescriptor() {
        return descriptor;
    }

    @Override // StructSerializer
    public final void serialize(Encoder encoder, Object obj) {
        ReleaseRequest self = (ReleaseRequest) obj;
        NullChecks.requireParameter(self, "value");
        Descriptor desc = descriptor;
        Encoder output = encoder.beginStructure(desc);
        output.encodeString(desc, 0, self.leaseId);
        output.endStructure(desc);
    }

    @Override // StructSerializer
    public final Object deserialize(Decoder decoder) {
        Descriptor desc = descriptor;
        Decoder input = decoder.beginStructure(desc);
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
                leaseId = input.decodeString(desc, 0);
                seen |= 1;
            }
        }
        input.endStructure(desc);
        // If lease_id never arrived, leaseId is still null and seen is 0; the constructor reports
        // that instead of storing null.
        return new ReleaseRequest(leaseId, seen);
    }
}
