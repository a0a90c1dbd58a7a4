/*
 * Employee name as it arrives with a call log, with a fallback chain for display.
 */
package com.nornevel.common.data;

import org.apache.commons.lang3.StringUtils;

public class CallLogEmployee {
    public String first_name;
    public String last_name;
    public String user_name;
    public String employee_id;

    public String getDisplayName(){
        // Both names when present, one when the other is blank, then user_name, then "Unknown";
        // e.g. first_name "Ana" and last_name " " gives "Ana".
        if(StringUtils.isBlank(first_name) && StringUtils.isBlank(last_name)){
            return StringUtils.isBlank(user_name) ? "Unknown" : user_name;
        }else{
            if(StringUtils.isBlank(first_name)){
                return last_name;
            }else if(StringUtils.isBlank(last_name)){
                return first_name;
            }else{
                return first_name + " " + last_name;
            }
        }
    }
}
