/*
 * Encodes and decodes journal rows field by field against one eight-entry descriptor whose indices
 * 0 to 7 follow Row's field order. Encoding always writes the five identity fields. It writes each
 * nullable result field only when the value is non-null or composite.p returns true. Decoding
 * accepts fields in any order, records each seen index as a bit, and hands that mask to Row's
 * checking constructor.
 */
package app.messages;

/**
 * Serializer for Row; result, resultCode and finalizedAt are written only when set or when the
 * format asks for default values.
 */
public final class RowSerializer implements d3.f_2 {
  public static final RowSerializer INSTANCE = new RowSerializer();
  /**
   * Encode, decode and d() all share this descriptor. Registration order fixes each field's index,
   * and the encoder, the decoder's switch and Row's seenFields bits all depend on those indices.
   */
  private static final b3.d_2 descriptor;

  static {
    d3.m_2 builder = new d3.m_2("com.example.letterman.smsworker.delivery.FileJournal.Row", INSTANCE, 8);
    builder.m("messageId", false);
    builder.m("leaseId", false);
    builder.m("attempt", false);
    builder.m("parts", false);
    builder.m("handedOffAt", false);
    // Only the three nullable fields are registered with true, and these are the same three the
    // encoder may skip.
    builder.m("result", true);
    builder.m("resultCode", true);
    builder.m("finalizedAt", true);
    descriptor = builder;
  }

  @Override
  public final void a(f3.l_2 encoder, Object value) {
    Row row = (Row) value;
    b3.d_2 descriptor = RowSerializer.descriptor;
    f3.l_2 composite = encoder.a(descriptor);
    composite.l(descriptor, 0, row.messageId);
    composite.l(descriptor, 1, row.leaseId);
    composite.e(2, row.attempt, descriptor);
    composite.e(3, row.parts, descriptor);
    // handedOffAt is written as a c call for index 4 followed by f with the long value, instead of
    // the single call used for the other fields.
    composite.c(descriptor, 4);
    composite.f(row.handedOffAt);
    boolean encodeResult = composite.p(descriptor);
    String result = row.result;
    // A null result is skipped unless composite.p returns true, so such a row omits index 5
    // entirely.
    if (encodeResult || result != null) {
      composite.h(descriptor, 5, d3.p_2.a, result);
    }
    boolean encodeResultCode = composite.p(descriptor);
    Integer resultCode = row.resultCode;
    if (encodeResultCode || resultCode != null) {
      composite.h(descriptor, 6, d3.g_2.a, resultCode);
    }
    boolean encodeFinalizedAt = composite.p(descriptor);
    Long finalizedAt = row.finalizedAt;
    if (encodeFinalizedAt || finalizedAt != null) {
      composite.h(descriptor, 7, d3.h_2.a, finalizedAt);
    }
    composite.m(descriptor);
  }

  @Override
  public final Object b(f3.k_2 decoder) {
    b3.d_2 descriptor = RowSerializer.descriptor;
    f3.k_2 composite = decoder.a(descriptor);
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
      int index = composite.c(descriptor);
      switch (index) {
        case -1:
          reading = false;
          continue;
        case 0:
          messageId = composite.l(descriptor, 0);
          seenFields |= 1;
          continue;
        case 1:
          leaseId = composite.l(descriptor, 1);
          seenFields |= 2;
          continue;
        case 2:
          attempt = composite.e(descriptor, 2);
          seenFields |= 4;
          continue;
        case 3:
          parts = composite.e(descriptor, 3);
          seenFields |= 8;
          continue;
        case 4:
          handedOffAt = composite.f();
          seenFields |= 0x10;
          continue;
        case 5:
          result = (String) composite.h(descriptor, 5, d3.p_2.a, result);
          seenFields |= 0x20;
          continue;
        case 6:
          resultCode = (Integer) composite.h(descriptor, 6, d3.g_2.a, resultCode);
          seenFields |= 0x40;
          continue;
        case 7:
          finalizedAt = (Long) composite.h(descriptor, 7, d3.h_2.a, finalizedAt);
          seenFields |= 0x80;
          continue;
        default:
          // Any index outside 0 to 7 ends decoding with Z2.d_2 instead of being skipped.
          throw new Z2.d_2(index);
      }
    }
    composite.m(descriptor);
    return new Row(seenFields, messageId, leaseId, attempt, parts, handedOffAt, result, resultCode, finalizedAt);
  }

  @Override
  public final Z2.a_2[] c() {
    d3.p_2 stringSerializer = d3.p_2.a;
    d3.g_2 intSerializer = d3.g_2.a;
    d3.h_2 longSerializer = d3.h_2.a;
    return new Z2.a_2[]{stringSerializer, stringSerializer, intSerializer, intSerializer, longSerializer,
        p3.c_2.y(stringSerializer), p3.c_2.y(intSerializer), p3.c_2.y(longSerializer)};
  }

  @Override
  public final b3.d_2 d() {
    return descriptor;
  }
}
