/*
 * Encodes and decodes journal rows field by field against one eight-entry descriptor whose indices
 * 0 to 7 follow Row's field order. Encoding always writes the five identity fields. It writes each
 * nullable result field only when the value is non-null or shouldEncodeElementDefault returns true. Decoding
 * accepts fields in any order, records each seen index as a bit, and hands that mask to Row's
 * checking constructor.
 */
package app.messages;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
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

/**
 * Serializer for Row; result, resultCode and finalizedAt are written only when set or when the
 * format asks for default values.
 */
public final class RowSerializer implements GeneratedSerializer {
  public static final RowSerializer INSTANCE = new RowSerializer();
  /**
   * Encode, decode and getDescriptor() all share this descriptor. Registration order fixes each field's index,
   * and the encoder, the decoder's switch and Row's seenFields bits all depend on those indices.
   */
  private static final SerialDescriptor descriptor;

  static {
    PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("com.example.letterman.smsworker.delivery.FileJournal.Row", INSTANCE, 8);
    builder.addElement("messageId", false);
    builder.addElement("leaseId", false);
    builder.addElement("attempt", false);
    builder.addElement("parts", false);
    builder.addElement("handedOffAt", false);
    // Only the three nullable fields are registered with true, and these are the same three the
    // encoder may skip.
    builder.addElement("result", true);
    builder.addElement("resultCode", true);
    builder.addElement("finalizedAt", true);
    descriptor = builder;
  }

  @Override
  public final void serialize(Encoder encoder, Object value) {
    Row row = (Row) value;
    SerialDescriptor descriptor = RowSerializer.descriptor;
    CompositeEncoder composite = encoder.beginStructure(descriptor);
    composite.encodeStringElement(descriptor, 0, row.messageId);
    composite.encodeStringElement(descriptor, 1, row.leaseId);
    composite.encodeIntElement(descriptor, 2, row.attempt);
    composite.encodeIntElement(descriptor, 3, row.parts);
    composite.encodeLongElement(descriptor, 4, row.handedOffAt);
    boolean encodeResult = composite.shouldEncodeElementDefault(descriptor, 5);
    String result = row.result;
    // A null result is skipped unless shouldEncodeElementDefault returns true, so such a row omits index 5
    // entirely.
    if (encodeResult || result != null) {
      composite.encodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, result);
    }
    boolean encodeResultCode = composite.shouldEncodeElementDefault(descriptor, 6);
    Integer resultCode = row.resultCode;
    if (encodeResultCode || resultCode != null) {
      composite.encodeNullableSerializableElement(descriptor, 6, IntSerializer.INSTANCE, resultCode);
    }
    boolean encodeFinalizedAt = composite.shouldEncodeElementDefault(descriptor, 7);
    Long finalizedAt = row.finalizedAt;
    if (encodeFinalizedAt || finalizedAt != null) {
      composite.encodeNullableSerializableElement(descriptor, 7, LongSerializer.INSTANCE, finalizedAt);
    }
    composite.endStructure(descriptor);
  }

  @Override
  public final Object deserialize(Decoder decoder) {
    SerialDescriptor descriptor = RowSerializer.descriptor;
    CompositeDecoder composite = decoder.beginStructure(descriptor);
    Integer resultCode = null;
    String messageId = null;
    String leaseId = null;
    String result = null;
    long handedOffAt = 0L;
    int seenFields = 0;
    int attempt = 0;
    int parts = 0;
    boolean reading = true;
    Long finalizedAt = null;
    while (reading) {
      // Each returned index sets bit 1 << index in seenFields, and -1 ends the loop. A row with
      // only the five required fields gives 0x1f, and one that also has finalizedAt gives 0x9f.
      int index = composite.decodeElementIndex(descriptor);
      switch (index) {
        case CompositeDecoder.DECODE_DONE:
          reading = false;
          continue;
        case 0:
          messageId = composite.decodeStringElement(descriptor, 0);
          seenFields |= 1;
          continue;
        case 1:
          leaseId = composite.decodeStringElement(descriptor, 1);
          seenFields |= 2;
          continue;
        case 2:
          attempt = composite.decodeIntElement(descriptor, 2);
          seenFields |= 4;
          continue;
        case 3:
          parts = composite.decodeIntElement(descriptor, 3);
          seenFields |= 8;
          continue;
        case 4:
          handedOffAt = composite.decodeLongElement(descriptor, 4);
          seenFields |= 0x10;
          continue;
        case 5:
          result = composite.decodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, result);
          seenFields |= 0x20;
          continue;
        case 6:
          resultCode = composite.decodeNullableSerializableElement(descriptor, 6, IntSerializer.INSTANCE, resultCode);
          seenFields |= 0x40;
          continue;
        case 7:
          finalizedAt = composite.decodeNullableSerializableElement(descriptor, 7, LongSerializer.INSTANCE, finalizedAt);
          seenFields |= 0x80;
          continue;
        default:
          // Any index outside 0 to 7 ends decoding with UnknownFieldException instead of being skipped.
          throw new UnknownFieldException(index);
      }
    }
    composite.endStructure(descriptor);
    return new Row(seenFields, messageId, leaseId, attempt, parts, handedOffAt, result, resultCode, finalizedAt);
  }

  @Override
  public final KSerializer[] childSerializers() {
    StringSerializer stringSerializer = StringSerializer.INSTANCE;
    IntSerializer intSerializer = IntSerializer.INSTANCE;
    LongSerializer longSerializer = LongSerializer.INSTANCE;
    return new KSerializer[]{stringSerializer, stringSerializer, intSerializer, intSerializer, longSerializer,
        BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(longSerializer)};
  }

  @Override
  public final SerialDescriptor getDescriptor() {
    return descriptor;
  }
}
