/*
 * Response model holding a list of locations, each with slug, name, id and vertical fields.
 */
package com.nornevel.utils.restful.item;

import java.util.ArrayList;

public class AvailableLocationsResponse {

    public ArrayList<SimpleLocation> data;

    public class SimpleLocation {
        public String slug;
        public String name;
        public String locationID;
        public String vertical;
        public int verticalID;
    }


}
