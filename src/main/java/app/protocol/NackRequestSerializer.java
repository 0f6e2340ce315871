/*
 * Converts NackRequest to and from a five-element structure. lease_id, error_class and error are
 * required strings, while code and duration_ms are optional nullable numbers. serialize always
 * writes the three strings. It writes each nullable element only when it is non-null or the format
 * asks for defaults. deserialize gathers elements in any order into locals and tracks presence
 * bits 1 through 16. It relies on NackRequest's bitmask constructor to reject input missing a
 * required string and to null out absent optional ones.
 */
package app.protocol;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;

public final class NackRequestSerializer implements GeneratedSerializer {
    public static final NackRequestSerializer instance;
    private static final SerialDescriptor descriptor;

    static {
        NackRequestSerializer nackRequestSerializer = new NackRequestSerializer();
        instance = nackRequestSerializer;
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.example.letterman.smsworker.protocol.NackRequest", nackRequestSerializer, 5);
        pluginGeneratedSerialDescriptor.addElement("lease_id", false);
        pluginGeneratedSerialDescriptor.addElement("error_class", false);
        pluginGeneratedSerialDescriptor.addElement("error", false);
        // Both optional elements default to null when absent.
        pluginGeneratedSerialDescriptor.addElement("code", true);
        pluginGeneratedSerialDescriptor.addElement("duration_ms", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    public final void serialize(Encoder encoder, Object obj) {
        NackRequest nackRequest = (NackRequest) obj;
        Intrinsics.checkNotNullParameter(nackRequest, "value");
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
        composite.encodeStringElement(serialDescriptor, 0, nackRequest.leaseId);
        composite.encodeStringElement(serialDescriptor, 1, nackRequest.errorClass);
        composite.encodeStringElement(serialDescriptor, 2, nackRequest.error);
        if (composite.shouldEncodeElementDefault(serialDescriptor, 3) || nackRequest.code != null) {
            // A null code matches the default and is omitted. When defaults are requested, it is
            // written as an explicit null; durationMs follows the same rule.
            composite.encodeNullableSerializableElement(serialDescriptor, 3, IntSerializer.INSTANCE, nackRequest.code);
        }
        if (composite.shouldEncodeElementDefault(serialDescriptor, 4) || nackRequest.durationMs != null) {
            composite.encodeNullableSerializableElement(serialDescriptor, 4, LongSerializer.INSTANCE, nackRequest.durationMs);
        }
        composite.endStructure(serialDescriptor);
    }

    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
        boolean reading = true;
        int seenFields = 0;
        String leaseId = null;
        String errorClass = null;
        String error = null;
        Integer code = null;
        Long durationMs = null;
        while (reading) {
            int index = composite.decodeElementIndex(serialDescriptor);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                leaseId = composite.decodeStringElement(serialDescriptor, 0);
                seenFields |= 1;
            } else if (index == 1) {
                errorClass = composite.decodeStringElement(serialDescriptor, 1);
                seenFields |= 2;
            } else if (index == 2) {
                error = composite.decodeStringElement(serialDescriptor, 2);
                seenFields |= 4;
            } else if (index == 3) {
                // The current local value is passed in as the previous value. An explicit null
                // still sets bit 8, which gives the same null result as an absent element.
                code = (Integer) composite.decodeNullableSerializableElement(serialDescriptor, 3, IntSerializer.INSTANCE, code);
                seenFields |= 8;
            } else {
                if (index != 4) {
                    // Any index above 4 means the input does not fit the descriptor, and decoding
                    // fails.
                    throw new UnknownFieldException(index);
                }
                durationMs = (Long) composite.decodeNullableSerializableElement(serialDescriptor, 4, LongSerializer.INSTANCE, durationMs);
                seenFields |= 16;
            }
        }
        composite.endStructure(serialDescriptor);
        // With only the three strings present, the mask is 1+2+4 = 7, which meets NackRequest's
        // required mask. Adding code makes it 15, and adding duration_ms as well makes it 31.
        return new NackRequest(seenFields, leaseId, errorClass, error, code, durationMs);
    }

    public final KSerializer[] childSerializers() {
        // Indices 3 and 4 wrap the int and long serializers as nullable so that null values can be
        // encoded. The array order must match the descriptor.
        KSerializer nullableInt = BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE);
        KSerializer nullableLong = BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE);
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, nullableInt, nullableLong};
    }

    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
