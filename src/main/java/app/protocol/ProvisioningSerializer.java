/*
 * Serializes and deserializes Provisioning as a four-element structure: an int v and the strings
 * url, token and name, each declared optional. The static block builds the descriptor once, and
 * childSerializers lists the element serializers in the same index order. serialize skips any
 * element equal to its default unless the encoder asks for defaults. deserialize records a bit
 * mask of the elements it read, so the Provisioning constructor can fill in the rest with
 * defaults.
 */
package app.protocol;

import cz.marekl.letterman.smsworker.protocol.Provisioning$Companion;
import descriptors.Descriptor;
import encoding.Decoder;
import encoding.Encoder;
import runtime.NullChecks;
import serialcore.Serializer;
import serialcore.UnknownFieldException;
import serialization.ClassDescriptor;
import serialization.IntSerializer;
import serialization.StringSerializer;
import serialization.StructSerializer;

public final class ProvisioningSerializer implements StructSerializer {
    public static final ProvisioningSerializer INSTANCE = new ProvisioningSerializer();
    private static final Descriptor descriptor;

    static {
        // Element indexes 0 to 3 follow the addElement order below and must match the indexes used
        // in serialize, deserialize and childSerializers.
        ClassDescriptor classDescriptor = new ClassDescriptor("com.example.smsworker.protocol.Provisioning", INSTANCE, 4);
        classDescriptor.addElement("v", true);
        classDescriptor.addElement("url", true);
        classDescriptor.addElement("token", true);
        classDescriptor.addElement("name", true);
        descriptor = classDescriptor;
    }

    @Override // StructSerializer
    public final Serializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        return new Serializer[]{IntSerializer.INSTANCE, stringSerializer, stringSerializer, stringSerializer};
    }

    @Override // StructSerializer
    public final Descriptor getDescriptor() {
        return descriptor;
    }

    @Override // StructSerializer
    public final void serialize(Encoder encoder, Object obj) {
        Provisioning self = (Provisioning) obj;
        NullChecks.requireParameter(self, "value");
        Descriptor desc = descriptor;
        Encoder output = encoder.beginStructure(desc);
        Provisioning$Companion companion = Provisioning.Companion;
        // Default values are only written when the encoder asks for them.
        if (output.shouldEncodeElementDefault(desc) || self.version != 1) {
            output.encodeInt(0, self.version, desc);
        }
        if (output.shouldEncodeElementDefault(desc) || !NullChecks.equal(self.url, "")) {
            output.encodeString(desc, 1, self.url);
        }
        if (output.shouldEncodeElementDefault(desc) || !NullChecks.equal(self.token, "")) {
            output.encodeString(desc, 2, self.token);
        }
        if (output.shouldEncodeElementDefault(desc) || !NullChecks.equal(self.name, "")) {
            output.encodeString(desc, 3, self.name);
        }
        output.endStructure(desc);
    }

    @Override // StructSerializer
    public final Object deserialize(Decoder decoder) {
        Descriptor desc = descriptor;
        Decoder input = decoder.beginStructure(desc);
        // Bit n is set when element n is read: 1 for version, 2 for url, 4 for token, 8 for name.
        int seen = 0;
        String url = null;
        String token = null;
        String name = null;
        int version = 0;
        boolean reading = true;
        while (reading) {
            // -1 ends the structure. Indexes arrive in whatever order the decoder yields them, and
            // a repeated index overwrites the earlier value.
            int index = input.decodeElementIndex(desc);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                version = input.decodeInt(desc, 0);
                seen |= 1;
            } else if (index == 1) {
                url = input.decodeString(desc, 1);
                seen |= 2;
            } else if (index == 2) {
                token = input.decodeString(desc, 2);
                seen |= 4;
            } else {
                if (index != 3) {
                    // Any index above 3 fails with UnknownFieldException instead of being skipped.
                    throw new UnknownFieldException(index);
                }
                name = input.decodeString(desc, 3);
                seen |= 8;
            }
        }
        input.endStructure(desc);
        // Example: input with only url and name gives seen = 2|8 = 10, so version becomes 1 and
        // token becomes "".
        return new Provisioning(seen, version, url, token, name);
    }
}
