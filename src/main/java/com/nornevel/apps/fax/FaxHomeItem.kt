/*
 * Holds one fax record read from JSON by Gson. Each @SerializedName maps a capitalized server key,
 * such as FromDID or ViewedCount, onto a read-only Kotlin property.
 */
package com.nornevel.apps.fax

import com.google.gson.annotations.SerializedName

data class FaxHomeItem(
        @SerializedName("ID")
        val faxId : String,
        @SerializedName("CreatedAt")
        val date : String,
        @SerializedName("FromDID")
        val fromPhoneNumber : String,
        @SerializedName("ToDID")
        val toPhoneNumber : String,
        @SerializedName("ViewedCount")
        val viewedCount : Int,
        @SerializedName("ErrDesc")
        val errorMessage : String,
        @SerializedName("Status")
        val status : String,
        @SerializedName("MediaID")
        val mediaId : String)
