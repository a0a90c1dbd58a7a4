/*
 * GraphQL time-step enum. safeValueOf scans the constants for an exact raw-value match and returns
 * $UNKNOWN for unrecognized or null input instead of throwing.
 */
package com.syrenor.type;

public enum TimeStep {
   DAILY("DAILY"),
   WEEKLY("WEEKLY"),
   MONTHLY("MONTHLY"),
   $UNKNOWN("$UNKNOWN");

   private final String rawValue;

   private TimeStep(String rawValue) {
      this.rawValue = rawValue;
   }

   public String rawValue() {
      return this.rawValue;
   }

   public static TimeStep safeValueOf(String rawValue) {
      TimeStep[] steps = values();
      int count = steps.length;

      for(int i = 0; i < count; ++i) {
         TimeStep enumValue = steps[i];
         if (enumValue.rawValue.equals(rawValue)) {
            return enumValue;
         }
      }

      return $UNKNOWN;
   }
}
