/*
 * Immutable holder of one id string, fixed at construction and exposed by no method.
 */
package com.nornevel.utils.restful.item;

public class IdItem {

// ------------------------------ FIELDS ------------------------------

    private final String id;

// --------------------------- CONSTRUCTORS ---------------------------

    public IdItem(String id) {
        this.id = id;
    }

}
