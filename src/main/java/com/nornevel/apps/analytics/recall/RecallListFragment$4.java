/*
 * Holds an int array with one slot per ListFilter constant, three slots.
 */
package com.nornevel.apps.analytics.recall;

class RecallListFragment$4 {
    static final int[] $SwitchMap$com$nornevel$apps$analytics$recall$RecallListFragment$ListFilter = new int[RecallListFragment.ListFilter.values().length];
}
