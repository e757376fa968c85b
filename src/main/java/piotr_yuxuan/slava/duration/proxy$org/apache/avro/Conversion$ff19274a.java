/*
 * Lets Clojure functions supply the behaviour of an Avro Conversion, method by method, while the
 * program runs. One volatile map from method-name strings to fns holds the shared state, and every
 * override looks its own name up in it on each call, so swapping or merging the map changes
 * behaviour for later calls without a new instance. A mapped fn gets the proxy itself as its first
 * argument, followed by the Java arguments in order. getLogicalTypeName and getConvertedType have
 * no superclass fallback, so a usable instance must map both of them.
 */
package piotr_yuxuan.slava.duration.proxy$org.apache.avro;

// Each method calls the Clojure fn mapped under its name, or falls back to the superclass.
public class Conversion$ff19274a extends org.apache.avro.Conversion implements clojure.lang.IProxy {

	/**
	 * Replaces the whole table, so names present only in the old map stop being overridden. Until
	 * this runs the field is null, and RT.get on a null map yields null, so every method takes its
	 * superclass path, except the two that throw.
	 */
	public void __initClojureFnMappings(clojure.lang.IPersistentMap m) {
		__clojureFnMappings = m;
	}

	/**
	 * Conjoining a map onto a persistent map adds each of its entries, so names in m replace
	 * existing ones and all other mappings are kept. For example, a table holding toLong and
	 * fromLong, updated with a map holding only toLong, keeps the old fromLong fn. The read and
	 * the write are separate steps, not one atomic change.
	 */
	public void __updateClojureFnMappings(clojure.lang.IPersistentMap m) {
		__clojureFnMappings = (clojure.lang.IPersistentMap) __clojureFnMappings.cons(m);
	}

	/**
	 * Returns the live persistent map itself; since it is immutable, a caller cannot alter the
	 * proxy's mappings through it.
	 */
	public clojure.lang.IPersistentMap __getClojureFnMappings() {
		return __clojureFnMappings;
	}

	public java.lang.Long toLong(java.lang.Object datum, org.apache.avro.Schema schema, org.apache.avro.LogicalType type) {
		// The key is the plain Java method name, so a single fn serves the method however its
		// arguments vary.
		clojure.lang.IFn f = (clojure.lang.IFn) clojure.lang.RT.get(__clojureFnMappings, "toLong");
		// The fn is called with four arguments (this, datum, schema, type), and its result is cast
		// to Long. A Clojure integer, which is a java.lang.Long, passes, while a java.lang.Integer
		// would make the cast throw ClassCastException.
		return (java.lang.Long) (f != null ?  ((clojure.lang.IFn)f).invoke(this, datum, schema, type) : super.toLong(datum, schema, type));
	}

	public java.lang.Double toDouble(java.lang.Object datum, org.apache.avro.Schema schema, org.apache.avro.LogicalType type) {
		clojure.lang.IFn f = (clojure.lang.IFn) clojure.lang.RT.get(__clojureFnMappings, "toDouble");
		return (java.lang.Double) (f != null ?  ((clojure.lang.IFn)f).invoke(this, datum, schema, type) : super.toDouble(datum, schema, type));
	}

	/**
	 * This method has two arguments, so its fn must accept three, the proxy coming first, and must
	 * return a String or nil.
	 */
	public java.lang.String adjustAndSetValue(java.lang.String varName, java.lang.String valueString) {
		clojure.lang.IFn f = (clojure.lang.IFn) clojure.lang.RT.get(__clojureFnMappings, "adjustAndSetValue");
		return (java.lang.String) (f != null ?  ((clojure.lang.IFn)f).invoke(this, varName, valueString) : super.adjustAndSetValue(varName, valueString));
	}

	public java.lang.Object fromBytes(java.nio.ByteBuffer value, org.apache.avro.Schema schema, org.apache.avro.LogicalType type) {
		clojure.lang.IFn f = (clojure.lang.IFn) clojure.lang.RT.get(__clojureFnMappings, "fromBytes");
		// The from* methods declare Object as their return type, so whatever the fn returns goes
		// back uncast. A mistyped value only fails later, where a caller casts it.
		return f != null ? ((clojure.lang.IFn)f).invoke(this, value, schema, type) : super.fromBytes(value, schema, type);
	}

	public java.lang.Integer toInt(java.lang.Object datum, org.apache.avro.Schema schema, org.apache.avro.LogicalType type) {
		clojure.lang.IFn f = (clojure.lang.IFn) clojure.lang.RT.get(__clojureFnMappings, "toInt");
		// The result must already be a java.lang.Integer. A fn that produces a Clojure long would
		// fail the cast here rather than be narrowed.
		return (java.lang.Integer) (f != null ?  ((clojure.lang.IFn)f).invoke(this, datum, schema, type) : super.toInt(datum, schema, type));
	}

	public org.apache.avro.generic.GenericFixed toFixed(java.lang.Object datum, org.apache.avro.Schema schema, org.apache.avro.LogicalType type) {
		clojure.lang.IFn f = (clojure.lang.IFn) clojure.lang.RT.get(__clojureFnMappings, "toFixed");
		return (org.apache.avro.generic.GenericFixed) (f != null ?  ((clojure.lang.IFn)f).invoke(this, datum, schema, type) : super.toFixed(datum, schema, type));
	}

	public java.lang.Object fromCharSequence(java.lang.CharSequence value, org.apache.avro.Schema schema, org.apache.avro.LogicalType type) {
		clojure.lang.IFn f = (clojure.lang.IFn) clojure.lang.RT.get(__clojureFnMappings, "fromCharSequence");
		return f != null ? ((clojure.lang.IFn)f).invoke(this, value, schema, type) : super.fromCharSequence(value, schema, type);
	}

	public java.lang.Object fromMap(java.util.Map value, org.apache.avro.Schema schema, org.apache.avro.LogicalType type) {
		clojure.lang.IFn f = (clojure.lang.IFn) clojure.lang.RT.get(__clojureFnMappings, "fromMap");
		return f != null ? ((clojure.lang.IFn)f).invoke(this, value, schema, type) : super.fromMap(value, schema, type);
	}

	/**
	 * A mapped fn is called with only the proxy, so any copying it does is up to that fn. Without
	 * a mapping, the checked CloneNotSupportedException from the superclass can propagate, as the
	 * throws clause allows.
	 */
	public java.lang.Object clone() throws java.lang.CloneNotSupportedException {
		clojure.lang.IFn f = (clojure.lang.IFn) clojure.lang.RT.get(__clojureFnMappings, "clone");
		return f != null ? ((clojure.lang.IFn)f).invoke(this) : super.clone();
	}

	public java.lang.Object fromFloat(java.lang.Float value, org.apache.avro.Schema schema, org.apache.avro.LogicalType type) {
		clojure.lang.IFn f = (clojure.lang.IFn) clojure.lang.RT.get(__clojureFnMappings, "fromFloat");
		return f != null ? ((clojure.lang.IFn)f).invoke(this, value, schema, type) : super.fromFloat(value, schema, type);
	}

	public java.lang.Object fromBoolean(java.lang.Boolean value, org.apache.avro.Schema schema, org.apache.avro.LogicalType type) {
		clojure.lang.IFn f = (clojure.lang.IFn) clojure.lang.RT.get(__clojureFnMappings, "fromBoolean");
		return f != null ? ((clojure.lang.IFn)f).invoke(this, value, schema, type) : super.fromBoolean(value, schema, type);
	}

	public java.lang.Object fromEnumSymbol(org.apache.avro.generic.GenericEnumSymbol value, org.apache.avro.Schema schema, org.apache.avro.LogicalType type) {
		clojure.lang.IFn f = (clojure.lang.IFn) clojure.lang.RT.get(__clojureFnMappings, "fromEnumSymbol");
		return f != null ? ((clojure.lang.IFn)f).invoke(this, value, schema, type) : super.fromEnumSymbol(value, schema, type);
	}

	public java.lang.String toString() {
		clojure.lang.IFn f = (clojure.lang.IFn) clojure.lang.RT.get(__clojureFnMappings, "toString");
		// toString, hashCode and equals go through the same lookup, so printing the proxy or
		// putting it in a hash-based collection also runs the mapped fns.
		return (java.lang.String) (f != null ?  ((clojure.lang.IFn)f).invoke(this) : super.toString());
	}

	public java.lang.Object fromDouble(java.lang.Double value, org.apache.avro.Schema schema, org.apache.avro.LogicalType type) {
		clojure.lang.IFn f = (clojure.lang.IFn) clojure.lang.RT.get(__clojureFnMappings, "fromDouble");
		return f != null ? ((clojure.lang.IFn)f).invoke(this, value, schema, type) : super.fromDouble(value, schema, type);
	}

	public int hashCode() {
		clojure.lang.IFn f = (clojure.lang.IFn) clojure.lang.RT.get(__clojureFnMappings, "hashCode");
		// The fn's result is taken as any Number and reduced with intValue, so a Clojure long
		// works. For example, 4294967297 keeps only its low 32 bits and becomes 1.
		return f != null ? ((java.lang.Number)((clojure.lang.IFn)f).invoke(this)).intValue() : super.hashCode();
	}

	public java.lang.Float toFloat(java.lang.Object datum, org.apache.avro.Schema schema, org.apache.avro.LogicalType type) {
		clojure.lang.IFn f = (clojure.lang.IFn) clojure.lang.RT.get(__clojureFnMappings, "toFloat");
		return (java.lang.Float) (f != null ?  ((clojure.lang.IFn)f).invoke(this, datum, schema, type) : super.toFloat(datum, schema, type));
	}

	public boolean equals(java.lang.Object obj) {
		clojure.lang.IFn f = (clojure.lang.IFn) clojure.lang.RT.get(__clojureFnMappings, "equals");
		// The fn must return a java.lang.Boolean, because the result is cast before it is unboxed.
		return f != null ? ((java.lang.Boolean)((clojure.lang.IFn)f).invoke(this, obj)).booleanValue() : super.equals(obj);
	}

	public org.apache.avro.generic.GenericEnumSymbol toEnumSymbol(java.lang.Object datum, org.apache.avro.Schema schema, org.apache.avro.LogicalType type) {
		clojure.lang.IFn f = (clojure.lang.IFn) clojure.lang.RT.get(__clojureFnMappings, "toEnumSymbol");
		// Every to* override follows the pattern of toLong: four arguments to the fn, then a cast
		// to the declared type, so the fn's return type has to match exactly.
		return (org.apache.avro.generic.GenericEnumSymbol) (f != null ?  ((clojure.lang.IFn)f).invoke(this, datum, schema, type) : super.toEnumSymbol(datum, schema, type));
	}

	public java.util.Map toMap(java.lang.Object datum, org.apache.avro.Schema schema, org.apache.avro.LogicalType type) {
		clojure.lang.IFn f = (clojure.lang.IFn) clojure.lang.RT.get(__clojureFnMappings, "toMap");
		return (java.util.Map) (f != null ?  ((clojure.lang.IFn)f).invoke(this, datum, schema, type) : super.toMap(datum, schema, type));
	}

	public java.lang.Object fromRecord(org.apache.avro.generic.IndexedRecord value, org.apache.avro.Schema schema, org.apache.avro.LogicalType type) {
		clojure.lang.IFn f = (clojure.lang.IFn) clojure.lang.RT.get(__clojureFnMappings, "fromRecord");
		return f != null ? ((clojure.lang.IFn)f).invoke(this, value, schema, type) : super.fromRecord(value, schema, type);
	}

	public java.lang.Object fromArray(java.util.Collection value, org.apache.avro.Schema schema, org.apache.avro.LogicalType type) {
		clojure.lang.IFn f = (clojure.lang.IFn) clojure.lang.RT.get(__clojureFnMappings, "fromArray");
		return f != null ? ((clojure.lang.IFn)f).invoke(this, value, schema, type) : super.fromArray(value, schema, type);
	}

	public java.lang.CharSequence toCharSequence(java.lang.Object datum, org.apache.avro.Schema schema, org.apache.avro.LogicalType type) {
		clojure.lang.IFn f = (clojure.lang.IFn) clojure.lang.RT.get(__clojureFnMappings, "toCharSequence");
		return (java.lang.CharSequence) (f != null ?  ((clojure.lang.IFn)f).invoke(this, datum, schema, type) : super.toCharSequence(datum, schema, type));
	}

	public java.lang.Object fromFixed(org.apache.avro.generic.GenericFixed value, org.apache.avro.Schema schema, org.apache.avro.LogicalType type) {
		clojure.lang.IFn f = (clojure.lang.IFn) clojure.lang.RT.get(__clojureFnMappings, "fromFixed");
		return f != null ? ((clojure.lang.IFn)f).invoke(this, value, schema, type) : super.fromFixed(value, schema, type);
	}

	public java.util.Collection toArray(java.lang.Object datum, org.apache.avro.Schema schema, org.apache.avro.LogicalType type) {
		clojure.lang.IFn f = (clojure.lang.IFn) clojure.lang.RT.get(__clojureFnMappings, "toArray");
		return (java.util.Collection) (f != null ?  ((clojure.lang.IFn)f).invoke(this, datum, schema, type) : super.toArray(datum, schema, type));
	}

	public java.lang.Object fromInt(java.lang.Integer value, org.apache.avro.Schema schema, org.apache.avro.LogicalType type) {
		clojure.lang.IFn f = (clojure.lang.IFn) clojure.lang.RT.get(__clojureFnMappings, "fromInt");
		return f != null ? ((clojure.lang.IFn)f).invoke(this, value, schema, type) : super.fromInt(value, schema, type);
	}

	public org.apache.avro.generic.IndexedRecord toRecord(java.lang.Object datum, org.apache.avro.Schema schema, org.apache.avro.LogicalType type) {
		clojure.lang.IFn f = (clojure.lang.IFn) clojure.lang.RT.get(__clojureFnMappings, "toRecord");
		return (org.apache.avro.generic.IndexedRecord) (f != null ?  ((clojure.lang.IFn)f).invoke(this, datum, schema, type) : super.toRecord(datum, schema, type));
	}

	public java.lang.Object fromLong(java.lang.Long value, org.apache.avro.Schema schema, org.apache.avro.LogicalType type) {
		clojure.lang.IFn f = (clojure.lang.IFn) clojure.lang.RT.get(__clojureFnMappings, "fromLong");
		return f != null ? ((clojure.lang.IFn)f).invoke(this, value, schema, type) : super.fromLong(value, schema, type);
	}

	public java.nio.ByteBuffer toBytes(java.lang.Object datum, org.apache.avro.Schema schema, org.apache.avro.LogicalType type) {
		clojure.lang.IFn f = (clojure.lang.IFn) clojure.lang.RT.get(__clojureFnMappings, "toBytes");
		return (java.nio.ByteBuffer) (f != null ?  ((clojure.lang.IFn)f).invoke(this, datum, schema, type) : super.toBytes(datum, schema, type));
	}

	public org.apache.avro.Schema getRecommendedSchema() {
		clojure.lang.IFn f = (clojure.lang.IFn) clojure.lang.RT.get(__clojureFnMappings, "getRecommendedSchema");
		// Takes no arguments besides the proxy, so the fn is invoked with a single argument.
		return (org.apache.avro.Schema) (f != null ?  ((clojure.lang.IFn)f).invoke(this) : super.getRecommendedSchema());
	}

	public java.lang.Boolean toBoolean(java.lang.Object datum, org.apache.avro.Schema schema, org.apache.avro.LogicalType type) {
		clojure.lang.IFn f = (clojure.lang.IFn) clojure.lang.RT.get(__clojureFnMappings, "toBoolean");
		return (java.lang.Boolean) (f != null ?  ((clojure.lang.IFn)f).invoke(this, datum, schema, type) : super.toBoolean(datum, schema, type));
	}

	/**
	 * Unlike the other methods, this one has no superclass call to fall back on, so the mapping is
	 * the only source of the name.
	 */
	public java.lang.String getLogicalTypeName() {
		clojure.lang.IFn f = (clojure.lang.IFn) clojure.lang.RT.get(__clojureFnMappings, "getLogicalTypeName");
		if (f != null) {
			return (java.lang.String) ((clojure.lang.IFn)f).invoke(this);
		}
		// Reached whenever no fn is mapped under this name, including before the map is first set.
		// The message is the method name, which shows which mapping is absent.
		throw new java.lang.UnsupportedOperationException("getLogicalTypeName");
	}

	/**
	 * The returned Class object tells callers which Java type this conversion produces. The fn's
	 * result is cast to Class, so a symbol or string in its place would throw ClassCastException.
	 */
	public java.lang.Class getConvertedType() {
		clojure.lang.IFn f = (clojure.lang.IFn) clojure.lang.RT.get(__clojureFnMappings, "getConvertedType");
		if (f != null) {
			return (java.lang.Class) ((clojure.lang.IFn)f).invoke(this);
		}
		throw new java.lang.UnsupportedOperationException("getConvertedType");
	}

	/**
	 * Volatile, so a map installed by one thread is seen by other threads on their next lookup.
	 * Each method reads the field once, so a call in progress keeps using the map it started with.
	 */
	private volatile clojure.lang.IPersistentMap __clojureFnMappings;
}
