/*
 * Holds one greeting media record. Every field except fileName is lateinit, so reading any of them
 * before it is assigned throws.
 */
package com.nornevel.apps.settings.phone

class Greeting(){
    lateinit var mediaID:String
    lateinit var locationID: String
    lateinit var mediaType:String
    lateinit var filePath:String
    // Read back without a known audio extension (.m4a, .mp3, .wav)
    var fileName:String? = ""
        get(){
            var name = field
            // The length check keeps a bare ".mp3" as it is, while "hello.wav" reads back as
            // "hello".
            if(name!=null && name.length>4 && (name.endsWith(".m4a") || name.endsWith(".mp3") || name.endsWith(".wav"))){
                name = name.substringBeforeLast(".")
            }
            return name
        }
    lateinit var contentType:String
    lateinit var createdAt:String
    lateinit var deletedAt:String
}
