/*
 * Sends one GraphQL query for a location's dashboard figures and turns the reply into a tree of
 * immutable Java value objects. LandingPageQuery carries the query text, a fixed operation id and
 * name, and one Variables object holding summaryCount, trendCount and step, which
 * Variables.marshaller writes out by name. On the reply side, responseFieldMapper hands out a
 * Data.Mapper that descends through Location.Mapper into one mapper per report section, each
 * reading its fields by position from its class's static $responseFields table. Each response
 * class can be written back out through marshaller(), which walks the same table in the same
 * order, and each caches its toString and hashCode after the first call.
 */
package com.syrenor;

import com.syrenor.type.TimeStep;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements Apollo's Query with Data as both the raw operation data and the final result type,
 * which is why wrapData can pass its argument straight through. The only instance state is the
 * Variables object fixed in the constructor, so a built query never changes and can be sent again
 * with the same arguments.
 */
public final class LandingPageQuery implements Query<LandingPageQuery.Data, LandingPageQuery.Data, LandingPageQuery.Variables> {
  /**
   * Returned unchanged by operationId(). Nothing in this class derives it from QUERY_DOCUMENT, so
   * the two constants are kept in step only by hand when either one is edited.
   */
  public static final String OPERATION_ID = "846abc4a07bd6bb80a53f5a5c9c8d955fbd35270b5fc04d1348787ec82111c73";

  /**
   * All three variables are declared non-null (Int!, Int!, TimeStep!), matching the constructor's
   * check on step and the primitive ints. Every totals block takes $summaryCount and $step, and
   * the historicalData trends under scheduledPatients and newPatients take $trendCount and $step.
   * activePatients.historicalData is fixed at count 12 and WEEKLY, whatever the variables.
   * treatmentPlan is selected twice, so the aliases restorativeTreatment and hygieneTreatment give
   * the two differently argued selections separate keys in the reply, as GraphQL requires.
   */
  public static final String QUERY_DOCUMENT = "query LandingPage($summaryCount: Int!, $trendCount: Int!, $step: TimeStep!) {\n"
      + "  location {\n"
      + "    __typename\n"
      + "    id\n"
      + "    activePatients {\n"
      + "      __typename\n"
      + "      total\n"
      + "      historicalData(count: 12, step: WEEKLY) {\n"
      + "        __typename\n"
      + "        value\n"
      + "        label\n"
      + "        timestamp\n"
      + "      }\n"
      + "    }\n"
      + "    activePatientsScheduled {\n"
      + "      __typename\n"
      + "      percentage\n"
      + "      benchmarks {\n"
      + "        __typename\n"
      + "        value\n"
      + "        label\n"
      + "      }\n"
      + "    }\n"
      + "    missedAppointments {\n"
      + "      __typename\n"
      + "      totals(count: $summaryCount, step: $step) {\n"
      + "        __typename\n"
      + "        percentage\n"
      + "        cancelled\n"
      + "        cancelledUnscheduled\n"
      + "        unscheduledOpportunity\n"
      + "      }\n"
      + "      benchmarks {\n"
      + "        __typename\n"
      + "        value\n"
      + "        label\n"
      + "      }\n"
      + "    }\n"
      + "    scheduledPatients {\n"
      + "      __typename\n"
      + "      totals(count: $summaryCount, step: $step) {\n"
      + "        __typename\n"
      + "        patients\n"
      + "        production\n"
      + "        leadTime\n"
      + "      }\n"
      + "      historicalData(count: $trendCount, step: $step) {\n"
      + "        __typename\n"
      + "        value\n"
      + "        label\n"
      + "        timestamp\n"
      + "      }\n"
      + "    }\n"
      + "    newPatients {\n"
      + "      __typename\n"
      + "      totals(count: $summaryCount, step: $step) {\n"
      + "        __typename\n"
      + "        patients\n"
      + "        production\n"
      + "        needsAppointment\n"
      + "      }\n"
      + "      historicalData(count: $trendCount, step: $step) {\n"
      + "        __typename\n"
      + "        value\n"
      + "        label\n"
      + "        timestamp\n"
      + "      }\n"
      + "    }\n"
      + "    hygieneReappointment {\n"
      + "      __typename\n"
      + "      totals(count: $summaryCount, step: $step) {\n"
      + "        __typename\n"
      + "        patients\n"
      + "        percentageSameDay\n"
      + "        unscheduled\n"
      + "        rescheduledSameDay\n"
      + "      }\n"
      + "      benchmarks {\n"
      + "        __typename\n"
      + "        value\n"
      + "        label\n"
      + "      }\n"
      + "    }\n"
      + "    restorativeTreatment: treatmentPlan(treatmentPlanType: RESTORATIVE) {\n"
      + "      __typename\n"
      + "      totals(count: $summaryCount, step: $step) {\n"
      + "        __typename\n"
      + "        diagnosed\n"
      + "        diagnosedPercent\n"
      + "        accepted\n"
      + "        acceptedPercent\n"
      + "        unscheduledTreatment\n"
      + "      }\n"
      + "      benchmarks {\n"
      + "        __typename\n"
      + "        value\n"
      + "        label\n"
      + "      }\n"
      + "    }\n"
      + "    hygieneTreatment: treatmentPlan(treatmentPlanType: HYGIENE) {\n"
      + "      __typename\n"
      + "      totals(count: $summaryCount, step: $step) {\n"
      + "        __typename\n"
      + "        diagnosed\n"
      + "        diagnosedPercent\n"
      + "        accepted\n"
      + "        acceptedPercent\n"
      + "        unscheduledTreatment\n"
      + "      }\n"
      + "      benchmarks {\n"
      + "        __typename\n"
      + "        value\n"
      + "        label\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * Anonymous constant whose name() matches the operation name written in QUERY_DOCUMENT. name()
   * returns this same instance on every call, so every query object reports the same name.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "LandingPage";
    }
  };

  /**
   * Built once in the constructor and never replaced, so variables() returns the identical object
   * on every call.
   */
  private final LandingPageQuery.Variables variables;

  /**
   * The two counts are plain ints, so any value, zero and negatives included, passes through
   * unchecked to the server. Only step is tested, because a null TimeStep would otherwise surface
   * later inside Variables.marshaller when it calls step.rawValue().
   */
  public LandingPageQuery(int summaryCount, int trendCount, TimeStep step) {
    // Checked here as well as in Builder.build, because this public constructor can also be called
    // directly without the builder.
    Utils.checkNotNull(step, "step == null");
    variables = new LandingPageQuery.Variables(summaryCount, trendCount, step);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public LandingPageQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<LandingPageQuery.Data> responseFieldMapper() {
    // Returns a fresh Data.Mapper on each call, and constructing it builds the whole tree of
    // nested mappers; Location.Mapper alone creates eight section mappers. The mappers hold only
    // other mappers and no per-read state, so one instance can read any number of replies.
    return new LandingPageQuery.Data.Mapper();
  }

  /**
   * The result type and the data type are both Data, so the parsed data is already the final
   * result and is returned untouched.
   */
  @Override
  public LandingPageQuery.Data wrapData(LandingPageQuery.Data data) {
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Entry point for the fluent Builder, an alternative to calling the constructor with three
   * positional arguments.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the three query arguments one setter at a time. Each setter stores its value and
   * returns the same builder so calls can be chained. Nothing is checked until build().
   */
  public static final class Builder {
    /**
     * Stays at the int default of 0 when summaryCount(...) is never called, so build() then sends
     * 0 as $summaryCount rather than failing. The same holds for trendCount.
     */
    private int summaryCount;

    private int trendCount;

    /**
     * The only required argument. It starts null, and build() refuses to go on while it is still
     * null.
     */
    private TimeStep step;

    Builder() {
    }

    public Builder summaryCount(int summaryCount) {
      this.summaryCount = summaryCount;
      return this;
    }

    public Builder trendCount(int trendCount) {
      this.trendCount = trendCount;
      return this;
    }

    public Builder step(TimeStep step) {
      this.step = step;
      return this;
    }

    /**
     * Calling build() twice yields two separate queries with equal argument values. The builder is
     * not reset, so later setter calls affect only the queries built after them.
     */
    public LandingPageQuery build() {
      // Fails here with "step == null" before the constructor runs, which repeats the same check.
      Utils.checkNotNull(step, "step == null");
      return new LandingPageQuery(summaryCount, trendCount, step);
    }
  }

  /**
   * Holds the three argument values twice over: as typed fields for the accessors and the
   * marshaller, and as a name-to-value map for valueMap(). Both are filled in the constructor and
   * never change afterwards.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * LinkedHashMap keeps insertion order, so valueMap() lists summaryCount, trendCount and step
     * in the order the constructor puts them. transient keeps the map out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final int summaryCount;

    private final int trendCount;

    private final TimeStep step;

    /**
     * Package-private, so outside code gets Variables only through LandingPageQuery. This
     * constructor does not check step itself; it relies on both public creation paths having
     * already rejected null.
     */
    Variables(int summaryCount, int trendCount, TimeStep step) {
      this.summaryCount = summaryCount;
      this.trendCount = trendCount;
      this.step = step;
      // The ints are boxed to Integer as they are stored. step goes in as the TimeStep object
      // itself, unlike in marshaller, which writes its raw string.
      valueMap.put("summaryCount", summaryCount);
      valueMap.put("trendCount", trendCount);
      valueMap.put("step", step);
    }

    public int summaryCount() {
      return summaryCount;
    }

    public int trendCount() {
      return trendCount;
    }

    public TimeStep step() {
      return step;
    }

    /**
     * Returns a read-only view, so callers cannot add, remove or replace variables. The view
     * reflects the backing map, which never changes after construction.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Writes the variables in the order summaryCount, trendCount, step, each under the name used
     * in QUERY_DOCUMENT. A new marshaller object is created per call, but every one reads the same
     * final fields and so writes the same values.
     */
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeInt("summaryCount", summaryCount);
          writer.writeInt("trendCount", trendCount);
          // step is written as the string returned by rawValue(), not as the object itself. A null
          // step would fail here, which is why both creation paths reject it up front.
          writer.writeString("step", step.rawValue());
        }
      };
    }
  }

  /**
   * Root of the reply. The query selects one top-level field, location, so Data holds just that
   * object and leaves all further parsing and writing to Location.
   */
  public static class Data implements Operation.Data {
    /**
     * One entry per selected top-level field. Index 0 is read by Mapper and written by marshaller,
     * so both sides depend on this position. The false argument marks location as non-optional,
     * matching the null check in the constructor.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("location", "location", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Package-private and final. The public accessor location() returns this same reference.
     */
    final Location location;

    /**
     * Cache for toString(), filled on first use. volatile makes the finished string visible to
     * other threads, and transient keeps it out of serialization. If two threads race, each builds
     * an identical string and either result may be kept.
     */
    private transient volatile String $toString;

    /**
     * Holds the cached hash only once $hashCodeMemoized is true. On its own a stored 0 would be
     * ambiguous, since 0 can also be a real hash.
     */
    private transient volatile int $hashCode;

    /**
     * Separate flag recording that $hashCode has been computed, so a computed hash of exactly 0 is
     * not recomputed on every call.
     */
    private transient volatile boolean $hashCodeMemoized;

    /**
     * Rejects a null location, so a reply whose location came back null can never produce a Data
     * instance.
     */
    public Data(Location location) {
      this.location = Utils.checkNotNull(location, "location == null");
    }

    public Location location() {
      return this.location;
    }

    /**
     * Writes location under the same $responseFields[0] descriptor that Mapper reads from. The
     * nested fields are left to Location's own marshaller.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], location.marshaller());
        }
      };
    }

    /**
     * Built once from location's toString(), which in turn concatenates every nested section, so
     * the first call walks the whole tree and later calls return the cached string.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "location=" + location
          + "}";
      }
      return $toString;
    }

    /**
     * Two Data objects are equal when their locations are equal, which recursively compares every
     * field down to the individual list entries. The identity check skips that walk when an object
     * is compared with itself, and instanceof rejects null.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return this.location.equals(that.location);
      }
      return false;
    }

    /**
     * Starts from h = 1, multiplies by 1000003 and XORs in location's hash. For a location hash of
     * 7, h = 1 * 1000003 = 1000003, then 1000003 ^ 7 = 1000004.
     */
    @Override
    public int hashCode() {
      // Only the first call pays for the computation; every later call returns $hashCode directly.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= location.hashCode();
        // $hashCode is assigned before the flag is set. Because both fields are volatile, a thread
        // that reads the flag as true is guaranteed to see the stored hash as well, so the order
        // of these two lines matters.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Turns the reader's view of the top-level reply into a Data object by reading the location
     * object through the nested Location.Mapper.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper and reused for every read. It holds only its own sub-mappers
       * and no state from a previous reply.
       */
      final Location.Mapper locationFieldMapper = new Location.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject positions the callback on the location sub-object and returns whatever the
        // callback builds. The anonymous ObjectReader only forwards to locationFieldMapper.
        final Location location = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Location>() {
          @Override
          public Location read(ResponseReader reader) {
            return locationFieldMapper.map(reader);
          }
        });
        return new Data(location);
      }
    }
  }

  /**
   * The single location object: its id plus eight report sections. Two of them,
   * restorativeTreatment and hygieneTreatment, both come from treatmentPlan and are kept apart by
   * their aliases.
   */
  public static class Location {
    /**
     * Ten entries, indexed 0 through 9 by both Mapper.map and marshaller in exactly this order.
     * For entries 8 and 9, the first name is the alias used as the key in the reply and the second
     * is the schema field treatmentPlan. The treatmentPlanType value is stored as a fixed
     * argument, not as a variable reference.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("id", "id", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("activePatients", "activePatients", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("activePatientsScheduled", "activePatientsScheduled", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("missedAppointments", "missedAppointments", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("scheduledPatients", "scheduledPatients", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("newPatients", "newPatients", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("hygieneReappointment", "hygieneReappointment", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("restorativeTreatment", "treatmentPlan", new UnmodifiableMapBuilder<String, Object>(1)
        .put("treatmentPlanType", "RESTORATIVE")
      .build(), false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("hygieneTreatment", "treatmentPlan", new UnmodifiableMapBuilder<String, Object>(1)
        .put("treatmentPlanType", "HYGIENE")
      .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * __typename is requested in every selection of QUERY_DOCUMENT and is kept here as a plain
     * string, like any other field.
     */
    final String __typename;

    final String id;

    final ActivePatients activePatients;

    final ActivePatientsScheduled activePatientsScheduled;

    final MissedAppointments missedAppointments;

    final ScheduledPatients scheduledPatients;

    final NewPatients newPatients;

    final HygieneReappointment hygieneReappointment;

    final RestorativeTreatment restorativeTreatment;

    final HygieneTreatment hygieneTreatment;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Every argument must be non-null. The checks run in parameter order, so the first null
     * argument decides which message is raised.
     */
    public Location(String __typename, String id, ActivePatients activePatients,
        ActivePatientsScheduled activePatientsScheduled, MissedAppointments missedAppointments,
        ScheduledPatients scheduledPatients, NewPatients newPatients,
        HygieneReappointment hygieneReappointment,
        RestorativeTreatment restorativeTreatment, HygieneTreatment hygieneTreatment) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.activePatients = Utils.checkNotNull(activePatients, "activePatients == null");
      this.activePatientsScheduled = Utils.checkNotNull(activePatientsScheduled, "activePatientsScheduled == null");
      this.missedAppointments = Utils.checkNotNull(missedAppointments, "missedAppointments == null");
      this.scheduledPatients = Utils.checkNotNull(scheduledPatients, "scheduledPatients == null");
      this.newPatients = Utils.checkNotNull(newPatients, "newPatients == null");
      this.hygieneReappointment = Utils.checkNotNull(hygieneReappointment, "hygieneReappointment == null");
      this.restorativeTreatment = Utils.checkNotNull(restorativeTreatment, "restorativeTreatment == null");
      this.hygieneTreatment = Utils.checkNotNull(hygieneTreatment, "hygieneTreatment == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public String id() {
      return this.id;
    }

    public ActivePatients activePatients() {
      return this.activePatients;
    }

    public ActivePatientsScheduled activePatientsScheduled() {
      return this.activePatientsScheduled;
    }

    public MissedAppointments missedAppointments() {
      return this.missedAppointments;
    }

    public ScheduledPatients scheduledPatients() {
      return this.scheduledPatients;
    }

    public NewPatients newPatients() {
      return this.newPatients;
    }

    public HygieneReappointment hygieneReappointment() {
      return this.hygieneReappointment;
    }

    public RestorativeTreatment restorativeTreatment() {
      return this.restorativeTreatment;
    }

    public HygieneTreatment hygieneTreatment() {
      return this.hygieneTreatment;
    }

    /**
     * Writes the ten fields in $responseFields order: two strings, then eight nested objects, each
     * through its own marshaller. This mirrors the sequence in which Mapper.map reads them.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], id);
          writer.writeObject($responseFields[2], activePatients.marshaller());
          writer.writeObject($responseFields[3], activePatientsScheduled.marshaller());
          writer.writeObject($responseFields[4], missedAppointments.marshaller());
          writer.writeObject($responseFields[5], scheduledPatients.marshaller());
          writer.writeObject($responseFields[6], newPatients.marshaller());
          writer.writeObject($responseFields[7], hygieneReappointment.marshaller());
          writer.writeObject($responseFields[8], restorativeTreatment.marshaller());
          writer.writeObject($responseFields[9], hygieneTreatment.marshaller());
        }
      };
    }

    /**
     * Lists all ten fields in declaration order. Each section is rendered through its own cached
     * toString, so the first call here also fills those caches.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Location{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "activePatients=" + activePatients + ", "
          + "activePatientsScheduled=" + activePatientsScheduled + ", "
          + "missedAppointments=" + missedAppointments + ", "
          + "scheduledPatients=" + scheduledPatients + ", "
          + "newPatients=" + newPatients + ", "
          + "hygieneReappointment=" + hygieneReappointment + ", "
          + "restorativeTreatment=" + restorativeTreatment + ", "
          + "hygieneTreatment=" + hygieneTreatment
          + "}";
      }
      return $toString;
    }

    /**
     * The && chain stops at the first mismatch, so differing __typename or id values are found
     * before any nested section is compared.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Location) {
        Location that = (Location) o;
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && this.activePatients.equals(that.activePatients)
         && this.activePatientsScheduled.equals(that.activePatientsScheduled)
         && this.missedAppointments.equals(that.missedAppointments)
         && this.scheduledPatients.equals(that.scheduledPatients)
         && this.newPatients.equals(that.newPatients)
         && this.hygieneReappointment.equals(that.hygieneReappointment)
         && this.restorativeTreatment.equals(that.restorativeTreatment)
         && this.hygieneTreatment.equals(that.hygieneTreatment);
      }
      return false;
    }

    /**
     * Folds the ten field hashes in order with the same multiply-then-XOR step. int multiplication
     * wraps silently on overflow. Swapping the values of two sections changes the result, because
     * earlier hashes pass through more multiplications than later ones.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= activePatients.hashCode();
        h *= 1000003;
        h ^= activePatientsScheduled.hashCode();
        h *= 1000003;
        h ^= missedAppointments.hashCode();
        h *= 1000003;
        h ^= scheduledPatients.hashCode();
        h *= 1000003;
        h ^= newPatients.hashCode();
        h *= 1000003;
        h ^= hygieneReappointment.hashCode();
        h *= 1000003;
        h ^= restorativeTreatment.hashCode();
        h *= 1000003;
        h ^= hygieneTreatment.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds one mapper per nested section. Each is built once here and reused, so parsing a
     * Location does not recreate any section mapper.
     */
    public static final class Mapper implements ResponseFieldMapper<Location> {
      final ActivePatients.Mapper activePatientsFieldMapper = new ActivePatients.Mapper();

      final ActivePatientsScheduled.Mapper activePatientsScheduledFieldMapper = new ActivePatientsScheduled.Mapper();

      final MissedAppointments.Mapper missedAppointmentsFieldMapper = new MissedAppointments.Mapper();

      final ScheduledPatients.Mapper scheduledPatientsFieldMapper = new ScheduledPatients.Mapper();

      final NewPatients.Mapper newPatientsFieldMapper = new NewPatients.Mapper();

      final HygieneReappointment.Mapper hygieneReappointmentFieldMapper = new HygieneReappointment.Mapper();

      final RestorativeTreatment.Mapper restorativeTreatmentFieldMapper = new RestorativeTreatment.Mapper();

      final HygieneTreatment.Mapper hygieneTreatmentFieldMapper = new HygieneTreatment.Mapper();

      /**
       * Reads fields in the same index order as $responseFields and builds every section before
       * calling the constructor, whose null checks reject a reply that lacks any of them.
       */
      @Override
      public Location map(ResponseReader reader) {
        // __typename and id both come back as strings, and the constructor refuses null for
        // either.
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readString($responseFields[1]);
        // Each section follows one pattern: readObject with the section's descriptor, and a
        // callback that forwards to the matching sub-mapper.
        final ActivePatients activePatients = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<ActivePatients>() {
          @Override
          public ActivePatients read(ResponseReader reader) {
            return activePatientsFieldMapper.map(reader);
          }
        });
        final ActivePatientsScheduled activePatientsScheduled = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<ActivePatientsScheduled>() {
          @Override
          public ActivePatientsScheduled read(ResponseReader reader) {
            return activePatientsScheduledFieldMapper.map(reader);
          }
        });
        final MissedAppointments missedAppointments = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<MissedAppointments>() {
          @Override
          public MissedAppointments read(ResponseReader reader) {
            return missedAppointmentsFieldMapper.map(reader);
          }
        });
        final ScheduledPatients scheduledPatients = reader.readObject($responseFields[5], new ResponseReader.ObjectReader<ScheduledPatients>() {
          @Override
          public ScheduledPatients read(ResponseReader reader) {
            return scheduledPatientsFieldMapper.map(reader);
          }
        });
        final NewPatients newPatients = reader.readObject($responseFields[6], new ResponseReader.ObjectReader<NewPatients>() {
          @Override
          public NewPatients read(ResponseReader reader) {
            return newPatientsFieldMapper.map(reader);
          }
        });
        final HygieneReappointment hygieneReappointment = reader.readObject($responseFields[7], new ResponseReader.ObjectReader<HygieneReappointment>() {
          @Override
          public HygieneReappointment read(ResponseReader reader) {
            return hygieneReappointmentFieldMapper.map(reader);
          }
        });
        // Descriptor 8 carries the alias restorativeTreatment, so this reads the reply key of that
        // alias even though the schema field is treatmentPlan.
        final RestorativeTreatment restorativeTreatment = reader.readObject($responseFields[8], new ResponseReader.ObjectReader<RestorativeTreatment>() {
          @Override
          public RestorativeTreatment read(ResponseReader reader) {
            return restorativeTreatmentFieldMapper.map(reader);
          }
        });
        // Same schema field as the previous read, but under the hygieneTreatment alias with the
        // HYGIENE argument, giving a separate HygieneTreatment object.
        final HygieneTreatment hygieneTreatment = reader.readObject($responseFields[9], new ResponseReader.ObjectReader<HygieneTreatment>() {
          @Override
          public HygieneTreatment read(ResponseReader reader) {
            return hygieneTreatmentFieldMapper.map(reader);
          }
        });
        // All arguments are positional. __typename and id are both String, so swapping those two
        // would compile and silently mix them up. The eight sections have distinct types, so
        // misplacing one of them would not compile.
        return new Location(__typename, id, activePatients, activePatientsScheduled, missedAppointments, scheduledPatients, newPatients, hygieneReappointment, restorativeTreatment, hygieneTreatment);
      }
    }
  }

  /**
   * Active patient count plus a history series. Unlike the other history lists, this one's
   * arguments are fixed in the document at 12 steps WEEKLY and do not follow $trendCount or $step.
   */
  public static class ActivePatients {
    /**
     * The historicalData arguments here are literal values (count 12, step "WEEKLY"). The later
     * sections use maps of kind Variable instead, because their arguments come from the query's
     * variables.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("total", "total", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("historicalData", "historicalData", new UnmodifiableMapBuilder<String, Object>(2)
        .put("count", 12)
        .put("step", "WEEKLY")
      .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final int total;

    /**
     * Holds HistoricalDatum entries in reply order. The constructor accepts an empty list but not
     * null.
     */
    final List<HistoricalDatum> historicalData;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * total is a primitive int and needs no null check. The two reference arguments must not be
     * null.
     */
    public ActivePatients(String __typename, int total,
        List<HistoricalDatum> historicalData) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.total = total;
      this.historicalData = Utils.checkNotNull(historicalData, "historicalData == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public int total() {
      return this.total;
    }

    public List<HistoricalDatum> historicalData() {
      return this.historicalData;
    }

    /**
     * Writes __typename, then total, then the history list, giving each list element its own
     * marshaller.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], total);
          // The ListWriter callback receives the list untyped, so it casts it back to
          // List<HistoricalDatum>. This relies on the writer passing back the same historicalData
          // list that was given to writeList.
          writer.writeList($responseFields[2], historicalData, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (HistoricalDatum $item : (List<HistoricalDatum>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "ActivePatients{"
          + "__typename=" + __typename + ", "
          + "total=" + total + ", "
          + "historicalData=" + historicalData
          + "}";
      }
      return $toString;
    }

    /**
     * total is compared with == because it is an int. The list is compared with List.equals, which
     * matches element by element in order, so the same points in a different order are not equal.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ActivePatients) {
        ActivePatients that = (ActivePatients) o;
        return this.__typename.equals(that.__typename)
         && this.total == that.total
         && this.historicalData.equals(that.historicalData);
      }
      return false;
    }

    /**
     * Mixes the int total straight into h instead of a hash of it. For example, with h = 5 before
     * that step, h becomes 5 * 1000003 = 5000015, and for total = 1 the XOR gives 5000014.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        // total is XORed in unchanged, so a total of 0 leaves h as the multiply left it.
        h ^= total;
        h *= 1000003;
        h ^= historicalData.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads __typename, then total, then each list item through historicalDatumFieldMapper,
     * reusing the one HistoricalDatum.Mapper for every element.
     */
    public static final class Mapper implements ResponseFieldMapper<ActivePatients> {
      final HistoricalDatum.Mapper historicalDatumFieldMapper = new HistoricalDatum.Mapper();

      @Override
      public ActivePatients map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final int total = reader.readInt($responseFields[1]);
        // readList calls the ListReader once per element. Each call wraps the item with readObject
        // so that the element's own fields can be read by the sub-mapper.
        final List<HistoricalDatum> historicalData = reader.readList($responseFields[2], new ResponseReader.ListReader<HistoricalDatum>() {
          @Override
          public HistoricalDatum read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<HistoricalDatum>() {
              @Override
              public HistoricalDatum read(ResponseReader reader) {
                return historicalDatumFieldMapper.map(reader);
              }
            });
          }
        });
        return new ActivePatients(__typename, total, historicalData);
      }
    }
  }

  /**
   * One point of the activePatients history: an int value with a label and a timestamp. Both
   * strings are kept exactly as received, with no parsing.
   */
  public static class HistoricalDatum {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("value", "value", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("label", "label", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("timestamp", "timestamp", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * Read with readInt and held as a primitive, so it needs no null check and is compared with
     * ==.
     */
    final int value;

    final String label;

    final String timestamp;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * label and timestamp must be non-null. value is a primitive int and is taken as given.
     */
    public HistoricalDatum(String __typename, int value, String label,
        String timestamp) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.value = value;
      this.label = Utils.checkNotNull(label, "label == null");
      this.timestamp = Utils.checkNotNull(timestamp, "timestamp == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public int value() {
      return this.value;
    }

    public String label() {
      return this.label;
    }

    public String timestamp() {
      return this.timestamp;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], value);
          writer.writeString($responseFields[2], label);
          writer.writeString($responseFields[3], timestamp);
        }
      };
    }

    /**
     * Prints timestamp exactly as received, since it is stored as an unparsed string.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "HistoricalDatum{"
          + "__typename=" + __typename + ", "
          + "value=" + value + ", "
          + "label=" + label + ", "
          + "timestamp=" + timestamp
          + "}";
      }
      return $toString;
    }

    /**
     * Two points are equal only when value, label and timestamp all match. The timestamps are
     * compared as text, so two spellings of the same moment count as different.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof HistoricalDatum) {
        HistoricalDatum that = (HistoricalDatum) o;
        return this.__typename.equals(that.__typename)
         && this.value == that.value
         && this.label.equals(that.label)
         && this.timestamp.equals(that.timestamp);
      }
      return false;
    }

    /**
     * Four rounds of multiply-then-XOR, one per field. The int value is XORed in directly; the
     * strings contribute through String.hashCode().
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        // value goes in as the raw int, not as a boxed hash.
        h ^= value;
        h *= 1000003;
        h ^= label.hashCode();
        h *= 1000003;
        h ^= timestamp.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds no sub-mappers because every field is a scalar. ActivePatients.Mapper shares a single
     * instance across all list elements.
     */
    public static final class Mapper implements ResponseFieldMapper<HistoricalDatum> {
      @Override
      public HistoricalDatum map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final int value = reader.readInt($responseFields[1]);
        final String label = reader.readString($responseFields[2]);
        final String timestamp = reader.readString($responseFields[3]);
        return new HistoricalDatum(__typename, value, label, timestamp);
      }
    }
  }

  /**
   * Percentage of active patients scheduled, with its benchmark list. Unlike the other sections,
   * it has no totals object and takes no arguments.
   */
  public static class ActivePatientsScheduled {
    /**
     * benchmarks has null arguments because the document selects it without any, so the query's
     * variables have no effect on it.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("percentage", "percentage", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("benchmarks", "benchmarks", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * A double, read through readDouble and compared in equals by its bit pattern.
     */
    final double percentage;

    final List<Benchmark> benchmarks;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * percentage is a primitive and so is not null-checked. benchmarks may be empty but not null.
     */
    public ActivePatientsScheduled(String __typename, double percentage,
        List<Benchmark> benchmarks) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.percentage = percentage;
      this.benchmarks = Utils.checkNotNull(benchmarks, "benchmarks == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public double percentage() {
      return this.percentage;
    }

    public List<Benchmark> benchmarks() {
      return this.benchmarks;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeDouble($responseFields[1], percentage);
          writer.writeList($responseFields[2], benchmarks, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Benchmark $item : (List<Benchmark>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "ActivePatientsScheduled{"
          + "__typename=" + __typename + ", "
          + "percentage=" + percentage + ", "
          + "benchmarks=" + benchmarks
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ActivePatientsScheduled) {
        ActivePatientsScheduled that = (ActivePatientsScheduled) o;
        // Double.doubleToLongBits compares bit patterns, so NaN equals NaN and 0.0 differs from
        // -0.0, consistent with the Double.hashCode used in hashCode(). A plain == would treat
        // both of those cases the other way round.
        return this.__typename.equals(that.__typename)
         && Double.doubleToLongBits(this.percentage) == Double.doubleToLongBits(that.percentage)
         && this.benchmarks.equals(that.benchmarks);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        // Boxes percentage to reach Double.hashCode, which XORs the upper and lower halves of its
        // bit pattern. For example, 0.0 hashes to 0, while -0.0 (bits 0x8000000000000000) hashes
        // to 0x80000000.
        h ^= Double.valueOf(percentage).hashCode();
        h *= 1000003;
        h ^= benchmarks.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * One Benchmark.Mapper serves every entry of the benchmarks list.
     */
    public static final class Mapper implements ResponseFieldMapper<ActivePatientsScheduled> {
      final Benchmark.Mapper benchmarkFieldMapper = new Benchmark.Mapper();

      @Override
      public ActivePatientsScheduled map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final double percentage = reader.readDouble($responseFields[1]);
        final List<Benchmark> benchmarks = reader.readList($responseFields[2], new ResponseReader.ListReader<Benchmark>() {
          @Override
          public Benchmark read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Benchmark>() {
              @Override
              public Benchmark read(ResponseReader reader) {
                return benchmarkFieldMapper.map(reader);
              }
            });
          }
        });
        return new ActivePatientsScheduled(__typename, percentage, benchmarks);
      }
    }
  }

  /**
   * One benchmark entry: a double value and its label. Only ActivePatientsScheduled uses this
   * class; the other sections each have their own class of the same shape.
   */
  public static class Benchmark {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("value", "value", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("label", "label", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * A double, unlike the int value of the history points, so equals and hashCode go through its
     * bit pattern.
     */
    final double value;

    final String label;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Benchmark(String __typename, double value, String label) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.value = value;
      this.label = Utils.checkNotNull(label, "label == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public double value() {
      return this.value;
    }

    public String label() {
      return this.label;
    }

    /**
     * Writes value through writeDouble, the counterpart of Mapper's readDouble, so the number
     * stays a double on both sides.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeDouble($responseFields[1], value);
          writer.writeString($responseFields[2], label);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Benchmark{"
          + "__typename=" + __typename + ", "
          + "value=" + value + ", "
          + "label=" + label
          + "}";
      }
      return $toString;
    }

    /**
     * instanceof Benchmark means a Benchmark1 through Benchmark4 with identical fields never
     * equals a Benchmark, since these are unrelated classes.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Benchmark) {
        Benchmark that = (Benchmark) o;
        return this.__typename.equals(that.__typename)
         && Double.doubleToLongBits(this.value) == Double.doubleToLongBits(that.value)
         && this.label.equals(that.label);
      }
      return false;
    }

    /**
     * Three rounds: __typename's hash, then Double.valueOf(value).hashCode(), then label's hash,
     * each preceded by a multiply by 1000003.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        // Double.valueOf boxes value only to reach Double.hashCode, which XORs the two 32-bit
        // halves of its bits. For example, 1.0 (bits 0x3FF0000000000000) hashes to 0x3FF00000.
        h ^= Double.valueOf(value).hashCode();
        h *= 1000003;
        h ^= label.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Scalar-only mapper. It reads __typename, value and label by position and builds the
     * Benchmark, whose constructor rejects a null label.
     */
    public static final class Mapper implements ResponseFieldMapper<Benchmark> {
      @Override
      public Benchmark map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final double value = reader.readDouble($responseFields[1]);
        final String label = reader.readString($responseFields[2]);
        return new Benchmark(__typename, value, label);
      }
    }
  }

  /**
   * Missed appointment figures: a totals object driven by $summaryCount and $step, plus a
   * benchmark list that takes no arguments.
   */
  public static class MissedAppointments {
    /**
     * The totals arguments are stored as maps of kind Variable with a variableName, that is,
     * references to $summaryCount and $step rather than their values. The actual numbers live only
     * in Variables, so this static table is the same for every query instance.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("totals", "totals", new UnmodifiableMapBuilder<String, Object>(2)
        .put("count", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "summaryCount")
        .build())
        .put("step", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "step")
        .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("benchmarks", "benchmarks", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * A single object even though the document passes a count to totals, since the descriptor is
     * built with forObject rather than forList.
     */
    final Totals totals;

    final List<Benchmark1> benchmarks;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * All three arguments are references and must be non-null. benchmarks may still be empty.
     */
    public MissedAppointments(String __typename, Totals totals,
        List<Benchmark1> benchmarks) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.totals = Utils.checkNotNull(totals, "totals == null");
      this.benchmarks = Utils.checkNotNull(benchmarks, "benchmarks == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Totals totals() {
      return this.totals;
    }

    public List<Benchmark1> benchmarks() {
      return this.benchmarks;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // totals is written as a nested object through its own marshaller, between the
          // __typename string and the benchmark list, in $responseFields order.
          writer.writeObject($responseFields[1], totals.marshaller());
          writer.writeList($responseFields[2], benchmarks, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Benchmark1 $item : (List<Benchmark1>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "MissedAppointments{"
          + "__typename=" + __typename + ", "
          + "totals=" + totals + ", "
          + "benchmarks=" + benchmarks
          + "}";
      }
      return $toString;
    }

    /**
     * Compares __typename, then totals field by field, then the benchmark lists element by element
     * in order.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof MissedAppointments) {
        MissedAppointments that = (MissedAppointments) o;
        return this.__typename.equals(that.__typename)
         && this.totals.equals(that.totals)
         && this.benchmarks.equals(that.benchmarks);
      }
      return false;
    }

    /**
     * Combines the hashes of __typename, totals and benchmarks in that order. The list's hash
     * comes from List.hashCode over its elements' own memoized hashes.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= totals.hashCode();
        h *= 1000003;
        h ^= benchmarks.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Needs two sub-mappers: one for the single totals object and one applied to each benchmark
     * element.
     */
    public static final class Mapper implements ResponseFieldMapper<MissedAppointments> {
      final Totals.Mapper totalsFieldMapper = new Totals.Mapper();

      final Benchmark1.Mapper benchmark1FieldMapper = new Benchmark1.Mapper();

      @Override
      public MissedAppointments map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Reads the object at index 1 through totalsFieldMapper, giving a Totals specific to this
        // section.
        final Totals totals = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Totals>() {
          @Override
          public Totals read(ResponseReader reader) {
            return totalsFieldMapper.map(reader);
          }
        });
        // Each benchmark element goes to benchmark1FieldMapper and becomes a Benchmark1 rather
        // than a Benchmark, so these values stay a distinct type from those under
        // activePatientsScheduled.
        final List<Benchmark1> benchmarks = reader.readList($responseFields[2], new ResponseReader.ListReader<Benchmark1>() {
          @Override
          public Benchmark1 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Benchmark1>() {
              @Override
              public Benchmark1 read(ResponseReader reader) {
                return benchmark1FieldMapper.map(reader);
              }
            });
          }
        });
        return new MissedAppointments(__typename, totals, benchmarks);
      }
    }
  }

  /**
   * Missed appointment totals: a double percentage and three int counts, all read in
   * $responseFields order.
   */
  public static class Totals {
    /**
     * Five scalar descriptors. Index 1 is a double and indexes 2 to 4 are ints, matching the read
     * and write method used for each in Mapper and marshaller.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("percentage", "percentage", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("cancelled", "cancelled", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("cancelledUnscheduled", "cancelledUnscheduled", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("unscheduledOpportunity", "unscheduledOpportunity", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final double percentage;

    final int cancelled;

    final int cancelledUnscheduled;

    final int unscheduledOpportunity;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked. The four numbers are primitives and are taken as given,
     * including zero and negatives.
     */
    public Totals(String __typename, double percentage, int cancelled,
        int cancelledUnscheduled, int unscheduledOpportunity) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.percentage = percentage;
      this.cancelled = cancelled;
      this.cancelledUnscheduled = cancelledUnscheduled;
      this.unscheduledOpportunity = unscheduledOpportunity;
    }

    public String __typename() {
      return this.__typename;
    }

    public double percentage() {
      return this.percentage;
    }

    public int cancelled() {
      return this.cancelled;
    }

    public int cancelledUnscheduled() {
      return this.cancelledUnscheduled;
    }

    public int unscheduledOpportunity() {
      return this.unscheduledOpportunity;
    }

    /**
     * Mapper reads and this marshaller writes in the same order: string, double, int, int, int.
     * Any change to one must keep the other and $responseFields aligned.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeDouble($responseFields[1], percentage);
          writer.writeInt($responseFields[2], cancelled);
          writer.writeInt($responseFields[3], cancelledUnscheduled);
          writer.writeInt($responseFields[4], unscheduledOpportunity);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Totals{"
          + "__typename=" + __typename + ", "
          + "percentage=" + percentage + ", "
          + "cancelled=" + cancelled + ", "
          + "cancelledUnscheduled=" + cancelledUnscheduled + ", "
          + "unscheduledOpportunity=" + unscheduledOpportunity
          + "}";
      }
      return $toString;
    }

    /**
     * percentage is compared by bit pattern and the three counts with ==, with __typename checked
     * first.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Totals) {
        Totals that = (Totals) o;
        return this.__typename.equals(that.__typename)
         && Double.doubleToLongBits(this.percentage) == Double.doubleToLongBits(that.percentage)
         && this.cancelled == that.cancelled
         && this.cancelledUnscheduled == that.cancelledUnscheduled
         && this.unscheduledOpportunity == that.unscheduledOpportunity;
      }
      return false;
    }

    /**
     * Five multiply-then-XOR rounds, with the counts going in as raw ints. For example, if h were
     * 0 before the cancelled step, it stays 0 after the multiply and becomes exactly cancelled
     * after the XOR.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= Double.valueOf(percentage).hashCode();
        h *= 1000003;
        // Because 1000003 is odd, multiplying by it is one-to-one on 32-bit ints, and so is each
        // later XOR with a fixed value. Two Totals that differ only in cancelled therefore always
        // get different hashes.
        h ^= cancelled;
        h *= 1000003;
        h ^= cancelledUnscheduled;
        h *= 1000003;
        h ^= unscheduledOpportunity;
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the five fields in table order and passes them to the constructor in the same order.
     * The three int counts share a type, so mixing those up would still compile.
     */
    public static final class Mapper implements ResponseFieldMapper<Totals> {
      @Override
      public Totals map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final double percentage = reader.readDouble($responseFields[1]);
        final int cancelled = reader.readInt($responseFields[2]);
        final int cancelledUnscheduled = reader.readInt($responseFields[3]);
        final int unscheduledOpportunity = reader.readInt($responseFields[4]);
        return new Totals(__typename, percentage, cancelled, cancelledUnscheduled, unscheduledOpportunity);
      }
    }
  }

  /**
   * Benchmark entry under missedAppointments. It has the same fields and handling as Benchmark but
   * is kept as its own class.
   */
  public static class Benchmark1 {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("value", "value", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("label", "label", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final double value;

    final String label;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Rejects a null __typename or label. value is a primitive double.
     */
    public Benchmark1(String __typename, double value, String label) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.value = value;
      this.label = Utils.checkNotNull(label, "label == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public double value() {
      return this.value;
    }

    public String label() {
      return this.label;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeDouble($responseFields[1], value);
          writer.writeString($responseFields[2], label);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Benchmark1{"
          + "__typename=" + __typename + ", "
          + "value=" + value + ", "
          + "label=" + label
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Only another Benchmark1 can be equal, even when a Benchmark with the same numbers and
      // label exists.
      if (o instanceof Benchmark1) {
        Benchmark1 that = (Benchmark1) o;
        return this.__typename.equals(that.__typename)
         && Double.doubleToLongBits(this.value) == Double.doubleToLongBits(that.value)
         && this.label.equals(that.label);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= Double.valueOf(value).hashCode();
        h *= 1000003;
        h ^= label.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Benchmark1> {
      @Override
      public Benchmark1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final double value = reader.readDouble($responseFields[1]);
        final String label = reader.readString($responseFields[2]);
        return new Benchmark1(__typename, value, label);
      }
    }
  }

  /**
   * Scheduled patient figures: totals over $summaryCount steps and a history over $trendCount
   * steps, both using the same $step.
   */
  public static class ScheduledPatients {
    /**
     * Index 1 refers to summaryCount and index 2 to trendCount, and both entries share the
     * reference to step.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("totals", "totals", new UnmodifiableMapBuilder<String, Object>(2)
        .put("count", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "summaryCount")
        .build())
        .put("step", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "step")
        .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("historicalData", "historicalData", new UnmodifiableMapBuilder<String, Object>(2)
        .put("count", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "trendCount")
        .build())
        .put("step", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "step")
        .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * Totals1 holds patients, production and leadTime, instead of the percentage and cancellation
     * counts in Totals.
     */
    final Totals1 totals;

    /**
     * History points of type HistoricalDatum1, stored in reply order. Their number comes from the
     * reply; nothing here compares it to $trendCount.
     */
    final List<HistoricalDatum1> historicalData;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public ScheduledPatients(String __typename, Totals1 totals,
        List<HistoricalDatum1> historicalData) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.totals = Utils.checkNotNull(totals, "totals == null");
      this.historicalData = Utils.checkNotNull(historicalData, "historicalData == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Totals1 totals() {
      return this.totals;
    }

    public List<HistoricalDatum1> historicalData() {
      return this.historicalData;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], totals.marshaller());
          writer.writeList($responseFields[2], historicalData, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (HistoricalDatum1 $item : (List<HistoricalDatum1>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "ScheduledPatients{"
          + "__typename=" + __typename + ", "
          + "totals=" + totals + ", "
          + "historicalData=" + historicalData
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ScheduledPatients) {
        ScheduledPatients that = (ScheduledPatients) o;
        return this.__typename.equals(that.__typename)
         && this.totals.equals(that.totals)
         && this.historicalData.equals(that.historicalData);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= totals.hashCode();
        h *= 1000003;
        h ^= historicalData.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Two sub-mappers: one for totals, and one reused across every history point.
     */
    public static final class Mapper implements ResponseFieldMapper<ScheduledPatients> {
      final Totals1.Mapper totals1FieldMapper = new Totals1.Mapper();

      final HistoricalDatum1.Mapper historicalDatum1FieldMapper = new HistoricalDatum1.Mapper();

      @Override
      public ScheduledPatients map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Totals1 totals = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Totals1>() {
          @Override
          public Totals1 read(ResponseReader reader) {
            return totals1FieldMapper.map(reader);
          }
        });
        // Each history element is read as an object through historicalDatum1FieldMapper, yielding
        // a HistoricalDatum1 rather than the HistoricalDatum type used under activePatients.
        final List<HistoricalDatum1> historicalData = reader.readList($responseFields[2], new ResponseReader.ListReader<HistoricalDatum1>() {
          @Override
          public HistoricalDatum1 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<HistoricalDatum1>() {
              @Override
              public HistoricalDatum1 read(ResponseReader reader) {
                return historicalDatum1FieldMapper.map(reader);
              }
            });
          }
        });
        return new ScheduledPatients(__typename, totals, historicalData);
      }
    }
  }

  /**
   * Scheduled patient totals: patient count and production as ints, leadTime as a double.
   */
  public static class Totals1 {
    /**
     * production is declared with forInt, so Mapper reads it with readInt and this class holds it
     * as an int. leadTime is the only double here.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("patients", "patients", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("production", "production", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("leadTime", "leadTime", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final int patients;

    /**
     * An int, read through readInt and compared with ==.
     */
    final int production;

    /**
     * A double, compared by bit pattern and hashed through Double.hashCode.
     */
    final double leadTime;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * __typename is the only reference argument and the only value checked.
     */
    public Totals1(String __typename, int patients, int production, double leadTime) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.patients = patients;
      this.production = production;
      this.leadTime = leadTime;
    }

    public String __typename() {
      return this.__typename;
    }

    public int patients() {
      return this.patients;
    }

    public int production() {
      return this.production;
    }

    public double leadTime() {
      return this.leadTime;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], patients);
          writer.writeInt($responseFields[2], production);
          writer.writeDouble($responseFields[3], leadTime);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Totals1{"
          + "__typename=" + __typename + ", "
          + "patients=" + patients + ", "
          + "production=" + production + ", "
          + "leadTime=" + leadTime
          + "}";
      }
      return $toString;
    }

    /**
     * patients and production are compared with ==, leadTime by bit pattern, so a NaN leadTime
     * still equals itself.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Totals1) {
        Totals1 that = (Totals1) o;
        return this.__typename.equals(that.__typename)
         && this.patients == that.patients
         && this.production == that.production
         && Double.doubleToLongBits(this.leadTime) == Double.doubleToLongBits(that.leadTime);
      }
      return false;
    }

    /**
     * Four rounds. patients and production are XORed in as raw ints, leadTime through its boxed
     * hash.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= patients;
        h *= 1000003;
        h ^= production;
        h *= 1000003;
        h ^= Double.valueOf(leadTime).hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads string, int, int, double in table order. patients and production are both ints, so the
     * constructor call has to keep them in this order.
     */
    public static final class Mapper implements ResponseFieldMapper<Totals1> {
      @Override
      public Totals1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final int patients = reader.readInt($responseFields[1]);
        final int production = reader.readInt($responseFields[2]);
        final double leadTime = reader.readDouble($responseFields[3]);
        return new Totals1(__typename, patients, production, leadTime);
      }
    }
  }

  /**
   * History point under scheduledPatients. It has the same fields as HistoricalDatum but is its
   * own class.
   */
  public static class HistoricalDatum1 {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("value", "value", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("label", "label", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("timestamp", "timestamp", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final int value;

    final String label;

    final String timestamp;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public HistoricalDatum1(String __typename, int value, String label,
        String timestamp) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.value = value;
      this.label = Utils.checkNotNull(label, "label == null");
      this.timestamp = Utils.checkNotNull(timestamp, "timestamp == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public int value() {
      return this.value;
    }

    public String label() {
      return this.label;
    }

    public String timestamp() {
      return this.timestamp;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], value);
          writer.writeString($responseFields[2], label);
          writer.writeString($responseFields[3], timestamp);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "HistoricalDatum1{"
          + "__typename=" + __typename + ", "
          + "value=" + value + ", "
          + "label=" + label + ", "
          + "timestamp=" + timestamp
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // instanceof accepts HistoricalDatum1 and any subclass, since the class is not final. All
      // four fields must then match.
      if (o instanceof HistoricalDatum1) {
        HistoricalDatum1 that = (HistoricalDatum1) o;
        return this.__typename.equals(that.__typename)
         && this.value == that.value
         && this.label.equals(that.label)
         && this.timestamp.equals(that.timestamp);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= value;
        h *= 1000003;
        h ^= label.hashCode();
        h *= 1000003;
        h ^= timestamp.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Scalar-only mapper for history points. ScheduledPatients.Mapper calls it once per list
     * element.
     */
    public static final class Mapper implements ResponseFieldMapper<HistoricalDatum1> {
      @Override
      public HistoricalDatum1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final int value = reader.readInt($responseFields[1]);
        final String label = reader.readString($responseFields[2]);
        final String timestamp = reader.readString($responseFields[3]);
        return new HistoricalDatum1(__typename, value, label, timestamp);
      }
    }
  }

  /**
   * New patient figures. Like ScheduledPatients, it has a totals object over $summaryCount and a
   * history over $trendCount, both with $step.
   */
  public static class NewPatients {
    /**
     * Same argument layout as ScheduledPatients: totals at index 1 tied to summaryCount, and
     * historicalData at index 2 tied to trendCount.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("totals", "totals", new UnmodifiableMapBuilder<String, Object>(2)
        .put("count", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "summaryCount")
        .build())
        .put("step", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "step")
        .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("historicalData", "historicalData", new UnmodifiableMapBuilder<String, Object>(2)
        .put("count", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "trendCount")
        .build())
        .put("step", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "step")
        .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * Totals2 has needsAppointment in place of leadTime and holds all three numbers as ints.
     */
    final Totals2 totals;

    final List<HistoricalDatum2> historicalData;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public NewPatients(String __typename, Totals2 totals,
        List<HistoricalDatum2> historicalData) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.totals = Utils.checkNotNull(totals, "totals == null");
      this.historicalData = Utils.checkNotNull(historicalData, "historicalData == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Totals2 totals() {
      return this.totals;
    }

    public List<HistoricalDatum2> historicalData() {
      return this.historicalData;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], totals.marshaller());
          writer.writeList($responseFields[2], historicalData, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (HistoricalDatum2 $item : (List<HistoricalDatum2>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "NewPatients{"
          + "__typename=" + __typename + ", "
          + "totals=" + totals + ", "
          + "historicalData=" + historicalData
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof NewPatients) {
        NewPatients that = (NewPatients) o;
        return this.__typename.equals(that.__typename)
         && this.totals.equals(that.totals)
         && this.historicalData.equals(that.historicalData);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= totals.hashCode();
        h *= 1000003;
        h ^= historicalData.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Sub-mappers for Totals2 and for each HistoricalDatum2 point, created once along with this
     * mapper.
     */
    public static final class Mapper implements ResponseFieldMapper<NewPatients> {
      final Totals2.Mapper totals2FieldMapper = new Totals2.Mapper();

      final HistoricalDatum2.Mapper historicalDatum2FieldMapper = new HistoricalDatum2.Mapper();

      @Override
      public NewPatients map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Totals2 totals = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Totals2>() {
          @Override
          public Totals2 read(ResponseReader reader) {
            return totals2FieldMapper.map(reader);
          }
        });
        final List<HistoricalDatum2> historicalData = reader.readList($responseFields[2], new ResponseReader.ListReader<HistoricalDatum2>() {
          @Override
          public HistoricalDatum2 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<HistoricalDatum2>() {
              @Override
              public HistoricalDatum2 read(ResponseReader reader) {
                return historicalDatum2FieldMapper.map(reader);
              }
            });
          }
        });
        return new NewPatients(__typename, totals, historicalData);
      }
    }
  }

  /**
   * New patient totals: patients, production and needsAppointment, all ints.
   */
  public static class Totals2 {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("patients", "patients", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("production", "production", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("needsAppointment", "needsAppointment", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final int patients;

    final int production;

    /**
     * An int, read with readInt and written with writeInt.
     */
    final int needsAppointment;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Three unchecked int parameters in a row, so callers must keep patients, production and
     * needsAppointment in this order; the types cannot catch a swap.
     */
    public Totals2(String __typename, int patients, int production, int needsAppointment) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.patients = patients;
      this.production = production;
      this.needsAppointment = needsAppointment;
    }

    public String __typename() {
      return this.__typename;
    }

    public int patients() {
      return this.patients;
    }

    public int production() {
      return this.production;
    }

    public int needsAppointment() {
      return this.needsAppointment;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], patients);
          writer.writeInt($responseFields[2], production);
          writer.writeInt($responseFields[3], needsAppointment);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Totals2{"
          + "__typename=" + __typename + ", "
          + "patients=" + patients + ", "
          + "production=" + production + ", "
          + "needsAppointment=" + needsAppointment
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // __typename is compared with String.equals, then all three counts with ==.
      if (o instanceof Totals2) {
        Totals2 that = (Totals2) o;
        return this.__typename.equals(that.__typename)
         && this.patients == that.patients
         && this.production == that.production
         && this.needsAppointment == that.needsAppointment;
      }
      return false;
    }

    /**
     * Four rounds. With all three counts zero, each XOR leaves h unchanged, so the result depends
     * only on __typename's hash carried through the repeated multiplications.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= patients;
        h *= 1000003;
        h ^= production;
        h *= 1000003;
        h ^= needsAppointment;
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Totals2> {
      @Override
      public Totals2 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final int patients = reader.readInt($responseFields[1]);
        final int production = reader.readInt($responseFields[2]);
        final int needsAppointment = reader.readInt($responseFields[3]);
        return new Totals2(__typename, patients, production, needsAppointment);
      }
    }
  }

  /**
   * History point under newPatients, with the same fields and logic as HistoricalDatum1.
   */
  public static class HistoricalDatum2 {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("value", "value", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("label", "label", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("timestamp", "timestamp", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final int value;

    final String label;

    final String timestamp;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public HistoricalDatum2(String __typename, int value, String label,
        String timestamp) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.value = value;
      this.label = Utils.checkNotNull(label, "label == null");
      this.timestamp = Utils.checkNotNull(timestamp, "timestamp == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public int value() {
      return this.value;
    }

    public String label() {
      return this.label;
    }

    public String timestamp() {
      return this.timestamp;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], value);
          writer.writeString($responseFields[2], label);
          writer.writeString($responseFields[3], timestamp);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "HistoricalDatum2{"
          + "__typename=" + __typename + ", "
          + "value=" + value + ", "
          + "label=" + label + ", "
          + "timestamp=" + timestamp
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // A HistoricalDatum1 with the same fields never equals this, because instanceof requires
      // HistoricalDatum2.
      if (o instanceof HistoricalDatum2) {
        HistoricalDatum2 that = (HistoricalDatum2) o;
        return this.__typename.equals(that.__typename)
         && this.value == that.value
         && this.label.equals(that.label)
         && this.timestamp.equals(that.timestamp);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= value;
        h *= 1000003;
        h ^= label.hashCode();
        h *= 1000003;
        h ^= timestamp.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<HistoricalDatum2> {
      @Override
      public HistoricalDatum2 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final int value = reader.readInt($responseFields[1]);
        final String label = reader.readString($responseFields[2]);
        final String timestamp = reader.readString($responseFields[3]);
        return new HistoricalDatum2(__typename, value, label, timestamp);
      }
    }
  }

  /**
   * Hygiene reappointment figures: a totals object over $summaryCount and $step, plus a benchmark
   * list without arguments.
   */
  public static class HygieneReappointment {
    /**
     * Same shape as the MissedAppointments table: index 1 references summaryCount and step, and
     * index 2 has no arguments.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("totals", "totals", new UnmodifiableMapBuilder<String, Object>(2)
        .put("count", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "summaryCount")
        .build())
        .put("step", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "step")
        .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("benchmarks", "benchmarks", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * Totals3 carries patients, percentageSameDay, unscheduled and rescheduledSameDay.
     */
    final Totals3 totals;

    final List<Benchmark2> benchmarks;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public HygieneReappointment(String __typename, Totals3 totals,
        List<Benchmark2> benchmarks) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.totals = Utils.checkNotNull(totals, "totals == null");
      this.benchmarks = Utils.checkNotNull(benchmarks, "benchmarks == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Totals3 totals() {
      return this.totals;
    }

    public List<Benchmark2> benchmarks() {
      return this.benchmarks;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], totals.marshaller());
          writer.writeList($responseFields[2], benchmarks, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Benchmark2 $item : (List<Benchmark2>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "HygieneReappointment{"
          + "__typename=" + __typename + ", "
          + "totals=" + totals + ", "
          + "benchmarks=" + benchmarks
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof HygieneReappointment) {
        HygieneReappointment that = (HygieneReappointment) o;
        return this.__typename.equals(that.__typename)
         && this.totals.equals(that.totals)
         && this.benchmarks.equals(that.benchmarks);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= totals.hashCode();
        h *= 1000003;
        h ^= benchmarks.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Pairs Totals3.Mapper for the totals object with Benchmark2.Mapper for each benchmark
     * element.
     */
    public static final class Mapper implements ResponseFieldMapper<HygieneReappointment> {
      final Totals3.Mapper totals3FieldMapper = new Totals3.Mapper();

      final Benchmark2.Mapper benchmark2FieldMapper = new Benchmark2.Mapper();

      @Override
      public HygieneReappointment map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Totals3 totals = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Totals3>() {
          @Override
          public Totals3 read(ResponseReader reader) {
            return totals3FieldMapper.map(reader);
          }
        });
        final List<Benchmark2> benchmarks = reader.readList($responseFields[2], new ResponseReader.ListReader<Benchmark2>() {
          @Override
          public Benchmark2 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Benchmark2>() {
              @Override
              public Benchmark2 read(ResponseReader reader) {
                return benchmark2FieldMapper.map(reader);
              }
            });
          }
        });
        return new HygieneReappointment(__typename, totals, benchmarks);
      }
    }
  }

  /**
   * Hygiene reappointment totals: a patient count, a same-day percentage as a double, and two int
   * counts.
   */
  public static class Totals3 {
    /**
     * Index 2 is the double. Indexes 1, 3 and 4 are ints, and Mapper and marshaller use readDouble
     * and writeDouble only for index 2.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("patients", "patients", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("percentageSameDay", "percentageSameDay", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("unscheduled", "unscheduled", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("rescheduledSameDay", "rescheduledSameDay", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final int patients;

    /**
     * A double, so it is compared by bit pattern and hashed through Double.hashCode.
     */
    final double percentageSameDay;

    final int unscheduled;

    final int rescheduledSameDay;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked. An int passed for percentageSameDay widens to double without
     * complaint, so the types do not fully enforce argument order.
     */
    public Totals3(String __typename, int patients, double percentageSameDay,
        int unscheduled, int rescheduledSameDay) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.patients = patients;
      this.percentageSameDay = percentageSameDay;
      this.unscheduled = unscheduled;
      this.rescheduledSameDay = rescheduledSameDay;
    }

    public String __typename() {
      return this.__typename;
    }

    public int patients() {
      return this.patients;
    }

    public double percentageSameDay() {
      return this.percentageSameDay;
    }

    public int unscheduled() {
      return this.unscheduled;
    }

    public int rescheduledSameDay() {
      return this.rescheduledSameDay;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], patients);
          writer.writeDouble($responseFields[2], percentageSameDay);
          writer.writeInt($responseFields[3], unscheduled);
          writer.writeInt($responseFields[4], rescheduledSameDay);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Totals3{"
          + "__typename=" + __typename + ", "
          + "patients=" + patients + ", "
          + "percentageSameDay=" + percentageSameDay + ", "
          + "unscheduled=" + unscheduled + ", "
          + "rescheduledSameDay=" + rescheduledSameDay
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Ints are compared with ==, percentageSameDay by bit pattern, so 0.0 and -0.0 count as
      // different.
      if (o instanceof Totals3) {
        Totals3 that = (Totals3) o;
        return this.__typename.equals(that.__typename)
         && this.patients == that.patients
         && Double.doubleToLongBits(this.percentageSameDay) == Double.doubleToLongBits(that.percentageSameDay)
         && this.unscheduled == that.unscheduled
         && this.rescheduledSameDay == that.rescheduledSameDay;
      }
      return false;
    }

    /**
     * Five rounds after __typename, mixing in three raw ints and one boxed double hash.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= patients;
        h *= 1000003;
        h ^= Double.valueOf(percentageSameDay).hashCode();
        h *= 1000003;
        h ^= unscheduled;
        h *= 1000003;
        h ^= rescheduledSameDay;
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads string, int, double, int, int in table order. The last two ints must go to unscheduled
     * and rescheduledSameDay in that order.
     */
    public static final class Mapper implements ResponseFieldMapper<Totals3> {
      @Override
      public Totals3 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final int patients = reader.readInt($responseFields[1]);
        final double percentageSameDay = reader.readDouble($responseFields[2]);
        final int unscheduled = reader.readInt($responseFields[3]);
        final int rescheduledSameDay = reader.readInt($responseFields[4]);
        return new Totals3(__typename, patients, percentageSameDay, unscheduled, rescheduledSameDay);
      }
    }
  }

  /**
   * Benchmark entry under hygieneReappointment. It has the same fields and handling as the other
   * benchmark classes but is its own type.
   */
  public static class Benchmark2 {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("value", "value", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("label", "label", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final double value;

    final String label;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Benchmark2(String __typename, double value, String label) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.value = value;
      this.label = Utils.checkNotNull(label, "label == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public double value() {
      return this.value;
    }

    public String label() {
      return this.label;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeDouble($responseFields[1], value);
          writer.writeString($responseFields[2], label);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Benchmark2{"
          + "__typename=" + __typename + ", "
          + "value=" + value + ", "
          + "label=" + label
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Requires Benchmark2 or a subclass, so entries from other sections with the same numbers
      // and label do not match.
      if (o instanceof Benchmark2) {
        Benchmark2 that = (Benchmark2) o;
        return this.__typename.equals(that.__typename)
         && Double.doubleToLongBits(this.value) == Double.doubleToLongBits(that.value)
         && this.label.equals(that.label);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= Double.valueOf(value).hashCode();
        h *= 1000003;
        h ^= label.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Benchmark2> {
      @Override
      public Benchmark2 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final double value = reader.readDouble($responseFields[1]);
        final String label = reader.readString($responseFields[2]);
        return new Benchmark2(__typename, value, label);
      }
    }
  }

  /**
   * Restorative treatment plan figures, selected through treatmentPlan with treatmentPlanType
   * RESTORATIVE and stored under that alias.
   */
  public static class RestorativeTreatment {
    /**
     * No treatmentPlanType entry appears here, because that argument belongs to the treatmentPlan
     * field itself and is recorded in Location's table at index 8. Only the nested totals
     * arguments are listed.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("totals", "totals", new UnmodifiableMapBuilder<String, Object>(2)
        .put("count", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "summaryCount")
        .build())
        .put("step", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "step")
        .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("benchmarks", "benchmarks", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * Totals4 holds the diagnosed and accepted counts with their percentages, plus an unscheduled
     * count.
     */
    final Totals4 totals;

    final List<Benchmark3> benchmarks;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public RestorativeTreatment(String __typename, Totals4 totals,
        List<Benchmark3> benchmarks) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.totals = Utils.checkNotNull(totals, "totals == null");
      this.benchmarks = Utils.checkNotNull(benchmarks, "benchmarks == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Totals4 totals() {
      return this.totals;
    }

    public List<Benchmark3> benchmarks() {
      return this.benchmarks;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], totals.marshaller());
          writer.writeList($responseFields[2], benchmarks, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Benchmark3 $item : (List<Benchmark3>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "RestorativeTreatment{"
          + "__typename=" + __typename + ", "
          + "totals=" + totals + ", "
          + "benchmarks=" + benchmarks
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof RestorativeTreatment) {
        RestorativeTreatment that = (RestorativeTreatment) o;
        return this.__typename.equals(that.__typename)
         && this.totals.equals(that.totals)
         && this.benchmarks.equals(that.benchmarks);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= totals.hashCode();
        h *= 1000003;
        h ^= benchmarks.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Sub-mappers for the totals object and for each Benchmark3 entry.
     */
    public static final class Mapper implements ResponseFieldMapper<RestorativeTreatment> {
      final Totals4.Mapper totals4FieldMapper = new Totals4.Mapper();

      final Benchmark3.Mapper benchmark3FieldMapper = new Benchmark3.Mapper();

      @Override
      public RestorativeTreatment map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Totals4 totals = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Totals4>() {
          @Override
          public Totals4 read(ResponseReader reader) {
            return totals4FieldMapper.map(reader);
          }
        });
        final List<Benchmark3> benchmarks = reader.readList($responseFields[2], new ResponseReader.ListReader<Benchmark3>() {
          @Override
          public Benchmark3 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Benchmark3>() {
              @Override
              public Benchmark3 read(ResponseReader reader) {
                return benchmark3FieldMapper.map(reader);
              }
            });
          }
        });
        return new RestorativeTreatment(__typename, totals, benchmarks);
      }
    }
  }

  /**
   * Restorative treatment totals: two int counts, each followed by a double percentage, then a
   * final int.
   */
  public static class Totals4 {
    /**
     * After __typename the types alternate int, double, int, double, int. The readInt/readDouble
     * and writeInt/writeDouble calls follow the same alternation.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("diagnosed", "diagnosed", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("diagnosedPercent", "diagnosedPercent", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("accepted", "accepted", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("acceptedPercent", "acceptedPercent", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("unscheduledTreatment", "unscheduledTreatment", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final int diagnosed;

    /**
     * A double, compared by bit pattern and hashed through Double.hashCode, like acceptedPercent.
     */
    final double diagnosedPercent;

    final int accepted;

    final double acceptedPercent;

    final int unscheduledTreatment;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * An int passed where a percentage is expected widens to double silently, so the parameter
     * types catch only some misordered calls. Only __typename is null-checked.
     */
    public Totals4(String __typename, int diagnosed, double diagnosedPercent,
        int accepted, double acceptedPercent, int unscheduledTreatment) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.diagnosed = diagnosed;
      this.diagnosedPercent = diagnosedPercent;
      this.accepted = accepted;
      this.acceptedPercent = acceptedPercent;
      this.unscheduledTreatment = unscheduledTreatment;
    }

    public String __typename() {
      return this.__typename;
    }

    public int diagnosed() {
      return this.diagnosed;
    }

    public double diagnosedPercent() {
      return this.diagnosedPercent;
    }

    public int accepted() {
      return this.accepted;
    }

    public double acceptedPercent() {
      return this.acceptedPercent;
    }

    public int unscheduledTreatment() {
      return this.unscheduledTreatment;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], diagnosed);
          writer.writeDouble($responseFields[2], diagnosedPercent);
          writer.writeInt($responseFields[3], accepted);
          writer.writeDouble($responseFields[4], acceptedPercent);
          writer.writeInt($responseFields[5], unscheduledTreatment);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Totals4{"
          + "__typename=" + __typename + ", "
          + "diagnosed=" + diagnosed + ", "
          + "diagnosedPercent=" + diagnosedPercent + ", "
          + "accepted=" + accepted + ", "
          + "acceptedPercent=" + acceptedPercent + ", "
          + "unscheduledTreatment=" + unscheduledTreatment
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Counts are compared with == and both percentages by bit pattern; all six fields must
      // match.
      if (o instanceof Totals4) {
        Totals4 that = (Totals4) o;
        return this.__typename.equals(that.__typename)
         && this.diagnosed == that.diagnosed
         && Double.doubleToLongBits(this.diagnosedPercent) == Double.doubleToLongBits(that.diagnosedPercent)
         && this.accepted == that.accepted
         && Double.doubleToLongBits(this.acceptedPercent) == Double.doubleToLongBits(that.acceptedPercent)
         && this.unscheduledTreatment == that.unscheduledTreatment;
      }
      return false;
    }

    /**
     * Six rounds. For example, with diagnosed = 3 and h = 0 before that step, h becomes 0 *
     * 1000003 = 0 and then 0 ^ 3 = 3.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= diagnosed;
        h *= 1000003;
        h ^= Double.valueOf(diagnosedPercent).hashCode();
        h *= 1000003;
        h ^= accepted;
        h *= 1000003;
        h ^= Double.valueOf(acceptedPercent).hashCode();
        h *= 1000003;
        h ^= unscheduledTreatment;
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the six fields in the table's order and types and passes them positionally to the
     * constructor.
     */
    public static final class Mapper implements ResponseFieldMapper<Totals4> {
      @Override
      public Totals4 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final int diagnosed = reader.readInt($responseFields[1]);
        final double diagnosedPercent = reader.readDouble($responseFields[2]);
        final int accepted = reader.readInt($responseFields[3]);
        final double acceptedPercent = reader.readDouble($responseFields[4]);
        final int unscheduledTreatment = reader.readInt($responseFields[5]);
        return new Totals4(__typename, diagnosed, diagnosedPercent, accepted, acceptedPercent, unscheduledTreatment);
      }
    }
  }

  /**
   * Benchmark entry under restorativeTreatment. It is its own class, with the same handling as the
   * others.
   */
  public static class Benchmark3 {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("value", "value", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("label", "label", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final double value;

    final String label;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Benchmark3(String __typename, double value, String label) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.value = value;
      this.label = Utils.checkNotNull(label, "label == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public double value() {
      return this.value;
    }

    public String label() {
      return this.label;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeDouble($responseFields[1], value);
          writer.writeString($responseFields[2], label);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Benchmark3{"
          + "__typename=" + __typename + ", "
          + "value=" + value + ", "
          + "label=" + label
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Only a Benchmark3 or subclass can compare equal.
      if (o instanceof Benchmark3) {
        Benchmark3 that = (Benchmark3) o;
        return this.__typename.equals(that.__typename)
         && Double.doubleToLongBits(this.value) == Double.doubleToLongBits(that.value)
         && this.label.equals(that.label);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= Double.valueOf(value).hashCode();
        h *= 1000003;
        h ^= label.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Benchmark3> {
      @Override
      public Benchmark3 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final double value = reader.readDouble($responseFields[1]);
        final String label = reader.readString($responseFields[2]);
        return new Benchmark3(__typename, value, label);
      }
    }
  }

  /**
   * Hygiene treatment plan figures, from the same treatmentPlan field as RestorativeTreatment but
   * requested with HYGIENE under the hygieneTreatment alias.
   */
  public static class HygieneTreatment {
    /**
     * Same table contents as RestorativeTreatment's. The two classes differ in which alias
     * Location reads them from and in their nested totals and benchmark types.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("totals", "totals", new UnmodifiableMapBuilder<String, Object>(2)
        .put("count", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "summaryCount")
        .build())
        .put("step", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "step")
        .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("benchmarks", "benchmarks", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * Totals5 has the same six fields as Totals4 but is a separate class, so restorative and
     * hygiene totals never compare equal to one another.
     */
    final Totals5 totals;

    final List<Benchmark4> benchmarks;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public HygieneTreatment(String __typename, Totals5 totals,
        List<Benchmark4> benchmarks) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.totals = Utils.checkNotNull(totals, "totals == null");
      this.benchmarks = Utils.checkNotNull(benchmarks, "benchmarks == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Totals5 totals() {
      return this.totals;
    }

    public List<Benchmark4> benchmarks() {
      return this.benchmarks;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], totals.marshaller());
          writer.writeList($responseFields[2], benchmarks, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Benchmark4 $item : (List<Benchmark4>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "HygieneTreatment{"
          + "__typename=" + __typename + ", "
          + "totals=" + totals + ", "
          + "benchmarks=" + benchmarks
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof HygieneTreatment) {
        HygieneTreatment that = (HygieneTreatment) o;
        return this.__typename.equals(that.__typename)
         && this.totals.equals(that.totals)
         && this.benchmarks.equals(that.benchmarks);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= totals.hashCode();
        h *= 1000003;
        h ^= benchmarks.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Sub-mappers for Totals5 and for each Benchmark4 entry.
     */
    public static final class Mapper implements ResponseFieldMapper<HygieneTreatment> {
      final Totals5.Mapper totals5FieldMapper = new Totals5.Mapper();

      final Benchmark4.Mapper benchmark4FieldMapper = new Benchmark4.Mapper();

      @Override
      public HygieneTreatment map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Totals5 totals = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Totals5>() {
          @Override
          public Totals5 read(ResponseReader reader) {
            return totals5FieldMapper.map(reader);
          }
        });
        final List<Benchmark4> benchmarks = reader.readList($responseFields[2], new ResponseReader.ListReader<Benchmark4>() {
          @Override
          public Benchmark4 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Benchmark4>() {
              @Override
              public Benchmark4 read(ResponseReader reader) {
                return benchmark4FieldMapper.map(reader);
              }
            });
          }
        });
        return new HygieneTreatment(__typename, totals, benchmarks);
      }
    }
  }

  /**
   * Hygiene treatment totals, with the same fields, types and order as Totals4.
   */
  public static class Totals5 {
    /**
     * Identical descriptors to Totals4's table. Each class reads and writes only through its own
     * copy.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("diagnosed", "diagnosed", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("diagnosedPercent", "diagnosedPercent", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("accepted", "accepted", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("acceptedPercent", "acceptedPercent", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("unscheduledTreatment", "unscheduledTreatment", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final int diagnosed;

    final double diagnosedPercent;

    final int accepted;

    final double acceptedPercent;

    final int unscheduledTreatment;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Same parameter types and order as Totals4's constructor. Only a null __typename is rejected.
     */
    public Totals5(String __typename, int diagnosed, double diagnosedPercent, int accepted,
        double acceptedPercent, int unscheduledTreatment) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.diagnosed = diagnosed;
      this.diagnosedPercent = diagnosedPercent;
      this.accepted = accepted;
      this.acceptedPercent = acceptedPercent;
      this.unscheduledTreatment = unscheduledTreatment;
    }

    public String __typename() {
      return this.__typename;
    }

    public int diagnosed() {
      return this.diagnosed;
    }

    public double diagnosedPercent() {
      return this.diagnosedPercent;
    }

    public int accepted() {
      return this.accepted;
    }

    public double acceptedPercent() {
      return this.acceptedPercent;
    }

    public int unscheduledTreatment() {
      return this.unscheduledTreatment;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], diagnosed);
          writer.writeDouble($responseFields[2], diagnosedPercent);
          writer.writeInt($responseFields[3], accepted);
          writer.writeDouble($responseFields[4], acceptedPercent);
          writer.writeInt($responseFields[5], unscheduledTreatment);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Totals5{"
          + "__typename=" + __typename + ", "
          + "diagnosed=" + diagnosed + ", "
          + "diagnosedPercent=" + diagnosedPercent + ", "
          + "accepted=" + accepted + ", "
          + "acceptedPercent=" + acceptedPercent + ", "
          + "unscheduledTreatment=" + unscheduledTreatment
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // instanceof Totals5 stops a Totals4 with identical numbers from matching.
      if (o instanceof Totals5) {
        Totals5 that = (Totals5) o;
        return this.__typename.equals(that.__typename)
         && this.diagnosed == that.diagnosed
         && Double.doubleToLongBits(this.diagnosedPercent) == Double.doubleToLongBits(that.diagnosedPercent)
         && this.accepted == that.accepted
         && Double.doubleToLongBits(this.acceptedPercent) == Double.doubleToLongBits(that.acceptedPercent)
         && this.unscheduledTreatment == that.unscheduledTreatment;
      }
      return false;
    }

    /**
     * Same six rounds as Totals4.hashCode, so a Totals4 and a Totals5 with identical fields get
     * the same hash while still being unequal. The equals/hashCode contract allows this.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= diagnosed;
        h *= 1000003;
        h ^= Double.valueOf(diagnosedPercent).hashCode();
        h *= 1000003;
        h ^= accepted;
        h *= 1000003;
        h ^= Double.valueOf(acceptedPercent).hashCode();
        h *= 1000003;
        h ^= unscheduledTreatment;
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the hygiene totals in table order. HygieneTreatment.Mapper then places the resulting
     * Totals5 into its HygieneTreatment.
     */
    public static final class Mapper implements ResponseFieldMapper<Totals5> {
      @Override
      public Totals5 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final int diagnosed = reader.readInt($responseFields[1]);
        final double diagnosedPercent = reader.readDouble($responseFields[2]);
        final int accepted = reader.readInt($responseFields[3]);
        final double acceptedPercent = reader.readDouble($responseFields[4]);
        final int unscheduledTreatment = reader.readInt($responseFields[5]);
        return new Totals5(__typename, diagnosed, diagnosedPercent, accepted, acceptedPercent, unscheduledTreatment);
      }
    }
  }

  /**
   * Benchmark entry under hygieneTreatment. It is its own class, with the same fields and handling
   * as the other benchmarks.
   */
  public static class Benchmark4 {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("value", "value", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("label", "label", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final double value;

    final String label;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Benchmark4(String __typename, double value, String label) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.value = value;
      this.label = Utils.checkNotNull(label, "label == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public double value() {
      return this.value;
    }

    public String label() {
      return this.label;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeDouble($responseFields[1], value);
          writer.writeString($responseFields[2], label);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Benchmark4{"
          + "__typename=" + __typename + ", "
          + "value=" + value + ", "
          + "label=" + label
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Only a Benchmark4 or subclass can be equal; entries from the other four benchmark types
      // never are.
      if (o instanceof Benchmark4) {
        Benchmark4 that = (Benchmark4) o;
        return this.__typename.equals(that.__typename)
         && Double.doubleToLongBits(this.value) == Double.doubleToLongBits(that.value)
         && this.label.equals(that.label);
      }
      return false;
    }

    /**
     * Three rounds over __typename, value and label. Identical fields give the same hash as a
     * Benchmark with those fields, though the two are never equal.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= Double.valueOf(value).hashCode();
        h *= 1000003;
        h ^= label.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Scalar mapper for the hygiene benchmarks. HygieneTreatment.Mapper calls it once for each
     * benchmark element.
     */
    public static final class Mapper implements ResponseFieldMapper<Benchmark4> {
      @Override
      public Benchmark4 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final double value = reader.readDouble($responseFields[1]);
        final String label = reader.readString($responseFields[2]);
        return new Benchmark4(__typename, value, label);
      }
    }
  }
}
