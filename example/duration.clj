;; Maps Avro's duration logical type (fixed, size 12: months, days and milliseconds as
;; little-endian unsigned ints) to java.time.Duration with a proxy of org.apache.avro.Conversion,
;; writes a record holding two durations and reads it back.
(in-ns 'piotr-yuxuan.slava.duration)
(clojure.core/refer-clojure)
(import '(java.io ByteArrayOutputStream) '(java.nio ByteBuffer ByteOrder) '(java.time Duration)
        '(org.apache.avro Schema$Parser) '(org.apache.avro.generic GenericData GenericData$Fixed
        GenericData$Record GenericDatumReader GenericDatumWriter) '(org.apache.avro.io DecoderFactory EncoderFactory))

(def duration-conversion
  (proxy [org.apache.avro.Conversion] []
    (getLogicalTypeName [] "duration")
    (getConvertedType [] Duration)
    (toFixed [^Duration d schema _]
      (let [b (doto (ByteBuffer/allocate 12) (.order ByteOrder/LITTLE_ENDIAN))]
        (.putInt b 0)
        (.putInt b (int (.toDays d)))
        (.putInt b (int (.toMillis (.minusDays d (.toDays d)))))
        (GenericData$Fixed. schema (.array b))))
    (fromFixed [fixed _ _]
      (let [b (.order (ByteBuffer/wrap (.bytes fixed)) ByteOrder/LITTLE_ENDIAN)
            months (Integer/toUnsignedLong (.getInt b))
            days (Integer/toUnsignedLong (.getInt b))]
        (-> (Duration/ofDays (+ (* 30 months) days)) (.plusMillis (Integer/toUnsignedLong (.getInt b))))))))

(def schema
  (.parse (Schema$Parser.)
          (str "{\"type\":\"record\",\"name\":\"Trip\",\"fields\":["
               "{\"name\":\"drive\",\"type\":{\"type\":\"fixed\",\"name\":\"Span\",\"size\":12,\"logicalType\":\"duration\"}},"
               "{\"name\":\"rest\",\"type\":\"Span\"}]}")))

(def data (doto (GenericData.) (.addLogicalTypeConversion duration-conversion)))

(let [record (doto (GenericData$Record. schema)
               (.put "drive" (Duration/parse "PT3H25M12.5S"))
               (.put "rest" (Duration/parse "P2DT30M")))
      out (ByteArrayOutputStream.)
      encoder (.binaryEncoder (EncoderFactory/get) out nil)]
  (.write (GenericDatumWriter. schema data) record encoder)
  (.flush encoder)
  (println "conversion:" (.getName (class duration-conversion)))
  (println "read back:" (str (.read (GenericDatumReader. schema schema data) nil
                               (.binaryDecoder (DecoderFactory/get) (.toByteArray out) nil)))))
