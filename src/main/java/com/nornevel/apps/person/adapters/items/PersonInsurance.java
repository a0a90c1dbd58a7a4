/*
 * Plain record of one person's insurance entry: coverage amounts as floats plus identifying
 * strings.
 */
package com.nornevel.apps.person.adapters.items;

public class PersonInsurance {
   public float benefitsUsed;
   public float maxCoverageFamily;
   public float maxCoverage;
   public String personID;
   public String groupName;
   public String precedence;
   public String company;
}
