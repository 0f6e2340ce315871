/*
 * Converts ClaimedMessage to and from a nine-element structure: message_id, channel, attempt,
 * lease_id, lease_expires_at, to_address, subject, body_text and sender, at indices 0 to 8.
 * attempt, subject and body_text are optional and are written only when they differ from their
 * defaults or the format asks for defaults. deserialize records each element it reads in a bit set
 * and leaves the required-field check and the defaults to ClaimedMessage's bitmask constructor.
 */
package app.protocol;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Stateless serializer: all encoding and decoding goes through the one static descriptor, so a
 * single shared instance serves every call.
 */
public final class ClaimedMessageSerializer implements GeneratedSerializer<ClaimedMessage> {
    public static final ClaimedMessageSerializer instance;
    private static final SerialDescriptor descriptor;

    static {
        ClaimedMessageSerializer claimedMessageSerializer = new ClaimedMessageSerializer();
        instance = claimedMessageSerializer;
        // Element indices follow the order of the addElement calls, and serialize, deserialize and
        // childSerializers all rely on that order. Inserting or reordering an element shifts every
        // later index.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.example.letterman.smsworker.protocol.ClaimedMessage", claimedMessageSerializer, 9);
        pluginGeneratedSerialDescriptor.addElement("message_id", false);
        pluginGeneratedSerialDescriptor.addElement("channel", false);
        // The second argument true marks the element optional, so input may omit it without
        // failing before the constructor runs.
        pluginGeneratedSerialDescriptor.addElement("attempt", true);
        pluginGeneratedSerialDescriptor.addElement("lease_id", false);
        pluginGeneratedSerialDescriptor.addElement("lease_expires_at", false);
        pluginGeneratedSerialDescriptor.addElement("to_address", false);
        pluginGeneratedSerialDescriptor.addElement("subject", true);
        pluginGeneratedSerialDescriptor.addElement("body_text", true);
        pluginGeneratedSerialDescriptor.addElement("sender", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    public final void serialize(Encoder encoder, ClaimedMessage value) {
        // A null value fails here, before beginStructure, so nothing partial is written.
        Intrinsics.checkNotNullParameter(value, "value");
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
        composite.encodeStringElement(serialDescriptor, 0, value.messageId);
        composite.encodeStringElement(serialDescriptor, 1, value.channel);
        // Index 2 is skipped only when attempt is 0 and the format does not ask for defaults. For
        // example, attempt 0 writes nothing at index 2, while attempt 3 writes 3.
        if (composite.shouldEncodeElementDefault(serialDescriptor, 2) || value.attempt != 0) {
            composite.encodeIntElement(serialDescriptor, 2, value.attempt);
        }
        composite.encodeStringElement(serialDescriptor, 3, value.leaseId);
        composite.encodeStringElement(serialDescriptor, 4, value.leaseExpiresAt);
        composite.encodeStringElement(serialDescriptor, 5, value.toAddress);
        // An empty subject is treated as the default and omitted. Any other string, including
        // whitespace, is written.
        if (composite.shouldEncodeElementDefault(serialDescriptor, 6) || !Intrinsics.areEqual(value.subject, "")) {
            composite.encodeStringElement(serialDescriptor, 6, value.subject);
        }
        if (composite.shouldEncodeElementDefault(serialDescriptor, 7) || !Intrinsics.areEqual(value.bodyText, "")) {
            composite.encodeStringElement(serialDescriptor, 7, value.bodyText);
        }
        // The sender is written as a nested structure through ClaimedSenderSerializer, never
        // omitted.
        composite.encodeSerializableElement(serialDescriptor, 8, ClaimedSenderSerializer.instance, value.sender);
        composite.endStructure(serialDescriptor);
    }

    public final ClaimedMessage deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
        // Slots are addressed directly by element index. Slot 2 stays null because attempt is
        // decoded as an int, and index 8 never reaches this array.
        String[] strings = new String[8];
        int attempt = 0;
        // The current sender is passed as the previous value, so a repeated sender element is
        // decoded with the earlier one available.
        ClaimedSender sender = null;
        int seenFields = 0;
        while (true) {
            int index = composite.decodeElementIndex(serialDescriptor);
            // The value -1 means the decoder has no more elements, which ends the loop.
            if (index == -1) {
                break;
            } else if (index == 2) {
                attempt = composite.decodeIntElement(serialDescriptor, 2);
            } else if (index == 8) {
                sender = (ClaimedSender) composite.decodeSerializableElement(serialDescriptor, 8, ClaimedSenderSerializer.instance, sender);
            } else if (index >= 0 && index < 8) {
                // A repeated string element overwrites the earlier value in its slot.
                strings[index] = composite.decodeStringElement(serialDescriptor, index);
            } else {
                // Any other index, including negative values other than -1 or values above 8,
                // stops decoding with UnknownFieldException.
                throw new UnknownFieldException(index);
            }
            // Bit 1 << index marks element index as read, the bit order ClaimedMessage checks.
            seenFields |= 1 << index;
        }
        composite.endStructure(serialDescriptor);
        // Unread strings arrive as null and an unread attempt as 0. For example, if only
        // message_id and channel were read, seenFields is 3 (binary 11).
        return new ClaimedMessage(seenFields, strings[0], strings[1], attempt, strings[3], strings[4], strings[5], strings[6], strings[7], sender);
    }

    public final KSerializer<?>[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Entries line up with element indices 0 to 8: Int only at index 2, the sender serializer
        // at 8, strings elsewhere.
        return new KSerializer[]{stringSerializer, stringSerializer, IntSerializer.INSTANCE, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, ClaimedSenderSerializer.instance};
    }

    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
