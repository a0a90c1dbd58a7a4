/*
 * Maps the GraphQL ID scalar to Java String for Apollo's scalar handling.
 */
package com.syrenor.type;

import com.apollographql.apollo.api.ScalarType;

public enum CustomType implements ScalarType {
   ID {
      public String typeName() {
         return "ID";
      }

      public Class javaType() {
         return String.class;
      }
   };

   private CustomType() {
   }
}
