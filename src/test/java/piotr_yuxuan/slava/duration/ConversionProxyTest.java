/*
 * Exercises the Clojure proxy class Conversion$ff19274a for Avro's Conversion. Each test builds an
 * instance, installs a map from method names to Clojure functions, and checks how calls are
 * dispatched to those functions. The helpers turn Clojure source into functions and build
 * instances from alternating name and function pairs. The tests cover replacing versus merging the
 * map, a full Avro write and read through a duration fixed type, what unmapped methods do, and how
 * mapped results are cast or unboxed to each method's return type.
 */
package piotr_yuxuan.slava.duration;

import static org.junit.jupiter.api.Assertions.*;

import clojure.java.api.Clojure;
import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.RT;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import org.apache.avro.LogicalTypes;
import org.apache.avro.Schema;
import org.apache.avro.generic.GenericData;
import org.apache.avro.generic.GenericDatumReader;
import org.apache.avro.generic.GenericDatumWriter;
import org.apache.avro.generic.GenericFixed;
import org.apache.avro.generic.GenericRecord;
import org.apache.avro.io.BinaryEncoder;
import org.apache.avro.io.DecoderFactory;
import org.apache.avro.io.EncoderFactory;
import org.junit.jupiter.api.Test;
import piotr_yuxuan.slava.duration.proxy$org.apache.avro.Conversion$ff19274a;

class ConversionProxyTest {

	/**
	 * Resolved once and shared by every test; fn reads the source string into a form and evaluates
	 * it, so each call yields a new function.
	 */
	private static final IFn EVAL = Clojure.var("clojure.core", "eval");

	private static IFn fn(String source) {
		return (IFn) EVAL.invoke(Clojure.read(source));
	}

	private static Conversion$ff19274a proxy(Object... keyvals) {
		Conversion$ff19274a conversion = new Conversion$ff19274a();
		// RT.map takes its arguments as key, value, key, value. Installing the resulting map
		// replaces any mappings the instance held before.
		conversion.__initClojureFnMappings(RT.map(keyvals));
		return conversion;
	}

	@Test
	void clojureProxyInThisNamespaceLoadsTheClass() {
		// Binding *ns* to this namespace before evaluating proxy is what the test relies on to get
		// an instance of the same imported class the other tests construct directly.
		Object conversion = EVAL.invoke(Clojure.read("(binding [*ns* (create-ns (quote piotr-yuxuan.slava.duration))]"
				+ " (eval (quote (clojure.core/proxy [org.apache.avro.Conversion] [] (getLogicalTypeName [] \"duration\")))))"));
		assertInstanceOf(Conversion$ff19274a.class, conversion);
		assertEquals("duration", ((Conversion$ff19274a) conversion).getLogicalTypeName());
	}

	@Test
	void initReplacesAndUpdateMergesTheMappings() {
		Conversion$ff19274a conversion = proxy("toString", fn("(fn [this] \"mapped\")"));
		IPersistentMap names = RT.map("getLogicalTypeName", fn("(fn [this] \"first\")"));
		conversion.__initClojureFnMappings(names);
		assertSame(names, conversion.__getClojureFnMappings());
		// The replacement map has no toString entry, so toString no longer returns the string
		// mapped at construction.
		assertNotEquals("mapped", conversion.toString());

		// Updating merges rather than replaces: getLogicalTypeName is overwritten, and the next
		// update adds toString while leaving it in place.
		conversion.__updateClojureFnMappings(RT.map("getLogicalTypeName", fn("(fn [this] \"second\")"),
				"getConvertedType", fn("(fn [this] Long)")));
		assertEquals("second", conversion.getLogicalTypeName());
		assertEquals(Long.class, conversion.getConvertedType());
		conversion.__updateClojureFnMappings(RT.map("toString", fn("(fn [this] \"third\")")));
		assertEquals("second", conversion.getLogicalTypeName());
		assertEquals("third", conversion.toString());

		// A fresh instance has no mappings installed, and merging into them is expected to throw.
		assertThrows(NullPointerException.class, () -> new Conversion$ff19274a().__updateClojureFnMappings(names));
	}

	@Test
	void avroWritesThroughToFixedAndReadsThroughFromFixed() throws Exception {
		Schema schema = new Schema.Parser().parse("{\"type\":\"record\",\"name\":\"Trip\",\"fields\":["
				+ "{\"name\":\"drive\",\"type\":{\"type\":\"fixed\",\"name\":\"Span\",\"size\":12,\"logicalType\":\"duration\"}},"
				+ "{\"name\":\"rest\",\"type\":\"Span\"}]}");
		Schema span = schema.getField("drive").schema();
		List<Object[]> calls = new ArrayList<>();
		Conversion$ff19274a conversion = proxy("getLogicalTypeName", fn("(fn [this] \"duration\")"),
				"getConvertedType", fn("(fn [this] Long)"),
				"toFixed", new AFn() {
					public Object invoke(Object self, Object datum, Object fixedSchema, Object type) {
						calls.add(new Object[] {self, fixedSchema, type});
						// Bytes 4 to 11 hold the long in big-endian order and bytes 0 to 3 stay
						// zero, filling the 12-byte fixed. fromFixed reads the long back from the
						// same offset.
						byte[] bytes = ByteBuffer.allocate(12).putLong(4, (Long) datum).array();
						return new GenericData.Fixed((Schema) fixedSchema, bytes);
					}
				},
				"fromFixed", new AFn() {
					public Object invoke(Object self, Object fixed, Object fixedSchema, Object type) {
						calls.add(new Object[] {self, fixedSchema, type});
						return ByteBuffer.wrap(((GenericFixed) fixed).bytes()).getLong(4);
					}
				});
		GenericData data = new GenericData();
		// Registering the conversion on this GenericData makes both the writer and the reader
		// route the Long values through toFixed and fromFixed.
		data.addLogicalTypeConversion(conversion);
		GenericData.Record record = new GenericData.Record(schema);
		record.put("drive", 12_345L);
		record.put("rest", 7_200_000L);

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		BinaryEncoder encoder = EncoderFactory.get().binaryEncoder(out, null);
		new GenericDatumWriter<GenericRecord>(schema, data).write(record, encoder);
		encoder.flush();
		GenericRecord read = new GenericDatumReader<GenericRecord>(schema, schema, data)
				.read(null, DecoderFactory.get().binaryDecoder(out.toByteArray(), null));

		assertEquals(12_345L, read.get("drive"));
		assertEquals(7_200_000L, read.get("rest"));
		// Two fields are each converted once on write and once on read, giving 2 × 2 = 4 calls.
		// Both fields share the Span schema, so every call receives it and its duration logical
		// type.
		assertEquals(4, calls.size());
		for (Object[] call : calls) {
			assertSame(conversion, call[0]);
			assertEquals(span, call[1]);
			assertEquals(span.getLogicalType(), call[2]);
		}
	}

	@Test
	void unmappedMethodsFallBackOrThrow() {
		Conversion$ff19274a conversion = new Conversion$ff19274a();
		// With no mapping, these methods throw, and the message is the method's name.
		assertEquals("getLogicalTypeName",
				assertThrows(UnsupportedOperationException.class, conversion::getLogicalTypeName).getMessage());
		assertEquals("getConvertedType",
				assertThrows(UnsupportedOperationException.class, conversion::getConvertedType).getMessage());
		assertThrows(UnsupportedOperationException.class, () -> conversion.toLong(1L, null, LogicalTypes.duration()));
		assertThrows(UnsupportedOperationException.class, conversion::getRecommendedSchema);
		assertThrows(CloneNotSupportedException.class, conversion::clone);
		// An unmapped adjustAndSetValue falls back to the inherited behaviour instead of throwing.
		assertEquals("x = y;", conversion.adjustAndSetValue("x", "y"));
	}

	@Test
	void mappedResultsAreCastToTheMethodsType() {
		assertThrows(ClassCastException.class,
				() -> proxy("toLong", fn("(fn [this d s t] \"not a long\")")).toLong(1L, null, null));
		// A nil result comes back as null because toLong returns an object type.
		assertNull(proxy("toLong", fn("(fn [this d s t] nil)")).toLong(1L, null, null));
	}

	@Test
	void adjustAndSetValueHandsThisAndBothStrings() {
		Conversion$ff19274a conversion = proxy("adjustAndSetValue",
				fn("(fn [this v s] (str (.getSimpleName (class this)) \": \" v \" <- \" s))"));
		assertEquals("Conversion$ff19274a: x <- y", conversion.adjustAndSetValue("x", "y"));
	}

	@Test
	void objectMethodsUnboxAndCastTheMappedResults() {
		// 4294967297 is 2^32 + 1. Narrowing it to int keeps the low 32 bits, leaving 1. A nil
		// result cannot be unboxed, hence the NullPointerException.
		assertEquals(1, proxy("hashCode", fn("(fn [this] 4294967297)")).hashCode());
		assertThrows(NullPointerException.class, () -> proxy("hashCode", fn("(fn [this] nil)")).hashCode());
		// equals needs a Boolean result, so a string fails the cast.
		assertThrows(ClassCastException.class, () -> proxy("equals", fn("(fn [this o] \"yes\")")).equals("x"));
		assertEquals("mapped", proxy("toString", fn("(fn [this] \"mapped\")")).toString());
	}
}
