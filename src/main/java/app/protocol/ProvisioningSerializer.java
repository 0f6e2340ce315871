/*
 * Serializes and deserializes Provisioning as a four-element structure: an int v and the strings
 * url, token and name, each declared optional. The static block builds the descriptor once, and
 * childSerializers lists the element serializers in the same index order. serialize skips any
 * element equal to its default unless the encoder asks for defaults. deserialize records a bit
 * mask of the elements it read, so the Provisioning constructor can fill in the rest with
 * defaults.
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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;

public final class ProvisioningSerializer implements GeneratedSerializer {
    public static final ProvisioningSerializer INSTANCE = new ProvisioningSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // Element indexes 0 to 3 follow the addElement order below and must match the indexes used
        // in serialize, deserialize and childSerializers.
        PluginGeneratedSerialDescriptor classDescriptor = new PluginGeneratedSerialDescriptor("com.example.smsworker.protocol.Provisioning", INSTANCE, 4);
        classDescriptor.addElement("v", true);
        classDescriptor.addElement("url", true);
        classDescriptor.addElement("token", true);
        classDescriptor.addElement("name", true);
        descriptor = classDescriptor;
    }

    @Override // GeneratedSerializer
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        return new KSerializer[]{IntSerializer.INSTANCE, stringSerializer, stringSerializer, stringSerializer};
    }

    @Override // GeneratedSerializer
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // GeneratedSerializer
    public final void serialize(Encoder encoder, Object obj) {
        Provisioning self = (Provisioning) obj;
        Intrinsics.checkNotNullParameter(self, "value");
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        // Default values are only written when the encoder asks for them.
        if (output.shouldEncodeElementDefault(desc, 0) || self.version != 1) {
            output.encodeIntElement(desc, 0, self.version);
        }
        if (output.shouldEncodeElementDefault(desc, 1) || !Intrinsics.areEqual(self.url, "")) {
            output.encodeStringElement(desc, 1, self.url);
        }
        if (output.shouldEncodeElementDefault(desc, 2) || !Intrinsics.areEqual(self.token, "")) {
            output.encodeStringElement(desc, 2, self.token);
        }
        if (output.shouldEncodeElementDefault(desc, 3) || !Intrinsics.areEqual(self.name, "")) {
            output.encodeStringElement(desc, 3, self.name);
        }
        output.endStructure(desc);
    }

    @Override // GeneratedSerializer
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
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
                version = input.decodeIntElement(desc, 0);
                seen |= 1;
            } else if (index == 1) {
                url = input.decodeStringElement(desc, 1);
                seen |= 2;
            } else if (index == 2) {
                token = input.decodeStringElement(desc, 2);
                seen |= 4;
            } else {
                if (index != 3) {
                    // Any index above 3 fails with UnknownFieldException instead of being skipped.
                    throw new UnknownFieldException(index);
                }
                name = input.decodeStringElement(desc, 3);
                seen |= 8;
            }
        }
        input.endStructure(desc);
        // Example: input with only url and name gives seen = 2|8 = 10, so version becomes 1 and
        // token becomes "".
        return new Provisioning(seen, version, url, token, name);
    }
}
